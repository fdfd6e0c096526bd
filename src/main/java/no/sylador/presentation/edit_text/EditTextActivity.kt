/*
 * Hosts a single text field that the presenter drives through the EditTextView methods: it sets
 * the text, the type and the submit state, and it listens to textChanges. The chosen EditTextType
 * selects a character-counter limit from integer resources. The submit flag reaches the save menu
 * item by invalidating the options menu, which reruns onPrepareOptionsMenu. Tapping save hands
 * control back to presenter.submit.
 */
package no.sylador.presentation.edit_text

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_edit_text.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity

class EditTextActivity : MvpAppCompatActivity<EditTextView, EditTextBundle, EditTextPresenter>(), EditTextView {

    /**
     * Each limit is read from resources on first access, so the activity's resources must be
     * available at that point.
     */
    private val issueEntryTextMaxLength by lazy { this.resources.getInteger(R.integer.maxIssueEntriesLength) }
    private val checklistCommentMaxLength by lazy { this.resources.getInteger(R.integer.maxChecklistCommentLength) }
    private val milestoneCommentMaxLength by lazy { this.resources.getInteger(R.integer.maxMilestoneCommentLength) }
    private val checklistDescriptionMaxLength by lazy { this.resources.getInteger(R.integer.maxChecklistDescriptionLength) }
    private val documentCommentMaxLength by lazy { this.resources.getInteger(R.integer.maxDocumentCommentLength) }
    private val discussionCommentMaxLength by lazy { this.resources.getInteger(R.integer.maxDiscussionCommentLength) }

    private var maxLines = 1
    private var saveEnabled = false
    /**
     * This counter limit applies until a listed EditTextType replaces it through
     * setCounterMaxLength.
     */
    private var counterMaxLength = 254

    private fun applyCounterLimit(value: EditTextType?) {
        // A null type, or one not listed here, keeps whatever limit was set before, which starts
        // at 254.
        when (value) {
            EditTextType.ISSUE_ENTRY -> setCounterMaxLength(issueEntryTextMaxLength)
            EditTextType.CHECKLIST_COMMENT -> setCounterMaxLength(checklistCommentMaxLength)
            EditTextType.MILESTONE_COMMENT -> setCounterMaxLength(milestoneCommentMaxLength)
            EditTextType.DESCRIPTION -> setCounterMaxLength(checklistDescriptionMaxLength)
            EditTextType.DOCUMENT_COMMENT -> setCounterMaxLength(documentCommentMaxLength)
            EditTextType.DISCUSSION_COMMENT -> setCounterMaxLength(discussionCommentMaxLength)
            else -> Unit
        }
    }

    // region EditTextView

    override val layoutResId: Int?
        get() = R.layout.activity_edit_text

    /**
     * Returns maxLines, which this class leaves at 1.
     */
    override fun getMinLength() = maxLines

    override fun getMaxLength() = this.counterMaxLength

    override fun isSaveEnabled() = saveEnabled

    override fun setSubmitEnabled(value: Boolean) {
        saveEnabled = value
        // Makes onPrepareOptionsMenu run again, so the save item picks up the new flag.
        invalidateOptionsMenu()
    }

    override fun setText(value: String) {
        edit_text_input.setText(value)
        // Puts the cursor after the last character, and null text counts as length 0.
        edit_text_input.setSelection(edit_text_input.text?.length.orZero())
    }

    override fun setEditTextType(value: EditTextType?) {
        // The type's localized name becomes both the screen title and the field hint. With a null
        // type those stay unchanged, but the cursor still moves to the end and the counter limit
        // is kept.
        value?.let {
            title = it.localized(this).capitalize()
            edit_text_input_layout.hint = it.localized(this).capitalize()
        }
        edit_text_input.setSelection(edit_text_input.text?.length.orZero())
        applyCounterLimit(value)
    }

    /**
     * RxBinding emits CharSequence values, so each one is converted to a String for the presenter.
     */
    override fun textChanges(): Observable<String> = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(edit_text_input).map { it.toString() }

    override fun setCounterMaxLength(value: Int) {
        this.counterMaxLength = value
        edit_text_input_layout.counterMaxLength = value
    }

    // endregion

    override fun inject() {
        DaggerEditTextComponent.builder()
                .appComponent(App.appComponent)
                .build().injectActivity(this)
    }

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requests that the soft keyboard open together with the screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
    }

    // endregion

    // region Menu

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_text, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // With a null menu or no save item, nothing is changed.
        menu
                ?.findItem(R.id.menu_item_save)
                ?.let {
                    if (isSaveEnabled()) it.enable()
                    else it.disable()
                }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_item_save -> presenter.submit()
        }
        // Every item is reported as handled, including ones not matched above.
        return true
    }

    // endregion
}
