package no.sylador.core.di.module

import android.app.Application
import android.content.Context
import no.sylador.App
import no.sylador.core.extensions.getCurrentLocale

/**
 * App-wide dependencies
 *
 * @param application must be the app instance
 */
class ApplicationModule(private val application: Application) {

    fun getApp(): App {
        // Throws ClassCastException if this module was built with an Application that is not App.
        return application as App
    }

    fun getApplication(): Application {
        return application
    }

    fun getContext(): Context {
        return application
    }

    /**
     * Returns the current Locale language tag
     */
    fun getLocaleTag(application: Application): String {
        // Uses the parameter, not the field. Underscores become hyphens, e.g. "nb_NO" becomes
        // "nb-NO".
        return application.getCurrentLocale().toString().replace("_", "-")
    }
}
