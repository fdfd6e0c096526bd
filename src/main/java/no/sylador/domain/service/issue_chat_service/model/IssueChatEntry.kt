package no.sylador.domain.service.issue_chat_service.model

import java.io.File

import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.repository.model.BaseModel
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem

import org.joda.time.DateTime

/**
 * Model class representing a single entry in an issue chat.
 */
data class IssueChatEntry(

    var id: String? = null,

    val issueId: String? = null,

    val projectId: String? = null,
    val entryAuthor: IssueChatEntryUser? = null,
    var entryImages: List<IssueChatEntryImage>? = null,

    var entryDocument: IssueChatEntryDocument? = null,

    val entryMessageTimeSince: String? = null,
    var entryMessage: String? = null,
    val entryChangeRequest: IssueChatEntryChangeRequest? = null,
    val readByUsers: Collection<IssueChatEntryUser>? = null,
    val task: IssueChatEntryTask? = null,

    val isFirst: Boolean = false,

    val isFirstNewEntry: Boolean = false,

    var canRemove: Boolean = false,

    var canEdit: Boolean = false,

    var canViewHistoryLog: Boolean = false,

    /**
     * If true, this entry has History Logs.
     */
    var hasHistory: Boolean = false,

    val entryType: EntryType = EntryType.UNKNOWN,

    val createAt: DateTime? = null,
    val imagesCount: Int? = null,

    var status: IssueChatEntryStatus = IssueChatEntryStatus.UNKNOWN,

    var localFileImageFiles: List<File>? = null,


    var historyVersionNumber: Int? = null,

    var payload: IssueChatEntryItem.Payload = IssueChatEntryItem.Payload.DEFAULT

) : BaseModel()
