/*
 * Builds the dependencies for ChecklistsActivity from an AppComponent. The builder must receive
 * the AppComponent before build(). Each inject() call then creates a fresh ChecklistsPresenter
 * from the component's checklist repository, scheduler provider and format provider, and hands it
 * to the activity's presenter members injector. Nothing is cached, so every inject call produces a
 * new presenter.
 */
package no.sylador.presentation.project_checklists.checklists;

import dagger.internal.Preconditions;

import no.sylador.checklists.repository.ChecklistApi;
import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;
import no.sylador.util.providers.SchedulerProvider;
import no.sylador.util.providers.StringProvider;

public final class DaggerChecklistsActivityComponent implements ChecklistsActivityInjector {
	private AppComponent component;

	public static ChecklistsComponentBuilder builder() {
		return new ChecklistsComponentBuilder();
	}

	private DaggerChecklistsActivityComponent(ChecklistsComponentBuilder builder) {
		initialize(builder);
	}

	/**
	 * Each getter result is checked, so a null from the AppComponent fails here with a
	 * NullPointerException carrying the message shown instead of failing later inside the
	 * presenter. The argument order must match the ChecklistsPresenter constructor.
	 */
	private ChecklistsPresenter createPresenter() {
		ChecklistApi checklistApi = this.component.getChecklistRepository();
		Preconditions.checkNotNull(checklistApi, "Cannot return null from a non-@Nullable component method");
		SchedulerProvider storageProvider = this.component.getSchedulerProvider();
		Preconditions.checkNotNull(storageProvider, "Cannot return null from a non-@Nullable component method");
		StringProvider formatProvider = this.component.getFormatProvider();
		Preconditions.checkNotNull(formatProvider, "Cannot return null from a non-@Nullable component method");
		return new ChecklistsPresenter(checklistApi, storageProvider, formatProvider);
	}

	private void initialize(ChecklistsComponentBuilder builder) {
		this.component = builder.component;
	}

	private ChecklistsActivity injectMembers(ChecklistsActivity instance) {
		// The members injector stores the new presenter in the activity's injected presenter
		// field.
		MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());
		return instance;
	}

	@Override
	public void inject(ChecklistsActivity instance) {
		injectMembers(instance);
	}

	public static final class ChecklistsComponentBuilder {
		private AppComponent component;

		private ChecklistsComponentBuilder() {
		}

		public ChecklistsComponentBuilder setComponent(AppComponent component) {
			Preconditions.checkNotNull(component);
			this.component = component;
			return this;
		}

		/**
		 * Throws IllegalStateException naming AppComponent when setComponent was never called.
		 * Because setComponent rejects null, the component can only be null here if it was never
		 * set.
		 */
		public ChecklistsActivityInjector build() {
			if (this.component != null) {
				return new DaggerChecklistsActivityComponent(this);
			}
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(AppComponent.class.getCanonicalName());
			stringBuilder.append(" must be set");
			throw new IllegalStateException(stringBuilder.toString());
		}
	}
}
