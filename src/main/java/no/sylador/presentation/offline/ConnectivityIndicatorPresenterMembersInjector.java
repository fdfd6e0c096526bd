/*
 * Sets the presenter field of an OfflineConnectivityIndicator directly, so that field must stay
 * visible to this package.
 */
package no.sylador.presentation.offline;

public final class ConnectivityIndicatorPresenterMembersInjector {
    public static void injectPresenter(OfflineConnectivityIndicator instance, ConnectivityIndicatorPresenter presenter) {
        instance.presenter = presenter;
    }
}
