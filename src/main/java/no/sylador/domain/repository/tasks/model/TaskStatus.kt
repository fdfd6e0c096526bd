/*
 * Defines the task statuses. Each status supplies a short localized label and a longer
 * description, both read from string resources. The label comes through LocalizedEnum's localize,
 * which takes Resources, while getDescription is declared here and takes a Context. Because the
 * enum is Serializable, a status can be stored as a Serializable value.
 */
package no.sylador.domain.repository.tasks.model

import android.content.Context
import android.content.res.Resources
import java.io.Serializable
import no.sylador.R
import no.sylador.util.providers.LocalizedEnum

enum class TaskStatus : LocalizedEnum, Serializable {
    /**
     * Each constant reads its own tasks_status_* string for the label and its own
     * tasks_status_description_* string for the description.
     */
    OPEN {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.tasks_status_open)

        override fun getDescription(context: Context): String =
            context.getString(R.string.tasks_status_description_open)
    },
    IN_PROGRESS {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.tasks_status_in_progress)

        override fun getDescription(context: Context): String =
            context.getString(R.string.tasks_status_description_in_progress)

    },
    COMPLETED {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.tasks_status_completed)

        override fun getDescription(context: Context): String =
            context.getString(R.string.tasks_status_description_completed)
    },
    REJECTED {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.tasks_status_rejected)

        override fun getDescription(context: Context): String =
            context.getString(R.string.tasks_status_description_rejected)
    },
    /**
     * UNKNOWN gets a label and description of its own, like any other status.
     */
    UNKNOWN {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.tasks_status_unknown)

        override fun getDescription(context: Context): String =
            context.getString(R.string.tasks_status_description_unknown)
    };

    /**
     * Because this is abstract, a new constant fails to compile until it supplies its own
     * description.
     */
    abstract fun getDescription(context: Context): String
}
