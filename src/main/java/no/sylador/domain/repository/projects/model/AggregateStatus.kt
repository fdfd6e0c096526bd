/*
 * Lists five lifecycle states, each paired with a lowercase string label.
 */
package no.sylador.domain.repository.projects.model

enum class AggregateStatus(value: String) {
    DISABLED("disabled"),
    ENABLED("enabled"),
    ENABLING("enabling"),
    DISABLING("disabling"),
    FAILURE("failure");
}
