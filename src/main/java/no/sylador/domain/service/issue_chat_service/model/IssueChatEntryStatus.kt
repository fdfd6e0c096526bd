/*
 * Lists four load states of a chat entry, each paired with a lowercase string.
 */
package no.sylador.domain.service.issue_chat_service.model

enum class IssueChatEntryStatus(private val value: String){
    SUCCEED("succeed"),
    LOADING("loading"),
    FAILED("failed"),
    UNKNOWN("unknown")
}
