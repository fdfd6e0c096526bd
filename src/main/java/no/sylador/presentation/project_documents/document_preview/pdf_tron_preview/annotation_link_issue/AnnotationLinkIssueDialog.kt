/*
 * Shows a dialog that links a document annotation to an issue or a checklist item, then reports
 * the updated annotation to the host activity. The fragment is the view for
 * AnnotationLinkIssuePresenter. Clicks go to the presenter, which calls back into showMessage,
 * showLinkError, setActionsEnabled and setLoading to redraw the label, the linked-item name and
 * the link icon. To pick a target, the dialog opens IssuesActivity or ChecklistsActivity for a
 * result, and onActivityResult passes the picked item to the presenter. When the dialog closes it
 * asks the presenter to apply the link, and the update or any error goes to the host listener.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpDialogFragment
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel
import no.sylador.presentation.project_checklists.checklists.ChecklistsActivity
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf.AnnotationLinkIssueListener
import no.sylador.presentation.project_issues.issues.IssuesActivity
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_issues.issues.IssuesPickerResult

class AnnotationLinkIssueDialog : MvpDialogFragment<AnnotationLinkIssueView, AnnotationLinkIssueBundle, AnnotationLinkIssuePresenter>(), AnnotationLinkIssueView {

    companion object {
        private val logTag: String = AnnotationLinkIssueDialog::class.java.simpleName

        /**
         * Puts the bundle in the fragment arguments under the key "serializable". The same key is
         * used for the bundles sent to the checklist and issue screens. The class's simple name is
         * the fragment tag.
         */
        fun show(appCompatActivity: AppCompatActivity, bundle: AnnotationLinkIssueBundle) {
            AnnotationLinkIssueDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("serializable", bundle)
                }
            }
                    .show(appCompatActivity.supportFragmentManager, logTag)
        }
    }

    override val layoutResId: Int = R.layout.fragment_annotation_link_issue
    /**
     * Only setActionsEnabled sets this, and showMessage and showLinkError read it. Because it
     * starts false, those two show the link icon only after actions have been enabled.
     */
    private var linkEnabled = false

    /**
     * Holds the host only when it implements AnnotationLinkIssueListener. It is null before
     * onAttach, after onDetach, and when the host does not implement the listener; in those cases
     * updates and errors are silently dropped.
     */
    private var listener: AnnotationLinkIssueListener? = null

    /**
     * This runs from both the close button and onDismiss. The button handler itself does not
     * dismiss the dialog.
     */
    private fun onCloseClicked () {
        presenter.applyLinkToAnnotation()
    }

    override fun showAnnotation(updatedAnnotation: DocumentAnnotation) {
        listener?.onAnnotationUpdated(this, updatedAnnotation)
    }

    override fun inject() {
        AnnotationLinkComponentImpl.newBuilder()
                .appComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun openChecklists(bundle: ChecklistsBundle) {
        val intent = Intent(requireContext(), ChecklistsActivity::class.java)
                .apply {
                    putExtras(Bundle().apply { putSerializable("serializable", bundle) })
                }

        // Request code 114 matches the checklist branch of onActivityResult, so changing one value
        // means changing the other.
        startActivityForResult(intent, 114)
    }

    override fun openIssues(bundle: IssuesBundle) {
        val intent = Intent(requireContext(), IssuesActivity::class.java)
                .apply {
                    putExtras(Bundle().apply { putSerializable("serializable", bundle) })
                }

        // Request code 144 matches the issue branch of onActivityResult, so the two values must
        // stay equal.
        startActivityForResult(intent, 144)
    }

    override fun setActionsEnabled(enabled: Boolean) {
        this.linkEnabled = enabled

        val actionDetailsLink = requireView().findViewById<AppCompatImageView>(R.id.annotation_details_linked_resource_link)
        actionDetailsLink.visibleOrGone(enabled)
    }

    override fun showMessage(header: String) {
        val actionName = requireView().findViewById<AppCompatTextView>(R.id.annotation_details_label)
        actionName.text = header

        val actionDetailsLinkResource = requireView().findViewById<AppCompatTextView>(R.id.annotation_details_linked_resource_name)
        actionDetailsLinkResource.text = getString(R.string.docs_annotation_not_linked)
        actionDetailsLinkResource.setOnClickListener(null)

        val actionDetailsLink = requireView().findViewById<AppCompatImageView>(R.id.annotation_details_linked_resource_link)
        actionDetailsLink.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.docs_ic_link_add))
        actionDetailsLink.visibleOrGone(isLinkEnabled())
    }

    override fun showError(throwable: Throwable) {
        listener?.onFragmentError(this, throwable)
    }

    override fun setLoading(loading: Boolean) {
        val progressBar = requireView().findViewById<MaterialProgressBar>(R.id.loading_indicator)
        progressBar.visibleOrGone(loading)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker never reaches the presenter.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            144 -> {
                // If the extra is missing or has the wrong type, the cast gives null, and that
                // null is still passed to the presenter.
                val result = data?.extras?.getSerializable("KEY_ISSUES_PICKER_RESULT") as?
                        IssuesPickerResult

                presenter.linkIssueResult(result)
            }
            114 -> {
                // Unlike the issue branch, a missing or wrongly typed checklist item returns here
                // without calling the presenter.
                val checklistItem = data?.extras?.getSerializable("KEY_CHECKLIST_ITEM_DETAILS") as?
                        ChecklistItemModel ?: return
                presenter.linkChecklistItem(checklistItem)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null when the host does not implement the interface,
        // and it does not throw.
        listener = context as? AnnotationLinkIssueListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.issues_AlertDialogTheme)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A configuration change such as rotation dismisses and recreates the dialog, so the link
        // is applied only on a real dismissal. If the activity is null, the comparison gives true
        // and the link is still applied.
        if (activity?.isChangingConfigurations != true) {
            onCloseClicked()
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size can be set here. WRAP_CONTENT lets the
        // layout decide the size.
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.setCancelable(true)

        // The window draws its own system-bar background instead of a translucent status bar.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    /**
     * Click handlers are attached once, here. showMessage clears the name row's handler and
     * showLinkError replaces it, but neither changes the icon's handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val btnCloseDetails = view.findViewById<MaterialButton>(R.id.fragment_close_annotation_details_button)
        btnCloseDetails.setOnClickListener { onCloseClicked() }

        val actionDetailsLink = view.findViewById<AppCompatImageView>(R.id.annotation_details_linked_resource_link)
        actionDetailsLink.setOnClickListener { presenter.onLinkButtonClicked() }
    }

    /**
     * The positive button runs the action and then dismisses the alert. The negative button only
     * dismisses it, so cancelling never runs the action.
     */
    override fun showConfirmation(message: String, positiveAction: () -> Unit) {
        AlertDialog.Builder(requireContext(), R.style.issues_AlertDialogTheme)
                .setTitle(R.string.docs_annotation_unlink_title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.docs_annotation_unlink_positive)) { dialog, _ ->
                    positiveAction()
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.docs_annotation_unlink_negative)) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    /**
     * Shows the linked item's title and makes it open the item's details through the presenter. It
     * also tints the active-link icon with the out-of-range colour. The icon is shown only if
     * actions were enabled.
     */
    override fun showLinkError(header: String, checklistTitle: String) {
        val actionName = requireView().findViewById<AppCompatTextView>(R.id.annotation_details_label)
        actionName.text = header

        val actionDetailsLinkResource = requireView().findViewById<AppCompatTextView>(R.id.annotation_details_linked_resource_name)
        actionDetailsLinkResource.text = checklistTitle
        actionDetailsLinkResource.setOnClickListener { presenter.openLinkedItemDetails() }

        val actionDetailsLink = requireView().findViewById<AppCompatImageView>(R.id.annotation_details_linked_resource_link)
        actionDetailsLink.setImageDrawable(requireContext().getTintedDrawable(R.drawable.docs_ic_link_active,
                R.color.issues_input_out_of_range))
        actionDetailsLink.visibleOrGone(isLinkEnabled())
    }

    fun isLinkEnabled() = linkEnabled
}
