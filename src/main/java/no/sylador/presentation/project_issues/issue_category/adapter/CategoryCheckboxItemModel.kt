package no.sylador.presentation.project_issues.issue_category.adapter

import no.sylador.domain.repository.model.BaseModel

/**
 * Item-model for an item with a CheckBox.
 * @property categoryId the ID of the item.
 * @property categoryName the name of the item.
 * @property selected is `true` if the [CheckBox] is checked, otherwise `false`.
 */
data class CategoryCheckboxItemModel(
    val categoryId: String = "",
    val categoryName: String = "",
    var selected: Boolean = false,
    val imageRes: Int? = null
) : BaseModel()
