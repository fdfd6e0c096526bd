/*
 * A parcelable holder for one notification action (icon, title and optional PendingIntent) that
 * can be turned into a NotificationCompat.Action. The parcel constructor reads the fields in the
 * same order writeToParcel writes them: the icon int, the title through TextUtils, then a 1/0 flag
 * saying whether a PendingIntent follows. equals and hashCode both use all three fields, so equal
 * actions hash alike.
 */
package no.sylador.service.upload_queue_notification_service

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.app.NotificationCompat

class UploadQueueNotificationAction(
    var icon: Int = 0,
    var title: CharSequence? = null,
    var actionIntent: PendingIntent? = null
) : Parcelable {
    /**
     * Must read in exactly the order writeToParcel writes, or every later field is read from the
     * wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        icon = parcel.readInt()
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        // Flag 1 means a PendingIntent was written after it; 0 leaves actionIntent null.
        if (parcel.readInt() == 1) {
            actionIntent = PendingIntent.CREATOR.createFromParcel(parcel)
        }
    }

    fun toCompatAction(): NotificationCompat.Action =
            NotificationCompat.Action.Builder(icon, title, actionIntent).build()

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(icon)
        TextUtils.writeToParcel(title, dest, i)
        // A presence flag is written first because a null PendingIntent cannot be written itself,
        // and the reader needs to know whether to read one.
        if (actionIntent != null) {
            dest.writeInt(1)
            actionIntent!!.writeToParcel(dest, i)
        } else {
            dest.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        else -> when {
            other !is UploadQueueNotificationAction -> false
            icon != other.icon -> false
            title != other.title -> false
            actionIntent != other.actionIntent -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        var result = icon
        // Example: icon 5 with null title and null intent gives 31 * (31 * 5 + 0) + 0 = 4805.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (actionIntent?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UploadQueueNotificationAction(icon=$icon, title=$title, actionIntent=$actionIntent)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UploadQueueNotificationAction> =
                object : Parcelable.Creator<UploadQueueNotificationAction> {
                    override fun createFromParcel(source: Parcel): UploadQueueNotificationAction {
                        return UploadQueueNotificationAction(source)
                    }

                    override fun newArray(size: Int): Array<UploadQueueNotificationAction?> {
                        return arrayOfNulls(size)
                    }
                }
    }
}
