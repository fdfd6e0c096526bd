/*
 * Presents a paged list of issue-linked annotations for one document, taking folder, document,
 * file and project ids from bundle. Paging goes through paginationManager, which onViewCreated
 * binds to this presenter as its PagedView; scroll events and requestRefresh drive it, loadPage
 * supplies pages, and showItems, appendItems and setProgressItemVisibility forward results to the
 * view as small ViewAction objects. Picking an issue creates an annotation and inserts it as the
 * top row, and deleting removes the row at a given position. fetchAnnotation and deleteAnnotation
 * subscribe on the io scheduler, deliver on the main thread and keep their subscriptions in
 * disposables.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_old

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.Single
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.toIsoDate
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.unread_items.models.NotificationResourceType
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_issues.issues.IssuesPickerRelatedResource
import no.sylador.presentation.project_issues.issues.IssuesPickerRelatedResourceType
import no.sylador.presentation.project_issues.issues.IssuesPickerResult
import no.sylador.presentation.project_issues.issues.IssuesViewMode
import no.sylador.presentation.unread_items.model.NotificationItem
import no.sylador.presentation.unread_items.model.update_notification.UpdateNotificationItem
import no.sylador.presentation.unread_items.model.update_notification.UpdateNotificationItemModel
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import org.joda.time.DateTime
import timber.log.Timber

class AnnotationPresenter(private val documentsRemoteResource: DocumentsRepository,
                          private val schedulerProvider: SchedulerProvider)
    : MvpPresenter<AnnotationView, AnnotationBundle>(),
        PagedView<NotificationItem<*>> {

    /**
     * Paging state holder: onViewCreated binds it to this presenter, then scroll events call
     * loadMore and requestRefresh calls refresh.
     */
    private var paginationManager = ListPresenter<NotificationItem<*>>(schedulerProvider)

    /**
     * Links issueId to fileName on the server, then shows the created issue as the first list row.
     * ShowLoading turns refreshing on first; success turns it off, while an error goes to
     * ShowError.
     */
    private fun fetchAnnotation(fileName: String, issueId: String) {
        ifViewAttached(ShowLoading)
        documentsRemoteResource.createAnnotationResource(bundle.folderId, bundle.documentId, fileName, issueId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(Consumer {
                    ifViewAttached(object : MvpBasePresenter.ViewAction<AnnotationView> {
                        override fun run(view: AnnotationView) {
                            // The new row gets the current time as updatedAt, while rows from
                            // requestPage get null.
                            val now = DateTime.now()
                            // id and resourceId both take the created resource's id, and
                            // resourceType is fixed to ISSUE, matching the rows built in
                            // requestPage.
                            val model = UpdateNotificationItemModel(
                                    it.id,
                                    updateType = null,
                                    resourceType = NotificationResourceType.ISSUE,
                                    resourceId = it.id,
                                    projectId = bundle.projectId,
                                    resourceName = it.title,
                                    projectName = "Project name",
                                    uniqueId = it.uniqueId,
                                    updatedAt = now?.toIsoDate()
                            )
                            val item = UpdateNotificationItem(model)
                            // Index 0 puts the new annotation above every loaded row without
                            // reloading any page.
                            view.getPaginationPlugin().addItem(item, 0)
                            view.setRefreshing(false)
                        }
                    })
                }, Consumer {
                    ifViewAttached(ShowError(it))
                })
                .addDisposableTo(disposables)
    }


    /**
     * Builds one page request with no schedulers, so the subscriber chooses the threads; page and
     * pageSize pass through unchanged.
     */
    private fun requestPage(page: Int?, pageSize: Int?): Single<Pair<Pagination, List<NotificationItem<*>>>> {
        return documentsRemoteResource.annotationIssues(
                bundle.folderId, bundle.fileName, bundle.documentId, page, pageSize)
                .map(Function { (meta, data) ->
                    val models = data?.map { resource ->
                        UpdateNotificationItemModel(
                                id = resource.id,
                                updateType = null,
                                resourceType = NotificationResourceType.ISSUE,
                                resourceId = resource.id,
                                projectId = bundle.projectId,
                                resourceName = resource.title,
                                projectName = "Project name",
                                uniqueId = resource.uniqueId,
                                updatedAt = null
                        )
                    }
                    // A null data list gives an empty page rather than an error.
                    val items: List<NotificationItem<*>> = models?.map { UpdateNotificationItem(it) } ?: emptyList()
                    // If meta or its pagination is null, !! throws inside map and the Single emits
                    // that error instead of a page.
                    Pair(meta?.pagination!!, items)
                })
    }

    /**
     * Deletes the annotation for resourceId on fileName, then removes the row at itemPosition as
     * it was passed in when the call completes. ShowProgress turns refreshing on, and both success
     * and failure turn it off.
     */
    private fun deleteAnnotation(itemPosition: Int, fileName: String, resourceId: String) {
        ifViewAttached(ShowProgress)
        documentsRemoteResource.deleteAnnotationIssue(bundle.folderId, bundle.documentId, fileName, resourceId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(Action {
                    ifViewAttached(object : MvpBasePresenter.ViewAction<AnnotationView> {
                        override fun run(view: AnnotationView) {
                            view.getPaginationPlugin().removeItem(itemPosition)
                            view.setRefreshing(false)
                        }
                    })
                }, Consumer { error ->
                    Timber.e(error)
                    // After logging, the error reaches handleError only while a view is attached.
                    ifViewAttached(object : MvpBasePresenter.ViewAction<AnnotationView> {
                        override fun run(view: AnnotationView) {
                            handleError(error)
                            view.setRefreshing(false)
                        }
                    })
                })
                .addDisposableTo(disposables)

    }

    /**
     * query is ignored; every page uses the same bundle ids, with only page and pageSize changing.
     */
    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<NotificationItem<*>>>> = requestPage(page, pageSize)

    /**
     * showItems replaces the whole list and appendItems adds to it; both are skipped when no view
     * is attached.
     */
    override fun showItems(list: List<NotificationItem<*>>) {
        ifViewAttached(ReplaceItems(list))
    }

    /**
     * Paging progress shares one refreshing indicator with annotation creation and deletion.
     */
    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached(SetRefreshing(visible))
    }

    override fun appendItems(list: List<NotificationItem<*>>) {
        ifViewAttached(AddItems(list))
    }

    /**
     * Binding comes before the scroll subscription, so loadMore never runs on an unbound
     * paginationManager.
     */
    override fun onViewCreated() {
        paginationManager.bind(this)
        ifViewAttached(object : MvpBasePresenter.ViewAction<AnnotationView> {
            override fun run(view: AnnotationView) {
                view.getPaginationPlugin().getScrollStateEvents().orEmptyObservable()
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe(Consumer { loadMore ->
                            if (loadMore) {
                                paginationManager.loadMore()
                            }
                        }, Consumer<Throwable>(Timber::e))
                        .addDisposableTo(disposables)
                // Shows the link FAB once the scroll handling is in place.
                view.setLinkFabVisible(true)
            }
        })
    }

    /**
     * flexible must be an UpdateNotificationItem: null or any other type makes the cast throw
     * before a request is made. A null fileName or resourceId is sent as an empty string.
     */
    fun onItemDelete(flexible: IFlexible<*>?, itemPosition: Int) {
        val item = flexible as UpdateNotificationItem
        deleteAnnotation(itemPosition, bundle.fileName.orEmpty(), item.model.resourceId ?: "")
    }

    /**
     * The paging manager is refreshed first, then the base presenter handles the same request.
     */
    override fun requestRefresh(refreshing: Boolean) {
        paginationManager.refresh(refreshing)
        super.requestRefresh(refreshing)
    }

    /**
     * A null result or a null, empty or whitespace-only issueId goes to handleError(null) and
     * creates nothing; otherwise issueId is smart-cast to String and linked to the current file.
     */
    fun onIssuePicked(result: IssuesPickerResult?) {
        val issueId = result?.issueId
        if (issueId.isNullOrBlank()) {
            handleError(null)
            return
        }
        fetchAnnotation(bundle.fileName.orEmpty(), issueId)
    }

    /**
     * Opens the issues list in PICKER mode, with the related resource set to ANNOTATION in the
     * same project.
     */
    fun openIssuesPicker() {
        ifViewAttached(object : MvpBasePresenter.ViewAction<AnnotationView> {
            override fun run(view: AnnotationView) {
                view.goToIssuesPicker(
                        IssuesBundle(
                        projectId = bundle.projectId,
                        mode = IssuesViewMode.PICKER,
                        relatedResource = IssuesPickerRelatedResource(
                            bundle.projectId,
                            IssuesPickerRelatedResourceType.ANNOTATION
                        )
                ))
            }
        })
    }
}
