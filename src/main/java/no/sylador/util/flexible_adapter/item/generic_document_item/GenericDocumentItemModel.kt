/*
 * Sealed base for document rows; each subclass fixes its own placeholder theme attribute.
 */
package no.sylador.util.flexible_adapter.item.generic_document_item

import java.io.Serializable

import no.sylador.domain.repository.files.model.FileImage

sealed class GenericDocumentItemModel(
        val id: String?,
        val thumbnail: FileImage?,
        val errorDrawableId: Int?,
        val title: String?,
        val topRightText: String?,
        val number: Int?,
        val subtitle: String?
) : Serializable, Comparable<GenericDocumentItemModel> {

    /**
     * Orders by title; compareValues puts a null title before any non-null one.
     */
    override fun compareTo(other: GenericDocumentItemModel) = compareValues(
            this.title, other.title
    )

}
