/*
 * Injects the _injectedPresenter field of an MvpDialogFragment from a javax.inject Provider. The
 * provider is stored once, whether through create or the constructor. Each injectMembers call
 * fetches a presenter and passes it to the static setter, which other code may also call directly.
 */
package no.sylador.core.mvp;

import dagger.MembersInjector;

import java.io.Serializable;

public final class MvpDialogFragment_MembersInjector<V extends MvpView, B extends Serializable, P extends MvpPresenter<V, B>> implements MembersInjector<MvpDialogFragment<V, B, P>> {
  private final javax.inject.Provider<P> _injectedPresenterProvider;

  public MvpDialogFragment_MembersInjector(javax.inject.Provider<P> _injectedPresenterProvider) {
    this._injectedPresenterProvider = _injectedPresenterProvider;
  }

  public static <V extends MvpView, B extends Serializable, P extends MvpPresenter<V, B>> MembersInjector<MvpDialogFragment<V, B, P>> create(
      javax.inject.Provider<P> _injectedPresenterProvider) {
    return new MvpDialogFragment_MembersInjector<V, B, P>(_injectedPresenterProvider);
  }

  @Override
  public void injectMembers(MvpDialogFragment<V, B, P> instance) {
    // Calls get on every injection, so the provider's binding decides whether the fragment gets a
    // new or a shared presenter.
    inject_injectedPresenter(instance, _injectedPresenterProvider.get());
  }

  public static <V extends MvpView, B extends Serializable, P extends MvpPresenter<V, B>> void inject_injectedPresenter(
      MvpDialogFragment<V, B, P> instance, P _injectedPresenter) {
    // Plain field write that needs package visibility. A second injection overwrites the first
    // presenter.
    instance._injectedPresenter = _injectedPresenter;
  }
}
