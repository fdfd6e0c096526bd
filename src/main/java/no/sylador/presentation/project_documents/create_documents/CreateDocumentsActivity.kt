/*
 * Screen for collecting new documents in a list before the presenter saves them. The bottom sheet
 * from showMenuActions passes a camera, gallery or file-picker choice to the presenter. Results
 * come back through onActivityResult, and the view methods addDocument and updateDocument put
 * NewDocumentItem rows into the FlexibleAdapter. Rows can be previewed, renamed in a dialog or
 * swiped away, and each change is also sent to the presenter. The adapter list and
 * isMenuSwipeEnabled are the shared state: the flag gates the Done item, and doneSelected clears
 * it and locks the list before saving, then restores both if saving fails.
 */
package no.sylador.presentation.project_documents.create_documents

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.nononsenseapps.filepicker.Utils

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import kotlinx.android.synthetic.main.activity_create_documents.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.CompoundDrawablePlace
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.tintCompoundDrawablesWithIntrinsicBounds
import no.sylador.core.extensions.wrapWithTheme
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.toFileExtensionGroup
import no.sylador.presentation.project_documents.CreateDocumentActionId
import no.sylador.presentation.project_documents.showUploadNotification
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItem
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItemModel
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewBundle
import no.sylador.util.flexible.AdapterItemClickListener
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

class CreateDocumentsActivity :
        MvpAppCompatActivity<CreateDocumentsView, CreateDocumentsBundle, CreateDocumentsPresenter>(),
        CreateDocumentsView, AdapterItemClickListener, FlexibleAdapter.OnItemSwipeListener {
    /**
     * Setting this flag invalidates the options menu, so onPrepareOptionsMenu runs again and
     * enables or disables the Done item to match.
     */
    override var isMenuSwipeEnabled = false
        set(value) {
            field = value
            invalidateOptionsMenu()
        }
    private val disposables = CompositeDisposable()

    /**
     * Observable of the notify-users checkbox state. It is lazy so the synthetic view lookup waits
     * until first access and does not run during construction, when no layout exists yet.
     */
    override val shouldNotifyUsers by lazy { create_documents_should_notify_users.checkedChanges() }

    /**
     * Starts with a null list. Rows are added by addDocument and updateDocument and removed by
     * updateDocument and onItemSwipe.
     */
    private val adapter: FlexibleAdapter<NewDocumentItem> = FlexibleAdapter(null)

    override val layoutResId: Int
        get() = R.layout.activity_create_documents

    override fun inject() {
        DaggerCreateDocumentsComponent.builder()
                .coreComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        with (create_documents_recycler_view) {
            layoutManager = LinearLayoutManager(this@CreateDocumentsActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@CreateDocumentsActivity.adapter
            isNestedScrollingEnabled = false
        }

        // Pull-to-refresh is turned off, so the widget acts only as a busy spinner, which
        // setEnabled drives through isRefreshing.
        with (create_documents_swipe_to_refresh) {
            isEnabled = false
        }

        // Clicks and swipes both come back to this activity. setEnabled later turns the click
        // listener off and on.
        adapter.mItemClickListener = this
        adapter.setSwipeEnabled(true)
        adapter.addListener(this)

        // The action sheet opens as soon as the screen is created, so a source is offered right
        // away.
        showMenuActions()

        new_documents_initial_placeholder.apply {
            // Animates the placeholder's children as they appear and disappear. Tapping the
            // placeholder reopens the action sheet.
            val transition = LayoutTransition()
            with (transition) {
                enableTransitionType(LayoutTransition.APPEARING)
                enableTransitionType(LayoutTransition.DISAPPEARING)
            }
            layoutTransition = transition
        }.setOnClickListener {
            showMenuActions()
        }

        with (create_documents_add_more) {
            setOnClickListener {
                showMenuActions()
            }
            tintCompoundDrawablesWithIntrinsicBounds(R.color.primary, R.drawable.ic_bb2_add, CompoundDrawablePlace.LEFT)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        with (menuInflater) {
            inflate(R.menu.menu_done, menu)
        }

        return true
    }

    override fun onDestroy() {
        super.onDestroy()

        disposables.dispose()
    }

    override fun setLoading(loading: Boolean) {
        new_documents_initial_placeholder?.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Passing true marks the screen busy: the spinner runs, and with the listener removed, item
     * clicks no longer reach onItemClick. Passing false stops the spinner and restores the
     * listener. doneSelected passes true before saving and false on failure.
     */
    override fun setEnabled(enabled: Boolean) {
        with (create_documents_swipe_to_refresh) {
            isRefreshing = enabled
        }

        if (enabled) adapter.mItemClickListener = null
        else adapter.mItemClickListener = this
    }

    override fun setProgressVisible(visible: Boolean) {
        create_documents_list_heading?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the row in place by removing it and inserting the new one at the same index. For
     * example, updating position 2 of 5 leaves the rows at 0, 1, 3 and 4 where they were.
     */
    override fun updateDocument(newDocument: NewDocumentItemModel, position: Int) {
        adapter.removeItem(position)
        adapter.addItem(position, NewDocumentItem(newDocument))
    }

    override fun addDocument(newDocumentItem: NewDocumentItemModel) {
        adapter.addItem(NewDocumentItem(newDocumentItem))
    }

    override fun showMessage(destination: String) {
        create_documents_selected_folder.text = getString(R.string.selected_folder, destination)
    }

    fun showMenuActions() {
        // The listener reads the action id at the tapped position and maps it to one presenter
        // call. It then dismisses with state loss allowed, so dismissal can go ahead even after
        // the activity state has been saved.
        BottomSheetActionMenu<CreateDocumentActionId>().apply {
            setCancelableOnTouchOutside(true)

            // Labels come from the activity; the sheet is not attached yet.
            addAction(CreateDocumentActionId.CAMERA, getTintedDrawable(R.drawable.ic_camera, R.color.body), this@CreateDocumentsActivity.getString(R.string.media_picker_camera))
            addAction(CreateDocumentActionId.GALLERY, getTintedDrawable(R.drawable.ic_image, R.color.body), this@CreateDocumentsActivity.getString(R.string.media_picker_gallery))
            addAction(CreateDocumentActionId.FILE_PICKER, getTintedDrawable(R.drawable.ic_folder, R.color.body), this@CreateDocumentsActivity.getString(R.string.media_picker_file))
            setOnActionSelectedListener { position ->
                when (getActionAt(position).id) {
                    CreateDocumentActionId.CAMERA -> presenter?.startTakingPicture()
                    CreateDocumentActionId.GALLERY -> presenter?.startGallery()
                    CreateDocumentActionId.FILE_PICKER -> presenter?.openFilePicker()
                }

                dismissAllowingStateLoss()
            }
        }.show(supportFragmentManager, "CreateDocumentsActionMenuBottomSheetDialog")
    }

    /**
     * Adds the document at the given path. A null path, such as a camera result with no File
     * extra, reports an error through alerts and adds nothing.
     */
    override fun showTitle(pictureFilePath: String?) {
        presenter.addDocument(pictureFilePath ?: return alerts.handleError(null))
    }

    /**
     * Runs after each invalidateOptionsMenu call from the isMenuSwipeEnabled setter. The safe call
     * skips this step if the menu has no Done item.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_done)?.apply {
            if (isMenuSwipeEnabled) enable()
            else disable()
        }

        return true
    }

    /**
     * Both handled items return true so the event counts as consumed. Any other item returns false
     * for default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> onBackPressed().let { true }
        R.id.action_done -> doneSelected().let { true }
        else -> false
    }

    /**
     * Disables Done and marks the list busy before saving, so Done cannot be tapped again and item
     * clicks are ignored while the save runs. On success the activity finishes with a
     * CreateDocumentResult holding the current row count, for example 3 after three additions and
     * no swipes. On failure the error is shown and both changes are undone.
     */
    private fun doneSelected() {
        isMenuSwipeEnabled = false
        setEnabled(true)

        presenter?.saveDocuments({
            finishWithResult("KEY_DOCUMENT_PICKER_RESULT", CreateDocumentResult(adapter.itemCount))
        }, {
            alerts.handleError(null)
            isMenuSwipeEnabled = true
            setEnabled(false)
        })
    }

    /**
     * Only image files open a preview. Other file types do nothing, yet the click still returns
     * true as handled. If no item exists at the position, it returns false.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val item = adapter.getItem(position) ?: return false

        when (item.model.file.toFileExtensionGroup()) {
            FileExtensionGroup.IMAGE -> goToImagePreview(ImagePreviewBundle(item.model.file))
            else -> Unit
        }

        return true
    }

    override fun onItemQueryClick(view: View, position: Int, query: String?): Boolean {
        return super.onItemQueryClick(view, position, query)
    }

    override fun onItemTextClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?, text: String?): Boolean {
        return super.onItemTextClick(view, position, item, text)
    }

    override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?): Boolean {
        return super.onItemPostClick(view, position, item)
    }

    /**
     * Opens the rename dialog for the tapped row. If no item exists at the position, it returns
     * false and shows no dialog.
     */
    override fun onItemPreClick(view: View, position: Int): Boolean {
        val item = adapter.getItem(position) ?: return false
        showRenameDialog(item, position)

        return true
    }
    /**
     * The item is read and passed to the presenter before removeItem. Removing first would shift
     * later rows up, and the position would then point at a different item or at none.
     */
    override fun onItemSwipe(position: Int, direction: Int) {
        presenter?.removeDocument(adapter.getItem(position))
        adapter.removeItem(position)
    }

    override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {

    }
    /**
     * Only RESULT_OK results are handled; cancelled or failed requests are dropped without a
     * message. Code 98 passes the raw intent to the presenter. Code 122 reads the picked files
     * with the file picker's Utils. Code 102 reads a File from the KEY_CAMERA_RESULT extra and
     * forwards its path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            98 -> presenter.handleSharedIntent(data)
            122 -> handleFiles(data?.let{Utils.getSelectedFilesFromResult(it)})
            102 -> showTitle((data?.extras?.getSerializable("KEY_CAMERA_RESULT") as? File)?.path)
        }
    }
    /**
     * A null list, as when the result intent has no data, shows an error. A non-null list goes to
     * the presenter, even when it is empty.
     */
    private fun handleFiles(data: List<Uri>?) {
        data?.let { presenter.addDocumentsFromUris(it) } ?: alerts.handleError(null)
    }

    override fun onFileNameSkipped(projectId: String) {
        showUploadNotification(this, projectId)
    }

    /**
     * The field starts with the current name and refuses empty input. alwaysCallInputCallback runs
     * NameInputValidator on every change, so the Rename button tracks validity while typing.
     * inputRangeRes shows the 1 to 255 length limit in red. The row position is captured when the
     * dialog opens and sent to the presenter with the new text on confirm.
     */
    fun showRenameDialog(documentItem: NewDocumentItem, position: Int) {
        MaterialDialog.Builder(wrapWithTheme(this))
                .input(getString(R.string.rename_file), documentItem.model.name, false, NameInputValidator)
                .alwaysCallInputCallback()
                .inputRangeRes(1, 255, R.color.md_red_500)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .title(R.string.rename_file_title)
                .positiveText(R.string.rename)
                .negativeText(R.string.cancel_dialog)
                .onPositive { dialog, _ -> presenter?.renameDocument(dialog.inputEditText?.text.toString(), position) }
                .show()
    }

    // Enables the positive button only for a non-blank name of at most 255 characters.
    private object NameInputValidator : MaterialDialog.InputCallback {
        /**
         * Worked cases: three spaces count as blank, so the button is disabled; "plan.pdf" enables
         * it; 256 letters exceed the limit, so the button is disabled even though the text is not
         * blank.
         */
        override fun onInput(dialog: MaterialDialog, input: CharSequence) {
            dialog.getActionButton(DialogAction.POSITIVE).isEnabled = !(input.toString().isBlank() || input.length > 255)
        }
    }
}
