/*
 * Serializable base type that the user and permission models here extend.
 */
package no.sylador.domain.data.remote.endpoint.model

import java.io.Serializable

open class BaseRemoteModel : Serializable
