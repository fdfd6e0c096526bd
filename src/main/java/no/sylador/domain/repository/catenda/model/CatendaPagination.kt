/*
 * Empty model type with no fields; it only extends BaseModel.
 */
package no.sylador.domain.repository.catenda.model

import no.sylador.domain.repository.model.BaseModel

class CatendaPagination : BaseModel() {
}
