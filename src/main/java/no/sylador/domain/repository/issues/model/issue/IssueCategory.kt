package no.sylador.domain.repository.issues.model.issue

import no.sylador.domain.repository.model.BaseModel

/**
 * One issue category; isSelected marks it as chosen in pickers and filters.
 */
data class IssueCategory(
    val id: String = "",
    val name: String = "",
    var isSelected: Boolean = false,
    val imageRes: Int? = null
) : BaseModel()
