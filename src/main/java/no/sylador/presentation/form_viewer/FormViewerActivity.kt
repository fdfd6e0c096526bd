/*
 * The presenter drives this screen through FormViewerView callbacks that update the web view, the
 * row of attachments, the revision line and the menu's preview item. Menu and button taps go back
 * to the presenter. Results from the gallery, the revisions screen and one further request return
 * through onActivityResult and are told apart by request code. The last URL and the
 * Accept-Language value are kept in fields, so a page is loaded only once per URL.
 */
package no.sylador.presentation.form_viewer

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import kotlinx.android.synthetic.main.activity_form_viewer.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.form_versions.FormRevisionsBundle
import no.sylador.presentation.form_versions.adapter.FormRevisionsResult
import no.sylador.util.ProgressWebViewClient
import no.sylador.util.plugins.PaginationManagerPlugin
import no.sylador.util.plugins.PaginationManagerPluginImpl

/**
 * Shows a form instance in a web view with the images attached to it. From here the form can be
 * renamed, deleted, given a task, previewed as PDF once submitted, downloaded, and an earlier
 * revision picked from its history (FormRevisionsActivity).
 */
class FormViewerActivity : MvpAppCompatActivity<FormViewerView, FormViewerBundle, FormViewerPresenter>(), FormViewerView {

    private val imagesAdapter = FlexibleAdapter<IFlexible<*>>(null)

    /**
     * This is lazy so the recycler view is looked up on first use, after onCreate has set up the
     * layout.
     */
    private val imagesPlugin: PaginationManagerPlugin by lazy {
        PaginationManagerPluginImpl(imagesAdapter, form_attachments_recycler_view)
    }

    private var canAttachImages = false
    /**
     * onPrepareOptionsMenu reads this. setSaving changes it and then invalidates the menu so the
     * change shows.
     */
    private var canPreview = false
    private var language: String? = null
    /**
     * This is the last URL handed to the web view; loadForm compares against it to skip reloads.
     */
    private var loadedUrl: String? = null

    override val layoutResId: Int? = R.layout.activity_form_viewer

    override fun inject() {
        FormViewerInjectorImpl.newBuilder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
        form_attachments_recycler_view.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        form_attachments_recycler_view.adapter = imagesAdapter
        form_attachments_add_button.setOnClickListener { goToGallery() }
        // The project, form and revision come from the presenter's current bundle, and the fourth
        // argument is null.
        form_versions_button.setOnClickListener {
            goToFormVersions(FormRevisionsBundle(presenter.bundle.projectId, presenter.bundle.formId, presenter.bundle.revision, null))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_form_viewer, menu)
        return true
    }

    /**
     * This runs after each invalidateOptionsMenu, so the preview item follows canPreview.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_form_preview)?.isVisible = canPreview
        return true
    }

    /**
     * Each handled item returns true; only unknown ids reach the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishWithEmptyResult()
            R.id.action_form_rename -> showRenameDialog()
            R.id.action_form_delete -> showDeleteDialog()
            R.id.action_form_create_task -> presenter.openCreateTask()
            R.id.action_form_tasks -> presenter.openFormTasks()
            R.id.action_form_preview -> presenter.openDocumentPreview()
            R.id.action_form_download -> presenter.scheduleSync()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        // Back first steps through the web view's history and closes the screen with an empty
        // result only when there is no history left.
        if (fragment_form_web_view.canGoBack()) fragment_form_web_view.goBack() else finishWithEmptyResult()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that is not OK is ignored, whatever its request code.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            99 -> presenter.onGalleryResult(data?.data)
            // For 98, the first clipData item is used when there is at least one, otherwise
            // data.data. For example, picking three images forwards only the first.
            98 -> presenter.onGalleryResult(data?.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri ?: data?.data)
            // For 4211, the revision picked on the revisions screen is shown and the revision line
            // is filled from its number and author. A missing extra, or one of another type, is
            // ignored.
            4211 -> (data?.extras?.getSerializable("KEY_FORM_REVISION_RESULT") as? FormRevisionsResult)?.let { result ->
                presenter.showFormRevision(result.formRevisionId)
                showWarning(result.formRevision, result.author)
            }
            // For 138, the title is restored without looking at data.
            138 -> presenter.restoreTitle()
        }
    }

    private fun showRenameDialog() {
        val input = EditText(this).apply {
            // The dialog starts with the activity title, which is the last value passed to
            // showTitle.
            setText(title)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.form_viewer_rename)
            .setView(input)
            .setPositiveButton(R.string.dialog_ok) { _, _ -> presenter.renameForm(input.text.toString()) }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    private fun showDeleteDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.form_viewer_delete_message)
            .setPositiveButton(R.string.dialog_ok) { _, _ -> presenter.deleteForm() }
            .setNegativeButton(R.string.dialog_cancel, null)
            .show()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadForm(url: String) {
        // Passing the same URL again does nothing. A new language with an unchanged URL therefore
        // does not reload the page.
        if (url == loadedUrl) return
        loadedUrl = url
        fragment_form_web_view.settings.javaScriptEnabled = true
        fragment_form_web_view.webViewClient = ProgressWebViewClient(form_viewer_progress)
        // While language is null, no Accept-Language header is sent, for example when showSubtitle
        // comes before any showMessage.
        val headers = language?.let { mapOf("Accept-Language" to it) }.orEmpty()
        fragment_form_web_view.loadUrl(url, headers)
    }

    override fun getPlugins(): PaginationManagerPlugin = imagesPlugin

    /** Whether images may be attached to the form. */
    override fun setLoading(loading: Boolean) {
        canAttachImages = loading
        form_attachments_add_button.visibleOrGone(loading)
    }

    /** Whether the submitted form can be previewed as a PDF. */
    override fun setSaving(saving: Boolean) {
        canPreview = saving
        invalidateOptionsMenu()
    }

    /** The form's address (title) and the user's language (message): the form is loaded. */
    override fun showMessage(title: String, message: String) {
        language = message
        loadForm(title)
    }

    /** The number of images attached to the form. */
    override fun showPage(pageIndex: Int) {
        // pageIndex is both the quantity that picks the plural form and the number formatted into
        // it.
        form_attachments.text = resources.getQuantityString(R.plurals.form_viewer_images, pageIndex, pageIndex)
    }

    /** The revision number and its author, shown under the title. */
    override fun showWarning(saveQueueSize: Int?, updatedAt: String?) {
        // A null revision clears and hides the line. A null author is formatted as an empty
        // string.
        form_revision.text = if (saveQueueSize == null) "" else getString(R.string.form_viewer_revision, saveQueueSize, updatedAt ?: "")
        form_revision.visibleOrGone(saveQueueSize != null)
    }

    /** The form's name. */
    override fun showUrl(url: String) {
        // This goes through showTitle, so the rename dialog later starts with this name.
        showTitle(url)
    }

    /** The address of the form (or of one of its revisions) to show. */
    override fun showSubtitle(subtitle: String) {
        loadForm(subtitle)
    }

    override fun showTitle(title: String) {
        // The activity title is set as well as the on-screen view, because showRenameDialog reads
        // it.
        this.title = title
        form_title.text = title
    }
}
