/*
 * Screen that collects files from the camera, gallery or file picker into a list of new blobs and
 * lets the user rename, preview, remove and then save them. Tapping the placeholder or the
 * add-more button calls the presenter, which drives the screen back through the view methods:
 * showMenuActions, addBlobItem, updateBlobItem, setSaveEnabled and setLoading. Picker results come
 * back in onActivityResult and return to the presenter as paths, URIs or the raw gallery intent.
 * The selectionMode flag links setSaveEnabled to onPrepareOptionsMenu through
 * invalidateOptionsMenu. Adapter positions are passed to the presenter in renameItem and come back
 * in updateBlobItem, so both sides must agree on list order.
 */
package no.sylador.presentation.create_blobs

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.nononsenseapps.filepicker.Utils
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.io.File
import android.net.Uri
import kotlinx.android.synthetic.main.activity_create_blobs.*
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
import no.sylador.presentation.create_blobs.adapter.NewBlobItem
import no.sylador.presentation.create_blobs.adapter.NewBlobItemModel
import no.sylador.presentation.project_documents.CreateDocumentActionId
import no.sylador.presentation.project_documents.document_preview.image_preview.ImagePreviewBundle
import no.sylador.util.flexible.AdapterItemClickListener
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.applyIf
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

/**
 * Acts as the presenter-driven view and also takes the adapter's click and swipe callbacks; the
 * presenter comes from the MvpAppCompatActivity base.
 */
class CreateBlobsActivity : MvpAppCompatActivity<CreateBlobsView, CreateBlobsBundle,
        CreateBlobsPresenter>(), CreateBlobsView, AdapterItemClickListener, FlexibleAdapter.OnItemSwipeListener {
    /**
     * Starts with no items; every row enters through addBlobItem or updateBlobItem.
     */
    private val adapter: FlexibleAdapter<NewBlobItem> = FlexibleAdapter(null)

    /**
     * Written only by setSaveEnabled and read by onPrepareOptionsMenu to gate the save item.
     */
    private var selectionMode = false

    override val layoutResId = R.layout.activity_create_blobs

    override fun inject() {
        // Builds the screen's component on top of the app-wide core component and injects this
        // activity's dependencies.
        CreateBlobsComponent.builder()
            .setCoreComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(toolbar)

        create_blobs_recycler_view.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )

        create_blobs_recycler_view.adapter = adapter
        // Nested scrolling is off, and the pull gesture is disabled, but setLoading still shows
        // the refresh spinner through isRefreshing.
        create_blobs_recycler_view.isNestedScrollingEnabled = false
        create_blobs_swipe_to_refresh.isEnabled = false

        // Registers this activity for item clicks and swipes; setLoading later detaches and
        // reattaches only the click listener.
        adapter.apply {
            mItemClickListener = this@CreateBlobsActivity
            setSwipeEnabled(true)
            addListener(this@CreateBlobsActivity)
        }

        // Animates children as they appear in or disappear from the placeholder.
        new_documents_initial_placeholder.layoutTransition = LayoutTransition().apply {
            enableTransitionType(LayoutTransition.APPEARING)
            enableTransitionType(LayoutTransition.DISAPPEARING)
        }

        // The placeholder and the add-more button trigger the same presenter call.
        new_documents_initial_placeholder.setOnClickListener { presenter.showTitle() }
        create_blobs_add_more.setOnClickListener { presenter.showTitle() }
        create_blobs_add_more.tintCompoundDrawablesWithIntrinsicBounds(
            R.color.colorIcon,
            R.drawable.ic_add_black_24dp,
            CompoundDrawablePlace.LEFT
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_create_folder, menu)
        return true
    }

    /**
     * The adapter position is handed through unchanged to presenter.renameItem.
     */
    fun showRenameDialog(blobItem: NewBlobItem, position: Int) {
        MaterialDialog.Builder(wrapWithTheme(this)).apply {
            // The positive button is enabled only for a non-blank name of at most 255 characters
            input(
                getString(R.string.new_document_rename_dialog_hint),
                blobItem.model.name,
                false
            ) { dialog, sequence ->
                val positiveAction = dialog.getActionButton(DialogAction.POSITIVE)
                // Example: "   " or a 256-character name disables the button, and "a" enables it.
                positiveAction.isEnabled = sequence.toString().isNotBlank() && sequence.length <= 255
            }

            // Runs the callback on every text change, so the button state tracks each keystroke
            // rather than only the final input.
            alwaysCallInputCallback()

            // Shows the 1–255 length counter in the error color when the input falls outside that
            // range.
            inputRange(
                1,
                255,
                R.color.colorError
            )

            inputType(1)

            title(R.string.new_document_rename_dialog_title)

            positiveText(R.string.new_document_rename_dialog_positive_button)

            negativeText(R.string.new_document_rename_dialog_negative_button)

            onPositive { dialog, _ ->
                presenter.renameItem(
                    newName = dialog.getInputEditText()?.text.toString(),
                    position = position
                )
            }

            show()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The create_folder item saves the blobs, and the home arrow behaves like the back button.
        return when (item.itemId) {
            R.id.create_folder -> {
                presenter.saveBlobs()
                true
            }
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The lookup may return null, so the item is only toggled when it exists; it is enabled
        // only while selectionMode is true.
        val menuItem = menu.findItem(R.id.create_folder)

        menuItem?.let {
            if (isSelectionMode()) {
                it.enable()
            } else {
                it.disable()
            }
        }

        return true
    }

    override fun updateBlobItem(newBlob: NewBlobItemModel, position: Int) {
        // The row is replaced by removing it and inserting the new item at the same index, so the
        // positions of the other rows stay unchanged.
        adapter.removeItem(position)
        adapter.addItem(position, NewBlobItem(newBlob))
    }

    override fun addBlobItem(newBlobItem: NewBlobItemModel) {
        // Appends the item to the end of the list.
        adapter.addItem(NewBlobItem(newBlobItem))
    }

    fun isSelectionMode() = selectionMode

    override fun setSaveEnabled(value: Boolean) {
        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the new flag takes effect
        // on the save item.
        selectionMode = value
        invalidateOptionsMenu()
    }

    override fun setProgressVisible(value: Boolean) {
        new_documents_initial_placeholder?.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * A non-null value is treated as a file path and added through the presenter; null goes to the
     * error handler instead.
     */
    override fun showMessage(message: String?) {
        message?.let {
            presenter.addFile(it)
        } ?: alerts.handleError(null)
    }

    override fun showTitle(destination: String?) {
        with(create_blobs_selected_folder) {
            text = getString(R.string.create_blobs_destination, destination)
        }
    }

    override fun onActionStateChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {}

    /**
     * The item is read and passed to the presenter before the row is removed, because after
     * removeItem the same position holds the next item.
     */
    override fun onItemSwipe(position: Int, direction: Int) {
        presenter.removeItem(adapter.getItem(position))
        adapter.removeItem(position)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Results other than RESULT_OK are ignored for every request code.
        val isOk = resultCode == Activity.RESULT_OK

        if (isOk) {
            when (requestCode) {
                // camera
                102 -> {
                    // A missing intent, missing extra or non-File value yields null, which
                    // showMessage reports as an error.
                    showMessage((intent?.extras?.getSerializable("KEY_CAMERA_RESULT") as? File)?.path)
                }
                // file picker
                122 -> {

                    // A null intent gives a null list, which onFilesPicked reports as an error.
                    onFilesPicked(
                        intent?.let {
                            Utils.getSelectedFilesFromResult(it)
                        }
                    )
                }
                // gallery
                98 -> {
                    // The intent is passed on as is, even when it is null.
                    presenter.handleGalleryResult(intent)
                }
            }
        }
    }

    private fun onFilesPicked(files: List<Uri>?) {
        files?.let {
            presenter.addFiles(it)
        } ?: alerts.handleError(null)
    }

    override fun showMenuActions(permissionsBundle: CreateBlobsPermissionsBundle) {
        // Each action is added only when its permission flag is exactly true, so a null flag hides
        // that action just as false does.
        BottomSheetActionMenu<CreateDocumentActionId>().apply {
            setCancelableOnTouchOutside(true)
            applyIf(permissionsBundle.canOpenCamera == true) {
                addAction(
                    CreateDocumentActionId.CAMERA,
                    getTintedDrawable(
                        context = this@CreateBlobsActivity,
                        drawableRes = R.drawable.ic_media_camera,
                        color = R.color.issues_action_icon
                    ),
                    this@CreateBlobsActivity.getString(R.string.media_picker_camera)
                )
                this
            }

            applyIf(permissionsBundle.canOpenGallery == true) {
                addAction(
                    CreateDocumentActionId.GALLERY,
                    getTintedDrawable(
                        context = this@CreateBlobsActivity,
                        drawableRes = R.drawable.ic_media_gallery,
                        color = R.color.issues_action_icon
                    ),
                    this@CreateBlobsActivity.getString(R.string.media_picker_gallery)
                )
                this
            }

            applyIf(permissionsBundle.canOpenFilePicker == true) {
                addAction(
                    CreateDocumentActionId.FILE_PICKER,
                    getTintedDrawable(
                        context = this@CreateBlobsActivity,
                        drawableRes = R.drawable.ic_media_file,
                        color = R.color.issues_action_icon
                    ),
                    this@CreateBlobsActivity.getString(R.string.media_picker_file)
                )
                this
            }

            setOnActionSelectedListener { position ->
                val action = getActionAt(position)
                // The cast assumes that only CreateDocumentActionId ids were added above; ids
                // without a branch do nothing.
                when (action.id as CreateDocumentActionId) {
                    CreateDocumentActionId.CAMERA -> {
                        presenter.startTakingPicture()
                    }
                    CreateDocumentActionId.GALLERY -> {
                        presenter.startGallery()
                    }
                    CreateDocumentActionId.FILE_PICKER -> {
                        presenter.goToFilePicker()
                    }
                    else -> Unit
                }
                // The sheet is dismissed after any selection; the state-loss variant does not
                // throw if the activity has already saved its state.
                dismissAllowingStateLoss()
            }
            show(supportFragmentManager, "CreateBlobsActionMenuBottomSheetDialog")
        }
    }

    /**
     * Only image files open a preview; other files still consume the click and return true, and
     * false is returned only when there is no item at that position.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        val item = adapter.getItem(position)

        item?.let {
            when (it.model.file.toFileExtensionGroup()) {
                FileExtensionGroup.IMAGE -> goToImagePreview(ImagePreviewBundle(it.model.file))
                else -> Unit
            }
            return true
        }

        return false
    }

    /**
     * Opens the rename dialog for the tapped item and returns true; with no item at that position
     * it returns false.
     */
    override fun onItemPreClick(view: View, position: Int): Boolean {
        val item = adapter.getItem(position)

        item?.let {
            showRenameDialog(it, position)
            return true
        }

        return false
    }

    override fun setRefreshing(value: Boolean) {
        // Shows or hides the list heading.
        create_blobs_list_heading?.visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun setLoading(value: Boolean) {
        create_blobs_swipe_to_refresh.isRefreshing = value
        // While loading, the click listener is removed so taps on rows are ignored; swiping stays
        // enabled.
        if (value) {
            adapter.mItemClickListener = null
        } else {
            adapter.mItemClickListener = this
        }
    }

}
