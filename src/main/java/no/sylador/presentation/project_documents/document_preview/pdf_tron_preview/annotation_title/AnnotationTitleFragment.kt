/*
 * Shows a dialog for editing an annotation's title. The presenter fills the field through
 * showAnnotation and subscribes to annotationTitleChanges for auto-saves. The close button and any
 * dismissal call submitTitle, which hands the current text to onTitleChanged. Results come back
 * through showUpdatedAnnotation or showError and go to the host activity, held as a listener only
 * between attach and detach.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding2.InitialValueObservable
import com.jakewharton.rxbinding2.widget.RxTextView
import no.sylador.App
import no.sylador.R
import no.sylador.core.mvp.MvpDialogFragment
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf.AnnotationLinkIssueListener

class AnnotationTitleFragment : MvpDialogFragment<AnnotationTitleView, AnnotationTitleBundle, AnnotationTitlePresenter>(),
  AnnotationTitleView {

  override val layoutResId: Int = R.layout.fragment_annotation_title

  private var listener: AnnotationLinkIssueListener? = null

  override fun inject() {
    DaggerAnnotationTitleComponent.builder()
      .appComponent(App.appComponent)
      .build()
      .inject(this)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host that does not implement the listener leaves this null, so saved titles and errors are
    // silently dropped.
    listener = context as? AnnotationLinkIssueListener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NORMAL, R.style.Widget_Sylador_DialogFragment)
  }

  override fun onStart() {
    super.onStart()
    // This runs in onStart because the dialog window exists only once the dialog is shown. The
    // dialog fits its content and draws its own system bar backgrounds instead of a translucent
    // status bar.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    dialog?.setCancelable(true)
    dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.findViewById<MaterialButton>(R.id.fragment_close_annotation_details_button)
      .setOnClickListener { submitTitle() }
  }

  /**
   * Reads the field at call time, so the view must still exist; a null Editable becomes an empty
   * title.
   */
  fun submitTitle() {
    val annotationInputText = requireView().findViewById<TextInputEditText>(R.id.annotation_details_title_input_text)
    presenter.onTitleChanged(annotationInputText.text?.toString() ?: "")
  }

  /**
   * Emits the current text on subscription and then every change; the presenter subscribes after
   * showAnnotation, so the first value is the stored title.
   */
  override fun annotationTitleChanges(): InitialValueObservable<CharSequence> {
    val annotationInputText = requireView().findViewById<TextInputEditText>(R.id.annotation_details_title_input_text)
    return RxTextView.textChanges(annotationInputText)
  }

  override fun showAnnotation(documentAnnotation: DocumentAnnotation) {
    requireView().findViewById<TextInputEditText>(R.id.annotation_details_title_input_text)
      .setText(documentAnnotation.title)
  }

  override fun showLoading(loading: Boolean) {}

  override fun showUpdatedAnnotation(updatedAnnotation: DocumentAnnotation) {
    listener?.onAnnotationTitleUpdated(this, updatedAnnotation)
  }

  override fun showError(throwable: Throwable) {
    listener?.onAnnotationTitleFailed(this, throwable)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onDetach() {
    super.onDetach()
    listener = null
  }

  /**
   * Back presses and outside taps also submit the current title, since the dialog is cancelable.
   */
  override fun onDismiss(dialog: DialogInterface) {
    submitTitle()
  }

  companion object {
    fun display(appCompatActivity: AppCompatActivity, bundle: AnnotationTitleBundle) {
      val fragment = AnnotationTitleFragment()
      val arguments = Bundle()
      // Stored as a Serializable argument, so it is kept when the system recreates the dialog.
      arguments.putSerializable("serializable", bundle)
      fragment.arguments = arguments
      fragment.show(appCompatActivity.supportFragmentManager, tag)
    }

    /**
     * Used as the fragment manager tag for each shown instance.
     */
    val tag: String = AnnotationTitleFragment::class.java.simpleName
  }
}
