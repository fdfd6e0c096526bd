/*
 * Turns a NewIssue into the RemoteNewIssue request body, converting the entry type and the nested
 * change request through their own mappers.
 */
package no.sylador.domain.repository.issues.model.new_issue

import no.sylador.core.extensions.nullIfEmpty
import no.sylador.domain.data.remote.endpoint.issues.model.new_issue.RemoteNewIssue
import no.sylador.domain.repository.issues.model.entry.EntryTypeMapper

/**
 * Only description passes through nullIfEmpty; title, members and categories are copied as given,
 * and a null changeRequest stays null.
 */
fun NewIssue.toRemote(): RemoteNewIssue =
    RemoteNewIssue(
        title = title,
        description = description?.nullIfEmpty(),
        entryType = EntryTypeMapper.toRemoteEntryType(entryType),
        imageFileId = imageFileId,
        documentId = documentId,
        membersToAdd = membersToAdd,
        changeRequest = changeRequest?.toRemote(),
        categories = categories,
        isPrivate = isPrivate
    )
