/*
 * Hosts a stack of checklist item screens for a project and turns presenter calls into menus,
 * dialogs and fragment changes. Each screen opened through showChecklistItems is committed to the
 * back stack, and the commit's result is passed to presenter.pushTag, so the presenter's last tag
 * names the screen that findCurrentItemsFragment looks up. Back presses, the up button and the
 * back stack listener keep that tag list and the fragment stack in step. Permission changes from
 * the visible screen set the can* flags, whose setters invalidate the options menu so
 * onPrepareOptionsMenu shows or hides each action. Activity results are read from extras and
 * routed to the presenter, the visible screen or the customization dialog.
 */
package no.sylador.presentation.project_checklists.checklists

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.android.synthetic.main.activity_checklists.toolbar
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.hide
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.extensions.setEnabled
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.show
import no.sylador.core.extensions.wrapWithTheme
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.checklists.model.ChecklistItemDetails
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNode
import no.sylador.domain.repository.checklists.model.parent_checklist_node.ParentChecklistNodePermissionsBundle
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.project_checklists.ChecklistNameDialogCallback
import no.sylador.presentation.project_checklists.ChecklistNameInputCallback
import no.sylador.presentation.project_checklists.ChecklistNodeNameWarning
import no.sylador.presentation.project_checklists.ConfirmActionClickListener
import no.sylador.presentation.project_checklists.ConfirmCallbackClickListener
import no.sylador.presentation.project_checklists.ConfirmClickListener
import no.sylador.presentation.project_checklists.DismissAction2ClickListener
import no.sylador.presentation.project_checklists.DismissClickListener
import no.sylador.presentation.project_checklists.DismissOnlyClickListener
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsResult
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsBundle
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsCustomizationDialog
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsFragment
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsListener
import no.sylador.presentation.project_checklists.checklist_items.ChecklistItemsView
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeBundle
import no.sylador.presentation.project_checklists.move_checklist_node.MoveChecklistNodeFragment

/**
 * Acts both as the presenter's view and as the listener for clicks and refreshes coming from the
 * nested item screens.
 */
class ChecklistsActivity : MvpAppCompatActivity<ChecklistsView, ChecklistsBundle, ChecklistsPresenter>(), ChecklistsView, ChecklistItemsListener {

    /**
     * Created in onCreate, then added to the fragment manager on each resume and removed on stop;
     * it is null before onCreate, so both hooks check it first.
     */
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null

    /**
     * Looks up the fragment whose tag is the presenter's last pushed tag; gives null when no tag
     * has been pushed, when no fragment carries that tag, or when that fragment is not a
     * ChecklistItemsView.
     */
    private fun findCurrentItemsFragment(): ChecklistItemsView? =
            if (presenter.hasTags()) {
                supportFragmentManager.findFragmentByTag(presenter.tags.last()) as? ChecklistItemsView
            } else {
                null
            }

    /**
     * Controls the document browser action; like the flags below, every assignment calls
     * invalidateOptionsMenu, even when the value is unchanged, so onPrepareOptionsMenu re-reads
     * all flags.
     */
    var isTemplate: Boolean = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    var canEdit = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    var canAddItems = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    var canExport = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    var canDelete = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    var canMove = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    var canShare = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }

    /**
     * Builds this screen's Dagger component on top of the application component and injects this
     * activity into it.
     */
    override fun inject() {
        DaggerChecklistsActivityComponent.builder()
                .setComponent(App.appComponent)
                .build()
                .run { inject(this@ChecklistsActivity) }
    }

    override val layoutResId: Int? = R.layout.activity_checklists

    override fun onCreate(savedInstanceState: Bundle?) {
        // Refreshes the visible items screen, or resets the title once no checklist is open
        backStackListener = object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                if (presenter.hasTags()) {
                    findCurrentItemsFragment()?.invalidate()
                } else {
                    title = getString(R.string.checklists_title)
                }
            }
        }

        super.onCreate(savedInstanceState)

        // The up arrow's press arrives as android.R.id.home in onOptionsItemSelected, where it
        // goes through the same back handling as the back button.
        setupToolbarWithUpNavigation(toolbar)
    }

    /**
     * onPositive is handed only to the positive button's listener; the negative button uses a
     * shared INSTANCE listener that receives no callback.
     */
    override fun showUndoAction(onPositive: () -> Unit) {
        AlertDialog.Builder(this, R.style.AppTheme_Dialog_Confirm)
                .apply {
                    setMessage(R.string.checklist_undo_dialog_message)
                    setPositiveButton(getString(R.string.checklist_undo_dialog_positive_action), ConfirmClickListener(onPositive))
                    setNegativeButton(getString(R.string.checklist_undo_dialog_negative_action), DismissClickListener.INSTANCE)
                }
                .show()
    }

    /**
     * Same dialog shape as showUndoAction, with the back-confirmation texts and its own pair of
     * listener classes.
     */
    override fun confirmBack(onPositive: () -> Unit) {
        AlertDialog.Builder(this, R.style.AppTheme_Dialog_Confirm)
                .apply {
                    setMessage(R.string.checklist_confirm_back_dialog_message)
                    setPositiveButton(getString(R.string.checklist_confirm_back_dialog_positive_action), ConfirmActionClickListener(onPositive))
                    setNegativeButton(getString(R.string.checklist_confirm_back_dialog_negative_action), DismissAction2ClickListener.INSTANCE)
                }
                .show()
    }

    /**
     * Same dialog shape again, with the generic confirmation texts and a third pair of listener
     * classes.
     */
    override fun showConfirmDialog(onPositive: () -> Unit) {
        AlertDialog.Builder(this, R.style.AppTheme_Dialog_Confirm)
                .apply {
                    setMessage(R.string.checklist_confirm_dialog_message)
                    setPositiveButton(getString(R.string.checklist_confirm_dialog_positive_action), ConfirmCallbackClickListener(onPositive))
                    setNegativeButton(getString(R.string.checklist_confirm_dialog_negative_action), DismissOnlyClickListener.INSTANCE)
                }
                .show()
    }

    /**
     * Inflates every action; which ones are visible is decided afterwards in onPrepareOptionsMenu
     * from the current flags.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_checklists, menu)

        return true
    }

    /**
     * Returns true so the menu is shown; each findItem result is null-checked, so an item absent
     * from the menu resource is just skipped.
     */
    override fun onPrepareOptionsMenu(menu: Menu) = true.also {
        menu.findItem(R.id.action_open_document_browser)?.let { item ->
            if (isTemplate)
                item.show()
            else
                item.hide()

            // Replaces the icon only when the theme attribute resolves to a drawable; otherwise
            // the icon from the menu resource stays.
            resolveAttrDrawable(R.attr.document_outline_icon)?.let {
                item.icon = it
            }
        }

        menu.findItem(R.id.action_edit_node_sfi)?.let {
            if (canAddItems)
                it.show()
            else
                it.hide()
        }
        menu.findItem(R.id.action_edit_node_name)?.let {
            if (canEdit)
                it.show()
            else
                it.hide()
        }
        menu.findItem(R.id.action_confirm_delete_node)?.let {
            if (canDelete)
                it.show()
            else
                it.hide()
        }

        // Each action below follows the flag named in its check, as derived in
        // onParentPermissionsChanged; for example canMove comes from permissions.canComplete and
        // canExport from permissions.canEditParent.
        menu.findItem(R.id.action_complete)?.let {
            if (canMove)
                it.show()
            else
                it.hide()
        }
        menu.findItem(R.id.action_verify)?.let {
            if (canShare)
                it.show()
            else
                it.hide()
        }
        menu.findItem(R.id.action_move)?.let {
            if (canExport)
                it.show()
            else
                it.hide()
        }
    }

    /**
     * Returns true for every id, including ids not listed in the when, so the selection is always
     * consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem) = true.also {
        when (item.itemId) {
            android.R.id.home -> showEmptyMessage()
            R.id.action_open_document_browser -> presenter.openDocumentBrowser()
            R.id.action_open_item_picker -> presenter.openItemPicker()
            R.id.action_edit_node_name -> presenter.handleEditChecklistNodeName()
            R.id.action_edit_node_sfi -> presenter.handleEditChecklistNodeSfi()
            R.id.action_confirm_delete_node -> presenter.handleDeleteChecklistNode()
            R.id.action_move -> presenter.moveNode()
            R.id.action_complete -> presenter.onCompleteChecklistNode()
            R.id.action_verify -> presenter.onVerifyChecklistNode()
        }
    }

    /**
     * Runs the back handling, which finishes the activity with an empty result when only one back
     * stack entry remains, and then hides the keyboard.
     */
    override fun showEmptyState() {
        showEmptyMessage()
        hideSoftInput()
    }

    /**
     * Does nothing while no tag has been pushed; otherwise it only tells the visible items screen
     * to hide its loading state.
     */
    override fun closeScreen() {
        if (presenter.hasTags()) {
            findCurrentItemsFragment()?.hideLoading()
        }
    }

    /**
     * This is the back handling. It clears the awaiting flag and hides the keyboard first. With a
     * single back stack entry it finishes with an empty result instead of popping to an empty
     * container. Otherwise it pops one presenter tag before the fragment pop (none for the search
     * list, whose tag "SEARCH_" + the class name + "_TAG" is never pushed), so tags.last()
     * matches the fragment that becomes visible when the back stack listener runs.
     */
    override fun showEmptyMessage() {
        if (presenter.awaitingChecklist)
            presenter.awaitingChecklist = false

        hideSoftInput()

        if (supportFragmentManager.backStackEntryCount == 1) {
            finishWithEmptyResult()
        } else {
            if (supportFragmentManager.findFragmentByTag("SEARCH_ChecklistItemsFragment_TAG") == null)
                presenter.popTag()
            super.onBackPressed()
        }
    }

    /**
     * Every system back press goes through showEmptyMessage, so the presenter's tag list is popped
     * together with the fragment.
     */
    override fun onBackPressed() = showEmptyMessage()

    /**
     * Called by the visible items screen; stores the node and permissions in the presenter and
     * derives every menu flag from them.
     */
    override fun onParentPermissionsChanged(
            checklist: ParentChecklistNode,
            permissions: ParentChecklistNodePermissionsBundle
    ) {
        presenter.checklistNode = checklist
        presenter.permissions = permissions

        // False when the node has no related documents folder or that folder has no permissions
        // bundle.
        isTemplate = checklist.relatedDocumentsFolder?.permissionsBundle?.canView ?: false
        canEdit = permissions.canEnterEditMode && permissions.canEditName
        canAddItems = permissions.canEnterEditMode && permissions.canEditSfi
        // Example: with canEnterEditMode and canArchive both true but checklist.id null, canDelete
        // stays false and the delete action is hidden.
        canDelete = permissions.canEnterEditMode && permissions.canArchive && checklist.id != null
        canMove = permissions.canComplete
        canShare = permissions.canVerify
        canExport = permissions.canEditParent
    }

    /**
     * Shows a one-line text prompt prefilled with editable; input must be 1 to 255 characters,
     * empty input is not allowed, and alwaysCallInputCallback makes ChecklistNameInputCallback run
     * on every change. onPositive is wrapped in ChecklistNameDialogCallback for the OK button.
     */
    override fun showInputDialog(
            title: String,
            editable: String,
            warningEnabled: Boolean,
            onPositive: String.() -> Unit
    ) {
        MaterialDialog.Builder(wrapWithTheme())
                .title(title)
                .setEnabled(warningEnabled, ChecklistNodeNameWarning)
                .positiveText(R.string.dialog_ok)
                .negativeText(R.string.dialog_cancel)
                .alwaysCallInputCallback()
                .inputRange(1, 255, R.color.red)
                .inputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .input(null, editable, false, ChecklistNameInputCallback)
                .onPositive(ChecklistNameDialogCallback(onPositive))
                .show()
    }

    /**
     * Adds an items screen to R.id.container_fragment with the tag "SEARCH_" and a back stack
     * entry; unlike showChecklistItems, no presenter tag is pushed for it.
     */
    override fun openChecklistItems(bundle: ChecklistItemsBundle) {
        ChecklistItemsFragment()
                .setSerializableArgument(bundle)
                .let {
                    it.commitFragment(
                            containerId = R.id.container_fragment,
                            fragmentManager = supportFragmentManager,
                            addToBackStack = true,
                            tag = "SEARCH_"
                    )
                }
    }

    /**
     * Adds an items screen to the main container, tagged with the bundle id or an empty string
     * when the id is null; the initial flag does not change the commit arguments.
     */
    override fun showChecklistItems(bundle: ChecklistItemsBundle, initial: Boolean) {
        ChecklistItemsFragment()
                .setSerializableArgument(bundle)
                .let { fragment ->
                    if (initial) {
                        fragment.commitFragment(
                                containerId = R.id.container_fragment_main,
                                fragmentManager = supportFragmentManager,
                                addToBackStack = true,
                                tag = bundle.id ?: ""
                        )
                    } else {
                        fragment.commitFragment(
                                containerId = R.id.container_fragment_main,
                                fragmentManager = supportFragmentManager,
                                addToBackStack = true,
                                tag = bundle.id ?: ""
                        )
                    }
                }
                .also {
                    // Pushing after the commit lets findCurrentItemsFragment resolve this screen
                    // through tags.last() once the back stack listener runs.
                    presenter.pushTag(it)
                }
    }

    /**
     * Hands the move screen's startup to MoveChecklistNodeFragment.start with this activity as
     * host.
     */
    override fun openMoveChecklistNode(bundle: MoveChecklistNodeBundle) {
        MoveChecklistNodeFragment.start(this, bundle)
    }

    /**
     * The position argument is not used; only the clicked model reaches the presenter.
     */
    override fun onChecklistItemClick(item: ChecklistItemModel, position: Int) {
        presenter.onItemClicked(item)
    }

    /**
     * Opening a child node goes through the presenter, which can then call showChecklistItems to
     * push a new screen.
     */
    override fun onNodeItemClick(item: ChecklistNodeItemModel, position: Int) {
        presenter.openChildNode(item)
    }

    /**
     * A refresh from the items screen re-runs onPrepareOptionsMenu with the current flags.
     */
    override fun onRefresh() = invalidateOptionsMenu()

    override fun showChecklistItemDetails(
            checklistItemDetails: ChecklistItemDetails,
            isRemoved: Boolean
    ) {
        // Ignored when no items screen is found for the last pushed tag.
        findCurrentItemsFragment()?.showDetails(checklistItemDetails, isRemoved)
    }

    /**
     * Results go to super first; with RESULT_OK they are dispatched by request code, otherwise
     * only request code 140 with RESULT_CANCELED is forwarded to the customization dialog, and all
     * other results are dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = Unit.also {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // A missing extra, or one of another type, reaches the presenter as null.
                113 -> presenter.showItemDetails(
                        data?.extras?.getSerializable("KEY_CHECKLIST_ITEM_DETAILS") as? ChecklistItemDetailsResult
                )
                1140 -> closeScreen()
                140 -> {
                    // Assignee picker results also go to the customization dialog, if it is shown
                    supportFragmentManager
                            .findFragmentByTag(ChecklistItemsCustomizationDialog.TAG)
                            ?.onActivityResult(requestCode, resultCode, data)

                    // A missing or differently typed extra gives null, which is still passed on to
                    // the visible screen.
                    val assigneePickerResult = data?.extras
                            ?.getSerializable("KEY_ASSIGNEE_PICKER_RESULT") as? AssigneePickerResult

                    findCurrentItemsFragment()?.onAssigneePicked(assigneePickerResult)
                }
            }
        } else if (requestCode == 140 && resultCode == RESULT_CANCELED) {
            supportFragmentManager
                    .findFragmentByTag(ChecklistItemsCustomizationDialog.TAG)
                    ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Adding on resume and removing on stop means back stack changes made while the activity is
     * stopped do not reach the listener.
     */
    override fun onResume() {
        super.onResume()
        val backStackListener = this.backStackListener
        if (backStackListener != null) {
            supportFragmentManager.addOnBackStackChangedListener(backStackListener)
        }
    }

    override fun onStop() {
        super.onStop()
        val backStackListener = this.backStackListener
        if (backStackListener != null) {
            supportFragmentManager.removeOnBackStackChangedListener(backStackListener)
        }
    }
}
