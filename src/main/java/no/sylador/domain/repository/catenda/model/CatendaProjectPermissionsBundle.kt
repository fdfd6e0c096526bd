/*
 * Holds two private, immutable flags, one for creating and one for removing associations.
 */
package no.sylador.domain.repository.catenda.model

import no.sylador.domain.repository.model.BaseModel

class CatendaProjectPermissionsBundle(private val canCreateAssociation: Boolean,
                                      private val canRemoveAssociation: Boolean
) : BaseModel()
