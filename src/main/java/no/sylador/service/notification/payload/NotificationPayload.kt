/*
 * Declares an empty Serializable payload class whose type parameters M and R hold no fields.
 */
package no.sylador.service.notification.payload

import java.io.Serializable

class NotificationPayload<M, R> : Serializable
