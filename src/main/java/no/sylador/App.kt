package no.sylador

import android.app.Application
import androidx.work.Configuration
import com.google.firebase.FirebaseApp
import com.birbit.android.jobqueue.JobManager
import no.sylador.core.component.AppComponent
import no.sylador.core.component.DaggerAppComponent
import no.sylador.core.di.module.ApplicationModule
import no.sylador.util.locale.LocaleManager
import javax.inject.Inject

/**
 * The application: builds the one app-wide graph at start and hands it out as [appComponent]
 * (static, for workers, services and jobs, and on the instance).
 */
class App : Application(), Configuration.Provider {

    @Inject
    lateinit var jobManager: JobManager

    val appComponent: AppComponent
        get() = Companion.appComponent

    override fun onCreate() {
        super.onCreate()
        // Library manifests are not merged, so no FirebaseInitProvider starts Firebase.
        FirebaseApp.initializeApp(this)
        Companion.appComponent = DaggerAppComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        appComponent.injectApp(this)
        LocaleManager.setPreferences(appComponent.sharedPreferences)
    }

    /**
     * WorkManager starts on demand with its default configuration (library manifests, with its own
     * initializer, are not merged).
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * True while no user session is stored.
     */
    fun isLoggedOut(): Boolean = !appComponent.userRepository.isLoggedIn

    /**
     * Ends the create-attachment session: the next attachment flow starts with a fresh session.
     */
    fun onAttachmentFlowFinished() {
        (appComponent as? DaggerAppComponent)?.releaseCreateAttachmentComponent()
    }

    companion object {
        lateinit var appComponent: AppComponent
    }
}
