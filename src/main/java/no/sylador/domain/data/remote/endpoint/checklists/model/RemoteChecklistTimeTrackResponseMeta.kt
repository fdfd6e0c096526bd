/*
 * Response meta block that carries the checklist item's updated time figures after a time-tracking
 * call.
 */
package no.sylador.domain.data.remote.endpoint.checklists.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteBaseMeta

/**
 * Extends RemoteBaseMeta, so it sits in the meta part of a response envelope; checklistItem is
 * null when the key is absent.
 */
data class RemoteChecklistTimeTrackResponseMeta(
    @SerializedName("checklistItem") @Expose
    val checklistItem: RemoteChecklistTimeTrackModel?
) : RemoteBaseMeta()
