/*
 * Holds one subcontractor's notes as three non-null strings, named in JSON by SerializedName;
 * being private, they expose no getters to other code.
 */
package no.sylador.domain.repository.reports.model

import com.google.gson.annotations.SerializedName

data class RemoteSubcontractorNotes(
        @SerializedName("subcontractor") private val subcontractor: String,
        @SerializedName("dailyProgress") private val dailyProgress: String,
        @SerializedName("problemsToReport") private val problemsToReport: String
)
