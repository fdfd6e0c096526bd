/*
 * Shows a full-screen confirmation dialog that the user cannot cancel. Its title, button labels,
 * optional comment field, extra info rows and issue categories all come from a serialized
 * CompleteConfirmationDialogBundle, which show stores in the fragment arguments. onViewCreated
 * reads that bundle and lays out the views. It then subscribes to comment text changes, checking
 * mandatory input and maximum length to decide whether the positive button is enabled. Button
 * clicks go to the hosting activity through CompleteConfirmationListener, which is resolved in
 * onAttach and released in onDetach along with the text subscription.
 */
package no.sylador.presentation.complete_confirmation_dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.disposables.CompositeDisposable
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.orDefault
import no.sylador.core.extensions.setupEditTextWrapping
import no.sylador.core.extensions.showAllowingStateLoss
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.Navigator
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.presentation.project_issues.issue_category.EditIssueCategoryBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatActivity

/**
 * Dialog used whenever we want to confirm completion/closing of something
 */
 class CompleteConfirmationDialogFragment : DialogFragment() {

    /**
     * Set only when the host context implements CompleteConfirmationListener, so otherwise both
     * buttons do nothing; neither button dismisses the dialog by itself.
     */
    private var listener: CompleteConfirmationListener? = null
    /**
     * Read by the text validation on every emission and stays false unless the bundle sets
     * isCommentMandatory.
     */
    private var inputRequired: Boolean = false
    /**
     * Handed back unchanged to onConfirm.
     */
    private var action: Action? = null
    /**
     * Stays 0 when no bundle is present, so any typed character then counts as overflow and
     * disables the positive button.
     */
    private var maxLength: Int = 0
    private var issueCategories: List<IssueCategory>? = null
    /**
     * Remembers which helper text validation last wrote, so repeated overflow or underflow
     * emissions do not rewrite and redraw it.
     */
    private var helperTextType = HelperTextType.UNKNOWN

    /**
     * Holds the text-change subscription until onDetach clears it.
     */
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves listener null instead of throwing.
        listener = context as? CompleteConfirmationListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.context_root_scaffold_dialog_complete_confirmation, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Ends the validation subscription so it stops updating views once the fragment has left
        // its host.
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back presses and outside taps cannot close the dialog, so closing is left to the
        // listener reacting to the buttons.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val inputEditText = requireView().findViewById<TextInputEditText>(R.id.complete_confirmation_input)
        inputEditText.setupEditTextWrapping()

        // The key must match the one used in show; a missing or differently typed argument leaves
        // every bundle-driven view at its layout default.
        val bundle = arguments?.getSerializable("serializable") as? CompleteConfirmationDialogBundle
        if (bundle != null) {
            action = bundle.action
            requireView().findViewById<AppCompatTextView>(R.id.complete_confirmation_title).text = bundle.title
            requireView().findViewById<AppCompatButton>(R.id.complete_confirmation_positive_button).text = bundle.positiveActionText
            requireView().findViewById<AppCompatButton>(R.id.complete_confirmation_neutral_button).text = bundle.negativeActionText

            // Additional info
            when(val additionalInfo = bundle.additionalInfo) {
                // No extra info rows are shown.
                null -> { }
                is TotalCostImpact -> {
                    // Total cost impact
                    val container = requireView().findViewById<View>(R.id.additional_info_total_cost_impact)
                    container.visible()
                    container.findViewById<AppCompatTextView>(R.id.title).text = additionalInfo.title
                    container.findViewById<AppCompatTextView>(R.id.value).text = additionalInfo.value
                }

                is EstimatedTime -> {
                    // Planned time
                    if (additionalInfo.plannedTimeValue != null) {
                        val container = requireView().findViewById<View>(R.id.additional_info_planned_time)
                        container.visible()
                        container.findViewById<AppCompatTextView>(R.id.title).text = additionalInfo.plannedTimeTitle
                        container.findViewById<AppCompatTextView>(R.id.value).text = additionalInfo.plannedTimeValue
                    }

                    // Spent time
                    if (additionalInfo.spentTimeValue != null) {
                        val container = requireView().findViewById<View>(R.id.additional_info_spent_time)
                        container.visible()
                        container.findViewById<AppCompatTextView>(R.id.title).text = additionalInfo.spentTimeTitle
                        container.findViewById<AppCompatTextView>(R.id.value).text = additionalInfo.spentTimeValue
                    }
                }
            }

            // Categories
            setIssueCategories(bundle.categories)

            // A commentLength of 200 sets both the counter maximum and the overflow limit to 200;
            // null falls back to the shared multiline resource value.
            maxLength = bundle.commentLength ?: resources.getInteger(R.integer.input_field_multiline_max_length)
            val textInputLayout = requireView().findViewById<TextInputLayout>(R.id.complete_confirmation_text_input_layout)
            textInputLayout.counterMaxLength = maxLength
            bundle.hint?.let {
                textInputLayout.helperText = it
                textInputLayout.invalidate()
            }

            // When isCommentMandatory is null the comment stays optional.
            bundle.isCommentMandatory?.let { this.inputRequired = it }
            // The first validation emission replaces this, so helper text stays enabled only while
            // the input is invalid.
            textInputLayout.isHelperTextEnabled = this.inputRequired
            requireView().findViewById<AppCompatTextView>(R.id.complete_confirmation_input_required_label)
                .visibleOrGone(this.inputRequired)

            // A null isCommentAvailable hides the comment field, the same as false.
            when {
                bundle.isCommentAvailable == true -> {
                    textInputLayout.visible()
                }
                else -> {
                    textInputLayout.gone()
                }
            }

            when {
                bundle.subtitle.isNullOrBlank() -> {
                    requireView().findViewById<AppCompatTextView>(R.id.complete_confirmation_input_required_subtitle).gone()
                }

                else -> {
                    requireView().findViewById<AppCompatTextView>(R.id.complete_confirmation_input_required_subtitle).apply {
                        setText(bundle.subtitle)
                        visible()
                    }
                }
            }
        }

        // Local class holding the two failure flags computed for each text change.
        class ValidationState(val underflow: Boolean, val overflow: Boolean)
        // Becomes an empty string when the fragment has no context.
        val overflowHintText = context?.getString(R.string.complete_confirmation_text_overflow_hint) ?: ""

        // Starts disabled; RxTextView.textChanges emits the current text on subscribe, so the
        // first validation pass sets the real state immediately.
        requireView().findViewById<AppCompatButton>(R.id.complete_confirmation_positive_button).isEnabled = false
        RxTextView
            .textChanges(inputEditText)
            .map {
                // With maxLength 200 and inputRequired true, empty text gives underflow, 201
                // characters give overflow and 5 characters give neither; more than 200 spaces set
                // both flags.
                ValidationState(
                    underflow = inputRequired && it.isBlank(),
                    overflow = it.length > maxLength
                )
            }
            .distinctUntilChanged()
            .subscribe(
                {
                    when {
                        // Helper text is swapped only when the bundle supplied a hint; without
                        // one, this block never writes helper text.
                        bundle?.hint != null ->
                            when {
                                // Overflow is tested first, so when both flags are set the
                                // overflow message wins.
                                it.overflow && helperTextType != HelperTextType.OVERFLOW -> {//prevents unnecessary refresh
                                    helperTextType = HelperTextType.OVERFLOW
                                    requireView().findViewById<TextInputLayout>(R.id.complete_confirmation_text_input_layout)
                                        .helperText = overflowHintText
                                    requireView().findViewById<TextInputLayout>(R.id.complete_confirmation_text_input_layout)
                                        .invalidate()
                                }

                                // Puts the bundle hint back as helper text after an overflow
                                // message, or writes it for the first underflow.
                                it.underflow && helperTextType != HelperTextType.UNDERFLOW -> {
                                    helperTextType = HelperTextType.UNDERFLOW
                                    requireView().findViewById<TextInputLayout>(R.id.complete_confirmation_text_input_layout)
                                        .helperText = bundle.hint
                                    requireView().findViewById<TextInputLayout>(R.id.complete_confirmation_text_input_layout)
                                        .invalidate()
                                }
                            }

                    }

                    // The error state and the button state are always exact opposites.
                    val isErrorEnabled = it.underflow || it.overflow
                    val isButtonEnabled = !it.underflow && !it.overflow
                    requireView().findViewById<AppCompatButton>(R.id.complete_confirmation_positive_button)
                        .isEnabled = isButtonEnabled
                    requireView().findViewById<TextInputLayout>(R.id.complete_confirmation_text_input_layout).run {
                        this.isErrorEnabled = isErrorEnabled
                        // Helper text is visible only while the input is invalid, so after valid
                        // input the last helperTextType stays recorded but hidden.
                        this.isHelperTextEnabled = isErrorEnabled
                        invalidate()
                    }
                    // Logs only when a Timber tree is planted.
                    if (timber.log.Timber.treeCount() > 0)
                        timber.log.Timber.d(
                            "underflow: ${it.underflow} overflow: ${it.overflow} isButtonEnabled: $isButtonEnabled isErrorEnabled: $isErrorEnabled TEXT: ${inputEditText.text}"
                        )
                },
                { e -> timber.log.Timber.e(e) }
            )
            .addDisposableTo(disposables)

        requireView()
            .findViewById<AppCompatButton>(R.id.complete_confirmation_positive_button)
            .setOnClickListener {
                // Passes the dialog itself so the listener can dismiss it, plus the current
                // comment text, the bundle action and the category list stored at click time,
                // which setIssueCategories may have replaced.
                listener?.onConfirm(
                    this,
                    inputEditText.text.toString(),
                    action,
                    issueCategories
                )
            }

        requireView()
            .findViewById<AppCompatButton>(R.id.complete_confirmation_neutral_button)
            .setOnClickListener {
                // Dismissal is left to the listener.
                listener?.onCancel(this)
            }

        // The category editor is offered only inside IssueChatActivity and only when the bundle
        // carried a list; otherwise the container keeps its layout visibility.
        if (activity is IssueChatActivity && issueCategories != null) {
            requireView().findViewById<ConstraintLayout>(R.id.issue_categories_container).visible()
            requireView().findViewById<AppCompatButton>(R.id.complete_confirmation_issue_categories_edit_button).setOnClickListener {
                // Uses the host activity as the Navigator and sends the categories held at click
                // time, or an empty list if they were cleared.
                val navigator = activity as Navigator
                navigator.goToEditIssueCategoriesWhileResolvingIssue(EditIssueCategoryBundle(issueCategories ?: emptyList()))
            }
        }
    }

    /**
     * Returns the list last stored by onViewCreated or setIssueCategories.
     */
    fun getIssueCategories(): List<IssueCategory>? = issueCategories

    /**
     * Must run only after the view exists, because requireView throws otherwise; shows the names
     * of selected categories joined by commas, so A selected, B not and C selected gives "A, C",
     * and a null list shows the none placeholder.
     */
    fun setIssueCategories(categories: List<IssueCategory>?) {
        issueCategories = categories
        requireView().findViewById<ConstraintLayout>(R.id.issue_categories_container)
            .findViewById<AppCompatTextView>(R.id.issue_categories)
            .text = categories?.filter { it.isSelected }?.joinToString { it.name }.orDefault(
                getString(R.string.complete_confirmation_placeholder_none)
        )
    }

    /**
     * UNKNOWN is the starting value before validation has written any helper text.
     */
    private enum class HelperTextType {
        UNDERFLOW,
        OVERFLOW,
        UNKNOWN
    }

    companion object {
        /**
         * Fragment manager tag used by show.
         */
        val TAG = CompleteConfirmationDialogFragment::class.java.simpleName

        /**
         * Creates a new instance, stores the bundle under the "serializable" key that
         * onViewCreated reads, then shows it with TAG through showAllowingStateLoss.
         */
        fun show(appCompatActivity: AppCompatActivity, completeConfirmationDialogBundle: CompleteConfirmationDialogBundle) {
            val fragment = CompleteConfirmationDialogFragment().apply {
                arguments = Bundle().apply { putSerializable("serializable", completeConfirmationDialogBundle) }
            }
            fragment.showAllowingStateLoss(appCompatActivity.supportFragmentManager, TAG)
        }
    }
}
