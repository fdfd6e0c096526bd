/*
 * Wraps only a comment's text, serialized under the JSON key comment and null by default.
 */
package no.sylador.domain.repository.comments.model

import com.google.gson.annotations.SerializedName
import no.sylador.domain.data.remote.endpoint.model.BaseRemoteModel

class RemoteSimpleComment(@SerializedName("comment") var comment: String? = null) : BaseRemoteModel()
