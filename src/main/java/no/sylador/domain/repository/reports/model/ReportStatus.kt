/*
 * Lists report states, each holding a private lowercase string, such as "generated" for GENERATED.
 */
package no.sylador.domain.repository.reports.model

enum class ReportStatus(private val value: String) {
    INITIATED("initiated"),
    RECEIVED("received"),
    PROCESSING("processing"),
    GENERATING("generating"),
    GENERATED("generated"),
    SENDING("sending"),
    SENT("sent"),
    UNKNOWN("unknown");
}
