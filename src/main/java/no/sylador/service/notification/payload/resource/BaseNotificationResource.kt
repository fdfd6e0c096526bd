package no.sylador.service.notification.payload.resource

import java.io.Serializable

/**
 * The resource needed in each spesific notification.
 */
abstract class BaseNotificationResource : Serializable
