/*
 * Enum of upload categories, sent as the category of a RemoteFileSasRequest.
 */
package no.sylador.domain.data.remote.endpoint.files.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class RemoteFileSasCategory(private val value: String) {
    @Expose @SerializedName("document") DOCUMENT("document"),
    @Expose @SerializedName("project_common_hero_image") PROJECT_COMMON_HERO_IMAGE("project_common_hero_image"),
    @Expose @SerializedName("project_document_drawing") PROJECT_DOCUMENT_DRAWING("project_document_drawing"),
    @Expose @SerializedName("project_document_quality_description") PROJECT_DOCUMENT_QUALITY_DESCRIPTION("project_document_quality_description"),
    @Expose @SerializedName("project_document_contract") PROJECT_DOCUMENT_CONTRACT("project_document_contract"),
    @Expose @SerializedName("project_document_other") PROJECT_DOCUMENT_OTHER("project_document_other"),
    @Expose @SerializedName("project_issue_photo") PROJECT_ISSUE_PHOTO("project_issue_photo"),
    @Expose @SerializedName("project_milestone_photo") PROJECT_MILESTONE_PHOTO("project_milestone_photo"),
    @Expose @SerializedName("project_checklist_item_photo") PROJECT_CHECKLIST_ITEM_PHOTO("project_checklist_item_photo"),

    /**
     * UNKNOWN is the default category in RemoteFileSasRequest, so a request built without a
     * category sends "unknown".
     */
    @Expose @SerializedName("unknown") UNKNOWN("unknown")
}
