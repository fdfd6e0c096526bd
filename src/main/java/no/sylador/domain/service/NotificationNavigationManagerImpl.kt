/*
 * Turns incoming push messages into system notifications, and turns the payload of a tapped
 * notification into a sequence of screen launches. onMessageReceived first checks the user's push
 * and work-hour settings, then reads every data entry as JSON. When a custom notification block is
 * present, it posts a notification whose tap restarts the splash screen with all entries
 * serialized as one JSON string, adding invitation, reminder or check-out buttons that target
 * background services. handlePayload accepts such a string or an upload model and fetches the
 * project off the main thread; handleNotification then chooses screens by notification type, often
 * starting the project groups and project screens before the target. The listener field is the one
 * piece of mutable state shared across these methods: handlePayload sets it, and the opener that
 * ends a chain runs it and clears it.
 */
package no.sylador.domain.service

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.github.ajalt.timberkt.Timber
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable
import java.util.LinkedHashMap
import java.util.Random

import kotlin.math.abs

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.logInfo
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.pushdevices.PushDeviceApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsActivity
import no.sylador.presentation.change_request.change_request_details.ChangeRequestDetailsBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsActivity
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsActivity
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.project_documents.CustomUploadNotificationModel
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewActivity
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_members.ProjectMembersActivity
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.presentation.project_settings.ProjectSettingsActivity
import no.sylador.presentation.project_settings.ProjectSettingsBundle
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.splash_screen.SplashScreenActivity
import no.sylador.presentation.task.tasks.TasksActivity
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.presentation.task.tasks.TasksType
import no.sylador.presentation.upload_queue.UploadQueueActivity
import no.sylador.presentation.upload_queue.UploadQueueBundle
import no.sylador.presentation.upload_queue.UploadQueueType
import no.sylador.service.check_out.CheckOutDecision
import no.sylador.service.check_out.CheckOutService
import no.sylador.service.check_out.CheckOutServiceBundle
import no.sylador.service.notification.payload.NotificationType
import no.sylador.service.notification.payload.toTopicName
import no.sylador.service.notification.payload.meta.GeneralNotificationMeta
import no.sylador.service.notification.payload.resource.ChangeRequestNotificationResource
import no.sylador.service.notification.payload.resource.ChecklistAssigneeNotificationResource
import no.sylador.service.notification.payload.resource.CreatedDocumentNotificationResource
import no.sylador.service.notification.payload.resource.EditedDocumentNotificationResource
import no.sylador.service.notification.payload.resource.EightHoursCheckInNotificationResource
import no.sylador.service.notification.payload.resource.GeneralIssueNotificationResource
import no.sylador.service.notification.payload.resource.InvitationNotificationResource
import no.sylador.service.notification.payload.resource.InvitationReminderResource
import no.sylador.service.notification.payload.resource.TaskNotificationResource
import no.sylador.service.project_invitiation.ProjectAcceptInvitationServiceBundle
import no.sylador.service.project_invitiation.ProjectInvitationService
import no.sylador.service.project_invitiation.ProjectRejectInvitationServiceBundle
import no.sylador.service.project_invitiation.ProjectResendInvitationServiceBundle
import no.sylador.util.providers.StringProvider

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.json.JSONObject

/**
 * Both PushMessageHandler entry points are implemented here, and every screen is started from the
 * application object rather than from an activity.
 */
class NotificationNavigationManagerImpl(
    private val gson: Gson,
    private val app: App,
    private val projectsService: ProjectsService,
    private val checklistsRepository: ChecklistApi,
    private val pushNotificationsRepository: PushDeviceApi,
    private val usersRepository: UserRepository,
    private val stringProvider: StringProvider
) : PushMessageHandler {

    /**
     * Callback handed in by handlePayload. Each method that starts the last screen of a chain
     * calls it and then sets it to null, so a stored callback is not run twice; a later
     * handlePayload replaces it.
     */
    private var listener: ReminderCallback? = null

    /**
     * Starts the project screen for id with a ProjectBundle. It does not touch the listener, so
     * callers that end on this screen run the listener themselves.
     */
    private fun openProjectActivity(id: String, animated: Boolean = false) {
        // The application context is not an activity, so Android requires FLAG_ACTIVITY_NEW_TASK
        // for this start, and every activity launch in this class sets it.
        val projectIntent = Intent(app, ProjectActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Every call in this class uses the default false, so the project screen always opens
        // without a transition.
        if (!animated) {
            projectIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        val projectBundle = Bundle()
        // Every screen bundle in this class stores its argument object under the key
        // "serializable", and so does the tap payload built in onMessageReceived.
        projectBundle.putSerializable("serializable", ProjectBundle(id))
        projectIntent.putExtras(projectBundle)
        app.startActivity(projectIntent)
    }

    /**
     * Opens the members screen in view mode for projectId, titled from a string resource, and ends
     * the invitation chain by running and clearing the listener. Its only caller leaves animated
     * at false.
     */
    @SuppressLint("CheckResult")
    private fun openProjectMembersActivity(projectId: String, animated: Boolean = false) {
        val membersIntent = Intent(app, ProjectMembersActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (!animated) {
            membersIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        val membersBundle = Bundle()
        membersBundle.putSerializable("serializable", ProjectMembersBundle(stringProvider.getString(R.string.services_project_members_title), projectId, ViewMode.VIEW))
        membersIntent.putExtras(membersBundle)
        app.startActivity(membersIntent)
        listener?.execute()
        listener = null
    }

    /**
     * Opens the settings screen for projectId. It is used only in the invitation chain, between
     * the project and members screens, and does not run the listener.
     */
    private fun openProjectSettingsActivity(projectId: String, animated: Boolean = false) {
        val settingsIntent = Intent(app, ProjectSettingsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (!animated) {
            settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        val settingsBundle = Bundle()
        settingsBundle.putSerializable("serializable", ProjectSettingsBundle(projectId))
        settingsIntent.putExtras(settingsBundle)
        app.startActivity(settingsIntent)
    }

    /**
     * Opens the current user's task list focused on the notified task. It needs both a task id
     * from the resource and a signed-in user id; if either is missing, the app restarts at the
     * splash screen instead.
     */
    private fun openTaskNotification(userId: String?, resource: TaskNotificationResource, animated: Boolean) {
        // The let block ends in an assignment and so yields Unit, which is never null. The elvis
        // branch therefore runs only when taskDetails or its id is null.
        resource.taskDetails?.id?.let { taskId ->
            if (userId == null) {
                // Because let is inline, this return leaves openTaskNotification itself, so no
                // screen is started after a missing user id.
                openSplashScreen()
                return
            }

            // When the app was in the background, the project groups screen is started first,
            // without animation, before the tasks screen.
            if (!animated) {
                openProjectGroupsActivity(false)
            }

            val myTasksIntent = Intent(app, TasksActivity::class.java)
            myTasksIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val taskBundle = Bundle()
            // Only the user id, the task id and TasksType.MY are filled; the other four
            // constructor slots are left null.
            taskBundle.putSerializable(
                "serializable",
                TasksBundle(
                    null,
                    null,
                    null,
                    null,
                    userId,
                    taskId,
                    TasksType.MY
                )
            )
            myTasksIntent.putExtras(taskBundle)
            app.startActivity(myTasksIntent)
            listener?.execute()
            listener = null
        } ?: openSplashScreen()
    }

    /**
     * Starts the project groups screen with no extras. Several chains call it first with false
     * whenever the app was not in the foreground; the project transformation branch calls it with
     * true and stops there.
     */
    private fun openProjectGroupsActivity(animated: Boolean) {
        val projectGroupsIntent = Intent(app, ProjectGroupsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        if (!animated) {
            projectGroupsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        app.startActivity(projectGroupsIntent)
    }

    /**
     * Fallback for every missing or unreadable value. Unlike getSplashIntent, it does not clear
     * the existing task, and it leaves the listener untouched.
     */
    private fun openSplashScreen() {
        Timber.d { "restarting to splash" }
        val splashIntent = Intent(app, SplashScreenActivity::class.java)
        splashIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        app.startActivity(splashIntent)
    }

    /**
     * The system service is looked up only on first use and then reused for every notify call.
     */
    private val notificationManagerLazy: Lazy<NotificationManager> =
        lazy { app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    private fun getNotificationManager(): NotificationManager {
        return notificationManagerLazy.value
    }

    /**
     * Channel for notifications built from the message's own notification block. Custom
     * notifications take their channel from the parsed type instead.
     */
    private val channelId = NotificationType.OTHER.toTopicName()

    /**
     * Entry point for each incoming push message, and nothing is shown outside the allowed hours.
     * A data entry named "notification" selects the custom path, where title and body come from
     * that entry. Otherwise the message's own notification block is shown, but only if it has both
     * a title and a body.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (!isWithinWorkHours()) {
            return
        }

        var notificationType: NotificationType? = null
        var customNotificationObject: NotificationObject? = null
        // Collects every data entry that parses as JSON, keyed by its data key. Insertion order is
        // kept, so the serialized payload lists entries in the order they were read.
        val customDataMap: HashMap<String, JsonElement> = LinkedHashMap()
        Timber.d { "number of keys: ${remoteMessage.data.keys.size}" }
        remoteMessage.data.keys.forEach { key ->
            Timber.d { "key:$key value:${remoteMessage.data[key]}" }
            try {
                // Every value is parsed, not only the two recognised keys, so entries such as
                // "meta" and "resource" reach the payload as nested JSON rather than as escaped
                // strings.
                val metaOrResource = gson.fromJson(remoteMessage.data[key], JsonElement::class.java)
                customDataMap[key] = metaOrResource
                when {
                    // The entry is decoded a second time into NotificationObject; a title or body
                    // absent from it stays null.
                    key == NOTIFICATION -> {
                        customNotificationObject = gson.fromJson(metaOrResource, NotificationObject::class.java)
                    }
                    key == "type" -> {
                        // parseNotificationType returns null for an unrecognised name, which
                        // leaves the type null and skips all action buttons below.
                        notificationType = parseNotificationType(metaOrResource.asString)
                    }
                }
            } catch (illegalArgumentException: JsonSyntaxException) {
                // A value that is not valid JSON is logged and left out of customDataMap, and the
                // loop carries on with the remaining keys.
                logInfo(illegalArgumentException)
            }
        }

        Timber.d { "customNotificationObject: $customNotificationObject" }
        // The custom path is taken whenever the "notification" entry decoded, even if its title
        // and body are both null; they then show as empty text.
        if (customNotificationObject != null) {
            val intent = getSplashIntent()
            val bundle = Bundle()
            // The whole map is written back as one JSON string. It becomes the tap payload, and it
            // is also what the action builders below reparse for "meta" and "resource".
            val jsonData: String = gson.toJson(customDataMap)
            bundle.putSerializable("serializable", jsonData)
            intent.putExtras(bundle)
            // toTopicName accepts a null type here, so a channel is still chosen when no "type"
            // entry was recognised.
            val topicName = notificationType.toTopicName()
            val notificationBuilder = NotificationCompat.Builder(app, topicName)
            // customNotificationObject is a var written inside the forEach lambda, so Kotlin
            // cannot smart-cast it, and the explicit casts are needed.
            notificationBuilder.setContentTitle((customNotificationObject as NotificationObject).title ?: "")
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText((customNotificationObject as NotificationObject).body ?: ""))
            notificationBuilder.setContentIntent(createPendingIntent(intent))
            notificationBuilder.setSmallIcon(R.drawable.notification_icon)
            notificationBuilder.setAutoCancel(true)
            // The random id serves both as the notification id and as the request code of this
            // notification's action PendingIntents.
            val notificationId = abs(Random().nextInt())
            // Only three types add buttons. Each builder reads "meta" and "resource" from jsonData
            // through JSONObject.getJSONObject, which throws JSONException if either is missing or
            // not an object.
            when (notificationType) {
                NotificationType.INVITATION -> {
                    addInvitationActions(notificationBuilder, jsonData, notificationId)
                }
                NotificationType.EIGHT_HOURS_CHECK_IN -> {
                    addCheckOutActions(notificationBuilder, jsonData, notificationId)
                }
                NotificationType.INVITATION_REMINDER -> {
                    addInvitationReminderActions(notificationBuilder, jsonData, notificationId)
                }
                else -> {
                }
            }
            Timber.d { "custom notificationManager.notify($notificationId, $notificationBuilder) on channel: $topicName" }
            // Each message posts a new notification, because the id is drawn fresh each time
            // rather than derived from the content.
            getNotificationManager().notify(notificationId, notificationBuilder.build())
        } else {
            val remoteNotification = remoteMessage.notification
            Timber.d { "remoteNotification: $remoteNotification ${remoteNotification?.title} ${remoteNotification?.body}" }
            // A null notification block, a null field or an empty string all fail this check, and
            // then nothing is shown.
            if (remoteNotification?.title?.isNotEmpty() == true &&
                remoteNotification.body?.isNotEmpty() == true
            ) {
                showRemoteNotification(remoteNotification)
            }
        }
    }

    /**
     * Gson target for the "notification" data entry; both fields are optional.
     */
    private data class NotificationObject(
        @SerializedName("title") val title: String?,
        @SerializedName("body") val body: String?
    )

    /**
     * Builds the plain notification for messages without a custom block. The body goes through
     * setContentText rather than the BigTextStyle of the custom path, and a tap restarts at the
     * splash screen with no payload.
     */
    private fun showRemoteNotification(remoteNotification: RemoteMessage.Notification) {
        val notificationBuilder = NotificationCompat.Builder(app, channelId)
        notificationBuilder.setContentTitle(remoteNotification.title ?: "")
        notificationBuilder.setContentText(remoteNotification.body ?: "")
        notificationBuilder.setSmallIcon(R.drawable.notification_icon)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setContentIntent(createPendingIntent(getSplashIntent()))
        val notification = notificationBuilder.build()
        val notificationId = abs(Random().nextInt())
        Timber.d { "regular notificationManager.notify($notificationId, $notification)" }
        getNotificationManager().notify(notificationId, notification)
    }

    /**
     * Adds the check-out and ignore buttons for an eight-hour check-in notification. Both send a
     * CheckOutServiceBundle under "check_out_service_bundle" to CheckOutService, and they differ
     * only in the decision value and the intent action.
     */
    private fun addCheckOutActions(
        notificationBuilder: NotificationCompat.Builder,
        jsonObject: String,
        notificationId: Int
    ) {
        val metaAndResource: JSONObject = JSONObject(jsonObject)
        val generalNotificationMeta: GeneralNotificationMeta = gson.fromJson(
            metaAndResource.getJSONObject("meta").toString(), GeneralNotificationMeta::class.java
        )
        // The resource supplies the check-in id. A missing projectId or checkInId is passed on as
        // an empty string.
        val taskEightHoursCheckInNotificationResource: EightHoursCheckInNotificationResource = gson.fromJson(
            metaAndResource.getJSONObject("resource").toString(), EightHoursCheckInNotificationResource::class.java
        )
        val intentCheckOut = Intent(app, CheckOutService::class.java)
        intentCheckOut.action = "com.github.ajalt.timberkt_action_check_out"
        val checkOutServiceBundle = Bundle()
        checkOutServiceBundle.putSerializable(
            "check_out_service_bundle", CheckOutServiceBundle(
                notificationId,
                CheckOutDecision.CHECK_OUT,
                generalNotificationMeta.projectId.orEmpty(),
                taskEightHoursCheckInNotificationResource.checkInId.orEmpty()
            )
        )
        intentCheckOut.putExtras(checkOutServiceBundle)
        // PendingIntents are matched on request code, component and action, not on extras. The
        // notification id is used as the request code, so each check-out notification keeps its
        // own bundle even with FLAG_UPDATE_CURRENT set.
        val pendingIntentCheckOut = PendingIntent.getService(
            app.applicationContext,
            notificationId,
            intentCheckOut,
            PendingIntent.FLAG_UPDATE_CURRENT

            )
        notificationBuilder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.persist_green,
                app.getString(R.string.push_actionCheckOut),
                pendingIntentCheckOut
            ).build()
        )

        // This intent has the same component and request code as the check-out intent. Only its
        // action differs, and that alone keeps the two PendingIntents from replacing each other's
        // extras under FLAG_UPDATE_CURRENT.
        val intentIgnore = Intent(app, CheckOutService::class.java)
        intentIgnore.action = "com.github.ajalt.timberkt_action_ignore"
        val ignoreServiceBundle = Bundle()
        ignoreServiceBundle.putSerializable(
            "check_out_service_bundle", CheckOutServiceBundle(
                notificationId,
                CheckOutDecision.IGNORE,
                generalNotificationMeta.projectId.orEmpty(),
                taskEightHoursCheckInNotificationResource.checkInId.orEmpty()
            )
        )
        intentIgnore.putExtras(ignoreServiceBundle)
        val pendingIntentIgnore = PendingIntent.getService(
            app.applicationContext,
            notificationId,
            intentIgnore,
            PendingIntent.FLAG_UPDATE_CURRENT

        )
        notificationBuilder.addAction(
            NotificationCompat.Action.Builder(
                0,
                app.getString(R.string.push_actionIgnore),
                pendingIntentIgnore
            ).build()
        )
    }

    /**
     * Adds join and ignore buttons for a project invitation. The join bundle carries the
     * confirmation key and the ignore bundle the cancellation id; absent values become empty
     * strings.
     */
    private fun addInvitationActions(
        notificationBuilder: NotificationCompat.Builder,
        jsonObject: String,
        notificationId: Int
    ) {
        val metaAndResource: JSONObject = JSONObject(jsonObject)
        val generalNotificationMeta: GeneralNotificationMeta = gson.fromJson(
            metaAndResource.getJSONObject("meta").toString(), GeneralNotificationMeta::class.java
        )
        // Both invitation values come from the "resource" object, and the project id comes from
        // "meta".
        val invitationNotificationResource: InvitationNotificationResource = gson.fromJson(
            metaAndResource.getJSONObject("resource").toString(), InvitationNotificationResource::class.java
        )
        val intentJoinProject = Intent(app, ProjectInvitationService::class.java)
        // Join and ignore both go to ProjectInvitationService. The differing action strings keep
        // their PendingIntents apart.
        intentJoinProject.action = "com.github.ajalt.timberkt_action_join"
        val acceptProjectInvitationServiceBundle = Bundle()
        // Both invitation bundles use the key "project_invitation_service_bundle". The accept one
        // is a ProjectAcceptInvitationServiceBundle and the ignore one a
        // ProjectRejectInvitationServiceBundle.
        acceptProjectInvitationServiceBundle.putSerializable(
            "project_invitation_service_bundle", ProjectAcceptInvitationServiceBundle(
                notificationId,
                generalNotificationMeta.projectId.orEmpty(),
                invitationNotificationResource.confirmationKey.orEmpty()
            )
        )
        intentJoinProject.putExtras(acceptProjectInvitationServiceBundle)
        val pendingIntentJoinProject = PendingIntent.getService(
            app.applicationContext,
            notificationId,
            intentJoinProject,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        // The join button gets an icon, while the ignore button below passes 0 as its icon
        // resource.
        notificationBuilder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.persist_green_thumb_up,
                app.getString(R.string.push_acceptInvitationNotificationActionJoin),
                pendingIntentJoinProject
            ).build()
        )

        val intentIgnoreInvation = Intent(app, ProjectInvitationService::class.java)
        intentIgnoreInvation.action = "com.github.ajalt.timberkt_action_ignore"
        val rejectProjectInvitationServiceBundle = Bundle()
        rejectProjectInvitationServiceBundle.putSerializable(
            "project_invitation_service_bundle", ProjectRejectInvitationServiceBundle(
                notificationId,
                generalNotificationMeta.projectId.orEmpty(),
                invitationNotificationResource.cancellationId.orEmpty()
            )
        )
        intentIgnoreInvation.putExtras(rejectProjectInvitationServiceBundle)
        // The notification id is also the request code of the ignore action in addCheckOutActions,
        // but the component differs (ProjectInvitationService vs CheckOutService), so the two
        // PendingIntents stay separate.
        val pendingIntentIgnoreInvitation = PendingIntent.getService(
            app.applicationContext, notificationId, intentIgnoreInvation, PendingIntent.FLAG_UPDATE_CURRENT
        )
        notificationBuilder.addAction(
            NotificationCompat.Action.Builder(
                0,
                app.getString(R.string.push_actionIgnore),
                pendingIntentIgnoreInvitation
            ).build()
        )
    }

    /**
     * Adds a single resend button for an invitation reminder. It sends the invitation id from
     * "resource" and the project id from "meta" to ProjectInvitationService.
     */
    private fun addInvitationReminderActions(
        notificationBuilder: NotificationCompat.Builder,
        jsonObject: String,
        notificationId: Int
    ) {
        val metaAndResource = JSONObject(jsonObject)
        val generalNotificationMeta: GeneralNotificationMeta = gson.fromJson(
            metaAndResource.getJSONObject("meta").toString(), GeneralNotificationMeta::class.java
        )
        val invitationReminderResource: InvitationReminderResource = gson.fromJson(
            metaAndResource.getJSONObject("resource").toString(), InvitationReminderResource::class.java
        )
        val intentResendInvitation = Intent(app, ProjectInvitationService::class.java)
        intentResendInvitation.action = "com.github.ajalt.timberkt_action_resend"
        val bundle = Bundle()
        bundle.putSerializable(
            "project_invitation_service_bundle", ProjectResendInvitationServiceBundle(
                notificationId,
                generalNotificationMeta.projectId.orEmpty(),
                invitationReminderResource.invitationId.orEmpty()
            )
        )
        intentResendInvitation.putExtras(bundle)
        val pendingIntentResendInvitation = PendingIntent.getService(
            app.applicationContext,
            notificationId,
            intentResendInvitation,
            PendingIntent.FLAG_UPDATE_CURRENT

        )
        notificationBuilder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.persist_green_thumb_up,
                app.getString(R.string.push_resendDialogAction),
                pendingIntentResendInvitation
            ).build()
        )
    }

    /**
     * Maps a type string to the enum entry whose lowercased name equals it exactly. For example,
     * "task_due" gives TASK_DUE, while "TASK_DUE", "Task_Due" or an unknown name gives null.
     */
    private fun parseNotificationType(type: String): NotificationType? {
        NotificationType.values().forEach {
            if (type == it.name.toLowerCase()) {
                return it
            }
        }

        return null
    }

    /**
     * Decides whether a push may be shown right now. If isPushEnabled is false, the current
     * weekday must be switched on in the day toggles, and the current minute of the day must fall
     * inside the work-hour window, both ends inclusive.
     */
    private fun isWithinWorkHours(): Boolean {
        // when set, notifications are shown regardless of the configured work hours
        val isEnabledAfterWork = pushNotificationsRepository.isPushEnabled()
        // Current local time in the device's default time zone.
        val localDateTime: LocalDateTime = DateTime.now().toLocalDateTime()
        // Joda numbers weekdays from 1 for Monday to 7 for Sunday, so the toggle map is looked up
        // with those keys.
        val currentDay = localDateTime.dayOfWeek().get()
        val daysToggleMap: HashMap<Int, Boolean> = pushNotificationsRepository.getDayToggles()
        val workHours = pushNotificationsRepository.getWorkHours()

        // A day missing from the map counts as switched off.
        val hasDayWorkHours: Boolean = daysToggleMap[currentDay] == true
        // For example, 16:05 gives 16 * 60 + 5 = 965.
        val currentMinuteOfDay = localDateTime.hourOfDay * 60 + localDateTime.minuteOfHour

        return if (isEnabledAfterWork) {
            true
        } else {
            // With work hours from 07:30 to 16:00 the window is 450 to 960 minutes: 16:00 (960)
            // passes, while 16:01 (961) and 07:29 (449) do not.
            hasDayWorkHours &&
                currentMinuteOfDay >= workHours.startingHourOfDay * 60 + workHours.startingMinutesOfDay &&
                currentMinuteOfDay <= workHours.endingHourOfDay * 60 + workHours.endingMinutesOfDay
        }
    }

    /**
     * Chooses which screens to start for a tapped notification. animated is true when the app was
     * in the foreground; when it is false, most branches first start the project groups screen
     * without animation. dismiss is true when the project has HSE rules enabled, and it overrides
     * the type so that only the project screen opens.
     */
    private fun handleNotification(projectId: String, notificationType: NotificationType?, resource: JSONObject?, animated: Boolean, dismiss: Boolean) {
        Timber.d { "notification type: $notificationType" }
        if (dismiss) {
            openProjectActivity(projectId)
            listener?.execute()
            listener = null
        } else {
            when (notificationType) {
                // These types carry a GeneralIssueNotificationResource and open the issue chat
                // above the project screen.
                NotificationType.EIGHT_HOURS_CHECK_IN,
                NotificationType.GROUP_INCIDENT,
                NotificationType.CATEGORIZED_INCIDENT,
                NotificationType.WEATHER,
                NotificationType.NEAR_MISS,
                NotificationType.TEST -> {
                    val generalIssueNotificationResource: GeneralIssueNotificationResource = gson.fromJson(resource.toString(), GeneralIssueNotificationResource::class.java)
                    openIssueChat(projectId, generalIssueNotificationResource, animated)
                }
                NotificationType.DOCUMENT_ADDED -> {
                    // A created-document resource supplies only a document key, and
                    // openCreatedDocumentPreview passes a null document id.
                    val createdDocumentNotificationResource: CreatedDocumentNotificationResource = gson.fromJson(resource.toString(), CreatedDocumentNotificationResource::class.java)
                    openCreatedDocumentPreview(projectId, createdDocumentNotificationResource, animated)
                }
                NotificationType.DOCUMENT_CHANGED -> {
                    // An edited-document resource supplies both id and key, and the preview opens
                    // with forceSinglePreview and offlineModePreview both false.
                    val createdDocumentNotificationResource: EditedDocumentNotificationResource = gson.fromJson(resource.toString(), EditedDocumentNotificationResource::class.java)
                    openDocumentPreview(
                        projectId = projectId,
                        documentId = createdDocumentNotificationResource.documentId,
                        documentKey = createdDocumentNotificationResource.documentKey,
                        animated = animated,
                        forceSinglePreview = false,
                        offlineModePreview = false
                    )
                }
                NotificationType.DOCUMENT_TRANSFORMATION_FAILED -> {
                    // No resource is read for this type, so the upload queue opens for the project
                    // even when resource is null.
                    openUploadQueue(projectId, animated)
                }
                NotificationType.CHANGE_REQUEST_ASSIGNMENT -> {
                    val changeRequestNotificationResource = gson.fromJson(resource.toString(), ChangeRequestNotificationResource::class.java)
                    // Both the change request id and the issue id are needed from the resource;
                    // otherwise openChangeRequestDetails falls back to the splash screen.
                    openChangeRequestDetails(projectId, changeRequestNotificationResource, animated)
                }
                NotificationType.FINISHED -> {
                    // No screen beyond project groups is opened, but the listener still runs.
                    finishWithoutNavigation(animated)
                }
                NotificationType.INVITATION,
                NotificationType.INVITATION_REMINDER -> {
                    // Starts four screens in order: groups, project, settings and members, with
                    // members started last. Groups is started without animation even when the app
                    // was in the foreground.
                    openProjectGroupsActivity(false)
                    openProjectActivity(projectId)
                    openProjectSettingsActivity(projectId)
                    openProjectMembersActivity(projectId)
                }
                NotificationType.TASK_CHANGED,
                NotificationType.TASK_ASSIGNMENT,
                NotificationType.TASK_COMPLETED,
                NotificationType.TASK_COMMENT,
                NotificationType.SUBTASK,
                NotificationType.TASK_MENTION,
                NotificationType.TASK_DUE -> {
                    // All task types share one resource shape. The user id comes from the
                    // repository at tap time, not from the message.
                    val taskNotificationResource: TaskNotificationResource = gson.fromJson(resource.toString(), TaskNotificationResource::class.java)
                    openTaskNotification(usersRepository.getUserId(), taskNotificationResource, animated)
                }
                NotificationType.CHECKLIST_REPLIED,
                NotificationType.CHECKLIST_ASSIGNED -> {
                    // The project, checklist and node ids all come from the resource here, not
                    // from meta.
                    val checklistAssigneeNotificationResource = gson.fromJson(resource.toString(), ChecklistAssigneeNotificationResource::class.java)
                    val projectIdNotification = checklistAssigneeNotificationResource.projectId
                    val checklistNodeIdParentId = checklistAssigneeNotificationResource.checklistId
                    val checklistNodeId = checklistAssigneeNotificationResource.checklistNodeId
                    // All three ids are needed: the project and node ids to fetch the item, and
                    // the checklist id as the parent passed to the details screen.
                    if (projectIdNotification == null || checklistNodeIdParentId == null || checklistNodeId == null) {
                        openSplashScreen()
                        return
                    }
                    // The item is fetched on the IO scheduler and the screens are started on the
                    // main thread. The Disposable is not kept, so the fetch cannot be cancelled
                    // from here.
                    checklistsRepository.fetchChecklistItem(projectIdNotification, checklistNodeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // Starts groups, project, checklists and item details in that
                                // order, whether or not the app was in the foreground.
                                openProjectGroupsActivity(false)
                                openProjectActivity(projectIdNotification)
                                openChecklists(projectIdNotification)
                                openChecklistItemDetails(
                                    projectId = projectId,
                                    checklistNodeParentId = checklistNodeIdParentId,
                                    checklistItemDetails = it
                                )
                            },
                            {
                                Timber.e(it)
                                // A failed item fetch is logged, and the app restarts at the
                                // splash screen.
                                openSplashScreen()
                            }
                        )
                }
                NotificationType.PROJECT_TRANSFORMATION_SUCCESS,
                NotificationType.PROJECT_TRANSFORMATION_FAILED -> {
                    // Only the project groups screen opens, this time animated.
                    openProjectGroupsActivity(true)
                }
                // Types with no dedicated screen open the project screen, preceded by project
                // groups when the app was in the background, and end the chain there.
                NotificationType.OTHER,
                NotificationType.OTHER_INCIDENT,
                NotificationType.CHECKLIST_CHANGED,
                NotificationType.DOCUMENT_ASSIGNMENT,
                NotificationType.DOCUMENT_COMMENT,
                NotificationType.DOCUMENT_MENTION,
                NotificationType.ONBOARD_USER,
                NotificationType.COMPLETE_ONBOARDING,
                NotificationType.REACTIVATED_USER,
                NotificationType.DAILY_DIARY_REPLIED,
                NotificationType.INDIVIDUAL_INCIDENT_LEVEL -> {
                    if (!animated) {
                        openProjectGroupsActivity(false)
                    }
                    openProjectActivity(projectId)
                    listener?.execute()
                    listener = null
                }
                // Acknowledgment results take the same path as the group above.
                NotificationType.FINISHED_ACKNOWLEDGMENT,
                NotificationType.FINISHED_ACKNOWLEDGMENT_SUCCESSFUL,
                NotificationType.FINISHED_ACKNOWLEDGMENT_FAILED,
                NotificationType.MARK_AS_READ_ACKNOWLEDGMENT_FAILED,
                NotificationType.MARK_AS_READ_ACKNOWLEDGMENT_SUCCESSFUL -> {
                    if (!animated) {
                        openProjectGroupsActivity(false)
                    }
                    openProjectActivity(projectId)
                    listener?.execute()
                    listener = null
                }
                else -> {
                    // Reached for any type not listed above, including the null that
                    // parseNotificationType produces for an unknown name.
                    openSplashScreen()
                }
            }
        }
    }

    /**
     * Intent carried by tapped custom and plain notifications. CLEAR_TASK together with NEW_TASK
     * clears the app's existing task first, so the app restarts at the splash screen.
     */
    private fun getSplashIntent() = Intent(app, SplashScreenActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    private fun createPendingIntent(intent: Intent): PendingIntent {
        // A random request code keeps separate notifications from sharing one PendingIntent. If
        // they shared one, FLAG_UPDATE_CURRENT would replace the earlier notification's extras
        // with the later one's.
        return PendingIntent.getActivity(app, Random().nextInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Loads the project before navigating, so handleNotification knows whether HSE rules are on.
     * The foreground check runs when the result arrives, not when the payload came in.
     */
    @SuppressLint("CheckResult")
    private fun fetchProjectAndNotify(projectId: String, notificationType: NotificationType?, resource: JSONObject?) {
        // A null project or missing hseRules counts as rules disabled. The returned Disposable is
        // discarded, which is what the CheckResult suppression covers.
        projectsService.fetchProject(projectId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { project ->
                    handleNotification(projectId, notificationType, resource, app.isInForeground(), project?.hseRules?.isEnabled ?: false)
                },
                {
                    Timber.e(it)
                    // Any fetch error ends at the splash screen without running the listener.
                    openSplashScreen()
                }
            )
    }

    /**
     * Opens the change request details above the project screen. The details bundle takes the
     * issue id, the change request id and the project id, in that order.
     */
    private fun openChangeRequestDetails(projectId: String, resource: ChangeRequestNotificationResource, animated: Boolean) {
        val changeRequestId = resource.changeRequestId
        val serviceId = resource.issueId

        if (serviceId != null && changeRequestId != null) {
            if (!animated) {
                openProjectGroupsActivity(false)
            }
            openProjectActivity(projectId)
            val changeRequestDetailsIntent = Intent(app, ChangeRequestDetailsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val changeRequestDetailsBundle = Bundle()
            val changeRequestDetailsExtras = ChangeRequestDetailsBundle(serviceId, changeRequestId, projectId)
            changeRequestDetailsBundle.putSerializable("serializable", changeRequestDetailsExtras)
            changeRequestDetailsIntent.putExtras(changeRequestDetailsBundle)
            app.startActivity(changeRequestDetailsIntent)
            listener?.execute()
            listener = null
        } else {
            openSplashScreen()
        }
    }

    /**
     * Final screen of the checklist chain. The bundle copies id, name, position name and status
     * from the fetched item, with the checklist id as the parent.
     */
    private fun openChecklistItemDetails(projectId: String, checklistNodeParentId: String, checklistItemDetails: ChecklistItemDetails) {
        val checklistItemDetailsIntent = Intent(app, ChecklistItemDetailsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val checklistItemDetailsBundle = Bundle()
        checklistItemDetailsBundle.putSerializable(
            "serializable",
            ChecklistItemDetailsBundle(
                projectId,
                checklistNodeParentId,
                checklistItemDetails.id,
                checklistItemDetails.name,
                checklistItemDetails.positionName,
                checklistItemDetails.status
            )
        )
        checklistItemDetailsIntent.putExtras(checklistItemDetailsBundle)
        app.startActivity(checklistItemDetailsIntent)
        listener?.execute()
        listener = null
    }

    /**
     * Intermediate checklist screen; it does not run the listener.
     */
    private fun openChecklists(projectId: String) {
        val checklistsIntent = Intent(app, ChecklistsActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val checklistsBundle = Bundle()
        val checklistsBundleExtras = ChecklistsBundle(projectId)
        checklistsBundle.putSerializable("serializable", checklistsBundleExtras)
        checklistsIntent.putExtras(checklistsBundle)
        app.startActivity(checklistsIntent)
    }

    /**
     * Used for edited-document notifications: the project screen opens first, then the preview for
     * the given id and key. Either value may be null, and the preview bundle receives them as they
     * are.
     */
    private fun openDocumentPreview(projectId: String, documentId: String?, documentKey: String?, animated: Boolean, forceSinglePreview: Boolean, offlineModePreview: Boolean) {
        if (!animated) {
            openProjectGroupsActivity(false)
        }
        openProjectActivity(projectId)
        val documentPreviewIntent = Intent(app, DocumentPreviewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val documentPreviewBundle = Bundle()
        val documentPreviewBundleExtras = DocumentPreviewBundle(projectId, documentId, documentKey, forceSinglePreviewMode = forceSinglePreview, offlineModePreview = offlineModePreview)
        documentPreviewBundle.putSerializable("serializable", documentPreviewBundleExtras)
        documentPreviewIntent.putExtras(documentPreviewBundle)
        app.startActivity(documentPreviewIntent)
        listener?.execute()
        listener = null
    }

    /**
     * Opens the document upload queue for the project; no project screen is started in this chain.
     */
    private fun openUploadQueue(projectId: String, animated: Boolean) {
        if (!animated) {
            openProjectGroupsActivity(false)
        }
        val uploadQueueIntent = Intent(app, UploadQueueActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uploadQueueExtras = Bundle()
        uploadQueueExtras.putSerializable("serializable", UploadQueueBundle(projectId, UploadQueueType.DOCUMENT))
        uploadQueueIntent.putExtras(uploadQueueExtras)
        // This screen opens without a transition in either case, whatever animated says.
        uploadQueueIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        app.startActivity(uploadQueueIntent)
        listener?.execute()
        listener = null
    }

    /**
     * Used for FINISHED: there is no target screen, only the groups screen when coming from the
     * background, and then the listener runs.
     */
    private fun finishWithoutNavigation(animated: Boolean) {
        if (!animated) {
            openProjectGroupsActivity(false)
        }
        listener?.execute()
        listener = null
    }

    /**
     * Opens the issue chat above the project screen.
     */
    private fun openIssueChat(projectId: String, resource: GeneralIssueNotificationResource, animated: Boolean) {
        // A missing id or title becomes an empty string and a missing status becomes UNKNOWN, so
        // the chat always receives non-null arguments.
        val issueId: String = resource.issueId.orEmpty()
        val heading: String = resource.issueTitle.orEmpty()
        val issueStatus: IssueStatus = resource.issueStatus ?: IssueStatus.UNKNOWN
        if (!animated) {
            openProjectGroupsActivity(false)
        }
        openProjectActivity(projectId)
        val chatIntent = Intent(app, IssueChatActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val chatBundle = Bundle()
        val chatBundleExtras = IssueChatBundle(projectId, heading, issueId, issueStatus)
        chatBundle.putSerializable("serializable", chatBundleExtras)
        chatIntent.putExtras(chatBundle)
        app.startActivity(chatIntent)
        listener?.execute()
        listener = null
    }

    private fun openCreatedDocumentPreview(projectId: String, resource: CreatedDocumentNotificationResource, animated: Boolean) {
        if (!animated) {
            openProjectGroupsActivity(false)
        }
        openProjectActivity(projectId)
        val documentPreviewIntent = Intent(app, DocumentPreviewActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val documentPreviewBundle = Bundle()
        // The positional arguments are the project id, no document id, the key, and the two
        // preview flags set to false.
        val documentPreviewBundleExtras = DocumentPreviewBundle(projectId, null, resource.documentKey, false, false)
        documentPreviewBundle.putSerializable("serializable", documentPreviewBundleExtras)
        documentPreviewIntent.putExtras(documentPreviewBundle)
        app.startActivity(documentPreviewIntent)
        listener?.execute()
        listener = null
    }

    /**
     * Entry point for a tapped notification's payload. The listener is stored first, so whichever
     * opener ends the chain, possibly after an asynchronous fetch, can run it.
     */
    override fun handlePayload(payload: Serializable?, listener: ReminderCallback) {
        this.listener = listener
        Timber.d { "onIntentExtras $payload" }

        when (payload) {
            is String -> {
                try {
                    // Expects the shape written by onMessageReceived: "meta" and "resource"
                    // objects plus a "type" string.
                    val jsonObject = JSONObject(payload)
                    val generalNotificationMeta: GeneralNotificationMeta = gson.fromJson(jsonObject.getJSONObject("meta").toString(), GeneralNotificationMeta::class.java)
                    // An unknown type yields null here. After the fetch it leads to the splash
                    // screen, unless the project's HSE rules send it to the project screen
                    // instead.
                    val notificationType = parseNotificationType(jsonObject.getString("type"))
                    val resource = jsonObject.getJSONObject("resource")
                    if (generalNotificationMeta.projectId != null) {
                        fetchProjectAndNotify(generalNotificationMeta.projectId, notificationType, resource)
                    } else {
                        openSplashScreen()
                    }
                } catch (e: Exception) {
                    // Any exception, such as a missing key or malformed JSON, is logged as a
                    // warning, and the app restarts at the splash screen.
                    Timber.w(e)
                    openSplashScreen()
                }
            }
            is CustomUploadNotificationModel -> {
                if (payload.meta.projectId != null) {
                    // The upload model already carries its type, and no resource is passed.
                    fetchProjectAndNotify(payload.meta.projectId, payload.type, null)
                } else {
                    openSplashScreen()
                }
            }
            else -> {
                // A null payload, or a payload of any other type, restarts at the splash screen.
                openSplashScreen()
            }
        }
    }

    companion object {
        /**
         * Data key of the entry that holds the custom title and body.
         */
        private const val NOTIFICATION = "notification"
    }
}

/**
 * True while one of the app's screens is in front of the user.
 */
private fun App.isInForeground(): Boolean {
    // getMyMemoryState fills this object for the calling process.
    val processInfo = ActivityManager.RunningAppProcessInfo()
    ActivityManager.getMyMemoryState(processInfo)
    // Only IMPORTANCE_FOREGROUND counts; visible, service and cached importance levels all give
    // false.
    return processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
}
