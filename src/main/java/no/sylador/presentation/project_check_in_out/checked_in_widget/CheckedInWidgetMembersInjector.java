package no.sylador.presentation.project_check_in_out.checked_in_widget;

public final class CheckedInWidgetMembersInjector implements dagger.MembersInjector<CheckedInWidget> {
    public static void injectPresenter(CheckedInWidget instance, CheckedInWidgetPresenter presenter) {
        // Writes the field directly, so presenter must stay non-private and visible to this
        // package.
        instance.presenter = presenter;
    }
}
