/*
 * Binds each declared service type to an object built from the app's context, so callers depend on
 * the declared type rather than on the concrete class. Most factories take the App instance
 * directly, while the currency preferences factory takes the Application and passes its
 * applicationContext instead.
 */
package no.sylador.core.di.module

import android.app.Application
import no.sylador.App
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.manager.geofence.NetworkObserver
import no.sylador.util.file.FileMetadataReader
import no.sylador.util.providers.AppSchedulers
import no.sylador.util.providers.CurrencyPreferencesProvider
import no.sylador.util.providers.CurrencyPreferencesProvider2
import no.sylador.util.providers.ResourceStringProvider
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import no.sylador.util.providers.UriImporter
import no.sylador.util.providers.UriProvider

class AppServicesModule {
    fun provideContextManager(context: App): GeofenceMonitor = NetworkObserver(context)

    fun provideContextProvider(application: Application): CurrencyPreferencesProvider = CurrencyPreferencesProvider2(application.applicationContext)

    fun provideContextHelper(context: App): FileMetadataReader = FileMetadataReader(context)

    /**
     * Hands back the injected AppSchedulers itself, so no new scheduler object is built here.
     */
    fun provideSchedulerProvider(schedulerProviderImpl: AppSchedulers): SchedulerProvider = schedulerProviderImpl

    fun provideDataProvider(context: App): StringProvider = ResourceStringProvider(context)

    fun providePreferencesProvider(context: App): UriProvider = UriImporter(context)
}
