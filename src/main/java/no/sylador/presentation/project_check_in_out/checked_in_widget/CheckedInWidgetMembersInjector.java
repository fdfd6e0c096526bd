package no.sylador.presentation.project_check_in_out.checked_in_widget;

public final class CheckedInWidgetMembersInjector implements dagger.MembersInjector<CheckedInWidget> {
    /**
     * Deliberately empty: injection goes through the static methods below.
     */
    @Override
    public void injectMembers(CheckedInWidget instance) {
    }

    public static void injectPresenter(CheckedInWidget instance, CheckedInWidgetPresenter presenter) {
        // Writes the field directly, so _presenter must stay non-private and visible to this
        // package.
        instance._presenter = presenter;
    }
}
