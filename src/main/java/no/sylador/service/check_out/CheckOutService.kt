/*
 * Handles a check-out decision made from a notification. onStartCommand pulls a
 * CheckOutServiceBundle from the extras, and handleBundle branches on its type. CHECK_OUT sends an
 * UpdateCheckInRequest for the bundle's checkInId through CheckInApi off the main thread, and
 * IGNORE completes right away. Success in either branch stops the service, resets busy, toasts the
 * result and cancels the notification; failure toasts an error and resets busy only. While busy,
 * further start commands are discarded rather than queued.
 */
package no.sylador.service.check_out

import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.widget.Toast
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import no.sylador.App
import no.sylador.R
import no.sylador.checkin.repository.impl.CheckInApi
import no.sylador.core.extensions.addDisposableTo
import no.sylador.domain.repository.check_in_out.model.UpdateCheckInRequest
import org.joda.time.DateTime

class CheckOutService : Service() {

    @Inject
    internal lateinit var checkInsRepository: CheckInApi

    /**
     * Set in handleBundle and cleared by every completion path; only touched on the main thread,
     * where both onStartCommand and the observeOn callbacks run.
     */
    private var busy = false
    /**
     * Keeps the pending update so onDestroy can dispose it.
     */
    private val disposables = CompositeDisposable()

    private lateinit var notificationManager: NotificationManager

    private fun checkOut(c: CheckOutServiceBundle) {
        // A bundle without checkOutTime falls back to DateTime.now(), evaluated when checkOut
        // runs; for example, a bundle built an hour before the command arrives records the arrival
        // moment.
        checkInsRepository.updateCheckIn(c.projectId, c.checkInId, UpdateCheckInRequest(c.checkOutTime ?: DateTime.now()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The message is only interpolated when at least one Timber tree is planted.
                    if (Timber.treeCount() > 0) {
                        Timber.d("Checked out from project: ${c.projectId} using notification")
                    }
                    stopSelf()
                    busy = false
                    showResultToast(c.type)
                    cancelNotification(c.notificationId)
                }, {
                    // The service keeps running and the notification stays visible; resetting busy
                    // lets the next start command through.
                    showFailureToast(c.type)
                    busy = false
                }
                )
                .addDisposableTo(disposables)
    }

    private fun handleBundle(bundle: CheckOutServiceBundle) {
        // Set before dispatch; on the IGNORE path it is cleared again before handleBundle returns.
        busy = true
        showProgressToast(bundle.type)
        when (bundle.type) {
            CheckOutDecision.CHECK_OUT -> {
                checkOut(bundle)
            }

            CheckOutDecision.IGNORE -> {
                ignoreCheckOut(bundle)
            }
        }
    }

    /**
     * No request is sent, so the result toast follows the progress toast immediately.
     */
    private fun ignoreCheckOut(bundle: CheckOutServiceBundle) {
        if (Timber.treeCount() > 0) {
            Timber.d("Ignored checking out from project: ${bundle.projectId} using notification")
        }
        stopSelf()
        busy = false
        showResultToast(bundle.type)
        cancelNotification(bundle.notificationId)
    }

    private fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    private fun showFailureToast(type: CheckOutDecision) {
        val textId = when (type) {
            CheckOutDecision.CHECK_OUT -> {
                R.string.check_out_notification_error_checkout
            }

            CheckOutDecision.IGNORE -> {
                R.string.check_out_notification_error_ignore
            }
        }

        showToast(applicationContext.getString(textId))
    }

    private fun showProgressToast(type: CheckOutDecision) {
        val textId = when (type) {
            CheckOutDecision.CHECK_OUT -> {
                R.string.check_out_notification_progress_checkout
            }

            CheckOutDecision.IGNORE -> {
                R.string.check_out_notification_progress_ignore
            }
        }

        showToast(applicationContext.getString(textId))
    }

    private fun showResultToast(type: CheckOutDecision) {
        val textId = when (type) {
            CheckOutDecision.CHECK_OUT -> {
                R.string.check_out_notification_result_checkout
            }

            CheckOutDecision.IGNORE -> {
                R.string.check_out_notification_result_ignore
            }
        }

        showToast(applicationContext.getString(textId))
    }


    private fun showToast(text: String) {
        Toast.makeText(
                applicationContext,
                text,
                Toast.LENGTH_SHORT
        ).show()
    }

    override fun onCreate() {
        // Dependencies must be injected before super.onCreate so the lateinit repository is ready
        // for any later command.
        App.appComponent.injectCheckOutService(this)
        super.onCreate()
        notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels an update still in flight so no toast or notification call happens after
        // destruction.
        disposables.dispose()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The key differs from the check-in service's; a missing or mistyped extra gives null and
        // nothing is done.
        val bundle = intent?.extras?.getSerializable("check_out_service_bundle") as? CheckOutServiceBundle
        bundle?.let {
            if (!busy) {
                handleBundle(bundle)
            }
        }
        // A sticky restart may deliver a null intent, which the safe calls above absorb.
        return START_STICKY
    }
}
