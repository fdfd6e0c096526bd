/*
 * Defines the checklist status values and gives each one a display name from Android string
 * resources.
 */
package no.sylador.domain.repository.checklists.model

import android.content.res.Resources
import java.io.Serializable
import no.sylador.R
import no.sylador.util.providers.LocalizedEnum

/**
 * Implements LocalizedEnum so callers can turn a status into user-facing text, and Serializable
 * lets a status be written with Java serialization.
 */
enum class ChecklistStatus: Serializable, LocalizedEnum {
    INCOMPLETE {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.enums_checklist_status_incomplete)
    },
    IN_PROGRESS {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.enums_checklist_status_in_progress)
    },
    COMPLETE {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.enums_checklist_status_complete)
    },
    VERIFIED {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.enums_checklist_status_verified)
    },
    IRRELEVANT {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.enums_checklist_status_irrelevant)
    },
    UNKNOWN {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.enums_checklist_status_unknown)
    };

    /**
     * Enum-level fallback that delegates to the shared default; every constant above overrides
     * localize, so this is reached only by a constant added without its own override.
     */
    override fun localize(resources: Resources): String = LocalizedEnum.LocalizedEnumDefaults.defaultForResources(this, resources)
}
