/*
 * Tells where an attachment's content comes from: a local file, a remote URL, or unknown.
 */
package no.sylador.presentation.create_attachment.create_attachment_session_manager.domain

enum class SourceType {
    LOCAL,
    REMOTE,
    UNKNOWN
}
