/*
 * Enumerates the project kinds. Each one implements LocalizedEnum by looking up its own display
 * label in the Resources it is given.
 */
package no.sylador.domain.repository.projects.model

import android.content.res.Resources

import no.sylador.R
import no.sylador.util.providers.LocalizedEnum

/**
 * Each constant has its own localize override that points at a separate string resource. UNKNOWN
 * is the value ProjectSpecification uses when no type is given.
 */
enum class ProjectType : LocalizedEnum {
    CONSTRUCTION {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.project_type_construction)
    },
    OPERATION {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.project_type_operation)
    },
    DOCKING {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.project_type_docking)
    },
    DEMO {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.project_type_demo)
    },
    UNKNOWN {
        override fun localize(resources: Resources): String =
            resources.getString(R.string.project_type_unknown)
    }
}
