/*
 * Holds fixed app-wide constants: five supported locale codes, one feature flag
 * "favorites_feature" set to "on", and the app flavor.
 */
package no.sylador;

import no.sylador.util.AppFlavor;
import no.sylador.util.feature_flags.FeatureFlag;

public final class AppConfig {
    public static final String[] SUPPORTED_LOCALES = {"en_US", "en_GB", "nb_NO", "es_MX", "pl_PL"};
    public static final FeatureFlag[] FEATURE_FLAGS = {new FeatureFlag("favorites_feature", "on")};
    public static final AppFlavor FLAVOR = AppFlavor.SYLADOR;
}
