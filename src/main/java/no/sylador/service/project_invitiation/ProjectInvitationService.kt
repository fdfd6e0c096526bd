package no.sylador.service.project_invitiation

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.widget.Toast
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.data.project_invitations.ProjectInvitationsApi
import no.sylador.util.providers.SchedulerProvider

class ProjectInvitationService : Service() {
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var projectInvitationsRepository: ProjectInvitationsApi
    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private lateinit var notificationManager: NotificationManager
    private var isProcessing = false

    override fun onCreate() {
        // Injection must run before anything touches the lateinit repository or scheduler fields.
        App.appComponent.injectProjectInvitationService(this)
        super.onCreate()
        notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /**
     * Started-only service; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Intents without a bundle, or with another type, are dropped. So are intents that arrive
        // while a request is in flight; they are not queued.
        intent?.extras
            ?.getSerializable("project_invitation_service_bundle")
            ?.let { it as? ProjectInvitationServiceBundle }
            ?.takeIf { !isProcessing }
            ?.run(::processBundle)

        // START_STICKY lets the system restart the service with a null intent, which the chain
        // above ignores.
        return START_STICKY
    }

    private fun processBundle(bundle: ProjectInvitationServiceBundle) {
        // Set before subscribing so a second start command is ignored until this request finishes.
        isProcessing = true
        when (bundle) {
            is ProjectAcceptInvitationServiceBundle -> {
                showProgressMessage(bundle)
                projectInvitationsRepository
                    .acceptInvitation(bundle.projectId, bundle.confirmationKey)
                    .run { subscribeCompletable(this, bundle) }
            }
            is ProjectRejectInvitationServiceBundle -> {
                showProgressMessage(bundle)
                projectInvitationsRepository
                    .declineInvitation(bundle.projectId, bundle.cancellationId)
                    .run { subscribeCompletable(this, bundle) }
            }
            is ProjectResendInvitationServiceBundle -> {
                showProgressMessage(bundle)
                projectInvitationsRepository
                    .cancelInvitation(bundle.projectId, bundle.invitationId)
                    .run { subscribeCompletable(this, bundle) }
            }
        }
    }

    private fun subscribeCompletable(completable: Completable, bundle: ProjectInvitationServiceBundle) {
        // The call runs on the io scheduler, and callbacks return to ui so Toasts and notification
        // calls happen on the main thread.
        completable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // Only success stops the service and dismisses the notification. Failure
                    // leaves both in place.
                    stopSelf()
                    isProcessing = false
                    showSuccessMessage(bundle)
                    cancelNotification(bundle.notificationId)
                },
                {
                    showFailureMessage(bundle)
                    isProcessing = false
                }
            )
            .addDisposableTo(disposables)
    }

    private fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    /**
     * Each subtype maps to its own progress, success and failure text. The sealed when needs no
     * else branch.
     */
    private fun showProgressMessage(bundle: ProjectInvitationServiceBundle) {
        // string resource ids
        val stringId = when (bundle) {
            is ProjectAcceptInvitationServiceBundle -> R.string.services_invitation_progress_join
            is ProjectRejectInvitationServiceBundle -> R.string.services_invitation_progress_decline
            is ProjectResendInvitationServiceBundle -> R.string.services_invitation_progress_resend
        }

        applicationContext.getString(stringId).run { showToast(this) }
    }

    private fun showSuccessMessage(bundle: ProjectInvitationServiceBundle) {
        // string resource ids
        val stringId = when (bundle) {
            is ProjectAcceptInvitationServiceBundle -> R.string.services_invitation_success_join
            is ProjectRejectInvitationServiceBundle -> R.string.services_invitation_success_decline
            is ProjectResendInvitationServiceBundle -> R.string.services_invitation_success_resend
        }

        applicationContext.getString(stringId).run { showToast(this) }
    }

    private fun showFailureMessage(bundle: ProjectInvitationServiceBundle) {
        // string resource ids
        val stringId = when (bundle) {
            is ProjectAcceptInvitationServiceBundle -> R.string.services_invitation_failure_join
            is ProjectRejectInvitationServiceBundle -> R.string.services_invitation_failure_decline
            is ProjectResendInvitationServiceBundle -> R.string.services_invitation_failure_resend
        }

        applicationContext.getString(stringId).run { showToast(this) }
    }

    private fun showToast(text: String) {
        Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
