/*
 * Section headers for task lists, each turning itself into display text through Android string
 * resources. Each constant overrides localize with its own resource lookup, so the text follows
 * the device locale at call time.
 */
package no.sylador.domain.repository.tasks.model

import android.content.res.Resources

import java.io.Serializable

import no.sylador.R
import no.sylador.util.providers.LocalizedEnum

enum class TaskHeader: LocalizedEnum, Serializable {
  OVERDUE {
    override fun localize(resources: Resources): String = resources.getString(R.string.tasks_header_overdue)
  },
  /**
   * This header reads a description string resource, unlike the plain header keys of the others.
   */
  IN_PROGRESS {
    override fun localize(resources: Resources): String = resources.getString(R.string.tasks_header_description_in_progress)
  },
  OPEN {
    override fun localize(resources: Resources): String = resources.getString(R.string.tasks_header_open)
  },
  CLOSED {
    override fun localize(resources: Resources): String = resources.getString(R.string.tasks_header_closed)
  },
  /**
   * Even an unknown header resolves to a displayable label instead of failing.
   */
  UNKNOWN {
    override fun localize(resources: Resources): String = resources.getString(R.string.tasks_header_unknown)
  }
}
