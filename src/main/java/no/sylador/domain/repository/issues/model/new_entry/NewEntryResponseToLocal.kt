/*
 * Converts the server's reply to a new entry into the domain NewEntryResponse, handing each nested
 * remote object to its own converter. Scalars such as isFirst, message, createdAt and hasHistory
 * pass through unchanged, and entryId is the one field stored under a different name, id.
 */
package no.sylador.domain.repository.issues.model.new_entry

import no.sylador.domain.data.remote.endpoint.issues.model.new_entry.RemoteNewEntryResponse
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import no.sylador.domain.repository.change_requests.model.toLocal
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.issues.model.toIssueSimpleDocument
import no.sylador.domain.repository.issues.model.entry.EntryTypeMapper
import no.sylador.domain.repository.issues.model.entry.toEntryPermissionsBundle
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.model.toLocalSimpleUser

/**
 * Maps each user in list order, so an empty list gives an empty list.
 */
fun List<RemoteSimpleUser>.toLocalUsers(): List<SimpleUser> =
    map { it.toLocalSimpleUser() }

/**
 * Each nested field is converted only when present: a null remote value stays null through the
 * safe call, so the converters and EntryTypeMapper.toEntryType are only called with non-null
 * input.
 */
fun RemoteNewEntryResponse.toLocal(): NewEntryResponse =
    NewEntryResponse(
        id = entryId,
        isFirst = isFirst,
        message = message,
        createdAt = createdAt,
        image = image?.toFileImage(),
        document = document?.toIssueSimpleDocument(),
        changeRequest = changeRequest?.toLocal(),
        author = author?.toLocalSimpleUser(),
        type = entryType?.let(EntryTypeMapper::toEntryType),
        readBy = readBy?.toLocalUsers(),
        hasHistory = hasHistory,
        permissionsBundle = permissionsBundle?.toEntryPermissionsBundle()
    )
