/*
 * Wires CreateChecklistNodeActivity to a new CreateChecklistNodePresenter built from the
 * AppComponent's scheduler provider, format provider and checklist repository. The builder must be
 * given an AppComponent before build(). Each inject call constructs a fresh presenter, since
 * nothing is cached.
 */
package no.sylador.presentation.project_checklists.create_checklist_node;

import dagger.internal.Preconditions;

import no.sylador.core.component.AppComponent;
import no.sylador.core.mvp.MvpAppCompatActivity_MembersInjector;

public final class DaggerCreateChecklistNodeActivityComponent implements CreateChecklistNodeInjector {
	private AppComponent component;

	public static CreateChecklistNodeComponentBuilder builder() {
		return new CreateChecklistNodeComponentBuilder();
	}

	private DaggerCreateChecklistNodeActivityComponent(CreateChecklistNodeComponentBuilder builder) {
		initialize(builder);
	}

	private CreateChecklistNodePresenter createPresenter() {
		// Arguments are checked and passed in constructor order: scheduler provider, format
		// provider, then checklist repository. A null from any getter throws NullPointerException
		// with the message shown before the presenter is built.
		return new CreateChecklistNodePresenter(Preconditions.checkNotNull(component.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getFormatProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.getChecklistRepository(), "Cannot return null from a non-@Nullable component method"));
	}

	private void initialize(final CreateChecklistNodeComponentBuilder builder) {
		this.component = builder.component;
	}

	private CreateChecklistNodeActivity injectMembers(CreateChecklistNodeActivity instance) {
		// The presenter goes through the activity's members injector, which sets its injected
		// presenter field.
		MvpAppCompatActivity_MembersInjector.inject_injectedPresenter(instance, createPresenter());

		return instance;
	}

	@Override
	public void inject(CreateChecklistNodeActivity instance) {
		injectMembers(instance);
	}

	public static final class CreateChecklistNodeComponentBuilder {
		private AppComponent component;

		private CreateChecklistNodeComponentBuilder() {
		}

		public CreateChecklistNodeComponentBuilder setComponent(AppComponent component) {
			Preconditions.checkNotNull(component);
			this.component = component;
			return this;
		}

		public CreateChecklistNodeInjector build() {
			// Without a prior setComponent this throws IllegalStateException naming AppComponent;
			// setComponent itself rejects null.
			if (component == null) {
				StringBuilder sb = new StringBuilder();
				sb.append(AppComponent.class.getCanonicalName());
				sb.append(" must be set");
				throw new IllegalStateException(sb.toString());
			}

			return new DaggerCreateChecklistNodeActivityComponent(this);
		}
	}
}
