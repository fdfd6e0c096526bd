/*
 * Drives the form template list by giving paging to a ListPresenter, which calls back into this
 * presenter through the PagedView methods. Those callbacks fetch pages from the documents
 * repository and push results and loading states to the view. onViewCreated binds the pager first
 * and then feeds scroll and search events into it. Creating a form refreshes the list and opens
 * the viewer, and choosing a template opens its instances. All subscriptions go into disposables,
 * and view calls go through ifViewAttached, so they are skipped while no view is attached.
 */
package no.sylador.presentation.forms

import io.reactivex.Single
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.form_viewer.FormViewerBundle
import no.sylador.presentation.forms.item.FormItemModel
import no.sylador.presentation.forms.item.FormTemplateItem
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import timber.log.Timber

class FormsPresenter(
        private val schedulerProvider: SchedulerProvider,
        private val stringProvider: StringProvider,
        private val documentsRemoteResource: DocumentsRepository
) : MvpPresenter<FormsView, FormsBundle>(), PagedView<FormTemplateItem> {

    /**
     * Shared paging state for this screen; it is bound to this presenter in onViewCreated and
     * reused by refresh, loadMore and filter2.
     */
    private val paginationManager = ListPresenter<FormTemplateItem>(schedulerProvider)

    /**
     * Combines the screen's projectId from the presenter bundle with the chosen template's id, key
     * and name.
     */
    private fun createInstancesBundle(item: FormItemModel): FormInstancesBundle {
        return FormInstancesBundle(bundle.projectId, item.formTemplateId,
                item.formTemplateKey,
                item.templateName)
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ifViewAttached { it.setNoMoreLoadVisibility(visible) }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { it.setLoadingVisibility(visible) }
    }

    override fun onError(error: Throwable) {
        ifViewAttached { it.alerts?.handleError(error) }
    }

    /**
     * Requests one page for the current project with the given page number, size and optional
     * query, then maps the envelope through FormsPageMapper; no schedulers are applied here.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<FormTemplateItem>>> {
            return documentsRemoteResource.getDocumentTemplates(bundle.projectId,
                                                                page,
                                                                pageSize,
                                                                query)
                    .map(FormsPageMapper)
    }

    override fun showItems(list: List<FormTemplateItem>) {
        ifViewAttached { it.plugins.replaceItems(list) }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { it.setProgressItemVisibility(visible) }
    }

    override fun appendItems(list: List<FormTemplateItem>) {
        ifViewAttached { it.plugins.addItems(list) }
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached { it.setNothingFoundVisibility(visible) }
    }

    //region MvpPresenter

    override fun onViewCreated() {
        // Binding happens before the event streams are subscribed, so scroll and search events
        // reach a manager already tied to this presenter.
        paginationManager.bind(this, true)

        ifViewAttached { view ->
            view.plugins.getScrollStateEvents().orEmptyObservable().observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // Only true scroll-state events trigger loading the next page; false
                        // events are ignored.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    }, Timber::e)
                    .addDisposableTo(disposables)

            // Each emitted search query is passed to the pager's filter2.
            view.plugins.getSearchQueryChanges().orEmptyObservable().observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        paginationManager.filter2(it)
                    }, Timber::e)
                    .addDisposableTo(disposables)
        }
    }

    /**
     * The flag is ignored; every call refreshes the list.
     */
    override fun requestRefresh(`val`: Boolean) {
        paginationManager.refresh()
    }

    //endregion

    fun createNewForm(newInstanceTitle: String, templateId: String) {
        // The request runs on the io scheduler and results are handled on the main thread; on
        // success the list is refreshed before the viewer opens.
        documentsRemoteResource.createFormInstance(bundle.projectId, newInstanceTitle, templateId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ model ->
                    paginationManager.refresh()
                    ifViewAttached {
                        // A missing formId or edit URL becomes an empty string; the new form opens
                        // as not submitted and with image attaching off.
                        val viewerBundle = FormViewerBundle(
                                projectId = bundle.projectId,
                                formId = model.formId.orEmpty(),
                                title = newInstanceTitle,
                                formUrl = model.webURLEditMode.orEmpty(),
                                isSubmitted = false,
                                canAttachImages = false,
                                documentKey = null)
                        it.goToFormViewer(viewerBundle)
                    }
                }, { e ->
                    ifViewAttached { it.alerts?.handleError(e) }
                })
                .addDisposableTo(disposables)
    }

    /**
     * The bundle is built before the view check, so it reads the presenter bundle even when no
     * view is attached.
     */
    fun openFormInstances(model: FormItemModel) {
        val createInstancesBundle = createInstancesBundle(model)
        ifViewAttached { it.goToFormInstances(createInstancesBundle) }
    }
}
