/*
 * Builds and posts auto check-in and check-out notifications for a project on one shared channel.
 * Each public method passes postNotification a fixed notification ID, a title, a message
 * containing the project name, and a lambda. The lambda adds a timeout and a tap intent that opens
 * ProjectActivity for that project, and the check-in lambda also adds an action that opens
 * ProjectsNearbyActivity. postNotification creates the channel on Android O and later if it is
 * absent, applies the shared settings, runs the lambda and then notifies.
 */
package no.sylador.service.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import no.sylador.App
import no.sylador.R.drawable
import no.sylador.R.string
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.projects_nearby.ProjectsNearbyActivity
import org.joda.time.DateTime
import java.util.Random

class GeofencingNotifications(private val app: App) {
    private val context: Context = app.applicationContext

    fun showCheckInNotification(
        userId: String,
        projectId: String,
        projectName: String,
        checkInTime: DateTime,
        nextAutoCheckinMinutes: Int = 30
    ) {
        // Because the ID 1011 is fixed, a new check-in notification replaces an earlier one that
        // is still showing, while check-out uses 1012 and so can show beside it.
        postNotification(
            1011,
            context.getString(string.auto_checkin_check_in_title),
            context.getString(string.auto_checkin_check_in_message, projectName),
            {
                it.showNearbyNotification(1011, projectId, userId, checkInTime)
                // Converts minutes to milliseconds: the default 30 gives 30 × 60 × 1000 =
                // 1,800,000 ms, after which the notification is removed.
                it.setTimeoutAfter(nextAutoCheckinMinutes.toLong().times(60).times(1000))
                val bundle = ProjectBundle(projectId)
                val intent = Intent(context, ProjectActivity::class.java)
                // The ProjectBundle travels as a Serializable extra under the key "serializable",
                // and it is read back under that same key and type.
                intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
                it.setContentIntent(buildActivityPendingIntent(intent))
            })
    }

    fun showCheckOutNotification(
        projectId: String,
        projectName: String,
        lastCheckInId: String,
        checkOutTime: DateTime,
        nextAutoCheckinMinutes: Int = 30
    ) {
        postNotification(
            1012,
            context.getString(string.auto_checkin_check_out_title),
            context.getString(string.auto_checkin_check_out_message, projectName),
            {
                val bundle = ProjectBundle(projectId)
                val intent = Intent(context, ProjectActivity::class.java)
                intent.putExtras(Bundle().apply { putSerializable("serializable", bundle) })
                it.setContentIntent(buildActivityPendingIntent(intent))
                it.setTimeoutAfter(nextAutoCheckinMinutes.toLong().times(60).times(1000))
            })
    }

    private fun buildActivityPendingIntent(intent: Intent): PendingIntent {
        // A random request code keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT does not
        // overwrite the extras of another notification's intent for the same activity.
        return PendingIntent.getActivity(
            context,
            Random().nextInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    private fun postNotification(
        notificationId: Int,
        title: String,
        body: String,
        builderFun: ((NotificationCompat.Builder) -> Unit)?
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O onward; on earlier versions
        // NotificationCompat ignores the channel ID passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (notificationManager.getNotificationChannel("no.sylador_AUTO_CHECK_IN") == null
                && notificationManager.getNotificationChannel("no.sylador_AUTO_CHECK_IN") == null
            ) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "no.sylador_AUTO_CHECK_IN",
                        context.getString(string.auto_checkin_notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                )
            }
        }
        // The builder names the same channel ID that is created above, so on Android O and later
        // the notification is posted to that channel.
        val builder = NotificationCompat.Builder(context, "no.sylador_AUTO_CHECK_IN")
        builder
            .setSmallIcon(drawable.ic_no_back_24dp)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setOngoing(false)

        // The caller's lambda runs after the shared settings, so it can add to them or override
        // them before build.
        builderFun?.let { it(builder) }

        val notification = builder.build()
        // Calling notify with an ID that is already showing replaces that notification instead of
        // adding a second one.
        notificationManager.notify(notificationId, notification)
    }

    private fun NotificationCompat.Builder.showNearbyNotification(
        notificationId: Int,
        projectId: String,
        userId: String,
        checkInTime: DateTime
    ) {
        // The "not on site" action opens ProjectsNearbyActivity through its own randomly coded
        // PendingIntent, separate from the tap intent.
        val i = Intent(context, ProjectsNearbyActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            context,
            Random().nextInt(),
            i,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        val action = NotificationCompat.Action.Builder(
            drawable.ic_nearby,
            context.getString(string.auto_checkin_not_on_site_action),
            pendingIntent
        ).build()

        addAction(action)
    }
}
