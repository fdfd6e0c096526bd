/*
 * Carries one notification action for CheckInService, read from intent extras under key
 * check_in_service_bundle.
 */
package no.sylador.service.check_in

import no.sylador.core.mvp.bundle.MvpBundle
import org.joda.time.DateTime

data class CheckInServiceBundle(
    var notificationId: Int,
    var type: CheckInDecision,
    var projectId: String,
    var userId: String,
    var checkInTime: DateTime
) : MvpBundle()
