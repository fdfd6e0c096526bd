/*
 * Sets an IssuesActivity's autocompleteManager field from an AutocompletePresenterFactory, using a
 * static helper rather than injectMembers.
 */
package no.sylador.presentation.project_issues.issues;

import no.sylador.presentation.autocomplete.AutocompletePresenterFactory;

public final class IssuesActivityMembersInjector implements dagger.MembersInjector<IssuesActivity> {
    /**
     * Deliberately empty: injection goes through the static methods below.
     */
    @Override
    public void injectMembers(IssuesActivity instance) {
    }

    /**
     * Assigns the field directly; a null factory is stored as it is.
     */
    public static void injectAutocompletePresenter(
            no.sylador.presentation.project_issues.issues.IssuesActivity instance, AutocompletePresenterFactory autocompletePresenter) {
        instance.autocompleteManager = autocompletePresenter;
    }
}
