/*
 * Notification action for CheckOutService; null checkOutTime means the service sends the current
 * time.
 */
package no.sylador.service.check_out

import no.sylador.core.mvp.bundle.MvpBundle
import org.joda.time.DateTime

data class CheckOutServiceBundle(val notificationId: Int, val type: CheckOutDecision, val projectId: String, val checkInId: String, val checkOutTime: DateTime? = null) : MvpBundle()
