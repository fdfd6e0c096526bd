/*
 * Fills the autocompleteManager field of an IssueChatActivity with an
 * AutocompletePresenterFactory. The value is either taken from a Provider in injectMembers or
 * passed straight in through the static helper.
 */
package no.sylador.presentation.project_issues.issue_chat;

import dagger.MembersInjector;
import javax.inject.Provider;
import no.sylador.presentation.autocomplete.AutocompletePresenterFactory;

public final class IssueChatAutocompleteInjector implements MembersInjector<IssueChatActivity> {
  private final Provider<AutocompletePresenterFactory> autocompletePresenterProvider;

  public IssueChatAutocompleteInjector(Provider<AutocompletePresenterFactory> autocompletePresenterProvider) {
    this.autocompletePresenterProvider = autocompletePresenterProvider;
  }

  @Override
  public void injectMembers(IssueChatActivity instance) {
    // Asks the provider on every call, so whatever scope the provider's get has decides whether
    // activities share one factory.
    injectAutocompletePresenter(instance, autocompletePresenterProvider.get());
  }

  public static void injectAutocompletePresenter(IssueChatActivity instance,
      AutocompletePresenterFactory autocompletePresenter) {
    instance.autocompleteManager = autocompletePresenter;
  }
}
