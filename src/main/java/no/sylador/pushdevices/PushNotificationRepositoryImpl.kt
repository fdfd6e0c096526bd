/*
 * Stores push notification settings in SharedPreferences (an enabled flag, per-day toggles and
 * work hours, the last two as Gson JSON) and forwards device register, update and delete calls to
 * DevicesApi. Getters fall back to built-in defaults when nothing has been saved. Setters write
 * through apply, which updates memory at once and persists to disk in the background. Register and
 * update unwrap the response envelope's data into a local SimpleDevice.
 */
package no.sylador.pushdevices

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import no.sylador.api.devices.DevicesApi
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.push_notification.model.RemoteSimpleDevice
import no.sylador.domain.repository.push_notifications.model.DeviceRequest
import no.sylador.domain.repository.push_notifications.model.SimpleDevice
import no.sylador.domain.repository.push_notifications.model.UpdateDeviceRequest
import no.sylador.domain.repository.push_notifications.model.WorkHours
import no.sylador.domain.repository.push_notifications.model.toLocal
import no.sylador.domain.repository.push_notifications.model.toRemote

class PushNotificationRepositoryImpl(
    private val pushNotificationRemoteDataSource: DevicesApi,
    private val sharedPreferences: SharedPreferences,
    private val gson: Gson
) : PushDeviceApi {

    override fun setPushEnabled(enabled: Boolean) {
        sharedPreferences
            .edit()
            .putBoolean("NOTIFICATIONS_ENABLED_AFTER_WORK", enabled)
            .apply()
    }

    override fun isPushEnabled(): Boolean {
        // Notifications count as enabled until setPushEnabled has stored a value.
        return sharedPreferences.getBoolean("NOTIFICATIONS_ENABLED_AFTER_WORK", true)
    }

    override fun getDayToggles(): HashMap<Int, Boolean> {
        val serialized = sharedPreferences.getString("WORK_DAYS", null)

        // With nothing saved, a seven-entry map is built in which keys 1 to 5 map to true and 6
        // and 7 map to false. It is returned without being written back.
        if (serialized == null) {
            val workdays = hashMapOf<Int, Boolean>()
            for (workday in 1..5) {
                workdays[workday] = true
            }
            for (nonworkday in 6..7) {
                workdays[nonworkday] = false
            }

            return workdays
        }

        // The TypeToken keeps the generic key and value types, so the JSON object's string keys,
        // such as "1", come back as Int keys rather than strings.
        return gson.fromJson(serialized, WorkdaysTypeToken().type) as HashMap<Int, Boolean>
    }

    override fun updateDevice(deviceId: String, updateDeviceRequest: UpdateDeviceRequest): Single<SimpleDevice> {
        return pushNotificationRemoteDataSource.updateDevice(deviceId, updateDeviceRequest.toRemote())
            .flatMap(UpdateDeviceResponseMapper)
    }

    override fun deleteDevice(deviceId: String): Completable {
        return pushNotificationRemoteDataSource.deleteDevice(deviceId)
    }

    override fun getWorkHours(): WorkHours {
        val serialized = sharedPreferences.getString("WORK_HOURS", null)

        return if (serialized == null) {
            // This default is only returned, not written, until setWorkHours stores a value.
            WorkHours(8, 0, 16, 0)
        } else {
            gson.fromJson(serialized, WorkHours::class.java)
        }
    }

    override fun setDayToggles(workdays: HashMap<Int, Boolean>) {
        // Gson writes the Int keys as JSON strings, for example {"1":true,"6":false}.
        // getDayToggles reads them back through WorkdaysTypeToken.
        val serialized = gson.toJson(workdays)

        sharedPreferences
            .edit()
            .putString("WORK_DAYS", serialized)
            .apply()
    }

    override fun registerDevice(deviceRequest: DeviceRequest): Single<SimpleDevice> {
        return pushNotificationRemoteDataSource.registerDevice(deviceRequest.toRemote())
            .flatMap(RegisterDeviceResponseMapper)
    }

    override fun setWorkHours(hours: WorkHours) {
        val serialized = gson.toJson(hours)

        sharedPreferences
            .edit()
            .putString("WORK_HOURS", serialized)
            .apply()
    }

    /**
     * The subclass records HashMap<Int, Boolean> at runtime, which erasure would otherwise lose
     * when Gson builds the map.
     */
    private class WorkdaysTypeToken : TypeToken<HashMap<Int, Boolean>>()

    private object RegisterDeviceResponseMapper : Function<Envelope<RemoteSimpleDevice, RemoteEmptyMeta>, SingleSource<out SimpleDevice>> {
        override fun apply(envelope: Envelope<RemoteSimpleDevice, RemoteEmptyMeta>): SingleSource<out SimpleDevice> {
            // Throwing inside apply makes flatMap emit a NullPointerException error instead of a
            // device when the envelope has no data.
            return Single.just(envelope.data?.toLocal() ?: throw NullPointerException("Device is null"))
        }
    }

    private object UpdateDeviceResponseMapper : Function<Envelope<RemoteSimpleDevice, RemoteEmptyMeta>, SingleSource<out SimpleDevice>> {
        override fun apply(envelope: Envelope<RemoteSimpleDevice, RemoteEmptyMeta>): SingleSource<out SimpleDevice> {
            // The update response is unwrapped the same way as registration, so a null data field
            // fails the returned Single.
            return Single.just(envelope.data?.toLocal() ?: throw NullPointerException("Device is null"))
        }
    }
}
