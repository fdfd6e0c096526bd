/*
 * Marks a document node model as a folder and adds no state of its own.
 */
package no.sylador.presentation.project_documents.adapter.document_folder_item

import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItemModel

class DocumentFolderItemModel : DocumentNodeItemModel()
