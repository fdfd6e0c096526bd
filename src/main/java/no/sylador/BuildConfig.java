package no.sylador;

import no.sylador.util.feature_flags.FeatureFlag;

/**
 * The build's constants (Gradle would generate this class). The app's own values come from
 * AppConfig.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "no.sylador";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "sylador";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final FeatureFlag[] FEATURE_FLAGS = AppConfig.FEATURE_FLAGS;
    public static final String[] AVAILABLE_APP_LANGUAGES = AppConfig.SUPPORTED_LOCALES;

    private BuildConfig() {
    }
}
