package no.sylador.presentation.deep_link;

/**
 * Gives a DeepLinkHandlerActivity its presenter. DaggerDeepLinkHandlerComponent implements it.
 */
public interface DeepLinkHandlerComponent {
    void injectActivity(DeepLinkHandlerActivity activity);
}
