/*
 * Checks that notification buttons, and the check-in service started directly, reach the server.
 * Each test signs a user in and sets up projects, check-ins or invitations on the test server. It
 * then pushes a data message with Session.push, so the app posts a notification, and presses a
 * button on it with press. Pressing reads the saved intent from the action's PendingIntent and
 * builds and starts the service it names, so the test runs whatever the app put in that intent.
 * Outcomes are awaited on the server, on the posted notifications and on toasts.
 */
package no.sylador.services

import android.app.Notification
import android.app.Service
import io.reactivex.schedulers.Schedulers
import no.sylador.App
import no.sylador.AppRun
import no.sylador.R
import no.sylador.domain.repository.check_in_out.model.CreateCheckInRequest
import no.sylador.service.check_in.CheckInDecision
import no.sylador.service.check_in.CheckInService
import no.sylador.service.check_in.CheckInServiceBundle
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.content.Intent

/** The buttons of a notification reach their endpoints through the action services. */
@RunWith(RobolectricTestRunner::class)
class NotificationActionsTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    /** Presses the notification's button as the system does: starts the service its PendingIntent names. */
    private fun press(notification: Notification, button: Int) {
        // The button index selects from the notification's actions, so an index past the last
        // action throws.
        val intent = shadowOf(notification.actions[button].actionIntent).savedIntent
        // The cast is unchecked: a component that is not a Service only fails when Robolectric
        // builds it.
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName(intent.component!!.className) as Class<out Service>
        // Creates the service and starts it with flags 0 and start id 1, as a first start from the
        // system would.
        Robolectric.buildService(service, intent).create().startCommand(0, 1)
    }

    /**
     * Creates a check-in starting now and blocks until the server answers; the !! calls fail if
     * the response has no check-in or no id.
     */
    private fun checkIn(projectId: String): String =
        App.appComponent.checkInRepository.createCheckIn(projectId, CreateCheckInRequest(startDate = DateTime.now()))
            .subscribeOn(Schedulers.io()).blockingGet().createdCheckIn!!.id!!

    @Test
    fun checkOutFromTheEightHoursNotificationEndsTheCheckIn() {
        val email = Session.signIn("checkout")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        val checkInId = checkIn(projectId)

        Session.push("eight_hours_check_in", projectId, """{"checkInId":"$checkInId"}""")
        // single() requires exactly one posted notification; button 0 is the check-out button.
        press(Session.posted().single(), 0)

        // The check-out on the server and the cancelled notification are awaited together, since
        // either may come last.
        Session.await { AppRun.SERVER.activeCheckIn(email) == null && Session.posted().isEmpty() }
        assertNull(AppRun.SERVER.activeCheckIn(email))
        assertEquals(emptyList<Notification>(), Session.posted())
    }

    @Test
    fun aFailedCheckOutKeepsTheNotificationAndSaysSo() {
        val email = Session.signIn("checkout-fails")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        checkIn(projectId)

        // The user's check-in stays open, but the button's payload names an id the server does not
        // have.
        Session.push("eight_hours_check_in", projectId, """{"checkInId":"no-such-check-in"}""")
        press(Session.posted().single(), 0)

        val error = RuntimeEnvironment.getApplication().getString(R.string.check_out_notification_error_checkout)
        Session.await { ShadowToast.getTextOfLatestToast() == error }
        assertEquals(error, ShadowToast.getTextOfLatestToast())
        // After the failure the check-in is still active and the notification is still posted.
        assertNotNull(AppRun.SERVER.activeCheckIn(email))
        assertEquals(1, Session.posted().size)
    }

    @Test
    fun checkInServiceChecksTheUserIn() {
        val email = Session.signIn("checkin")
        val projectId = AppRun.SERVER.addProject("Quay", null, email, "Owner")
        // Builds the bundle directly, without any geofence transition, with the current user's id
        // and the current time.
        val bundle = CheckInServiceBundle(1011, CheckInDecision.CHECK_IN, projectId, App.appComponent.userRepository.userId, DateTime.now())
        // The service reads its bundle from the "check_in_service_bundle" extra.
        val intent = Intent(RuntimeEnvironment.getApplication(), CheckInService::class.java)
            .putExtra("check_in_service_bundle", bundle)

        Robolectric.buildService(CheckInService::class.java, intent).create().startCommand(0, 1)

        Session.await { AppRun.SERVER.activeCheckIn(email) != null }
        assertNotNull(AppRun.SERVER.activeCheckIn(email))
    }

    @Test
    fun invitationButtonsAcceptDeclineAndResend() {
        val owner = Session.signIn("inviter")
        val projectId = AppRun.SERVER.addProject("Pier", null, owner, "Owner")
        // The invitation goes to an address with no account, so only its resend is exercised.
        val (resendId, _) = AppRun.SERVER.invite(projectId, "later@example.com", "Contributor")
        Session.push("invitation_reminder", projectId, """{"invitationId":"$resendId"}""")
        press(Session.posted().single(), 0)
        // The server counts one resend after button 0 of the reminder is pressed.
        Session.await { AppRun.SERVER.invitationResends(resendId) == 1 }
        assertEquals(1, AppRun.SERVER.invitationResends(resendId))

        val guest = Session.signIn("invitee")
        val (firstId, firstKey) = AppRun.SERVER.invite(projectId, guest, "Contributor")
        Session.push("invitation", projectId, """{"confirmationKey":"$firstKey","cancellationId":"$firstId"}""")
        // last() picks the newest notification, because the reminder is still posted.
        press(Session.posted().last(), 0)
        Session.await { AppRun.SERVER.projectRole(projectId, guest) != null }
        assertEquals("Contributor", AppRun.SERVER.projectRole(projectId, guest))

        val other = AppRun.SERVER.addProject("Dock", null, owner, "Owner")
        val (secondId, secondKey) = AppRun.SERVER.invite(other, guest, "Supplier")
        Session.push("invitation", other, """{"confirmationKey":"$secondKey","cancellationId":"$secondId"}""")
        // Button 1 declines; the server is expected to report -1 for this invitation and grant no
        // role in the project.
        press(Session.posted().last(), 1)
        Session.await { AppRun.SERVER.invitationResends(secondId) == -1 }
        assertEquals(-1, AppRun.SERVER.invitationResends(secondId))
        assertNull(AppRun.SERVER.projectRole(other, guest))
    }

    @Test
    fun joinOnTheOlderOfTwoInvitationsJoinsItsOwnProject() {
        val owner = Session.signIn("two-inviter")
        val older = AppRun.SERVER.addProject("Wharf", null, owner, "Owner")
        val newer = AppRun.SERVER.addProject("Jetty", null, owner, "Owner")
        val guest = Session.signIn("two-invitee")
        val (olderId, olderKey) = AppRun.SERVER.invite(older, guest, "Contributor")
        val (newerId, newerKey) = AppRun.SERVER.invite(newer, guest, "Supplier")
        Session.push("invitation", older, """{"confirmationKey":"$olderKey","cancellationId":"$olderId"}""")
        // The first notification is kept before the second push, so the test can show that each
        // notification keeps its own payload.
        val first = Session.posted().last()
        Session.push("invitation", newer, """{"confirmationKey":"$newerKey","cancellationId":"$newerId"}""")

        press(first, 0)
        Session.await { AppRun.SERVER.projectRole(older, guest) != null }
        assertEquals("Contributor", AppRun.SERVER.projectRole(older, guest))
        // Joining through the older notification must leave the newer invitation unanswered.
        assertNull(AppRun.SERVER.projectRole(newer, guest))
    }
}
