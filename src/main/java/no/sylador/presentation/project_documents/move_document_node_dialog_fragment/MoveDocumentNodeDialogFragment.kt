/*
 * Shows a dialog where the user browses project folders and confirms where a document node should
 * move, with a presenter driving it. showFolders pushes a folder-list fragment into the child
 * fragment manager and records its back stack name. Folder clicks forward the chosen folder to the
 * presenter, and the move button asks the presenter to confirm. A back stack listener, attached
 * only while resumed, tracks the topmost folder list to reset it and enable the move button. Back
 * presses from the toolbar or the system step up one folder level, and outcomes reach the host
 * through MoveDocumentNodeCallback.
 */
package no.sylador.presentation.project_documents.move_document_node_dialog_fragment

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.resolveAttrDrawable
import no.sylador.core.mvp.MvpDialogFragment
import no.sylador.presentation.project_documents.adapter.document_folder_item.DocumentFolderItemModel
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment.DocumentFolderItemClickListener
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment.DocumentFoldersBundle
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment.DocumentFoldersFragment
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.document_folders_fragment.DocumentFoldersView

class MoveDocumentNodeDialogFragment :
    MvpDialogFragment<MoveDocumentNodeView, MoveDocumentNodeBundle, MoveDocumentNodePresenter>(),
    MoveDocumentNodeView,
    DocumentFolderItemClickListener {

    override val layoutResId
        get() = R.layout.fragment_move_node_dialog

    /**
     * Host activity, cast at attach time; it is null when the activity does not implement the
     * callback, and then cancel, success and failure do nothing here.
     */
    private var callback: MoveDocumentNodeCallback? = null
    /**
     * Names returned by commitFragment for each pushed folder list, in push order; the last entry
     * identifies the list currently on top.
     */
    private var backStack = mutableListOf<String>()
    private var folderBackStackListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * Folder list found on top by the latest back stack change; until the listener first runs it
     * is null, so progress calls have no effect.
     */
    private var foldersView: DocumentFoldersView? = null

    companion object DialogLauncher {
        /**
         * Stores the bundle under the key "serializable" and uses the class simple name as the
         * fragment tag.
         */
        fun show(
            appCompatActivity: AppCompatActivity,
            bundle: MoveDocumentNodeBundle
        ) {
            MoveDocumentNodeDialogFragment()
                .apply { arguments = Bundle().apply { putSerializable("serializable", bundle) } }
                .show(
                    appCompatActivity.supportFragmentManager,
                    MoveDocumentNodeDialogFragment::class.java.simpleName
                )
        }
    }

    override fun onFolderClick(model: DocumentFolderItemModel?, position: Int) {
        presenter?.setSelectedFolder(model)
    }

    /**
     * When replace is false, commitFragment gets an extra true argument. Either way the returned
     * name is appended to backStack, so the listener and back handling can find this level.
     */
    override fun showFolders(bundle: DocumentFoldersBundle, replace: Boolean) {
        val fragment = DocumentFoldersFragment().setSerializableArgument(bundle)
        // For example, a parentId of "42" gives the tag "MoveAction 42".
        val tag = "MoveAction ${bundle.parentId}"
        val backStackName = if (replace) {
            fragment.commitFragment(
                R.id.fragment_move_document_folders_fragment_container,
                childFragmentManager,
                true,
                tag
            )
        } else {
            fragment.commitFragment(
                R.id.fragment_move_document_folders_fragment_container,
                childFragmentManager,
                true,
                tag,
                true
            )
        }
        backStack.add(backStackName)
    }

    override fun inject() {
        MoveDocumentNodeDialogFragmentComponent.builder()
            .setAppComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onMoveSucceeded() {
        callback?.onMoveConfirmed(this)
    }

    override fun showMessage(title: String) {
        requireView().let { view ->
            view.findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
                toolbar.title = title
            }
        }
    }

    override fun showError(throwable: Throwable) {
        callback?.onMoveFailed(this, throwable)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        foldersView?.setProgressItemVisibility(isVisible)
    }

    override fun setActionsEnabled(isEnabled: Boolean) {
        requireView().let { view ->
            view.findViewById<AppCompatButton>(R.id.fragment_move_node_move_button).let {
                it.isEnabled = isEnabled
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        callback = context as? MoveDocumentNodeCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This style supplies the theme that onCreateDialog passes to its Dialog.
        setStyle(STYLE_NO_FRAME, R.style.dialog_theme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed routes the system back key through handleBackPress, so back
        // steps up a folder level instead of closing the dialog outright.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                handleBackPress()
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        callback = null
    }

    override fun onPause() {
        super.onPause()
        // The listener is removed on pause and added again on resume, so back stack changes while
        // paused are not observed.
        folderBackStackListener?.let { childFragmentManager.removeOnBackStackChangedListener(it) }
    }

    override fun onResume() {
        super.onResume()
        folderBackStackListener?.let { childFragmentManager.addOnBackStackChangedListener(it) }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setCancelable(true)
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On each back stack change, the list found by the last recorded name becomes foldersView
        // and is reset to its empty state. The move button is enabled only when that list reports
        // no pending changes; if no list is found, the ?: true leaves the button disabled.
        folderBackStackListener = FragmentManager.OnBackStackChangedListener {
            if (backStack.isNotEmpty()) {
                foldersView = childFragmentManager.findFragmentByTag(backStack.last()) as? DocumentFoldersView
                foldersView?.showEmptyState()
                setActionsEnabled(!(foldersView?.hasPendingChanges() ?: true))
            }
        }
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatButton>(R.id.fragment_move_node_cancel_button).let { button ->
            button.setOnClickListener {
                callback?.onMoveCancelled(this)
            }
        }
        view.findViewById<AppCompatButton>(R.id.fragment_move_node_move_button).let { button ->
            button.setOnClickListener {
                presenter?.onConfirmMove()
            }
        }
        view.findViewById<Toolbar>(R.id.toolbar).let { toolbar ->
            toolbar.setNavigationOnClickListener {
                handleBackPress()
            }
            toolbar.navigationIcon = toolbar.context?.resolveAttrDrawable(
                R.attr.homeAsUpIndicator
            )
            toolbar.title = getString(R.string.move)
            toolbar.subtitle = getString(R.string.select_folder)
        }
    }

    private fun handleBackPress() {
        // With one entry in the child back stack, back reports cancellation to the host; with more
        // entries, one folder level is popped.
        if (childFragmentManager.backStackEntryCount == 1) {
            callback?.onMoveCancelled(this)
            return
        }
        popBackStackOrDismiss()
    }

    /**
     * Drops the newest recorded name first, then pops the child back stack. When state is already
     * saved, or popBackStackImmediate finds nothing to pop, the move is reported as cancelled.
     */
    private fun popBackStackOrDismiss() {
        if (backStack.isNotEmpty()) {
            backStack.removeAt(backStack.lastIndex)
        }
        val isStateSaved = childFragmentManager.isStateSaved
        // Once the state is saved, API 25 and below leave the back stack untouched
        if (isStateSaved && Build.VERSION.SDK_INT <= 25) {
            // On those versions this returns without notifying the callback, so the dialog stays
            // open.
            return
        }
        if (isStateSaved || !childFragmentManager.popBackStackImmediate()) {
            callback?.onMoveCancelled(this)
            return
        }
    }
}
