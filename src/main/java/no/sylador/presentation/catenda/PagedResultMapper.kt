/*
 * Maps one envelope of projects to its pagination meta and the list items built by toProjectItem,
 * the pair that loadPage emits.
 */
package no.sylador.presentation.catenda

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import io.reactivex.functions.Function
import no.sylador.domain.repository.catenda.model.CatendaProject
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.Pagination

object PagedResultMapper : Function<Envelope<List<CatendaProject>, Pagination>, Pair<Pagination, List<AbstractFlexibleItem<*>>>> {
    override fun apply(it: Envelope<List<CatendaProject>, Pagination>): Pair<Pagination, List<AbstractFlexibleItem<*>>> {
        // Meta is required: the !! throws when it is missing, which surfaces as an error on the
        // load Single.
        val metaValue = it.meta!!
        val projects = it.data?.map { project -> project.toProjectItem() } as List<AbstractFlexibleItem<*>>
        return Pair(metaValue, projects)
    }
}
