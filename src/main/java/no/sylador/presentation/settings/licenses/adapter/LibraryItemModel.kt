/*
 * Holds one license entry that Gson fills from the JSON keys named in @SerializedName. Every field
 * is nullable and stays null when its key is missing. Getters expose five of the fields; url has
 * none. equals and hashCode cover all six fields, and LibraryItemFlexibleItem builds its own
 * equality on them.
 */
package no.sylador.presentation.settings.licenses.adapter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import no.sylador.domain.repository.model.BaseModel

class LibraryItemModel constructor(
        @Expose @SerializedName("project") private var project: String? = null,
        @Expose @SerializedName("developers") private var developers: String? = null,
        @Expose @SerializedName("url") private var url: String? = null,
        @Expose @SerializedName("year") private var year: String? = null,
        @Expose @SerializedName("license") private var license: String? = null,
        @Expose @SerializedName("license_url") private var licenseUrl: String? = null
) : BaseModel() {
    fun getDevelopers(): String? = developers

    fun getLicense(): String? = license

    fun getLicenseUrl(): String? = licenseUrl

    fun getProject(): String? = project

    fun getYear(): String? = year

    /**
     * Uses the 31-multiplier combine, where a null field adds 0. For example, a model with only
     * project set hashes to project.hashCode() × 31⁵.
     */
    override fun hashCode(): Int {
        var result = project?.hashCode() ?: 0
        result = 31 * result + (developers?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (year?.hashCode() ?: 0)
        result = 31 * result + (license?.hashCode() ?: 0)
        result = 31 * result + (licenseUrl?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LibraryItemModel) return false

        // Each comparison uses ==, which calls equals, so two null fields count as equal.
        if (project != other.project) return false
        if (developers != other.developers) return false
        if (url != other.url) return false
        if (year != other.year) return false
        if (license != other.license) return false
        if (licenseUrl != other.licenseUrl) return false

        return true
    }

    /**
     * Prints all six fields, with missing ones shown as "null".
     */
    override fun toString(): String {
        return "LibraryItemModel(project=$project, developers=$developers, url=$url, year=$year, license=$license, licenseUrl=$licenseUrl)"
    }
}
