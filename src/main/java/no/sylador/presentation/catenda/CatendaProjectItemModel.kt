/*
 * Holds one model's id, name and URL as a Serializable value, with equality and hashing over all
 * three strings so that instances with the same values compare equal.
 */
package no.sylador.presentation.catenda

import java.io.Serializable

class CatendaProjectItemModel(
    val id: String,
    val name: String,
    val modelUrl: String
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatendaProjectItemModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (modelUrl != other.modelUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three string hashes with the multiplier 31, in the same field order that
        // equals compares.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + modelUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "CatendaProjectItemModel(id=$id, name=$name, modelUrl=$modelUrl)"
    }
}
