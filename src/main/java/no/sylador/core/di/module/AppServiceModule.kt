/*
 * Supplies app-wide services: a background job manager that injects dependencies into its jobs,
 * the app's private shared preferences, and the handler for incoming push messages.
 */
package no.sylador.core.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import no.sylador.App
import no.sylador.data.users.UserRepository
import no.sylador.domain.service.NotificationNavigationManagerImpl
import no.sylador.domain.service.PushMessageHandler
import no.sylador.domain.service.create_document_service.job.BaseJob
import no.sylador.util.network.ConnectivityNetworkUtil

class AppServiceModule {

    /**
     * The network util is built from the context and the user repository, and the job manager uses
     * it to decide whether network-bound jobs can run.
     */
    fun provideJobManager(context: Context, usersRepository: UserRepository): JobManager =
            JobManager(Configuration.Builder(context)
                    .injector { job ->
                        if (job is BaseJob) {
                            // Only BaseJob subclasses get dependencies; other jobs run as given,
                            // and App.appComponent is read when each job is injected, not when the
                            // manager is built.
                            job.inject(App.appComponent)
                        }
                    }
                    .networkUtil(ConnectivityNetworkUtil(context, usersRepository)).build())

    /**
     * Provides the shared preferences for the app
     */
    fun provideSharedPreferences(application: Application): SharedPreferences =
            application.getSharedPreferences(App::class.java.simpleName, Context.MODE_PRIVATE)

    /**
     * Hands back the same implementation instance, typed as PushMessageHandler.
     */
    fun provideNotificationNavigationManager(notificationNavigationManagerImpl: NotificationNavigationManagerImpl): PushMessageHandler =
            notificationNavigationManagerImpl
}
