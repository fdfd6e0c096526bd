/*
 * Loads a form's history log from the documents repository and turns it into list items for
 * FormRevisionsView. loadHistory subscribes on the io scheduler, switches to the main thread,
 * unwraps the envelope, maps each entry to a FormRevisionItem and gathers them into one list.
 * Success shows the items and then clears loading, while failure clears loading and passes the
 * error to handleError. A load runs on onViewCreated and again on every requestRefresh, and each
 * subscription is added to disposables.
 */
package no.sylador.presentation.form_versions

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import io.reactivex.functions.Function
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toFormattedDate
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.documents.model.FormHistoryLogEntryModel
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.presentation.form_versions.adapter.FormRevisionItem
import no.sylador.presentation.form_versions.adapter.FormRevisionItemModel
import no.sylador.util.providers.SchedulerProvider

class FormRevisionsPresenter(
    private val documentsRemoteResource: DocumentsRepository,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<FormRevisionsView, FormRevisionsBundle>() {

    private fun loadHistory() {
        documentsRemoteResource.getFormHistory(bundle.projectId, bundle.formId)
            .subscribeOn(schedulerProvider.io())
            .doOnSubscribe {
                // Sits below subscribeOn, so this runs on the thread that calls subscribe, not on
                // io.
                ifViewAttached(ShowLoadingAction)
            }
            .observeOn(schedulerProvider.mainThread())
            .map(UnwrapEnvelopeMapper)
            .toObservable()
            .flatMapIterable(FlattenListMapper)
            .map {
                // Missing fields get defaults: empty strings for ids and date, 0 for revision
                // through orZero, and an empty SimpleUser for author.
                val revisionItemModel = FormRevisionItemModel(
                    formId = it.formId ?: "",
                    revisionId = it.formRevisionId ?: "",
                    revision = it.revision.orZero(),
                    createdAt = it.createdAt?.toFormattedDate() ?: "",
                    eventType = it.event,
                    author = it.author ?: SimpleUser(),
                    // The entry matching the revision and event the screen was opened with is marked as selected
                    isSelected = it.revision == bundle.revisionId && it.event == bundle.eventType
                )

                FormRevisionItem(revisionItemModel)
            }
            .toList()
            .subscribe(
                { revisions ->
                    revisions?.let {
                        ifViewAttached(ShowItemsAction(it))
                    }
                },
                {
                    // Loading has to be turned off here because ShowItemsAction never runs on the
                    // error path.
                    ifViewAttached(HideLoadingAction)
                    handleError(it)
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * Each ViewAction runs only when ifViewAttached finds a view attached.
     */
    private object ShowLoadingAction : ViewAction<FormRevisionsView> {
        override fun run(view: FormRevisionsView) {
            view.setLoading(true)
        }
    }

    private class ShowItemsAction(
        val items: List<FormRevisionItem>
    ) : ViewAction<FormRevisionsView> {
        override fun run(view: FormRevisionsView) {
            view.showRevisions(items)
            // The spinner stops only after the new items are in the adapter.
            view.setLoading(false)
        }
    }

    /**
     * Only the data is kept; EmptyMeta carries nothing used here.
     */
    private object UnwrapEnvelopeMapper :
        Function<Envelope<List<FormHistoryLogEntryModel>, EmptyMeta>, List<FormHistoryLogEntryModel>> {
        override fun apply(
            t: Envelope<List<FormHistoryLogEntryModel>, EmptyMeta>
        ) = t.data
    }

    private object FlattenListMapper : Function<List<FormHistoryLogEntryModel>, Iterable<FormHistoryLogEntryModel>> {
        /**
         * Returns the list itself, so flatMapIterable emits its entries one by one.
         */
        override fun apply(t: List<FormHistoryLogEntryModel>): Iterable<FormHistoryLogEntryModel> = t
    }

    private object HideLoadingAction : ViewAction<FormRevisionsView> {
        override fun run(view: FormRevisionsView) {
            view.setLoading(false)
        }
    }

    override fun onViewCreated() {
        // First load, once the view exists.
        loadHistory()
    }

    override fun requestRefresh(force: Boolean) {
        // Every refresh starts a new load; force is only passed on to the base implementation.
        loadHistory()
        super.requestRefresh(force)
    }

}
