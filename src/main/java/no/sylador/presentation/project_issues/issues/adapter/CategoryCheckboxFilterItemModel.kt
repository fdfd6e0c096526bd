/*
 * Holds a category's id, display name and a mutable selection flag, with equality over all three
 * fields.
 */
package no.sylador.presentation.project_issues.issues.adapter

import no.sylador.domain.repository.model.BaseModel

class CategoryCheckboxFilterItemModel(
    val categoryId: String = "",
    val categoryName: String = "",
    var selected: Boolean = false) : BaseModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CategoryCheckboxFilterItemModel) return false

        if (categoryId != other.categoryId) return false
        if (categoryName != other.categoryName) return false
        if (selected != other.selected) return false

        return true
    }

    /**
     * Combines the three fields with the usual multiply-by-31 scheme; because selected is mutable
     * and included, flipping it changes both equality and the hash.
     */
    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CategoryCheckboxFilterItemModel(categoryId=$categoryId, categoryName=$categoryName, selected=$selected)"
    }
}
