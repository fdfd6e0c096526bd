/*
 * Closed set of document node kinds, covering several folder kinds and several file kinds, which
 * Gson reads and writes by the SerializedName string on each constant.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * value repeats each constant's SerializedName string, so code can use the JSON form without Gson,
 * and the two must be edited together. A string that matches no constant deserializes to null, so
 * a field of this type can be null even when its key is present.
 */
enum class RemoteDocumentNodeType(val value: String) {

    @Expose
    @SerializedName("systemFolder")
    SYSTEM_DIRECTORY("systemFolder"),

    @Expose
    @SerializedName("customFolder")
    CUSTOM_DIRECTORY("customFolder"),

    @Expose
    @SerializedName("externalFolder")
    EXTERNAL_DIRECTORY("externalFolder"),

    @Expose
    @SerializedName("organizationFolder")
    ORGANIZATION_DIRECTORY("organizationFolder"),

    @Expose
    @SerializedName("organizationHSEFolder")
    ORGANIZATION_HSE_DIRECTORY("organizationHSEFolder"),

    @Expose
    @SerializedName("privateFolder")
    PRIVATE_DIRECTORY("privateFolder"),

    @Expose
    @SerializedName("formsFolder")
    FORMS_DIRECTORY("formsFolder"),

    @Expose
    @SerializedName("submittalsFolder")
    SUBMITTALS_DIRECTORY("submittalsFolder"),

    @Expose
    @SerializedName("file")
    FILE("file"),

    @Expose
    @SerializedName("externalFile")
    EXTERNAL_FILE("externalFile"),

    @Expose
    @SerializedName("organizationFile")
    ORGANIZATION_FILE("organizationFile"),

    @Expose
    @SerializedName("checklistFolder")
    CHECKLIST_DIRECTORY("checklistFolder"),

    @Expose
    @SerializedName("checklistItemFolder")
    CHECKLIST_ITEM_DIRECTORY("checklistItemFolder"),

    @Expose
    @SerializedName("formFile")
    FORM_FILE("formFile"),

    /**
     * BIM_FILES uses the plural key bimFiles, unlike the singular keys of the other file kinds.
     */
    @Expose
    @SerializedName("bimFiles")
    BIM_FILES("bimFiles")

}
