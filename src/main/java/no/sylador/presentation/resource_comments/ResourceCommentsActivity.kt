/*
 * Shows a resource's comments in a reversed vertical list and lets the user add, edit and delete
 * them, passing each action to the presenter. The presenter drives the screen through the view
 * methods: showComments replaces the list, updateReplies appends to it, and the loading, refresh
 * and input toggles mirror its state. Tapping a comment's menu view opens a popup; delete asks for
 * confirmation first, while the edit screen's result is read back in onActivityResult under
 * request code 422. Text changes in the input field reach the presenter as a stream of not-blank
 * flags.
 */
package no.sylador.presentation.resource_comments

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.jakewharton.rxbinding2.widget.RxTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlinx.android.synthetic.main.activity_resource_comments.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.edit_text.EditTextBundle
import no.sylador.presentation.edit_text.EditTextType
import no.sylador.util.FlexibleListView
import no.sylador.util.flexible.AdapterItemClickListener
import no.sylador.util.flexible_adapter.item.comment.CommentItem
import no.sylador.util.flexible_adapter.item.comment.CommentItemModel
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

class ResourceCommentsActivity : MvpAppCompatActivity<ResourceCommentsView, ResourceCommentsBundle, ResourceCommentsPresenter>(), ResourceCommentsView, AdapterItemClickListener {

    private val commentsLayoutResId = R.layout.activity_resource_comments
    /**
     * Lazy, so the synthetic view lookups run on first use, after the layout exists, not while the
     * activity is being constructed; it shares the same adapter the recycler view displays.
     */
    private val paginationManagerPlugin by lazy { PaginationManagerPluginImpl(adapter, content_chat_comments_recycler_view, refreshLayout = content_chat_comments_swipe_to_refresh) }
    /**
     * Starts with no items; content arrives only through showComments and updateReplies.
     */
    private var adapter: FlexibleAdapter<IFlexible<*>> = FlexibleAdapter(null)
    /**
     * Alpha the input field fades to while commenting is disabled.
     */
    private val dimmedAlpha = 0.5f
    private val animationDuration = 150L

    override fun inject() {
        ResourceCommentsInjector.builder()
                .appComponent(App.appComponent)
                .build()
                .injectMembers(this)
    }

    /**
     * Cancelling first stops an earlier fade from fighting this one when enabled state flips
     * quickly.
     */
    private fun animateInputAlpha(duration: Long, alpha: Float) {
        content_comments_input_edit_text.animate().cancel()
        content_comments_input_edit_text.animate()
                .setDuration(duration)
                .alpha(alpha)
                .setInterpolator(LinearOutSlowInInterpolator())
                .start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 422 is handled; a missing intent, missing extras or an extra of another
        // type fails the safe cast and is silently ignored.
        when(requestCode) {
            // result of the comment edit screen
            422 -> {
                if (data != null) {
                    val result: ResourceCommentsEditResult? =
                            data.extras?.getSerializable("KEY_EDIT_DISCUSSION_COMMENT_RESULT") as? ResourceCommentsEditResult
                    if (result != null) {
                        presenter?.editComment(result.commentId, result.newComment)
                    }
                }
            }
        }

    }

    private fun showCommentMenu(anchor: View, comment: CommentItemModel, position: Int) {

        // Both edit and delete need the id, so a comment without one gets no menu at all.
        if (comment.id == null) {
            return
        }

        val popupMenu = PopupMenu(ContextThemeWrapper(this, R.style.PopupMenu), anchor)
        menuInflater.inflate(R.menu.chat_comment_long_click_menu, popupMenu.menu)

        // Each action is shown only if the model's permission flag allows it.
        popupMenu.menu.findItem(R.id.action_edit).isVisible = comment.canUpdate
        popupMenu.menu.findItem(R.id.action_delete).isVisible = comment.canRemove

        popupMenu.show()

        popupMenu.setOnMenuItemClickListener {
            // Handled actions return true; anything else returns false so the menu treats the
            // click as unconsumed.
            when(it.itemId) {
                R.id.action_edit -> goToEditDiscussionComment(EditTextBundle(comment.comment, EditTextType.DISCUSSION_COMMENT, comment.id))
                R.id.action_delete -> confirmDeleteComment(comment.id)
                else -> return@setOnMenuItemClickListener false
            }
            true
        }

    }

    /**
     * The presenter deletes only on the positive button; cancel just closes the dialog.
     */
    fun confirmDeleteComment(commentId: String) {
        val builder = AlertDialog.Builder(this, R.style.PopupMenu)
        with(builder) {
            setMessage(getString(R.string.confirm_delete_comment))
            setPositiveButton(getString(R.string.yes_delete)) { di, _ -> presenter.deleteComment(commentId); di.dismiss() }
            setNegativeButton(getString(R.string.cancel_dialog), DismissClickListener)
        }.show()
    }

    /**
     * Stateless, so one shared instance serves every dialog.
     */
    object DismissClickListener : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    fun clearInput() {
        content_comments_input_edit_text.setText(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)
        toolbar.title = this.getString(R.string.comments)

        // Reverse layout puts adapter position 0 at the bottom, so items inserted at index 0 sit
        // nearest the input and appended items appear toward the top.
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)

        content_chat_comments_recycler_view.layoutManager = layoutManager
        content_chat_comments_recycler_view.adapter = adapter

        adapter.addListener(adapter)
        adapter.mItemClickListener = this

        // The text is read and sent before clearing; blank text is not filtered here.
        content_chat_comments_input_button.setOnClickListener {
            presenter.addComment(content_comments_input_edit_text.text.toString())
            clearInput()
        }

        content_chat_comments_swipe_to_refresh.setOnRefreshListener {
            presenter?.requestRefresh(true)
        }

        // The trigger distance comes from a dimension resource, truncated to whole pixels.
        content_chat_comments_swipe_to_refresh.setDistanceToTriggerSync(content_chat_comments_swipe_to_refresh.resources.getDimension(R.dimen.triggerSwipeDistance).toInt())
    }

    override val layoutResId: Int? = commentsLayoutResId

    override fun getAdapter() = adapter

    override fun getPluginManager(): PaginationManagerPlugin = paginationManagerPlugin

    override fun setLoadingVisibility(visible: Boolean) {
        ResourceCommentsView.ViewHelper.setLoadingVisible(this, visible)
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        FlexibleListView.FlexibleListViewHelper.setNoMoreLoadVisibility(this, visible)
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        FlexibleListView.FlexibleListViewHelper.setNothingFoundVisibility(this, visible)
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        FlexibleListView.FlexibleListViewHelper.setProgressItemVisibility(this, visible)
    }

    /**
     * Every plain item click is consumed with no action; the menu is handled in onItemPostClick.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        return true
    }

    /**
     * Only the home button navigates back, yet every item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                onBackPressed()
            }
        }
        return true
    }

    override fun observeSubmitted(): Observable<Boolean> {

        // Falls back through orEmptyObservable when the field view is null; each text change maps
        // to whether it has non-whitespace content, e.g. "  " gives false and " a" gives true.
        return content_comments_input_edit_text?.let { RxTextView.textChanges(it) }.orEmptyObservable()
                .map(NotBlankMapper)

    }

    object NotBlankMapper : Function<CharSequence, Boolean> {
        override fun apply(text: CharSequence): Boolean {
            return !text.isBlank()
        }
    }

    /**
     * Replaces the whole list rather than merging.
     */
    override fun showComments(items: List<CommentItem>) {
        adapter.clear()
        adapter.addItems(0, items)
    }

    /**
     * Appends after the last item, which the reversed layout shows at the top.
     */
    override fun updateReplies(items: List<CommentItem>) {
        adapter.addItems(adapter.itemCount, items)
    }

    /**
     * Only the button is enabled or disabled; the field itself stays editable and just fades to 1
     * or 0.5 over 150 ms.
     */
    override fun setCommentInputEnabled(value: Boolean) {
        content_chat_comments_input_button?.isEnabled = value
        if (value) {
            animateInputAlpha(animationDuration, 1f)
        } else {
            animateInputAlpha(animationDuration, dimmedAlpha)
        }
    }

    override fun setRefreshing(value: Boolean) {
        content_chat_comments_swipe_to_refresh.isRefreshing = value
    }

    override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?): Boolean {

        // A null item or one that is not a CommentItem reports an error and leaves the click
        // unconsumed.
        val comment = (item as? CommentItem)?.model

        if (comment == null) {
            alerts.handleError(null)
            return false
        }

        // Only clicks on the comment's menu view are handled; other views return false.
        return when (view.id) {
            R.id.view_chat_comment_popup_menu -> {
                showCommentMenu(view, comment, position)
                true
            }
            else -> false
        }
    }
}
