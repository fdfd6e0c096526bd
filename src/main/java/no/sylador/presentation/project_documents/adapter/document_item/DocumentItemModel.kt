/*
 * Marks a document node model as a plain document and adds no state.
 */
package no.sylador.presentation.project_documents.adapter.document_item

import no.sylador.presentation.project_documents.adapter.document_node_item.DocumentNodeItemModel

class DocumentItemModel : DocumentNodeItemModel()
