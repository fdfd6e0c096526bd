/*
 * A DialogFragment base class that ties a Mosby MVP presenter to the fragment lifecycle. Each
 * lifecycle override first runs the DialogFragment version, then passes the same call and
 * arguments to a FragmentMvpDelegate. The presenter lives in a field read through getPresenter and
 * written through setPresenter. Subclasses create it in createPresenter, and the fragment itself
 * acts as the MVP view.
 */
package no.sylador.core.mvp;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public abstract class MvpBaseDialogFragment<V extends com.hannesdorfmann.mosby3.mvp.MvpView, P extends com.hannesdorfmann.mosby3.mvp.MvpPresenter<V>> extends DialogFragment implements com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback<V, P>, com.hannesdorfmann.mosby3.mvp.MvpView {
  protected com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate<V, P> mvpDelegate;
  protected P presenter;

  /**
   * Builds the delegate on first use and reuses it afterwards, so every lifecycle callback reaches
   * the same delegate. This fragment is passed both as the callback and as the fragment.
   */
  protected com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      mvpDelegate = new com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl<>(this, this, true, true);
    }
    return mvpDelegate;
  }

  @Override
  public P getPresenter() {
    return presenter;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // super runs before the delegate, here and in the callbacks below, so the delegate sees
    // fragment state the framework has already set.
    getMvpDelegate().onActivityCreated(savedInstanceState);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    getMvpDelegate().onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getMvpDelegate().onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    getMvpDelegate().onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    getMvpDelegate().onDetach();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // Only the superclass handles dismissal; the delegate is not called here.
    super.onDismiss(dialog);
  }

  @Override
  public void onPause() {
    super.onPause();
    getMvpDelegate().onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    getMvpDelegate().onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
  }

  @Override
  public void onStop() {
    super.onStop();
    getMvpDelegate().onStop();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getMvpDelegate().onViewCreated(view, savedInstanceState);
  }

  @Override
  public void setPresenter(P presenter) {
    // Stores the presenter that getPresenter returns, replacing any previous one.
    this.presenter = presenter;
  }

  @Override
  public abstract P createPresenter();

  @Override
  public V getMvpView() {
    // Unchecked cast that assumes the subclass implements V. A mismatch is not caught here; it
    // fails later, where the result is used as V.
    return (V) this;
  }
}
