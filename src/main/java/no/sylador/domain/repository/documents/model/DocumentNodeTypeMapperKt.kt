package no.sylador.domain.repository.documents.model

import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeType

/**
 * Only FILE, EXTERNAL_FILE, FORM_FILE and BIM_FILES count as files; every other value, including
 * each directory type and OTHER, gives false.
 */
fun DocumentNodeType.isFile() = when (this) {
    DocumentNodeType.FILE,
    DocumentNodeType.EXTERNAL_FILE,
    DocumentNodeType.FORM_FILE,
    DocumentNodeType.BIM_FILES -> true
    else -> false
}

/**
 * The receiver may be null, and null or any remote constant without its own branch falls through
 * to else and becomes OTHER.
 */
fun RemoteDocumentNodeType?.toDocumentNodeType(): DocumentNodeType = when (this) {
    RemoteDocumentNodeType.SYSTEM_DIRECTORY -> DocumentNodeType.SYSTEM_DIRECTORY
    RemoteDocumentNodeType.CUSTOM_DIRECTORY -> DocumentNodeType.CUSTOM_DIRECTORY
    RemoteDocumentNodeType.PRIVATE_DIRECTORY -> DocumentNodeType.PRIVATE_DIRECTORY
    RemoteDocumentNodeType.CHECKLIST_DIRECTORY -> DocumentNodeType.CHECKLIST_DIRECTORY
    RemoteDocumentNodeType.EXTERNAL_DIRECTORY -> DocumentNodeType.EXTERNAL_DIRECTORY
    RemoteDocumentNodeType.ORGANIZATION_DIRECTORY -> DocumentNodeType.ORGANIZATION_DIRECTORY
    RemoteDocumentNodeType.ORGANIZATION_HSE_DIRECTORY -> DocumentNodeType.ORGANIZATION_HSE_DIRECTORY
    RemoteDocumentNodeType.FORMS_DIRECTORY -> DocumentNodeType.FORMS_DIRECTORY
    RemoteDocumentNodeType.SUBMITTALS_DIRECTORY -> DocumentNodeType.SUBMITTALS_DIRECTORY
    RemoteDocumentNodeType.CHECKLIST_ITEM_DIRECTORY -> DocumentNodeType.CHECKLIST_ITEM_DIRECTORY
    RemoteDocumentNodeType.FILE -> DocumentNodeType.FILE
    RemoteDocumentNodeType.EXTERNAL_FILE -> DocumentNodeType.EXTERNAL_FILE
    RemoteDocumentNodeType.FORM_FILE -> DocumentNodeType.FORM_FILE
    RemoteDocumentNodeType.BIM_FILES -> DocumentNodeType.BIM_FILES
    else -> DocumentNodeType.OTHER
}

/**
 * The else branch handles OTHER, a null receiver and any domain value without a named branch, and
 * returns null for all of them. Example: DocumentNodeType.OTHER gives null, and callers such as
 * toRemoteUpdateDocumentModel then send no type.
 */
fun DocumentNodeType?.toRemoteDocumentNodeType(): RemoteDocumentNodeType? = when (this) {
    DocumentNodeType.SYSTEM_DIRECTORY -> RemoteDocumentNodeType.SYSTEM_DIRECTORY
    DocumentNodeType.CUSTOM_DIRECTORY -> RemoteDocumentNodeType.CUSTOM_DIRECTORY
    DocumentNodeType.PRIVATE_DIRECTORY -> RemoteDocumentNodeType.PRIVATE_DIRECTORY
    DocumentNodeType.EXTERNAL_DIRECTORY -> RemoteDocumentNodeType.EXTERNAL_DIRECTORY
    DocumentNodeType.ORGANIZATION_DIRECTORY -> RemoteDocumentNodeType.ORGANIZATION_DIRECTORY
    DocumentNodeType.ORGANIZATION_HSE_DIRECTORY -> RemoteDocumentNodeType.ORGANIZATION_HSE_DIRECTORY
    DocumentNodeType.FORMS_DIRECTORY -> RemoteDocumentNodeType.FORMS_DIRECTORY
    DocumentNodeType.SUBMITTALS_DIRECTORY -> RemoteDocumentNodeType.SUBMITTALS_DIRECTORY
    DocumentNodeType.CHECKLIST_ITEM_DIRECTORY -> RemoteDocumentNodeType.CHECKLIST_ITEM_DIRECTORY
    DocumentNodeType.CHECKLIST_DIRECTORY -> RemoteDocumentNodeType.CHECKLIST_DIRECTORY
    DocumentNodeType.FILE -> RemoteDocumentNodeType.FILE
    DocumentNodeType.EXTERNAL_FILE -> RemoteDocumentNodeType.EXTERNAL_FILE
    DocumentNodeType.FORM_FILE -> RemoteDocumentNodeType.FORM_FILE
    DocumentNodeType.BIM_FILES -> RemoteDocumentNodeType.BIM_FILES
    else -> null
}
