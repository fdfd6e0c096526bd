/*
 * Gives an IssueEntryHistoryActivity a new IssueEntryHistoryPresenter, built with no arguments,
 * through MvpAppCompatActivity_MembersInjector. The nested builder must be handed an AppComponent
 * before build() creates the component. Each inject call constructs its own presenter.
 */
package no.sylador.presentation.project_issues.issue_entry_history;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class IssueEntryHistoryComponentImpl implements IssueEntryHistoryComponent {

    public static no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryComponentImpl.IssueEntryHistoryComponentBuilder builder() {
        return new no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryComponentImpl.IssueEntryHistoryComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private IssueEntryHistoryActivity injectActivity(IssueEntryHistoryActivity instance) {
        // Each call constructs a separate presenter; the component caches nothing between calls.
        MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, new IssueEntryHistoryPresenter());
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(IssueEntryHistoryActivity target) {
        injectActivity(target);
    }

    private IssueEntryHistoryComponentImpl(no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryComponentImpl.IssueEntryHistoryComponentBuilder builder) {
    }

    public static final class IssueEntryHistoryComponentBuilder {
        private AppComponent appComponent;

        public no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryComponentImpl.IssueEntryHistoryComponentBuilder appComponent(
                AppComponent appComponent) {
            // checkNotNull rejects a null AppComponent here with a NullPointerException, before
            // build() is ever reached.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public IssueEntryHistoryComponent build() {
            // Thrown when appComponent(...) was never called on this builder; the message uses
            // AppComponent's canonical name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new no.sylador.presentation.project_issues.issue_entry_history.IssueEntryHistoryComponentImpl(this);
        }

        /**
         * Private, so builders come only from the static builder() method.
         */
        private IssueEntryHistoryComponentBuilder() {
        }
    }
}
