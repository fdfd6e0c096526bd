/*
 * Declares an abstract Serializable base type, with no fields, for notification metadata classes.
 */
package no.sylador.service.notification.payload.meta

import java.io.Serializable

abstract class BaseNotificationMeta : Serializable
