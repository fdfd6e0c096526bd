/*
 * Sort orders for the issue list, where each value's string matches its Gson serialized name.
 */
package no.sylador.presentation.project_issues.issues

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

enum class IssuesSortingOption(val value: String) {
    @SerializedName("updatedAt")
    @Expose
    UPDATED_AT("updatedAt"),

    @SerializedName("createdAt")
    @Expose
    CREATED_AT("createdAt")
}
