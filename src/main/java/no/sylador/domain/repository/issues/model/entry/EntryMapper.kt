/*
 * Converts remote issue-chat entry models into domain models. toEntry copies scalar fields one to
 * one and hands each nested part to its own mapper: the entry type goes through EntryTypeMapper,
 * and documents, images, change requests, users and task status use imported extensions. The task
 * and the permissions use toTaskEntry and toEntryPermissionsBundle below. A history version gets
 * its number from the caller instead of the server.
 */
package no.sylador.domain.repository.issues.model.entry

import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntry
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteEntryPermissionsBundle
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteIssueEntryHistoryVersion
import no.sylador.domain.data.remote.endpoint.issues.model.entry.RemoteTaskEntry
import no.sylador.domain.repository.change_requests.model.toLocal
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.issues.model.toIssueSimpleDocument
import no.sylador.domain.repository.model.toLocalSimpleUser
import no.sylador.domain.repository.tasks.model.toTaskStatus

/**
 * Each nullable nested remote object stays null instead of becoming a default. images maps every
 * element, so an empty list stays empty and a null list stays null.
 */
fun RemoteEntry.toEntry(): Entry =
    Entry(
        id = id,
        type = EntryTypeMapper.toEntryType(type),
        dateCreated = dateCreated,
        authorId = authorId,
        message = message,
        document = document?.toIssueSimpleDocument(),
        thumbnail = thumbnail?.toFileImage(),
        images = images?.map { it.toFileImage() },
        documentId = documentId,
        simpleChangeRequest = simpleChangeRequest?.toLocal(),
        task = task?.toTaskEntry(),
        isFirstEntry = isFirstEntry,
        hasHistory = hasHistory,
        imagesCount = imagesCount,
        permissionsBundle = permissionsBundle?.toEntryPermissionsBundle()
    )

fun RemoteEntryPermissionsBundle.toEntryPermissionsBundle(): EntryPermissionsBundle =
    EntryPermissionsBundle(
        canRemove = canRemove,
        canEdit = canEdit,
        canViewHistoryLog = canViewHistoryLog
    )

/**
 * The ?. calls keep a null status or assignee null. A present status still passes through
 * toTaskStatus, which turns unlisted remote values into UNKNOWN.
 */
fun RemoteTaskEntry.toTaskEntry(): TaskEntry =
    TaskEntry(
        id = id,
        description = description,
        comment = comment,
        dueDate = dueDate,
        status = status?.toTaskStatus(),
        assignee = assignee?.toLocalSimpleUser(),
        isReopened = isReopened
    )

/**
 * The server sends no version number; technicalVersion is the 1-based place of the version in
 * date order and serves as both id and number.
 */
fun RemoteIssueEntryHistoryVersion.toIssueEntryVersion(technicalVersion: Int): IssueEntryVersion =
    IssueEntryVersion(
        id = technicalVersion.toString(),
        number = technicalVersion,
        message = message,
        date = date,
        current = current
    )
