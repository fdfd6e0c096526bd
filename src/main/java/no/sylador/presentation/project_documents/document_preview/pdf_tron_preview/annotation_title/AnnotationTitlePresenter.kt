/*
 * Saves an annotation's title in two ways: quiet, debounced auto-saves while the user types, and
 * an explicit save when the dialog submits. Both copy the bundle's annotation with the new title
 * and record it in lastTitle on success. onTitleChanged compares against lastTitle to skip a
 * request already made. Only explicit saves report success or failure to the view.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title

import java.util.concurrent.TimeUnit
import com.github.ajalt.timberkt.e
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.util.providers.SchedulerProvider

class AnnotationTitlePresenter(
  private val documentsRemoteResource: DocumentsRepository,
  private val schedulerProvider: SchedulerProvider
) : MvpPresenter<AnnotationTitleView, AnnotationTitleBundle>() {

  /**
   * Null until a save succeeds. Example: the title is "A", the user types "AB" and the auto-save
   * succeeds, so submitting "AB" answers without a second request.
   */
  var lastTitle: String? = null

  override fun onViewCreated() {
    ifViewAttached { view ->
      view.showAnnotation(bundle.documentAnnotation)
    }
    setUpAnnotationTitleAutoSaving()
  }

  private fun setUpAnnotationTitleAutoSaving() {
    ifViewAttached { view ->
      view.annotationTitleChanges()
        .debounce(AUTO_SAVING_DEBOUNCE_TIME_MS, TimeUnit.MILLISECONDS)
        .subscribeOn(schedulerProvider.mainThread())
        .observeOn(schedulerProvider.mainThread())
        .subscribe({ title ->
          saveAnnotationTitle(title.toString(), false)
        }, ::e).addDisposableTo(disposables)
    }
  }

  private fun saveAnnotationTitle(newTitle: String, showError: Boolean) {
    ifViewAttached { view ->
      view.showLoading(true)
    }
    val newAnnotation = bundle.documentAnnotation.copy(
      title = newTitle
    )
    documentsRemoteResource.updateAnnotation(
      bundle.documentKey,
      bundle.documentId,
      bundle.documentAnnotation.id,
      newAnnotation
    ).subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.mainThread())
      .subscribe({ result ->
        lastTitle = newTitle
        ifViewAttached { view ->
          view.showLoading(false)
          // showError is true only for explicit submits, which alone tell the host the outcome.
          if (showError) {
            view.showUpdatedAnnotation(newAnnotation)
          }
        }
      }, { throwable ->
        ifViewAttached { view ->
          view.showLoading(false)
          if (showError) {
            view.showError(throwable)
          }
        }
      }).addDisposableTo(disposables)
  }

  fun onTitleChanged(newTitle: String) {
    // Saves only when the title differs from the last successful save (or the original if none);
    // otherwise the host gets the annotation straight back, with no request.
    if (newTitle != (lastTitle ?: bundle.documentAnnotation.title)) {
      saveAnnotationTitle(newTitle, true)
    } else {
      ifViewAttached { view ->
        view.showUpdatedAnnotation(bundle.documentAnnotation.copy(title = newTitle))
      }
    }
  }

  companion object {
    private const val AUTO_SAVING_DEBOUNCE_TIME_MS = 200L
  }
}
