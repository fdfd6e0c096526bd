/*
 * Converts SAS categories from text and from domain values into their remote form, with UNKNOWN as
 * the fallback in both directions.
 */
package no.sylador.domain.repository.files.model

import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSasCategory

/**
 * Matches the text exactly and case-sensitively against each category's value; text that matches
 * nothing becomes UNKNOWN.
 */
fun String.toFileSasCategory() = FileSasCategory.values().find { it.value == this } ?: FileSasCategory.UNKNOWN

/**
 * Null, UNKNOWN and any constant without a branch fall through else to UNKNOWN, so a newly added
 * category still compiles but is sent as UNKNOWN until it gets a branch.
 */
fun FileSasCategory?.toRemoteFileSasCategory() = when (this) {
    FileSasCategory.DOCUMENT -> RemoteFileSasCategory.DOCUMENT
    FileSasCategory.PROJECT_COMMON_HERO_IMAGE -> RemoteFileSasCategory.PROJECT_COMMON_HERO_IMAGE
    FileSasCategory.PROJECT_DOCUMENT_DRAWING -> RemoteFileSasCategory.PROJECT_DOCUMENT_DRAWING
    FileSasCategory.PROJECT_DOCUMENT_QUALITY_DESCRIPTION -> RemoteFileSasCategory.PROJECT_DOCUMENT_QUALITY_DESCRIPTION
    FileSasCategory.PROJECT_DOCUMENT_CONTRACT -> RemoteFileSasCategory.PROJECT_DOCUMENT_CONTRACT
    FileSasCategory.PROJECT_DOCUMENT_OTHER -> RemoteFileSasCategory.PROJECT_DOCUMENT_OTHER
    FileSasCategory.PROJECT_ISSUE_PHOTO -> RemoteFileSasCategory.PROJECT_ISSUE_PHOTO
    FileSasCategory.PROJECT_MILESTONE_PHOTO -> RemoteFileSasCategory.PROJECT_MILESTONE_PHOTO
    FileSasCategory.PROJECT_CHECKLIST_ITEM_PHOTO -> RemoteFileSasCategory.PROJECT_CHECKLIST_ITEM_PHOTO
    else -> RemoteFileSasCategory.UNKNOWN
}
