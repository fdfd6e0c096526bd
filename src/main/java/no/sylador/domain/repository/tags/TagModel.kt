/*
 * Tag name with its count; the private counter still counts in data-class equality.
 */
package no.sylador.domain.repository.tags

import no.sylador.domain.repository.model.BaseModel

data class TagModel(
  val tag: String?,
  private val counter: Int?
) : BaseModel()
