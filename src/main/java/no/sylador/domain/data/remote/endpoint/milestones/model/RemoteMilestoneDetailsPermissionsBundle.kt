/*
 * A milestone's permission flags as Gson reads them, telling the client which milestone actions
 * the current user may take.
 */
package no.sylador.domain.data.remote.endpoint.milestones.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

/**
 * All fields default to null, so any flag the server leaves out stays null.
 */
data class RemoteMilestoneDetailsPermissionsBundle(
    @Expose @SerializedName("canCompleteMilestone") var canCompleteMilestone: Boolean? = null,
    @Expose @SerializedName("canUndoMilestone") var canUndoMilestone: Boolean? = null,
    @Expose @SerializedName("canAddFile") var canAddFile: Boolean? = null,
    @Expose @SerializedName("canDisableOrEnableMilestone") var canDisableOrEnableMilestone: Boolean? = null
) : BaseRemoteModel()
