/*
 * Every field is a nullable var defaulting to null, so Pagination() with no arguments is valid and
 * any field can be set later.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class Pagination(

        var currentPage: Int? = null,
        var nextPage: Int? = null,
        var previousPage: Int? = null,
        var totalPages: Int? = null,
        var maxPageSize: Int? = null,
        var pageSize: Int? = null,
        var totalResults: Int? = null,

        ) : BaseModel()
