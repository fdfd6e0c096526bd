/*
 * Row data for one summary line; unless one is given, id defaults to a fresh random UUID.
 */
package no.sylador.presentation.change_request.summary.items

import java.util.UUID

data class SummaryChangeItemModel(
        val leftText: String? = null,
        val rightText: String? = null,
        val lastElement: Boolean = false,
        val id: String? = UUID.randomUUID().toString()
)
