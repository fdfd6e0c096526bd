/*
 * Holds the channel and the four contents of the upload queue notification, and moves between
 * components as a Parcelable. Callers set the title and the tap intent first; each create method
 * then builds a NotificationContent from them, sets its one flag and stores it in its slot. Only
 * the channel id and the four contents go into the parcel. The title and intent don't, so a config
 * read back from a parcel has them null, and contents it creates afterwards lack them.
 */
package no.sylador.service.upload_queue_notification_service

import android.app.PendingIntent
import android.os.Parcel
import android.os.Parcelable

/**
 * The channel and the four contents of the upload queue notification: uploading, waiting for a
 * network (queued), failed (error) and all done (idle). Title and tap intent set here are given to
 * every content created afterwards.
 */
class NotificationConfig(
    var channelId: String?
) : Parcelable {
    /**
     * Each slot is filled by its create method or read from a parcel, and stays null otherwise.
     */
    var errorContent: NotificationContent? = null
    var idleContent: NotificationContent? = null
    var uploadingContent: NotificationContent? = null
    var waitingContent: NotificationContent? = null
    /**
     * Not written to the parcel, so it lives only in this instance.
     */
    private var title: CharSequence? = null
    private var contentIntent: PendingIntent? = null

    /**
     * Reads must follow the order of writeToParcel: channel id, then the error, idle, uploading
     * and waiting contents.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
        errorContent = parcel.readParcelable(NotificationContent::class.java.classLoader)
        idleContent = parcel.readParcelable(NotificationContent::class.java.classLoader)
        uploadingContent = parcel.readParcelable(NotificationContent::class.java.classLoader)
        waitingContent = parcel.readParcelable(NotificationContent::class.java.classLoader)
    }

    fun setContentIntent(intent: PendingIntent?) {
        contentIntent = intent
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    /**
     * The title and intent are copied into the content when it is made, so changing them later
     * leaves contents made earlier as they were.
     */
    private fun createContent() = NotificationContent(title = title, contentIntent = contentIntent)

    fun createFailedContent(): NotificationContent = createContent().also { errorContent = it }

    /**
     * Uploading shows an indeterminate progress.
     */
    fun createUploadingContent(): NotificationContent =
        createContent().apply { isIndeterminate = true }.also { uploadingContent = it }

    /**
     * The completed content is marked to clear when acted on.
     */
    fun createCompletedContent(): NotificationContent =
        createContent().apply { clearOnAction = true }.also { idleContent = it }

    /**
     * Each call builds a new content and replaces the one already in the slot.
     */
    fun createQueuedContent(): NotificationContent = createContent().also { waitingContent = it }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelId)
        dest.writeParcelable(errorContent, flags)
        dest.writeParcelable(idleContent, flags)
        dest.writeParcelable(uploadingContent, flags)
        dest.writeParcelable(waitingContent, flags)
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationConfig> =
            object : Parcelable.Creator<NotificationConfig> {
                // Delegates to the parcel constructor, which keeps the field order.
                override fun createFromParcel(source: Parcel): NotificationConfig = NotificationConfig(source)

                override fun newArray(size: Int): Array<NotificationConfig?> = arrayOfNulls(size)
            }
    }
}
