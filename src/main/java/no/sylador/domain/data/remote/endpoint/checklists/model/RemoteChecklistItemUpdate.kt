/*
 * Sealed base for item update bodies, letting a when over its subclasses be exhaustive.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

sealed class RemoteChecklistItemUpdate : BaseRemoteModel()
