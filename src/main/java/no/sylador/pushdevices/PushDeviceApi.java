/*
 * Declares push settings as getter and setter pairs (an enabled flag, day toggles and work hours)
 * next to RxJava calls that register, update or delete a device.
 */
package no.sylador.pushdevices;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;

import no.sylador.domain.repository.push_notifications.model.DeviceRequest;
import no.sylador.domain.repository.push_notifications.model.SimpleDevice;
import no.sylador.domain.repository.push_notifications.model.UpdateDeviceRequest;
import no.sylador.domain.repository.push_notifications.model.WorkHours;

public interface PushDeviceApi {

    boolean isPushEnabled();

    void setPushEnabled(boolean isPushEnabled);

    /**
     * Integer keys map to on or off, and the map is read and set as a whole HashMap.
     */
    HashMap<Integer, Boolean> getDayToggles();

    void setDayToggles(HashMap<Integer, Boolean> dayToggles);

    WorkHours getWorkHours();

    void setWorkHours(WorkHours workHours);

    Single<SimpleDevice> registerDevice(DeviceRequest request);

    Single<SimpleDevice> updateDevice(String deviceId, UpdateDeviceRequest request);

    Completable deleteDevice(String deviceId);

}
