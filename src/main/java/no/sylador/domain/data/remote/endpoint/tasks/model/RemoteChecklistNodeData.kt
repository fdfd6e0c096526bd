/*
 * Holds the payload of a task resource whose type is checklist_node.
 */
package no.sylador.domain.data.remote.endpoint.tasks.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so the class has a no-argument constructor, and keys missing from
 * the JSON stay null.
 */
class RemoteChecklistNodeData(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("parentId") var parentId: String? = null,
    @SerializedName("externalId") var externalId: String? = null,
    @SerializedName("position") var position: Int? = null,
    @SerializedName("positionName") var positionName: String? = null
) : RemoteResourceData()
