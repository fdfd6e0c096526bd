/*
 * Project record that can convert itself into a presentation list item.
 */
package no.sylador.domain.repository.catenda.model

import no.sylador.domain.repository.model.BaseModel
import no.sylador.presentation.catenda.CatendaProjectItem
import no.sylador.presentation.catenda.CatendaProjectItemModel

data class CatendaProject(
        private val id: String,
        private val name: String,
        private val modelUrl: String,
        private val permissionsBundle: CatendaProjectPermissionsBundle
) : BaseModel() {

    /**
     * Drops permissionsBundle, so only id, name and modelUrl pass into the item model, in that
     * order.
     */
    fun toProjectItem(): CatendaProjectItem {
        return CatendaProjectItem(CatendaProjectItemModel(id, name, modelUrl))
    }
}
