/*
 * Sets the _injectedPresenter field of an MvpAppCompatActivity using a javax.inject Provider.
 * create and the constructor only store the provider. Each injectMembers call asks the provider
 * for a presenter and passes it to the static setter, which can also be called directly with any
 * presenter.
 */
package no.sylador.core.mvp;

import dagger.MembersInjector;

import java.io.Serializable;

public final class MvpAppCompatActivity_MembersInjector<V extends MvpView, B extends Serializable, P extends MvpPresenter<V, B>> implements MembersInjector<MvpAppCompatActivity<V, B, P>> {
  private final javax.inject.Provider<P> _injectedPresenterProvider;

  public MvpAppCompatActivity_MembersInjector(javax.inject.Provider<P> _injectedPresenterProvider) {
    this._injectedPresenterProvider = _injectedPresenterProvider;
  }

  public static <V extends MvpView, B extends Serializable, P extends MvpPresenter<V, B>> MembersInjector<MvpAppCompatActivity<V, B, P>> create(
      javax.inject.Provider<P> _injectedPresenterProvider) {
    return new MvpAppCompatActivity_MembersInjector<V, B, P>(_injectedPresenterProvider);
  }

  @Override
  public void injectMembers(MvpAppCompatActivity<V, B, P> instance) {
    // Provider.get runs on every injection, so whether the presenter is new or shared depends on
    // how the provider is bound.
    inject_injectedPresenter(instance, _injectedPresenterProvider.get());
  }

  public static <V extends MvpView, B extends Serializable, P extends MvpPresenter<V, B>> void inject_injectedPresenter(
      MvpAppCompatActivity<V, B, P> instance, P _injectedPresenter) {
    // Writes the field directly, so the field must be visible from this package. Any earlier value
    // is overwritten.
    instance._injectedPresenter = _injectedPresenter;
  }
}
