/*
 * MvpBundle holding the IssueChatEntryUser collection that ReadByPresenter turns into list rows.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryUser

data class ReadByBundle(val list: Collection<IssueChatEntryUser>) : MvpBundle()
