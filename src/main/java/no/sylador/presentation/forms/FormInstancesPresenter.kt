/*
 * Presents a paged, searchable list of form instances for one project and template, and opens,
 * creates, renames and deletes them. The ListPresenter is bound to this presenter as its
 * PagedView, fetches each page through loadPage, and hands results back through showItems,
 * appendItems and the visibility setters. Those setters forward to the view only while it is
 * attached. onViewCreated feeds scroll and search events from the view into that manager. Each
 * mutation runs on the io scheduler, reports back on the main thread, and keeps its subscription
 * in disposables.
 */
package no.sylador.presentation.forms

import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.toFormattedDate
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.utcToFormattedLocalTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.form_viewer.FormViewerBundle
import no.sylador.presentation.forms.item.FormInstanceItem
import no.sylador.presentation.forms.item.FormInstanceItemModel
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import timber.log.Timber

class FormInstancesPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val documentsRemoteResource: DocumentsRepository,
    private val stringProvider: StringProvider
) : MvpPresenter<FormInstancesView, FormInstancesBundle>(), PagedView<FormInstanceItem> {

    /**
     * Paging and filtering state for the list; it only talks to the view after onViewCreated binds
     * this presenter to it.
     */
    private val paginationManager = ListPresenter<FormInstanceItem>(schedulerProvider)

    /**
     * Holds the total result count from the latest loaded page, not a page index, and becomes null
     * when a response carries no pagination data.
     */
    var currentPage: Int? = 0

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { it.setLoadingVisibility(visible) }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { it.setProgressItemVisibility(visible) }
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached { it.setNothingFoundVisibility(visible) }
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ifViewAttached { it.setNoMoreLoadVisibility(visible) }
    }

    override fun appendItems(list: List<FormInstanceItem>) {
        ifViewAttached { it.plugins.addItems(list) }
    }

    override fun showItems(list: List<FormInstanceItem>) {
        ifViewAttached { it.plugins.replaceItems(list) }
    }

    /**
     * The request uses the bundle's project and template ids, and results move to the main thread
     * before map so the view calls inside it run on the UI thread.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<FormInstanceItem>>> =
        documentsRemoteResource
            .getFormInstances(bundle.projectId, bundle.templateId, page, pageSize, query)
            .observeOn(schedulerProvider.mainThread())
            .map {
                // Overwritten on every page load, so it always reflects the most recent response.
                currentPage = it.meta?.pagination?.totalResults

                // The empty-state variant is chosen on each load, and creation is denied when the
                // permissions bundle is missing.
                ifViewAttached { ifAttached ->
                    val canCreate = it.meta?.permissionsBundle?.canCreateForms ?: false
                    ifAttached.setEmptyState(canCreate)
                }

                // A missing pagination block becomes a default Pagination(), and missing data
                // becomes an empty list. Missing text fields become empty strings, and the edit
                // permission sets both canAttachImages and canRename. For example, revision 3
                // gives a lastModified text starting with "(#3)", followed by the formatted date
                // and local time.
                return@map Pair(it.meta?.pagination ?: Pagination(), it.data?.map {
                    FormInstanceItem(
                        FormInstanceItemModel(
                            id = it.id ?: "",
                            lastModified = "(#${it.recentRevision}) ${it.updatedAt?.toFormattedDate()} ${it.updatedAt?.utcToFormattedLocalTime()}",
                            templateName = it.name ?: "",
                            instanceMetadata = stringProvider.format(R.string.submission_created_title, it.author ?: "", it.createdAt?.toFormattedDate() ?: ""),
                            webURLEditMode = it.webURLEditMode ?: "",
                            webURLPreviewMode = it.webURLPreviewMode ?: "",
                            revision = it.recentRevision.orZero(),
                            author = it.author ?: "",
                            formId = it.id ?: "",
                            canAttachImages = it.permissionsBundle?.canEdit ?: false,
                            canRename = it.permissionsBundle?.canEdit ?: false,
                            isSubmitted = it.isSubmitted,
                            submissionFailed = it.submissionFailed,
                            documentKey = it.documentKey
                        )
                    )
                } ?: listOf())
            }

    override fun requestRefresh(pullToRefresh: Boolean) {
        // Reloading goes through the manager, which fetches again via loadPage.
        paginationManager.refresh()
    }

    override fun onViewCreated() {
        // Binds this presenter as the paged view, so the manager's loads return through loadPage
        // and the display callbacks above.
        paginationManager.bind(this, true)
        ifViewAttached { view ->
            view.showMessage(bundle.title)
            view
                .plugins
                .getScrollStateEvents()
                .orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        // Scroll events are booleans, and only true asks for the next page.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    },
                    { Timber.e(it) }
                )
                .addDisposableTo(disposables)

            // Each search text change is passed to the manager to filter the list.
            view
                .plugins
                .getSearchQueryChanges()
                .orEmptyObservable()
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    { paginationManager.filter2(it) },
                    { Timber.e(it) })
                .addDisposableTo(disposables)
        }
    }

    override fun onError(error: Throwable) {
        // Errors are shown only if the attached view has an alerts handler.
        ifViewAttached { it.alerts?.handleError(error) }
    }

    /**
     * The row is removed by position only after the server confirms the delete, so the position
     * must still point at the same row when the response arrives.
     */
    fun deleteItem(model: FormInstanceItemModel, position: Int) {
        documentsRemoteResource
            .deleteFormInstance(bundle.projectId, model.formId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ ifViewAttached { it.plugins.removeItem(position) } }, { error ->
                ifViewAttached { it.alerts?.handleError(error) }
            }).apply { addDisposableTo(disposables) }
    }

    /**
     * The list row is rebuilt from a copy of the model, using the name the server returns rather
     * than newTitle; a missing name becomes an empty string.
     */
    fun renameItem(model: FormInstanceItemModel, newTitle: String) {
        documentsRemoteResource
            .updateFormInstance(bundle.projectId, model.formId, newTitle)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ updated ->
                val item = FormInstanceItem(model.copy(templateName = updated.name ?: ""))
                ifViewAttached { it.plugins.updateItem(item) }
            }, { error ->
                ifViewAttached { it.alerts?.handleError(error) }
            }).apply { addDisposableTo(disposables) }
    }

    /**
     * Shows loading, creates the instance on the server, then refreshes the list and opens the new
     * form in edit mode. The new form is opened as not submitted and with image attachment
     * allowed.
     */
    fun createInstance(
        newInstanceTitle: String
    ) {
        ifViewAttached {
            it.setLoading(true)
        }

        documentsRemoteResource
            .createFormInstance(bundle.projectId, newInstanceTitle, bundle.templateId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ model ->
                paginationManager.refresh()
                ifViewAttached {
                    it.goToFormViewer(
                        FormViewerBundle(
                            projectId = bundle.projectId,
                            formId = model.formId ?: "",
                            title = newInstanceTitle,
                            formUrl = model.webURLEditMode ?: "",
                            canAttachImages = true,
                            isSubmitted = false,
                            documentKey = null
                        )
                    ).apply {
                        // This still refers to the view, so loading is cleared after navigation is
                        // requested.
                        it.setLoading(false)
                    }
                }
            }, { error ->
                ifViewAttached {
                    // On failure, loading is cleared before the error is shown.
                    it.setLoading(false)
                    it.alerts?.handleError(error)
                }
            }).apply { addDisposableTo(disposables) }
    }

    fun openItem(model: FormInstanceItemModel) {
        val url = model.let {
            // The preview URL is used only for a successful submission. A submitted form whose
            // submission failed, for example, opens in edit mode.
            if (it.isSubmitted && !it.submissionFailed) it.webURLPreviewMode else it.webURLEditMode
        }
        ifViewAttached {
            it.goToFormViewer(
                FormViewerBundle(
                    projectId = bundle.projectId,
                    formUrl = url,
                    formId = model.formId,
                    title = model.templateName,
                    revision = model.revision,
                    author = model.author,
                    canAttachImages = model.canAttachImages,
                    isSubmitted = model.isSubmitted,
                    documentKey = model.documentKey
                )
            )
        }
    }
}
