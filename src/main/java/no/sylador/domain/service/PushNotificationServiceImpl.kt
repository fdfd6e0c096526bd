package no.sylador.domain.service

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import no.sylador.core.extensions.addDisposableTo
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.push_notifications.model.DeviceRequest
import no.sylador.domain.repository.push_notifications.model.UpdateDeviceRequest
import no.sylador.pushdevices.PushDeviceApi
import no.sylador.util.providers.SchedulerProvider
import timber.log.Timber

/**
 * Keeps this device registered for push messages: [showMessage] hands over a new Firebase token,
 * [dismiss] registers again after a log-in, [onReady] unregisters before a log-out and then runs
 * the log-out.
 */
class PushNotificationServiceImpl(
    private val pushNotificationsRepository: PushDeviceApi,
    private val usersRepository: UserRepository,
    private val schedulerProvider: SchedulerProvider
) : ServiceCallbacks {

    private val disposables = CompositeDisposable()

    @Volatile
    private var token: String? = null

    @Volatile
    private var deviceId: String? = null

    /**
     * Stores the token and, with a user logged in, registers it.
     */
    override fun showMessage(message: String) {
        token = message
        if (usersRepository.userId.isNotBlank()) {
            registerDevice(message)
        }
    }

    /**
     * Registers the last token once a user has logged in.
     */
    override fun dismiss() {
        token?.let { registerDevice(it) }
    }

    /**
     * Unregisters the device, then runs [action] whether that succeeded or not.
     */
    override fun onReady(action: () -> Unit) {
        val id = deviceId
        if (id == null) {
            action()
            return
        }
        pushNotificationsRepository.deleteDevice(id)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                deviceId = null
                action()
            }, { error ->
                Timber.e(error)
                action()
            })
            .addDisposableTo(disposables)
    }

    private fun registerDevice(token: String) {
        val knownDevice = deviceId
        val device = if (knownDevice != null) {
            Single.just(knownDevice)
        } else {
            pushNotificationsRepository.registerDevice(DeviceRequest())
                .map { it.deviceId.orEmpty() }
        }
        device
            .flatMap { id ->
                deviceId = id
                pushNotificationsRepository.updateDevice(id, UpdateDeviceRequest(token))
            }
            .subscribeOn(schedulerProvider.io())
            .subscribe({
                Timber.d("Device registered for push notifications")
            }, { error ->
                Timber.e(error)
            })
            .addDisposableTo(disposables)
    }
}
