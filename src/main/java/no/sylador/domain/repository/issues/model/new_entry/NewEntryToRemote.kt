/*
 * Turns a NewEntry into the RemoteNewEntry request body, copying each field by name.
 */
package no.sylador.domain.repository.issues.model.new_entry

import no.sylador.domain.data.remote.endpoint.issues.model.new_entry.RemoteNewEntry
import no.sylador.domain.repository.issues.model.entry.EntryTypeMapper

/**
 * The type goes to EntryTypeMapper.toRemoteEntryType even when it is null, so that mapper decides
 * what a null or UNKNOWN type becomes in the request.
 */
fun NewEntry.toRemote(): RemoteNewEntry =
    RemoteNewEntry(
        entryType = EntryTypeMapper.toRemoteEntryType(type),
        message = message,
        imageFileId = imageFileId,
        documentId = documentId,
        changeRequestTitle = changeRequestTitle,
        changeRequestCostValue = changeRequestCostValue,
        changeRequestCostCurrency = changeRequestCostCurrency,
        changeRequestDaysImpact = changeRequestDaysImpact
    )
