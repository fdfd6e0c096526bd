/*
 * Lists the category slugs the server sends. Each constant is tied by @SerializedName to its JSON
 * string, so Gson reads and writes that string instead of the constant name.
 */
package no.sylador.domain.data.remote.endpoint.documents.model

import com.google.gson.annotations.SerializedName

enum class RemoteCategorySlug(private val value: String) {
    @SerializedName("contracts")                CONTRACTS("contracts"),
    @SerializedName("drawings")                 DRAWINGS("drawings"),
    @SerializedName("clientDrawings")           CLIENT_DRAWINGS("clientDrawings"),
    @SerializedName("qualityDescriptions")      QUALITY_DESCRIPTIONS("qualityDescriptions"),
    @SerializedName("other")                    OTHER("other"),
    @SerializedName("applicationDocuments")     APPLICATION_DOCUMENTS("applicationDocuments"),
    @SerializedName("lca")                      LCA("lca"),
    @SerializedName("lcaOther")                 LCA_OTHER("lcaOther"),
    @SerializedName("lcaBuilding")              LCA_BUILDING("lcaBuilding"),
    @SerializedName("lcaPlumbingAndVentilation") LCA_PLUMBING_AND_VENTILATION("lcaPlumbingAndVentilation"),
    @SerializedName("lcaElectricalInstallation") LCA_ELECTRICAL_INSTALLATION("lcaElectricalInstallation"),
    @SerializedName("lcaTelecomAndAutomation")  LCA_TELECOM_AND_AUTOMATION("lcaTelecomAndAutomation"),
    @SerializedName("lcaOtherInstallations")    LCA_OTHER_INSTALLATIONS("lcaOtherInstallations"),
    @SerializedName("lcaOutdoor")              LCA_OUTDOOR("lcaOutdoor"),
    @SerializedName("lcaFireConcept")          LCA_FIRE_CONCEPT("lcaFireConcept"),
    @SerializedName("lcaDrawings")             LCA_DRAWINGS("lcaDrawings"),
    @SerializedName("lcaOriginalDocuments")    LCA_ORIGINAL_DOCUMENTS("lcaOriginalDocuments"),
    @SerializedName("unknown")                  UNKNOWN("unknown")
}
