package no.sylador.domain.repository.documents.model

import timber.log.Timber
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNode
import no.sylador.domain.repository.files.model.toFileExtension
import no.sylador.domain.repository.files.model.toFileImage
import no.sylador.domain.repository.model.toLocalSimpleUser
import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItem
import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItemModel
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItem
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel

/**
 * Arguments are positional, so their order must match the DocumentNode constructor; thumbnail,
 * parent, author, permissions and submittal status are converted only when present.
 */
fun RemoteDocumentNode.toLocal(): DocumentNode {
    return DocumentNode(
        id,
        key,
        title,
        version,
        comment,
        fileExtension.toFileExtension(),
        issuesCount,
        unreadDocumentsCount,
        unresolvedIssuesCount,
        documentsCount,
        type.toDocumentNodeType(),
        createdAt,
        updatedAt,
        isNew,
        isEmpty,
        isOfflineAvailable,
        isFavorite,
        thumbnail?.toFileImage(),
        parent?.toParentDocumentNode(),
        author?.toLocalSimpleUser(),
        permissionsBundle?.toDocumentNodePermissionsBundle(),
        submittalStatus?.toSubmittalStatus(),
    )
}

/**
 * With the default empty updatedAtLabel, a file's date line starts with a single space before the
 * formatted time.
 */
fun DocumentNode.toDocumentItem(
    updatedAtLabel: String = "",
    showMoreActions: Boolean,
    isDimmed: Boolean,
): DocumentItem {
    // Directory types show the unread document count and file types show the unresolved issue
    // count; any other type, including a null type, shows no number.
    val number = when (type) {
        DocumentNodeType.SYSTEM_DIRECTORY,
        DocumentNodeType.CUSTOM_DIRECTORY,
        DocumentNodeType.CHECKLIST_DIRECTORY,
        DocumentNodeType.CHECKLIST_ITEM_DIRECTORY,
        DocumentNodeType.EXTERNAL_DIRECTORY,
        DocumentNodeType.ORGANIZATION_DIRECTORY,
        DocumentNodeType.ORGANIZATION_HSE_DIRECTORY,
        DocumentNodeType.PRIVATE_DIRECTORY,
        DocumentNodeType.FORMS_DIRECTORY,
        -> unreadDocumentsCount

        DocumentNodeType.FILE, DocumentNodeType.EXTERNAL_FILE -> unresolvedIssuesCount

        else -> null
    }

    // Files need the right to remove all versions, other nodes the plain remove right
    val canRemove =
        this.permissionsBundle?.canRemoveAllVersions == true && (this.type == DocumentNodeType.FILE || this.type == DocumentNodeType.EXTERNAL_FILE) ||
                this.permissionsBundle?.canRemove == true && (this.type != DocumentNodeType.FILE && this.type != DocumentNodeType.EXTERNAL_FILE)

    // The menu appears only if the caller allows it and the node grants rename, remove, move or
    // upload; a missing bundle grants none. Example: showMoreActions true and only canMove true
    // gives true.
    val hasMoreActions = showMoreActions &&
            (this.permissionsBundle?.canRename == true || canRemove ||
                    this.permissionsBundle?.canMove == true ||
                    this.permissionsBundle?.canUpload == true)

    // Only files get a date line in cost; every other type gets null.
    val isFile = this.type == DocumentNodeType.FILE ||
            this.type == DocumentNodeType.EXTERNAL_FILE
    // Checking the tree count skips building the log string when no Timber tree is planted.
    if (Timber.treeCount() > 0) {
        Timber.d("mapped node to model for ${this.name}, type: ${this.type}")
    }
    return DocumentItem(DocumentItemModel::class.java.newInstance().apply {
        this.documentId = this@toDocumentItem.id
        this.label = this@toDocumentItem.key
        this.title = this@toDocumentItem.name
        // A label of "Updated" gives "Updated " plus the formatted time; a null updatedAt leaves
        // only "Updated " with its trailing space.
        this.cost =
            if (isFile) "$updatedAtLabel ${this@toDocumentItem.updatedAt?.toFormattedDateTime() ?: ""}" else null
        this.nodeType = this@toDocumentItem.type
        this.number = number
        // Null flags count as false: new nodes are bold, empty nodes are selected, and
        // offline-available nodes are expandable.
        this.bold = this@toDocumentItem.isNew == true
        this.setSelected(this@toDocumentItem.isEmpty == true)
        this.image = this@toDocumentItem.thumbnail
        this.extension = this@toDocumentItem.fileExtension
        this.hasMoreActions = hasMoreActions
        this.permissions = this@toDocumentItem.permissionsBundle
        this.submittalStatus = this@toDocumentItem.submittalStatus
        this.isDimmed = isDimmed
        this.isExpandable = this@toDocumentItem.isAvailableOffline == true
        this.isFavorite = this@toDocumentItem.isFavorite ?: false
    })
}

fun DocumentNode.toDocumentFolderItem(
    updatedAtLabel: String,
    showMoreActions: Boolean,
    isDimmed: Boolean,
): DocumentFolderItem {
    val number = when (type) {
        DocumentNodeType.SYSTEM_DIRECTORY,
        DocumentNodeType.CUSTOM_DIRECTORY,
        DocumentNodeType.CHECKLIST_DIRECTORY,
        DocumentNodeType.CHECKLIST_ITEM_DIRECTORY,
        DocumentNodeType.EXTERNAL_DIRECTORY,
        DocumentNodeType.ORGANIZATION_DIRECTORY,
        DocumentNodeType.ORGANIZATION_HSE_DIRECTORY,
        DocumentNodeType.PRIVATE_DIRECTORY,
        DocumentNodeType.FORMS_DIRECTORY,
        -> unreadDocumentsCount

        DocumentNodeType.FILE, DocumentNodeType.EXTERNAL_FILE -> unresolvedIssuesCount
        else -> null
    }

    // Files need the right to remove all versions, other nodes the plain remove right
    val canRemove =
        this.permissionsBundle?.canRemoveAllVersions == true && (this.type == DocumentNodeType.FILE || this.type == DocumentNodeType.EXTERNAL_FILE) ||
                this.permissionsBundle?.canRemove == true && (this.type != DocumentNodeType.FILE && this.type != DocumentNodeType.EXTERNAL_FILE)


    val hasMoreActions = showMoreActions &&
            (this.permissionsBundle?.canRename == true || canRemove ||
                    this.permissionsBundle?.canMove == true ||
                    this.permissionsBundle?.canUpload == true)

    val isFile = this.type == DocumentNodeType.FILE ||
            this.type == DocumentNodeType.EXTERNAL_FILE

    if (Timber.treeCount() > 0) {
        Timber.d("mapped node to model for ${this.name}, type: ${this.type}")
    }
    return DocumentFolderItem(DocumentFolderItemModel::class.java.newInstance().apply {
        this.documentId = this@toDocumentFolderItem.id
        this.label = this@toDocumentFolderItem.key
        this.title = this@toDocumentFolderItem.name
        this.cost =
            if (isFile) "$updatedAtLabel ${this@toDocumentFolderItem.updatedAt?.toFormattedDateTime() ?: ""}" else null
        this.nodeType = this@toDocumentFolderItem.type
        this.number = number
        this.bold = this@toDocumentFolderItem.isNew == true
        this.setSelected(this@toDocumentFolderItem.isEmpty == true)
        this.image = this@toDocumentFolderItem.thumbnail
        this.extension = this@toDocumentFolderItem.fileExtension
        this.hasMoreActions = hasMoreActions
        this.permissions = this@toDocumentFolderItem.permissionsBundle
        this.submittalStatus = this@toDocumentFolderItem.submittalStatus
        this.isDimmed = isDimmed
        this.isExpandable = this@toDocumentFolderItem.isAvailableOffline == true
        this.isFavorite = this@toDocumentFolderItem.isFavorite ?: false
    })
}
