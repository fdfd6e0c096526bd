/*
 * Acts as the view for DocumentBrowserPresenter and for the document list fragments it hosts. The
 * presenter pushes state through the setters, which store flags and call invalidateOptionsMenu;
 * onPrepareOptionsMenu then turns those flags into item visibility. Menu taps, list clicks and
 * back presses go back to the presenter. Fragments share a single container: folder lists are
 * stacked by openDocumentsFragment, the search is always stacked, and back either lets the
 * presenter consume it or pops the stack. In PICKER mode, leaving from the bottom of the stack
 * returns an ABORTED result instead of just finishing.
 */
package no.sylador.presentation.project_documents.document_browser

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import no.sylador.core.extensions.visibleOrGone
import androidx.fragment.app.Fragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import no.sylador.App
import no.sylador.R
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.presentation.project_documents.ProjectDocumentsView
import no.sylador.presentation.project_documents.adapter.document_item.DocumentItemModel
import no.sylador.presentation.project_documents.documents_fragment.DocumentsBundle
import no.sylador.presentation.project_documents.documents_fragment.DocumentsFragment
import no.sylador.presentation.project_documents.documents_search_fragment.DocumentsSearchBundle
import no.sylador.presentation.project_documents.documents_search_fragment.DocumentsSearchFragment
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeDialogFragment

/**
 * Hosts the document list of one folder at a time (each subfolder stacked on the back stack) and
 * the document search. In PICKER mode a picked document ends the screen with a
 * DocumentPickerResult; in HSE mode accepting the rules ends it with a HseDocumentBrowserResult.
 */
class DocumentBrowserActivity :
    MvpAppCompatActivity<DocumentBrowserView, DocumentBrowserBundle, DocumentBrowserPresenter>(),
    DocumentBrowserView,
    ProjectDocumentsView {

    override val layoutResId: Int?
        get() = R.layout.activity_document_browser

    /**
     * These flags are read only in onPrepareOptionsMenu. createEnabled and menuEnabled start true,
     * so create is offered before the presenter says otherwise; search starts hidden.
     */
    private var selectionMode = false
    private var shareEnabled = false
    private var deleteEnabled = false
    private var editable = false
    private var uploadEnabled = false
    private var createEnabled = true
    private var searchEnabled = false
    private var menuEnabled = true

    override fun inject() {
        DocumentBrowserComponentImpl.builder()
            .coreComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The accept button is optional in the layout and is shown only in HSE mode.
        findViewById<View>(R.id.document_browser_accept_button)?.apply {
            visibleOrGone(presenter.bundle.mode == DocumentBrowserMode.HSE)
            setOnClickListener { presenter.onHseRulesAccepted() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_document_browser, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Search and create show only outside selection mode and while menuEnabled is set. The
        // others show only in selection mode. Make-offline uses the share flag. For example, with
        // selectionMode and shareEnabled true but editable false, share and make-offline are shown
        // while move stays hidden.
        menu.findItem(R.id.action_search)?.isVisible = menuEnabled && searchEnabled && !selectionMode
        menu.findItem(R.id.action_share)?.isVisible = selectionMode && shareEnabled
        menu.findItem(R.id.action_delete)?.isVisible = selectionMode && deleteEnabled
        menu.findItem(R.id.action_move)?.isVisible = selectionMode && editable
        menu.findItem(R.id.action_upload)?.isVisible = selectionMode && uploadEnabled
        menu.findItem(R.id.action_make_offline)?.isVisible = selectionMode && shareEnabled
        menu.findItem(R.id.action_create)?.isVisible = menuEnabled && createEnabled && !selectionMode
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The upload item sends UPDATE_DOCUMENT. Handled items return true, and anything else
        // falls through to the base class.
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_search -> presenter.onSearchClicked()
            R.id.action_share -> presenter.onActionClicked(DocumentBrowserActionId.SHARE_DOCUMENT)
            R.id.action_delete -> presenter.onActionClicked(DocumentBrowserActionId.DELETE_DOCUMENT)
            R.id.action_move -> presenter.onActionClicked(DocumentBrowserActionId.MOVE_DOCUMENT)
            R.id.action_upload -> presenter.onActionClicked(DocumentBrowserActionId.UPDATE_DOCUMENT)
            R.id.action_make_offline -> presenter.onActionClicked(DocumentBrowserActionId.MAKE_DOCUMENT_AVAILABLE_OFFLINE)
            R.id.action_create -> presenter.onActionClicked(DocumentBrowserActionId.CREATE_DOCUMENT)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        // Back from the search only closes it: the presenter keeps the opened folders, not the search.
        if (currentListFragment() != null && presenter.onBackPressed()) return
        // When the presenter did not consume the press, or the search is on top
        // (currentListFragment is then null), the top fragment is popped. With nothing left to
        // pop, picker mode ends with ABORTED and null details, and other modes finish normally.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            if (presenter.bundle.mode == DocumentBrowserMode.PICKER) {
                returnResult(DocumentPickerResultType.ABORTED, null, null, null)
            } else {
                super.onBackPressed()
            }
        }
    }

    // The list's fragment starts its screens through this activity: their results go on to it.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the list only while a DocumentsFragment fills the container; the search
        // fragment gets none.
        currentListFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every fragment replaces the container's content; the back-stack entry has no name.
     */
    private fun showFragment(fragment: Fragment, addToBackStack: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.document_browser_fragment_container, fragment)
            if (addToBackStack) addToBackStack(null)
        }.commit()
    }

    /**
     * Null when the container is empty or holds the search fragment.
     */
    private fun currentListFragment() =
        supportFragmentManager.findFragmentById(R.id.document_browser_fragment_container) as? DocumentsFragment

    /**
     * Arguments use the "serializable" key.
     */
    override fun openDocumentsFragment(bundle: DocumentsBundle, preventMove: Boolean) {
        val fragment = DocumentsFragment().apply {
            arguments = Bundle().apply { putSerializable("serializable", bundle) }
        }
        // The root list is not put on the back stack; each subfolder is.
        showFragment(fragment, bundle.id != null && supportFragmentManager.findFragmentById(R.id.document_browser_fragment_container) != null)
    }

    override fun openSearch(bundle: DocumentsSearchBundle) {
        val fragment = DocumentsSearchFragment().apply {
            arguments = Bundle().apply { putSerializable("serializable", bundle) }
        }
        // The search is always stacked, so back or clearSearch returns to the folder under it.
        showFragment(fragment, true)
    }

    override fun openMoveDocumentDialog(moveDocumentNodeBundle: MoveDocumentNodeBundle) {
        MoveDocumentNodeDialogFragment.show(this, moveDocumentNodeBundle)
    }

    override fun setSelectionMode(active: Boolean) {
        // Turning selection mode on swaps search and create for the selection actions.
        selectionMode = active
        invalidateOptionsMenu()
    }

    /**
     * setBusy, setRefreshing and setProgressVisible share one progress view, so whichever is
     * called last decides what shows.
     */
    override fun setBusy(busy: Boolean) = setProgressVisible(busy)

    override fun notifyItemChanged(item: DocumentItemModel, position: Int) {
        // Only the position is used to redraw the row; nothing happens while the search is on top.
        currentListFragment()?.adapter?.notifyItemChanged(position)
    }

    override fun setShareEnabled(visible: Boolean) {
        shareEnabled = visible
        invalidateOptionsMenu()
    }

    override fun setFilterActive(active: Boolean) = Unit

    override fun setOfflineMode(active: Boolean) = Unit

    override fun setUploadEnabled(enabled: Boolean) {
        uploadEnabled = enabled
        invalidateOptionsMenu()
    }

    override fun setEditable(editable: Boolean) {
        this.editable = editable
        invalidateOptionsMenu()
    }

    override fun setDeleteEnabled(enabled: Boolean) {
        deleteEnabled = enabled
        invalidateOptionsMenu()
    }

    override fun setCreateEnabled(visible: Boolean) {
        createEnabled = visible
        invalidateOptionsMenu()
    }

    override fun setSortAscending(ascending: Boolean) = Unit

    override fun setShowHidden(showHidden: Boolean) = Unit

    override fun refreshCurrentDirectory(clearCache: Boolean) {
        // The list fragment reloads itself, and nothing happens while the search is shown.
        currentListFragment()?.requestRefresh()
    }

    override fun returnResult(result: DocumentPickerResultType, selectedNode: DocumentNodeDetails?, path: String?, folderName: String?) {
        // The result carries the type, path and node under "KEY_DOCUMENT_PICKER_RESULT", and
        // finishWithResult ends the screen.
        finishWithResult(
            "KEY_DOCUMENT_PICKER_RESULT",
            DocumentPickerResult(resultType = result, filePath = path, documentDetails = selectedNode)
        )
    }

    override fun setEmptyStateVisible(visible: Boolean) = Unit

    override fun setFabVisible(visible: Boolean) = Unit

    override fun clearSearch() {
        // It pops only when the search is on top, so calling it while a folder list shows never
        // pops a folder.
        if (supportFragmentManager.findFragmentById(R.id.document_browser_fragment_container) is DocumentsSearchFragment) {
            supportFragmentManager.popBackStack()
        }
    }

    override fun setListVisible(visible: Boolean) {
        // Hides or shows the whole fragment container, whichever fragment it holds.
        findViewById<View>(R.id.document_browser_fragment_container).visibleOrGone(visible)
    }

    override fun setSearchEnabled(visible: Boolean) {
        searchEnabled = visible
        invalidateOptionsMenu()
    }

    override fun setMenuEnabled(loaded: Boolean) {
        // While this is false, search and create stay hidden even if their own flags are set.
        menuEnabled = loaded
        invalidateOptionsMenu()
    }

    override fun setSelectAllVisible(visible: Boolean) = Unit

    override fun setHasParent(visible: Boolean) = Unit

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.document_browser_progress).visibleOrGone(visible)
    }

    override fun setRefreshing(loaded: Boolean) = setProgressVisible(loaded)

    override fun showError(message: String) {
        // Errors and messages both appear as a snackbar.
        alerts.showSnackbar(message)
    }

    override fun showMessage(message: String) {
        alerts.showSnackbar(message)
    }

    override fun showRefreshError() {
        alerts.showSomethingWentWrong()
    }

    override fun showTitle(title: String) {
        // The title is set on the activity, and the folder name goes into the toolbar subtitle.
        setTitle(title)
    }

    override fun showFolderName(filename: String) {
        supportActionBar?.subtitle = filename
    }

    override fun showEmptyDirectory() = Unit

    override fun showDetails(details: DocumentNodeDetails) {
        // The details view is optional; when present it shows the node name and is made visible.
        findViewById<TextView>(R.id.document_browser_details)?.apply {
            text = details.name
            visibleOrGone(true)
        }
    }

    override fun refreshDocuments() {
        // This only clears the presenter's selection; reloading the list is done by
        // refreshCurrentDirectory.
        presenter.clearSelection()
    }

    override fun onDocumentClicked(model: DocumentItemModel?, position: Int) {
        // Clicks from the hosted list are forwarded to the presenter with their position.
        presenter.onDocumentClicked(model, position)
    }

    override fun onDocumentLongClicked(model: DocumentItemModel?, position: Int) {
        presenter.onDocumentLongClicked(model, position)
    }
}
