/*
 * Enumerates submittal states. Each state pairs a string value with a localize override that turns
 * it into display text through Android string resources.
 */
package no.sylador.domain.repository.documents.model

import android.content.res.Resources
import java.io.Serializable
import no.sylador.R
import no.sylador.util.providers.LocalizedEnum

enum class SubmittalStatus(private val value: String):
    LocalizedEnum, Serializable {
    PENDING("pending") {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.services_submittal_status_pending)
    },
    ACCEPTED("accepted") {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.services_submittal_status_accepted)
    },
    /**
     * Uses the same string resource as ACCEPTED, so both read alike once localized; only value
     * tells them apart.
     */
    ACCEPTED_WITH_COMMENT("acceptedWithComment") {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.services_submittal_status_accepted)
    },
    REJECTED("rejected") {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.services_submittal_status_rejected)
    },
    APPROVAL_NOT_REQUIRED("approvalNotRequired") {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.services_submittal_status_approval_not_required)
    },
    /**
     * EMPTY and NEW localize to an empty string, so showing either one displays no text.
     */
    EMPTY("empty") {
        override fun localize(resources: Resources): String = ""
    },
    NEW("new") {
        override fun localize(resources: Resources): String = ""
    }
}
