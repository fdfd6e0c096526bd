/*
 * Backs a single-field text editor. It seeds the view from the bundle, stores every edit the view
 * emits, enables submit based on the text's length and blankness, and on submit finishes the view
 * with a result key chosen by the bundle's edit type. Submit returns whatever text onViewCreated
 * and the change stream last stored.
 */
package no.sylador.presentation.edit_text

import com.github.ajalt.timberkt.Timber
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.presentation.resource_comments.ResourceCommentsEditResult
import no.sylador.util.providers.StringProvider

class EditTextPresenter(private val stringProvider: StringProvider) : MvpPresenter<EditTextView, EditTextBundle>() {

    /**
     * Holds the latest text: it is seeded from the bundle, then replaced on each emitted change,
     * and it is the value submit returns.
     */
    private var text: String? = null

    override fun onViewCreated() {
        text = bundle.text

        ifViewAttached { view ->
            view.setText(text ?: "")
            view.setEditTextType(bundle.editTextType)

            view.textChanges().subscribe({ text ->
                this.text = text

                ifViewAttached { view ->
                    // Submit is enabled only for non-blank text within the view's length limits
                    val length = this.text?.length.orZero()
                    // The bounds are inclusive. For example, with minLength 1 and maxLength 10, "
                    // " has length 3 and fits, but it is blank, so submit stays disabled.
                    view.setSubmitEnabled(length <= view.maxLength && length >= view.minLength && !this.text.isNullOrBlank())
                }
            }, FunctionConsumer<Throwable>(Timber::e))
        }
    }

    fun submit() {
        ifViewAttached { view ->
            when (bundle.editTextType) {
                EditTextType.CHECKLIST_RELEVANT_URL -> view.finishWithResult("KEY_EDIT_RELEVANT_URL_RESULT", text)
                EditTextType.MILESTONE_COMMENT, EditTextType.CHECKLIST_COMMENT, EditTextType.DOCUMENT_COMMENT -> view.finishWithResult("KEY_EDIT_COMMENT_RESULT", text)
                EditTextType.DESCRIPTION -> view.finishWithResult("KEY_EDIT_DESCRIPTION_RESULT", text)
                EditTextType.ISSUE_ENTRY -> view.finishWithResult("KEY_EDIT_ISSUE_ENTRY_RESULT", text)
                EditTextType.DISCUSSION_COMMENT -> {
                    val resourceId = bundle.resourceId
                    // A discussion result needs both the resource id and the text. If either is
                    // null, the view stays open and nothing is returned.
                    if (bundle.resourceId != null && text != null)  {
                        view.finishWithResult("KEY_EDIT_DISCUSSION_COMMENT_RESULT", ResourceCommentsEditResult(resourceId!!, text!!))
                    }
                }
                null -> Unit
            }
        }
    }
}
