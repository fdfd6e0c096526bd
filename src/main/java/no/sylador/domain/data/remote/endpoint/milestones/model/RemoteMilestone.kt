package no.sylador.domain.data.remote.endpoint.milestones.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileImage
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import org.joda.time.DateTime

/**
 * One milestone with its images and the caller's permissions on it.
 */
data class RemoteMilestone(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("name") var name: String? = null,
    @Expose @SerializedName("status") var status: RemoteMilestoneStatus? = null,
    @Expose @SerializedName("message") var message: String? = null,
    @Expose @SerializedName("completedBy") var completedBy: RemoteSimpleUser? = null,
    @Expose @SerializedName("completedAt") var completedAt: DateTime? = null,
    @Expose @SerializedName("images") var images: List<RemoteFileImage>? = null,
    @Expose @SerializedName("permissionsBundle") var permissionsBundle: RemoteMilestoneDetailsPermissionsBundle? = null
) : BaseRemoteModel()
