/*
 * Holds the data behind one pending document row: id, display name, preformatted size text and the
 * file. It is Serializable, and equality is based on its values.
 */
package no.sylador.presentation.project_documents.create_documents.adapter

import java.io.File
import java.io.Serializable

class NewDocumentItemModel(
        val id: String,
        val name: String,
        val size: String,
        val file: File
) : Serializable {

    /**
     * Two models are equal only when all four fields match. Because the id is random per
     * conversion, two models built from the same file differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewDocumentItemModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (size != other.size) return false
        if (file != other.file) return false

        return true
    }

    /**
     * The hash folds the four fields together with the factor 31, using the same fields as equals,
     * so equal models hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + file.hashCode()
        return result
    }

    override fun toString(): String = "NewDocumentItemModel(id=$id, name=$name, size=$size, file=$file)"
}
