/*
 * Lists the form instance events a history entry can record, each tied to a private string value,
 * and gives each one a title built from Android string resources.
 */
package no.sylador.domain.repository.documents.model

import android.content.res.Resources

import java.io.Serializable

import no.sylador.R
import no.sylador.util.providers.LocalizedEnum

enum class FormInstanceEventType(private val value: String) : LocalizedEnum, Serializable {
    INSTANCE_CREATED(value = "form_instance_created") {
        override fun localize(resources: Resources): String = resources.getString(R.string.form_history_log_event_form_created_title)
    },
    SUBMITTED(value = "form_submitted") {
        override fun localize(resources: Resources): String = resources.getString(R.string.form_history_log_event_form_submitted_title)
    },
    REVISION_CREATED(value = "form_revision_created") {
        override fun localize(resources: Resources): String = resources.getString(R.string.form_history_log_event_form_revision_created_title)
    };

    /**
     * Each constant above replaces this with its own string resource; the shared default from
     * LocalizedEnumDefaults applies only to a constant without such an override.
     */
    override fun localize(resources: Resources): String = LocalizedEnum.LocalizedEnumDefaults.defaultForResources(this, resources)
}
