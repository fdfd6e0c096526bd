/*
 * Lists the four local milestone states; UNKNOWN is the fallback both status mappers return.
 */
package no.sylador.domain.repository.milestones.model

import java.io.Serializable

enum class MilestoneStatus(private val value: String) : Serializable {
    INCOMPLETE("incomplete"),
    COMPLETE("complete"),
    IGNORED("ignored"),
    UNKNOWN("unknown")
}
