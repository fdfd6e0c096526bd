/*
 * Shows a document's details in a bottom sheet and turns the user's taps into navigation, dialogs
 * or presenter calls. The presenter hands over a BottomSheetModel, which is bound to the sheet
 * layout with the activity passed in as the callback target. Tapping edit comment opens a text
 * editor, and its result comes back through onActivityResult to the presenter, which saves the
 * comment and shows the sheet again. Accept and reject open a confirmation dialog, and the
 * versions button asks the presenter to open the versions screen.
 */
package no.sylador.presentation.project_documents.document_preview.document_details

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.complete_confirmation_dialog.Accept
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogBundle
import no.sylador.presentation.complete_confirmation_dialog.CompleteConfirmationDialogFragment
import no.sylador.presentation.complete_confirmation_dialog.Reject
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import no.sylador.presentation.project_documents.document_preview.BottomSheetModel
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewMessages

class DocumentDetailsActivity : MvpAppCompatActivity<DocumentDetailsView, DocumentDetailsBundle, DocumentDetailsPresenter>(), DocumentDetailsView,
    DocumentPreviewMessages {
    override val layoutResId: Int?
        get() = R.layout.activity_document_details

    override fun inject() {
        DocumentDetailsActivityInjector.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    /**
     * Results that are not RESULT_OK, such as a cancelled editor, are dropped before the request
     * code is checked. Only request code 108 is handled, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            // Result of the comment editor
            108 -> {
                // The safe cast plus the elvis return means a missing intent, a missing extra or a
                // non-String value ends the handling quietly, without calling the presenter.
                val comment = data?.extras?.getSerializable("KEY_EDIT_COMMENT_RESULT") as? String ?: return
                presenter?.updateComment(comment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup ToolBar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)
        // The title is turned on here after the up-navigation toolbar setup, so the activity label
        // shows in the action bar.
        supportActionBar?.setDisplayShowTitleEnabled(true)

        findViewById<AppCompatButton>(R.id.document_preview_versions_button).setOnClickListener {
            presenter.openDocumentVersions()
        }
    }

    /**
     * Looks the sheet view up again on every call, so each call rebinds the same layout with the
     * new model. This is how an updated comment reaches the screen. The activity is passed to bind
     * so the sheet can call back into the handlers below.
     */
    override fun showBottomSheet(bottomSheetModel: BottomSheetModel) {
        val sheetView = findViewById<NestedScrollView>(R.id.document_details_bottom_sheet)
        bottomSheetModel.bind(sheetView, this)
    }

    override fun onCommentEditClicked(currentComment: String?) {
        // A document with no comment opens the editor with an empty string instead of null.
        val bundle = EditTextBundle(currentComment.orEmpty(), EditTextType.DOCUMENT_COMMENT)

        goToEditComment(bundle)
    }

    /**
     * The reject dialog requires a comment, while the accept dialog below leaves it optional. Both
     * dialogs share the same subtitle, cancel text and length limit, which is read from an integer
     * resource.
     */
    override fun onRejectSubmittalClicked(submittalId: String?) {
        val title = getString(R.string.document_submittal_message_title)
        val message = getString(R.string.document_submittal_subtitle)

        val dialog = CompleteConfirmationDialogBundle(
            title = title,
            subtitle = message,
            hint = getString(R.string.document_submittal_message_hint),
            negativeActionText = getString(R.string.document_submittal_cancel),
            isCommentMandatory = true,
            isCommentAvailable = true,
            commentLength = resources.getInteger(R.integer.document_comment_max_length),
            action = Reject()
        )

        showCompleteConfirmationDialog(dialog)
    }

    /**
     * The accept dialog differs from the reject one only in its title, its hint, the optional
     * comment and the Accept action it carries.
     */
    override fun onAcceptSubmittalClicked(submittalId: String?) {
        val title = getString(R.string.document_submittal_title)
        val message = getString(R.string.document_submittal_subtitle)

        val dialog = CompleteConfirmationDialogBundle(
            title = title,
            subtitle = message,
            hint = getString(R.string.document_submittal_hint),
            negativeActionText = getString(R.string.document_submittal_cancel),
            isCommentMandatory = false,
            isCommentAvailable = true,
            commentLength = resources.getInteger(R.integer.document_comment_max_length),
            action = Accept()
        )

        showCompleteConfirmationDialog(dialog)
    }


    private fun showCompleteConfirmationDialog(dialog: CompleteConfirmationDialogBundle) {
        CompleteConfirmationDialogFragment.show(this, dialog)
    }
}
