/*
 * Lets the user pick a replacement file for a document from the camera, the gallery or a file
 * picker, and save it with an optional comment. A bottom-sheet menu offers the three sources. It
 * opens on create, and the placeholder and the replace button reopen it. Each choice calls a
 * presenter method, and results return through onActivityResult, which routes them to the
 * presenter by request code. The presenter drives the screen through the view methods, such as
 * setDocument, setSaveEnabled and showUploadStarted. Saving goes to the presenter with finish as
 * the success callback.
 */
package no.sylador.presentation.project_documents.update_document

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.nononsenseapps.filepicker.Utils
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import java.io.File
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.loadImageInternal
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.showSoftInput
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_documents.CreateDocumentActionId
import no.sylador.presentation.project_documents.showUploadNotification
import pl.elrono.bottomsheetactionmenu.BottomSheetActionMenu
import pl.elrono.bottomsheetactionmenu.addAction
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setCancelableOnTouchOutside
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

class UpdateDocumentActivity :
    MvpAppCompatActivity<UpdateDocumentView, UpdateDocumentBundle, UpdateDocumentPresenter>(),
    UpdateDocumentView {

    override val layoutResId: Int?
        get() = R.layout.activity_update_documents

    /**
     * Builds a Dagger component on top of App.appComponent and injects this activity's fields.
     */
    override fun inject() {
        DaggerUpdateDocumentComponent.builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    /**
     * Lazy, so findViewById runs only on first access through validityChanges, and every later
     * call returns the same observable.
     */
    private val _shouldNotifyUsers = lazy { RxCompoundButton.checkedChanges(findViewById<CheckBox>(R.id.update_documents_should_notify_users)) }

    private fun handleCameraResult(path: String?) {
        // A null path means the camera result carried no usable File, so an error alert is shown
        // instead.
        if (path != null) {
            presenter.handleFilePath(path)
        } else {
            alerts.handleError(null)
        }
    }

    private fun handleFilePickerResult(files: List<Uri>?) {
        // The list is null only when the result Intent was null, which is reported as an error.
        if (files != null) {
            presenter.handleFiles(files)
        } else {
            alerts.handleError(null)
        }
    }

    override fun setLoading(value: Boolean) {
        // True shows the initial placeholder. False uses GONE, so the placeholder also gives up
        // its layout space.
        findViewById<ConstraintLayout>(R.id.new_documents_initial_placeholder).visibility =
            if (value) View.VISIBLE else View.GONE
    }

    fun showLoader(value: Boolean) {
        // Save is disabled while the loader is visible and enabled again when it hides, as the
        // save failure callback does.
        setSaveEnabled(!value)
        findViewById<FrameLayout>(R.id.loader).visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Each edit emits the full current text as a String rather than the live CharSequence.
     */
    override fun documentComment(): Observable<String> =
        RxTextView.textChanges(findViewById<AppCompatEditText>(R.id.update_document_comment_edit_text)).map(CharSequence::toString)

    /**
     * True enables the save menu item in onPrepareOptionsMenu. For example, showLoader(true)
     * stores false here.
     */
    private var saveInProgress = false
        private set

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result, including a cancelled pick, returns before the request code is
        // checked, so no error alert is shown for it.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            102 -> {
                // The safe cast gives null when the extra is missing or is not a File, and
                // handleCameraResult turns that null into an error alert.
                val file = data?.extras?.getSerializable("KEY_CAMERA_RESULT") as? File
                handleCameraResult(file?.path)
            }
            99 -> {
                // The raw Intent, which may be null, is passed on for the presenter to interpret.
                presenter.handleGalleryResult(data)
            }
            122 -> {
                // A null Intent skips Utils and gives null, which handleFilePickerResult reports
                // as an error. Request codes not matched here are ignored.
                handleFilePickerResult(data?.let(Utils::getSelectedFilesFromResult))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbarWithUpNavigation(findViewById<Toolbar>(R.id.toolbar))

        // The source menu opens as soon as the screen is created, so picking a file is the first
        // step.
        showMenuActions()

        findViewById<ConstraintLayout>(R.id.new_documents_initial_placeholder).let { v ->
            v.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.APPEARING)
                enableTransitionType(LayoutTransition.DISAPPEARING)
            }
            v.setOnClickListener {
                showMenuActions()
            }
        }

        findViewById<AppCompatButton>(R.id.update_document_replace).setOnClickListener {
            showMenuActions()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.documents, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // On success the activity finishes. On failure the loader is hidden, which re-enables
            // save, and an error alert is shown.
            R.id.menu_documents_save -> presenter?.save({ finish() }, {
                showLoader(false)
                alerts.handleError(null)
            })
            // The toolbar up arrow behaves like the back button.
            android.R.id.home -> onBackPressed()
            else -> return false
        }

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_documents_save)?.apply {
            // The save item mirrors saveInProgress, which only setSaveEnabled changes; its
            // invalidateOptionsMenu call re-runs this method.
            if (this@UpdateDocumentActivity.saveInProgress) {
                enable()
            } else {
                disable()
            }
        }

        return true
    }

    override fun showUploadStarted(projectId: String) {
        showUploadNotification(this, projectId)
    }

    // UI

    fun showMenuActions() {
        // Actions are added in the order camera, gallery, file picker. The listener maps the
        // tapped position back to its id through getActionAt.
        val actionMenu = BottomSheetActionMenu<CreateDocumentActionId>().apply {
            setCancelableOnTouchOutside(true)
            fun getMenuDrawable(drawableResId: Int) = getTintedDrawable(drawableResId, R.color.white)
            addAction(CreateDocumentActionId.CAMERA, getMenuDrawable(R.drawable.ic_camera), this@UpdateDocumentActivity.getString(R.string.media_picker_camera))
            addAction(CreateDocumentActionId.GALLERY, getMenuDrawable(R.drawable.ic_image), this@UpdateDocumentActivity.getString(R.string.media_picker_gallery))
            addAction(CreateDocumentActionId.FILE_PICKER, getMenuDrawable(R.drawable.ic_baseline_insert_drive_file_24px), this@UpdateDocumentActivity.getString(R.string.media_picker_file))
            setOnActionSelectedListener { position ->
                val bottomSheet = this
                when (bottomSheet.getActionAt(position).id as CreateDocumentActionId) {
                    CreateDocumentActionId.CAMERA -> presenter?.startTakingPicture()
                    CreateDocumentActionId.GALLERY -> presenter?.startGallery()
                    CreateDocumentActionId.FILE_PICKER -> presenter?.openFilePicker()
                }
                // Dismisses even if the activity state was already saved, where a plain dismiss
                // would throw.
                bottomSheet.dismissAllowingStateLoss()
            }
        }

        actionMenu.show(supportFragmentManager, "CreateDocumentsActionMenuBottomSheetDialog")
    }

    override fun setSaveEnabled(value: Boolean) {
        saveInProgress = value
        invalidateOptionsMenu()
    }

    /**
     * Writes into the destination-folder label through a format string, not into the toolbar
     * title.
     */
    override fun setTitle(destination: String) {
        findViewById<AppCompatTextView>(R.id.update_document_selected_folder).text =
            getString(R.string.new_documents_upload_to, destination)
    }

    override fun setDocument(document: DocumentUpdateModel) {
        // The comment field and document views appear only once a file has been chosen.
        findViewById<TextInputLayout>(R.id.update_document_comment).visible()
        findViewById<ConstraintLayout>(R.id.update_document_root_view).visible()
        findViewById<AppCompatEditText>(R.id.update_document_comment_edit_text).requestFocus()
        findViewById<AppCompatTextView>(R.id.update_document_title).let {
            it.text = document.name
        }
        findViewById<AppCompatTextView>(R.id.update_document_subtitle).let {
            it.text = document.size
        }
        val thumToLoad = document.file
        val imageView = findViewById<ImageView>(R.id.update_document_thumbnail)
        // The thumbnail is loaded from the local file, resized to 200 by 200 and center-cropped,
        // with ic_file as the placeholder.
        imageView.loadImageInternal(thumToLoad, placeholderRes = R.drawable.ic_file) {
            resize(200, 200)
            centerCrop()
        }
        // After the requestFocus above, the current focus is normally the comment field, so the
        // keyboard opens for it. If nothing has focus, this step is skipped.
        currentFocus?.let { showSoftInput(it, 0) }
    }

    /**
     * Emits the checked state of the notify-users checkbox each time it changes.
     */
    override fun validityChanges(): Observable<Boolean> = _shouldNotifyUsers.value
}
