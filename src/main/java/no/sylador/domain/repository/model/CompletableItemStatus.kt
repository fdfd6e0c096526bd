/*
 * Lifecycle states an item can be in; each constant carries a private string value, and the enum
 * is serializable.
 */
package no.sylador.domain.repository.model

import java.io.Serializable

/**
 * Represents the lifecycle status of an item.
 */
enum class CompletableItemStatus(private val value: String) : Serializable {
    INCOMPLETE("incomplete"),
    IN_PROGRESS("inProgress"),
    COMPLETE("complete"),
    IRRELEVANT("irrelevant"),
    DEVIATION("deviation"),
    IGNORED("ignored"),
    UNKNOWN("unknown")
}
