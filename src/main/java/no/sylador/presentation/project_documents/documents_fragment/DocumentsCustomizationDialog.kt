/*
 * Shows a dialog for picking how documents are sorted and which ones are shown, and reports the
 * picks to registered listeners. newInstance stores a DocumentsCustomization in the arguments, and
 * once the view exists restoreSelections checks the matching radio buttons before both buttons are
 * wired. On submit, customizationOf rebuilds a DocumentsCustomization from whichever radio buttons
 * are checked and hands it to each listener. Listeners live only in this instance's list, so add
 * them with addListener on the dialog that show returns.
 */
package no.sylador.presentation.project_documents.documents_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import no.sylador.R

class DocumentsCustomizationDialog : DialogFragment() {
    /**
     * Listeners are called in the order they were added; the same listener added twice is called
     * twice.
     */
    private val listeners = mutableListOf<DocumentsCustomizationListener>()


    private fun bindSubmitButton() {
        val submitButton =
            this.requireView().findViewById<AppCompatButton>(R.id.documents_customization_submit_button)
        submitButton.setOnClickListener {
            // A new DocumentsCustomization is read from the radio buttons for each listener at
            // click time; a copy is walked, as the listeners' default handler clears the list.
            this.listeners.toList().forEach { it.onCustomizationSubmitted(this, this.customizationOf()) }
        }
    }

    /**
     * Cancel also walks a copy of the list, because the default handler clears the list.
     */
    private fun bindCancelButton() {
        val cancelButton =
            this.requireView().findViewById<AppCompatButton>(R.id.documents_customization_cancel_button)
        cancelButton.setOnClickListener {
            this.listeners.toList().forEach { it.onCustomizationCancelled(this) }
        }
    }

    /**
     * Builds a fresh object on each call, so each listener gets its own instance to keep or
     * change.
     */
    private fun customizationOf(): DocumentsCustomization {
        return DocumentsCustomization().also {
            it.sortType = this.readSortType()
            it.showFilter = this.readShowFilter()
        }
    }

    /**
     * Buttons are checked in a fixed order and the first checked one wins; if none is checked the
     * result is CREATION_DATE.
     */
    private fun readSortType(): DocumentsSortType {
        val creationDateRadioButton =
            this.requireView().findViewById<RadioButton>(R.id.documents_customization_creation_date_radio_button)
        if (creationDateRadioButton.isChecked) {
            return DocumentsSortType.CREATION_DATE
        }
        val updateDateRadioButton =
            this.requireView().findViewById<RadioButton>(R.id.documents_customization_update_date_radio_button)
        if (updateDateRadioButton.isChecked) {
            return DocumentsSortType.UPDATE_DATE
        }
        val alphabeticalOrderRadioButton =
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_alphabetical_order_radio_button)
        if (alphabeticalOrderRadioButton.isChecked) {
            return DocumentsSortType.ALPHABETICAL_ORDER
        }
        return DocumentsSortType.CREATION_DATE
    }

    /**
     * Same pattern as readSortType; if no button is checked the result is ALL_DOCUMENTS.
     */
    private fun readShowFilter(): DocumentsShowFilter {
        val allDocumentsRadioButton =
            this.requireView().findViewById<RadioButton>(R.id.documents_customization_all_radio_button)
        if (allDocumentsRadioButton.isChecked) {
            return DocumentsShowFilter.ALL_DOCUMENTS
        }
        val withAnnotationsRadioButton =
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_with_annotations_radio_button)
        if (withAnnotationsRadioButton.isChecked) {
            return DocumentsShowFilter.ONLY_WITH_ANNOTATIONS
        }
        val withoutAnnotationsRadioButton =
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_without_annotations_radio_button)
        if (withoutAnnotationsRadioButton.isChecked) {
            return DocumentsShowFilter.ONLY_WITHOUT_ANNOTATIONS
        }
        return DocumentsShowFilter.ALL_DOCUMENTS
    }

    /**
     * Reads the key written by newInstance; if it is absent or not a DocumentsCustomization, the
     * layout's own checked states stay. Each button is set true or false, so a model with
     * UPDATE_DATE leaves only that sort button checked.
     */
    private fun restoreSelections() {
        val model: DocumentsCustomization? =
            this.arguments?.getSerializable("DocumentsCustomizationDialog") as? DocumentsCustomization
        if (model != null) {
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_creation_date_radio_button).isChecked =
                model.sortType === DocumentsSortType.CREATION_DATE
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_update_date_radio_button).isChecked =
                model.sortType === DocumentsSortType.UPDATE_DATE
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_alphabetical_order_radio_button).isChecked =
                model.sortType === DocumentsSortType.ALPHABETICAL_ORDER

            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_all_radio_button).isChecked =
                model.showFilter === DocumentsShowFilter.ALL_DOCUMENTS
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_with_annotations_radio_button).isChecked =
                model.showFilter === DocumentsShowFilter.ONLY_WITH_ANNOTATIONS
            this.requireView()
                .findViewById<RadioButton>(R.id.documents_customization_without_annotations_radio_button).isChecked =
                model.showFilter === DocumentsShowFilter.ONLY_WITHOUT_ANNOTATIONS
        }
    }

    /**
     * Returns the list's add result; duplicates are not rejected.
     */
    fun addListener(listener: DocumentsCustomizationListener): Boolean {
        return this.listeners.add(listener)
    }

    /**
     * Called by the listener's default handlers just before they dismiss the dialog.
     */
    fun clearListeners() {
        this.listeners.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_documents_customization, container)
    }

    override fun onStart() {
        super.onStart()

        // Sized in onStart because the dialog's window exists by then; the window wraps the
        // layout's content.
        this.dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Back-press or outside-touch cancels skip the cancel button, so no listener method in
        // this class runs for them.
        this.dialog?.setCancelable(true)

        this.dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        this.dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // restoreSelections needs the inflated view, so it runs here and not earlier; it runs
        // before the buttons are bound.
        this.restoreSelections()
        this.bindCancelButton()
        this.bindSubmitButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The argument key must match the one restoreSelections reads.
         */
        fun newInstance(model: DocumentsCustomization): DocumentsCustomizationDialog {
            val dialog = DocumentsCustomizationDialog()
            val bundle = Bundle()
            bundle.putSerializable("DocumentsCustomizationDialog", model)
            dialog.arguments = bundle

            return dialog
        }

        /**
         * Returns the dialog so the caller can add listeners. The view and its click handlers come
         * later than this call, so listeners added right away are in place before any click.
         */
        fun show(
            activity: FragmentActivity,
            model: DocumentsCustomization
        ): DocumentsCustomizationDialog {
            val dialog = newInstance(model)
            dialog.show(activity.supportFragmentManager, DocumentsCustomizationDialog::class.java.simpleName)
            return dialog
        }
    }
}
