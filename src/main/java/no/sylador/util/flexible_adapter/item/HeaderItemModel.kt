/*
 * Immutable header data; the random default id keeps otherwise identical headers unequal.
 */
package no.sylador.util.flexible_adapter.item

import java.io.Serializable
import java.util.UUID

data class HeaderItemModel(
	val title: String?,
	private val id: String = UUID.randomUUID().toString(),
	val data: Serializable? = null,
	val isHeaderVisible: Boolean = true
)
