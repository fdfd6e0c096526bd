/*
 * Data model wrapping one optional IssueChatEntry, which defaults to null.
 */
package no.sylador.presentation.project_issues.issue_chat.adapter

import no.sylador.domain.service.issue_chat_service.model.IssueChatEntry

data class IssueChatEntryItemModel(val entry: IssueChatEntry? = null)
