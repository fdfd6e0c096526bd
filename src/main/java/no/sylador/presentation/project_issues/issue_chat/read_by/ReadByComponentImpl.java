/*
 * Wires a ReadByDialogFragment by handing it a new ReadByPresenter through
 * MvpDialogFragment_MembersInjector. The nested builder must receive an AppComponent before
 * build() will return a component. Each inject call creates its own presenter, so no presenter
 * instance is shared between dialogs.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpDialogFragment_MembersInjector;

public final class ReadByComponentImpl implements ReadByComponent {

    public static no.sylador.presentation.project_issues.issue_chat.read_by.ReadByComponentImpl.ReadByComponentBuilder builder() {
        return new no.sylador.presentation.project_issues.issue_chat.read_by.ReadByComponentImpl.ReadByComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private ReadByDialogFragment injectReadByDialog(ReadByDialogFragment instance) {
        MvpDialogFragment_MembersInjector.inject_injectedPresenter(instance, new ReadByPresenter());
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(ReadByDialogFragment dialog) {
        injectReadByDialog(dialog);
    }

    private ReadByComponentImpl(no.sylador.presentation.project_issues.issue_chat.read_by.ReadByComponentImpl.ReadByComponentBuilder builder) {
    }

    public static final class ReadByComponentBuilder {
        private AppComponent appComponent;

        public no.sylador.presentation.project_issues.issue_chat.read_by.ReadByComponentImpl.ReadByComponentBuilder appComponent(
                AppComponent appComponent) {
            // Preconditions.checkNotNull rejects a null argument at once with a
            // NullPointerException, so a null AppComponent fails here and never reaches build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ReadByComponent build() {
            // Reached when appComponent(...) was never called on this builder; the message names
            // the AppComponent type by its canonical name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new no.sylador.presentation.project_issues.issue_chat.read_by.ReadByComponentImpl(this);
        }

        private ReadByComponentBuilder() {
        }
    }
}
