package no.sylador.service.upload_queue_notification_service

import android.os.Parcel
import android.os.Parcelable

/**
 * What the upload queue notification shows; handed to the service inside its start intent.
 */
class UploadNotificationSetup(
    val config: NotificationConfig?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readParcelable<NotificationConfig>(NotificationConfig::class.java.classLoader))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(config, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadNotificationSetup> =
            object : Parcelable.Creator<UploadNotificationSetup> {
                override fun createFromParcel(source: Parcel): UploadNotificationSetup = UploadNotificationSetup(source)

                override fun newArray(size: Int): Array<UploadNotificationSetup?> = arrayOfNulls(size)
            }
    }
}
