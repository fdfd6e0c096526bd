/*
 * Loads a document's annotations page by page and shows them in the attached view. This presenter
 * acts as the PagedView of a ListPresenter: loadPage supplies each page, and showItems,
 * appendItems and setProgressItemVisibility forward results and the busy state to the view. Scroll
 * events from the view's pagination plugin ask for more pages. Each server annotation is joined by
 * id with an entry in bundle.annotationInfo to choose its icon, page, color value and opacity.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations

import com.github.ajalt.timberkt.Timber
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class AnnotationsPresenter(
  private val schedulerProvider: SchedulerProvider,
  private val stringProvider: StringProvider,
  private val documentsRemoteResource: DocumentsRepository,
  private val workManagerService: WorkRequestProvider
) : MvpPresenter<AnnotationsView, AnnotationsBundle>(),
  PagedView<AnnotationItem> {

  private val paginationManager = ListPresenter<AnnotationItem>(schedulerProvider)

  /**
   * Runs the request on the io scheduler and maps it on the main thread. Missing meta yields a
   * default Pagination and missing data an empty list, so the pair is never null.
   */
  private fun fetchAnnotations(
    page: Int?,
    pageSize: Int?
  ): Single<Pair<Pagination, List<AnnotationItem>>> = documentsRemoteResource
    .documentAnnotations(
      bundle.documentKey, bundle.documentId,
      page, pageSize
    )
    .subscribeOn(schedulerProvider.io())
    .observeOn(schedulerProvider.mainThread())
    .map { (meta, data) ->
      val items = data?.map { annotation ->

        createAnnotationItem(annotation)

      }
      val pagination = meta?.pagination ?: Pagination()
      pagination to (items ?: emptyList())
    }

  /**
   * We can get the annotation type etc. from the displayed annotations information
   */
  private fun createAnnotationItem(annotation: DocumentAnnotation): AnnotationItem {

    // If no displayed annotation has a matching id, then icon, page, color value and opacity all
    // end up null.
    val displayedAnnotation =
      bundle.annotationInfo.firstOrNull { displayedAnnot -> displayedAnnot.annotationId == annotation.id }

    return AnnotationItem(
      AnnotationItemModel(
        annotation.id,
        annotation.title ?: displayedAnnotation?.content ?: "",
        annotation.createdBy?.displayName?.takeIf { it.isNotBlank() }
          ?.let { stringProvider.format(R.string.docs_annotation_by, it) },
        annotation.createdAt?.toFormattedDateTime()
          ?.let { stringProvider.format(R.string.docs_annotation_created_at, it) },
        annotation.hasLinkedIssue,
        getIconRes(displayedAnnotation, annotation),
        displayedAnnotation?.pageNumber,
        getPageNumber(displayedAnnotation),
        getOpacity(displayedAnnotation)
      )
    )
  }

  /**
   * Only a matched annotation that is not a custom pin yields a value, its annotationColor; pins
   * and unmatched annotations give null.
   */
  private fun getPageNumber(annotation: AnnotationInfoWrapper?): Int? = if (annotation != null && !annotation.isCustomPin) {
    annotation.annotationColor
  } else {
    null
  }

  /**
   * Non-pins pass through their own opacity, which may be null.
   */
  private fun getOpacity(annotation: AnnotationInfoWrapper?): Float? = if (annotation != null && annotation.isCustomPin) {
    // Custom pins are always shown fully opaque
    1.0f
  } else
    annotation?.annotationOpacity

  /**
   * Returns null when there is no displayed annotation or it has no type. Otherwise the type is
   * turned into an Int and looked up through AnnotUtils, but for custom pins that result is
   * replaced by the linked-issue or default pin drawable.
   */
  private fun getIconRes(
    displayedAnnotation: AnnotationInfoWrapper?,
    annotation: DocumentAnnotation
  ) = displayedAnnotation?.annotationType?.let { annotationType ->

    val annotationIcon = com.soldebex.pdf.utils.AnnotUtils.getAnnotImageResId(
      annotationType.toInt()
    )

    // Custom pins use their own drawable, depending on whether an issue is linked
    if (displayedAnnotation.isCustomPin) {
      if (annotation.hasLinkedIssue)
        R.drawable.docs_ic_pin_linked_issue
      else
        R.drawable.docs_ic_pin_default
    } else
      annotationIcon
  }

  override fun showItems(data: List<AnnotationItem>) = ifViewAttached { view ->
    view.paginationManagerPlugin.replaceItems(data)
  }

  override fun appendItems(data: List<AnnotationItem>) = ifViewAttached { view ->
    view.paginationManagerPlugin.addItems(data)
  }

  override fun setProgressItemVisibility(shouldVisible: Boolean) = ifViewAttached { view ->
    view.setRefreshing(shouldVisible)
  }

  /**
   * Only a scroll event carrying true requests the next page; false is ignored. The subscription
   * is made only if a view is attached at this moment. It is kept in disposables, and its errors
   * are logged through Timber.
   */
  override fun onViewCreated() {
    paginationManager.bind(this, true)

    ifViewAttached { view ->
      view.paginationManagerPlugin.getScrollStateEvents()
        .orEmptyObservable()
        .observeOn(schedulerProvider.mainThread())
        .subscribe({
          if (it) {
            paginationManager.loadMore()
          }
        }, Timber::e)
        .addDisposableTo(disposables)
    }
  }

  /**
   * Paging is unbound before the base class detaches the view.
   */
  override fun detachView() {
    paginationManager.unbind()
    super.detachView()
  }

  /**
   * The paging state is refreshed before the base class handles the request.
   */
  override fun requestRefresh(shouldRefresh: Boolean) {
    paginationManager.refresh(shouldRefresh)
    super.requestRefresh(shouldRefresh)
  }

  /**
   * The query is ignored; only page and pageSize reach the repository.
   */
  override fun loadPage(
    page: Int,
    pageSize: Int,
    query: String?
  ): Single<Pair<Pagination, List<AnnotationItem>>> = fetchAnnotations(page, pageSize)
}
