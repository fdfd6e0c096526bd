package no.sylador.service.upload_queue_notification_service

import android.app.PendingIntent
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.core.app.NotificationCompat

/**
 * One state of the upload queue notification.
 */
class NotificationContent(
    var title: CharSequence? = null,
    var text: CharSequence? = null,
    var subText: CharSequence? = null,
    private var icon: Int = 0,
    var priority: Int = NotificationCompat.PRIORITY_DEFAULT,
    var clearOnAction: Boolean = false,
    var isIndeterminate: Boolean = false,
    private var ongoing: Boolean = false,
    private var contentIntent: PendingIntent? = null
) : Parcelable {

    val smallIcon: Int
        get() = icon

    constructor(parcel: Parcel) : this() {
        title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        subText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
        icon = parcel.readInt()
        priority = parcel.readInt()
        clearOnAction = parcel.readInt() == 1
        isIndeterminate = parcel.readInt() == 1
        ongoing = parcel.readInt() == 1
        contentIntent = parcel.readParcelable(PendingIntent::class.java.classLoader)
    }

    fun setSmallIcon(icon: Int) {
        this.icon = icon
    }

    fun setContentText(text: CharSequence?) {
        this.text = text
    }

    fun setOngoing(ongoing: Boolean) {
        this.ongoing = ongoing
    }

    @Suppress("UNUSED_PARAMETER")
    fun getContentIntent(context: Context): PendingIntent? = contentIntent

    /**
     * Applies what the builder calls of the service don't cover.
     */
    fun configure(builder: NotificationCompat.Builder) {
        builder.setOngoing(ongoing)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(text, dest, flags)
        TextUtils.writeToParcel(subText, dest, flags)
        dest.writeInt(icon)
        dest.writeInt(priority)
        dest.writeInt(if (clearOnAction) 1 else 0)
        dest.writeInt(if (isIndeterminate) 1 else 0)
        dest.writeInt(if (ongoing) 1 else 0)
        dest.writeParcelable(contentIntent, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationContent> =
            object : Parcelable.Creator<NotificationContent> {
                override fun createFromParcel(source: Parcel): NotificationContent = NotificationContent(source)

                override fun newArray(size: Int): Array<NotificationContent?> = arrayOfNulls(size)
            }
    }
}
