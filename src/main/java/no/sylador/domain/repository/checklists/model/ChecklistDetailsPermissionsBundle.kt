/*
 * Carries a checklist's view permission, which defaults to false when not passed.
 */
package no.sylador.domain.repository.checklists.model

import no.sylador.domain.repository.model.BaseModel

class ChecklistDetailsPermissionsBundle(val canView: Boolean = false,
                                        canEnable: Boolean = false,
                                        canDisable: Boolean = false) : BaseModel()
