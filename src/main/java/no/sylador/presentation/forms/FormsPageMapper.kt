/*
 * Converts a paged envelope of form templates into a pair of pagination data and list items, and
 * is used as an Rx map function. Missing pagination or data falls back to defaults, so the mapper
 * always returns a pair and does not throw on absent fields.
 */
package no.sylador.presentation.forms

import io.reactivex.functions.Function
import no.sylador.domain.repository.documents.model.FormTemplate
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.presentation.forms.item.FormItemModel
import no.sylador.presentation.forms.item.FormTemplateItem

object FormsPageMapper : Function<Envelope<List<FormTemplate>, PaginationMeta>, Pair<Pagination, List<FormTemplateItem>>> {
    override fun apply(envelope: Envelope<List<FormTemplate>, PaginationMeta>): Pair<Pagination, List<FormTemplateItem>> {
        // A null meta or null pagination gives a default Pagination() instead of failing.
        val pagination = envelope.meta?.pagination ?: Pagination()

        // Each template's fields are copied into a FormItemModel wrapped in a FormTemplateItem; a
        // null data list becomes an empty item list.
        val items = envelope.data?.map {
            FormTemplateItem(FormItemModel(
                it.formTemplateKey,
                it.id,
                it.name,
                it.instancesCount,
                it.origin,
                it.status,
                it.canCreateForms
            ))
        }.orEmpty()

        return Pair(pagination, items)
    }
}
