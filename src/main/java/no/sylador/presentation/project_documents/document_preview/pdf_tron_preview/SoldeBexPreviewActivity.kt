/*
 * Shows a project document in an embedded PDF viewer fragment, drives its options menu and save,
 * share and compare actions, and passes every annotation change to the presenter as XFDF. The
 * presenter calls openDocument or showSavedFile, and openPdfFragment builds the viewer and tool
 * configuration and commits the fragment. Once the viewer reports the document loaded,
 * onTabDocumentLoaded sets up the tool manager, merges stored annotations and hides the loader.
 * The add, modify and remove callbacks turn each Annot into an XFDF string plus its name and call
 * the matching presenter method. Saving flattens annotations and hands the file to the presenter,
 * and comparing runs a diff in the background and opens a new preview.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.soldebex.fdf.FDFDoc
import com.soldebex.pdf.Annot
import com.soldebex.pdf.ElementBuilder
import com.soldebex.pdf.ElementWriter
import com.soldebex.pdf.Image
import com.soldebex.pdf.PDFDoc
import com.soldebex.pdf.annots.Ink
import com.soldebex.pdf.config.ToolManagerBuilder
import com.soldebex.pdf.config.ViewerBuilder
import com.soldebex.pdf.config.ViewerConfig
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment
import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment2
import com.soldebex.pdf.dialog.diff.PdfDiff
import com.soldebex.pdf.model.FileInfo
import com.soldebex.pdf.tools.ToolManager
import com.soldebex.pdf.utils.Utils
import com.soldebex.sdf.Obj
import com.soldebex.sdf.SDFDoc
import com.soldebex.filters.SecondaryFileFilter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.logMessage
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.MvpDialogFragment
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.toFileExtension
import no.sylador.domain.repository.files.model.toFileExtensionGroup
import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewActions
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf.AnnotationLinkIssueListener
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_handling.ViewerRecreationHandler
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf.annotationIdFromXfdf
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf.toXfdfString
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkActionId
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkIssueDialog
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkIssueBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkResource
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title.AnnotationTitleFragment
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title.AnnotationTitleBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationItemModel
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationsBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu.ComparisonListener
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.comparison.ComparisonListenerHolder
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.PinAnnotation
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.ToolbarFactory
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.allowed
import no.sylador.presentation.project_documents.document_versions.DocumentVersionPickerResult
import org.apache.commons.lang3.StringUtils
import pl.elrono.bottomsheetactionmenu.getActionAt
import pl.elrono.bottomsheetactionmenu.setOnActionSelectedListener

/**
 * Acts as the MVP view and as the viewer's tab host, annotation, comparison and link-issue
 * listener, so most viewer events come back here and are forwarded to the presenter.
 */
class SoldeBexPreviewActivity :
    MvpAppCompatActivity<
        SoldeBexPreviewView, SoldeBexPreviewBundle, SoldeBexPreviewPresenter
    >(),
    SoldeBexPreviewView,
    PdfViewCtrlTabHostFragment.TabHostListener,
    ToolManager.AnnotationModificationListener,
    ComparisonListener,
    AnnotationLinkIssueListener,
    PdfPreviewActions {

    // Read from the fragment shown now, so the first access must come after openDocument or
    // showSavedFile has set documentFragment, or the !! throws.
    private val toolManager get() = documentFragment!!.getCurrentPdfViewCtrlFragment().toolManager
    private val pdfFragment get() = documentFragment!!.getCurrentPdfViewCtrlFragment()

    // Owns the menu flags that setupPdfDocument sets; onPrepareOptionsMenu and showEmptyState read
    // them back through updateMenu.
    private val menuProvider = SoldeBexPreviewMenuProvider()
    // Builds the annotate and measure toolbars that buildToolManagerConfig adds to the viewer
    // config.
    private val toolsFactory = ToolbarFactory(this)

    // Set only by the presenter through setSaveEnabled, and copied into the menu provider each
    // time setupPdfDocument runs.
    private var canSave = false

    // Holds the comparison subscription so onDestroy can dispose it, and a diff still running then
    // does not open a new screen.
    private val disposables = CompositeDisposable()

    // True while an added annotation's name did not have the five dash-separated groups. The next
    // modified annotation that has a name is then sent with addAnnotation instead of
    // updateAnnotation, which clears the flag. onAnnotationsPreRemove also clears it.
    private var annotationPending = false

    // Replaced on every openDocument or showSavedFile; the toolManager and pdfFragment getters
    // read through it.
    private var documentFragment: PdfViewCtrlTabHostFragment2? = null

    // Root object of the shown document; setupPdfDocument uses a null root to hide the document
    // menu items.
    private var catalogObj: Obj? = null

    // Non-null between createPinTool and the next added annotation; isPinToolActive compares it
    // with the tool that is active now.
    private var pinTool: ToolManager.Tool? = null

    // Kept from showAnnotationLinkDialog so that onAnnotationUpdated can restamp the same
    // annotation after the link dialog finishes.
    private var linkedAnnotation: Annot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loader stays visible until onTabDocumentLoaded hides it.
        setLoading(true)
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
        // Disposing after super.onDestroy still cancels a pending comparison, so its success
        // handler never starts a preview from a destroyed activity.
        disposables.dispose()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Returns the provider's answer, so the options menu is shown only when the provider
        // reports it ready.
        val isMenuReady = menuProvider.updateMenu(menu)
        return isMenuReady
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_undo -> {
                pdfFragment?.toolManager?.undo()
                true
            }
            R.id.action_redo -> {
                pdfFragment?.toolManager?.redo()
                true
            }
            R.id.action_save -> {
                showSaveDocumentSheet()
                true
            }
            R.id.action_share -> {
                presenter.onShareClicked()
                true
            }
            R.id.action_share_temp_file -> {
                // Temporary sharing needs the viewer's local copy on disk; if the copy is gone,
                // only a snackbar is shown and the presenter is not called.
                if (!pdfFragment.file.exists()) {
                    alerts.showSnackbar(getString(R.string.docs_temp_file_missing))
                } else {
                    presenter.onTempShareClicked()
                }
                true
            }
            R.id.action_compare -> {
                presenter.onCompareClicked()
                true
            }
            R.id.action_annotations -> {
                // The list's pick comes back as request 11913 (onActivityResult). The list is handed
                // the annotations as the viewer shows them now, those added or removed since the
                // document loaded included.
                val (key, id) = presenter.bundle.documentKey to presenter.bundle.documentId
                // Both the document key and id must be present; if either is null nothing loads
                // and the item still counts as handled.
                if (key != null && id != null) presenter.loadAnnotations(SoldeBexAnnotationLoader.loadAnnotations(pdfFragment.pdfViewCtrl), pdfFragment.pdfDoc) {
                    goToAnnotations(AnnotationsBundle(presenter.bundle.projectId, key, id, presenter.annotationInfo))
                }
                true
            }
            R.id.action_reset_zoom -> {
                resetZoom()
                true
            }
            else -> false
        }
    }

    override fun inject() {
        initializeComponent()
    }

    private fun initializeComponent() {
        SoldeBexPreviewComponentImpl.newBuilder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onBackPressed() {
        // Only an editable document with unsaved changes prompts; read-only mode or an unmodified
        // document leaves at once.
        if (documentFragment?.getCurrentPdfViewCtrlFragment()?.pdfDoc?.isModified == true && !presenter.bundle.readOnlyMode) {
            showDiscardDialog {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun setSaveEnabled(enabled: Boolean) {
        canSave = enabled
    }

    override fun onComparisonModelsCreated(
        pair: Pair<SoldeBexComparisonModel, SoldeBexComparisonModel>
    ) {
        // Local extension so that each of the two models fills its own legend view with the same
        // steps.
        fun SoldeBexComparisonModel.doUiStuff(textViewId: Int) {
            // Setup text view
            val textView = findViewById<TextView>(textViewId)
            textView.visibleOrGone(true)
            "#$version".let { textView.text = it }
            textView.setOnClickListener { showComparisonDialog(this) }
        }

        // The first model of the pair always goes to the first legend and the second to the
        // second.
        pair.first.doUiStuff(R.id.version_1_legend)
        pair.second.doUiStuff(R.id.version_2_legend)
    }

    override fun showComparisonModels(comparison: Pair<SoldeBexComparisonModel, SoldeBexComparisonModel>) =
        onComparisonModelsCreated(comparison)

    // The toolbar is found through the fragment's host activity; if the fragment or toolbar is not
    // there, the menu is left as it was.
    override fun showEmptyState() {
        documentFragment?.activity?.findViewById<Toolbar>(R.id.toolbar)?.menu?.let { menu ->
            menuProvider.updateMenu(menu)
        }
    }

    // Called once the viewer has the document, so the tool manager exists now; registering here
    // routes every later add, modify and remove callback to this activity.
    override fun onTabDocumentLoaded(p0: String?) {
        // Read-only is applied to the live tool manager here as well, because it belongs to the
        // fragment that was just loaded.
        toolManager?.addAnnotationModificationListener(this@SoldeBexPreviewActivity)
        toolManager.isReadOnly = presenter.bundle.readOnlyMode
        toolManager.setCanOpenEditToolbarFromPan(false)
        setupPdfDocument()
        setLoading(false)
    }

    override fun onLoadComplete() {
        loadAnnotationList()
    }

    override val layoutResId: Int?
        get() = R.layout.activity_soldebex_preview

    // Refreshes the menu flags for the loaded document and, if it is a valid PDF, overlays the
    // annotations the presenter already holds.
    private fun setupPdfDocument() {
        if (pdfFragment == null) return
        val file = pdfFragment.file
        val doc = pdfFragment.pdfDoc
        catalogObj = doc?.root

        // Valid means the document has a root object and the local file has a PDF extension;
        // anything else hides the document menu items and skips the merge.
        val isDocumentValid = catalogObj != null && file.toFileExtension() == FileExtension.PDF
        menuProvider.menuItemVisible = isDocumentValid
        menuProvider.saveFileEnabled = getCanSave()

        // Revisions follow the extension stored in the bundle, not the local file, so a null
        // extension disables them.
        val isPdf = presenter.bundle.documentExtension?.toFileExtensionGroup() == FileExtensionGroup.PDF
        menuProvider.revisionEnabled = isPdf

        if (!isDocumentValid) return

        // An empty list turns into null here, so nothing is merged and the view's document is not
        // reset.
        val preloadedAnnotions = presenter.annotations.takeIf { it.isNotEmpty() }
        if (preloadedAnnotions != null) {
            for (annotation in preloadedAnnotions) {
                // Each stored annotation is parsed from its own XFDF string and merged into the
                // document one at a time.
                doc?.fdfMerge(
                    FDFDoc.createFromXFDF(
                        annotation.xfdfString
                    )
                )
            }
            // Assigning the merged document back to the view makes it show the annotations merged
            // above.
            if (pdfFragment?.pdfViewCtrl != null) {
                pdfFragment.pdfViewCtrl.doc = doc
            }
        }
    }

    // Replaces whatever viewer fragment was there; the new reference is kept so the getters read
    // the new fragment.
    override fun openDocument(uri: Uri) {
        val documentFragmentReplacedWith = openPdfFragment(
            rootView = R.id.v_pdf, selectedFile = uri
        )
        documentFragment = documentFragmentReplacedWith
    }

    // Any error from a child dialog closes that dialog and shows the generic error, with no
    // details passed on.
    override fun onFragmentError(fragment: MvpDialogFragment<*, *, *>, throwable: Throwable) {
        fragment.dismissAllowingStateLoss()
        alerts.handleError(null)
    }

    // Same path as openDocument, with the saved file turned into a file Uri first.
    override fun showSavedFile(savedFile: File) {
        val documentUri = Uri.fromFile(savedFile)
        val documentFragmentReplacedWith = openPdfFragment(
            rootView = R.id.v_pdf, selectedFile = documentUri
        )
        documentFragment = documentFragmentReplacedWith
    }

    override fun getCanSave(): Boolean {
        return canSave
    }

    override fun setLoading(isLoading: Boolean) {
        findViewById<FrameLayout>(R.id.loader).visibleOrGone(isLoading)
    }

    // Opens a plain dialog with the model's name as title and its version and uploader as message.
    private fun showComparisonDialog(comparisonModel: SoldeBexComparisonModel) {
        with(comparisonModel) {
            // For version 3 this gives the version label followed by " #3".
            val versionFormat = getString(R.string.docs_version_label) + " #" + version
            val authorByLine = getString(R.string.docs_uploaded_by, author, createdAt)
            val dialog = AlertDialog.Builder(this@SoldeBexPreviewActivity, R.style.Theme_App_PreviewDialog).apply {
                setTitle(name)
                setMessage("$versionFormat\n\n$authorByLine")
                setPositiveButton(getString(R.string.generic_action_ok), DismissOnlyListener)
            }
            dialog.show()
        }
    }

    override fun showAnnotationLinkDialog(
        annot: Annot?, linkType: AnnotationLinkResource
    ) {
        // Stored before the bundle is built, so it is set even when building fails and the error
        // path is taken.
        linkedAnnotation = annot
        val bundle = buildLinkIssueBundle(
            annot = annot, linkType = linkType
        )
        if (bundle != null) {
            AnnotationLinkIssueDialog.show(this, bundle)
        } else {
            alerts.handleError(null)
        }
    }

    override fun showAnnotationTitleDialog(annot: Annot?) {
        val bundle = buildAnnotationTitleBundle(annot)
        if (bundle != null) {
            AnnotationTitleFragment.display(this, bundle)
        } else {
            alerts.handleError(null)
        }
    }

    override fun showAnnotationDetails(annotation: Annot?) {
        showAnnotationLinkActionSheet(annotation)
    }

    override fun showComparison(
        fileToCompareUri: Uri,
        comparisonModels: Pair<SoldeBexComparisonModel, SoldeBexComparisonModel>,
    ) {
        // Order matters for the diff: the chosen file comes first and the viewer's local file
        // second, drawn in blue and red.
        val urisToCompare = arrayListOf(fileToCompareUri, Uri.fromFile(pdfFragment.file))
        // The diff runs on an IO thread and its result is handled on the main thread, where the
        // comparison file opens as a new preview built from a copy of this bundle marked as a
        // comparison.
        val disposable = PdfDiff.compare(
            this,
            urisToCompare,
            resources.getColor(R.color.blue),
            resources.getColor(R.color.red),
            Ink.BlendMode.DARKEN.value
        ).map { comparisonFile ->
            androidx.documentfile.provider.DocumentFile.fromSingleUri(this, comparisonFile)?.exists()
            comparisonFile
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ comparisonFile ->
                goToSoldeBexPreview(
                    presenter.bundle.copy(
                        serializable = File(comparisonFile.path),
                        isComparison = true,
                        comparisonModels = comparisonModels
                    )
                )
            }, { e ->
                alerts.handleError(e)
            })
        // Tied to disposables so that onDestroy cancels it.
        disposable.addDisposableTo(disposables)
    }

    // The compressed copy is written to the given uri on the calling thread before the started
    // message is shown.
    override fun shareFile2(fileUri: Uri, fileName: String) {
        compressDocument(documentUri = fileUri)
        alerts.showSoldeBexDownloadStartedMessage(fileName)
    }

    // Always returns false, so the viewer still goes on with its own handling of the item after
    // this.
    override fun onToolbarOptionsItemSelected(item: MenuItem?): Boolean {
        // A toolbar item with id 1 switches the viewer to the pin tool.
        if (item?.itemId == 1) {
            createPinTool()
        }
        return false
    }

    // From here down to onExitSearchMode the tab host callbacks either do nothing or return a
    // fixed answer; only canRecreateActivity and canShowFileCloseSnackbar answer true.
    override fun canShowFileInFolder(): Boolean {
        return false
    }

    override fun onTabHostShown() {
    }

    override fun onShowFileInFolder(p0: String?, p1: String?, p2: Int) {
    }

    override fun onToolbarPrepareOptionsMenu(p0: Menu?): Boolean {
        return false
    }

    override fun canRecreateActivity(): Boolean {
        return true
    }

    override fun onNavButtonPressed() {
    }

    override fun onTabHostHidden() {
    }

    override fun onToolbarCreateOptionsMenu(p0: Menu?, p1: MenuInflater?): Boolean {
        return false
    }

    override fun onJumpToSdCardFolder() {
    }

    override fun canShowFileCloseSnackbar(): Boolean {
        return true
    }

    override fun onStartSearchMode() {
    }

    override fun onOpenDocError(): Boolean {
        return false
    }

    override fun onTabChanged(p0: String?) {
    }

    override fun onLastTabClosed() {
    }

    override fun onTabPaused(p0: FileInfo?, p1: Boolean) {
    }

    override fun onExitSearchMode() {
    }

    // Runs before the viewer deletes annotations: each one is turned into XFDF while it still
    // exists, and its name is sent to removeAnnotation. Annotations without a name are skipped
    // without an error.
    override fun onAnnotationsPreRemove(added: MutableMap<Annot, Int>?) {
        // A removal ends any pending add, so a later modify is sent as an update.
        annotationPending = false
        added?.entries?.forEach { entry ->
            val xfdf = entry.key.toXfdfString(pdfFragment.pdfDoc)
            val xfdfName = xfdf?.annotationIdFromXfdf()
            xfdfName?.let {
                presenter.removeAnnotation(it)
            }
        }
    }

    override fun onAnnotationsPreModify(p0: MutableMap<Annot, Int>?) {
    }

    // Request 11913 returns the annotation picked in the list and selects it on its page; request
    // 121 returns the chosen document version. Other codes are ignored.
    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        var annotationSelectorResult: AnnotationItemModel? = null
        var documentVersionPickerResult: DocumentVersionPickerResult? = null
        when (requestCode) {
            // Missing data gives null page and id, and selectAnnotationOnPage then only logs.
            11913 -> {
                annotationSelectorResult = data?.extras?.getSerializable(
                    "KEY_ANNOTATIONS_RESULT"
                ) as? AnnotationItemModel
                val pageNumber = annotationSelectorResult?.pageNumber
                val annotationId = annotationSelectorResult?.id
                selectAnnotationOnPage(
                    pageNumber = pageNumber, annotationId = annotationId
                )
            }

            // The presenter is called only when a version picker result is present.
            121 -> {
                documentVersionPickerResult = data?.extras?.getSerializable(
                    "KEY_DOCUMENT_VERSION_PICKER_RESULT"
                ) as? DocumentVersionPickerResult
                documentVersionPickerResult?.let { result ->
                    presenter.onDocumentVersionPicked(result)
                }
            }

            else -> {
            }
        }
    }

    // Sends each new annotation to the presenter, or marks it pending when its name is not yet in
    // the expected form.
    override fun onAnnotationsAdded(added: MutableMap<Annot, Int>?) {
        val annotationsAndIds = added?.entries?.map { it.key }
        annotationsAndIds?.forEach { annot ->
            if (isPinToolActive()) {
                annot.setCustomPinType()
            }
            // Clearing pinTool here makes isPinToolActive false for every later annotation until
            // createPinTool runs again.
            pinTool = null
            val xfdf = annot.toXfdfString(pdfFragment.pdfDoc)
            // For example, a name with four dashes such as "a-b-c-d-e" is added at once, while a
            // name with no dash sets annotationPending. A null name counts zero dashes, so it is
            // also marked pending.
            val xfdfNameId = xfdf?.annotationIdFromXfdf()

            // Only names made of five dash-separated groups are sent on right away
            if (StringUtils.countMatches(xfdfNameId, "-") == 4 && xfdfNameId != null) {
                presenter.addAnnotation(xfdfNameId, xfdf)
            } else {
                annotationPending = true
            }
        }
    }

    // Each modified annotation is turned into XFDF; its name decides whether it is a delayed add,
    // a normal update or an error.
    override fun onAnnotationsModified(p0: MutableMap<Annot, Int>?, p1: Bundle?) {
        p0?.entries?.forEach { entry ->
            val key = entry.key

            val xfdf = key.toXfdfString(pdfFragment.pdfDoc)
            val xfdfName = xfdf?.annotationIdFromXfdf()

            // Only the first named entry after a pending add becomes an add, since
            // updateAnnotationXfdf clears the flag for later entries.
            if (annotationPending && xfdfName != null) {
                // The !! cannot fail here, because a non-null name can only come from a non-null
                // XFDF string.
                updateAnnotationXfdf(
                    annotationId = xfdfName, xfdfString = xfdf!!
                )
            } else if (xfdfName != null) {
                presenter.updateAnnotation(xfdfName, xfdf)
            } else {
                alerts.handleError(null)
            }
        }
    }

    // Completes an add that was put off in onAnnotationsAdded and ends the pending state.
    private fun updateAnnotationXfdf(annotationId: String, xfdfString: String) {
        presenter.addAnnotation(annotationId, xfdfString)
        annotationPending = false
    }

    override fun annotationsCouldNotBeAdded(p0: String?) {
    }

    override fun onAnnotationsRemoved(p0: MutableMap<Annot, Int>?) {
    }

    override fun onAnnotationsRemovedOnPage(p0: Int) {
    }

    // Updates the cached annotation list and, if an annotation was kept from the link dialog,
    // refreshes its icon, selects it and sends its new XFDF.
    override fun onAnnotationUpdated(
        fragment: MvpDialogFragment<*, *, *>, updatedAnnotation: DocumentAnnotation
    ) {
        fragment.dismissAllowingStateLoss()
        // The cached copy with the same id is swapped out for the updated one, which is appended
        // at the end of the list.
        val oldAnnotation = presenter.annotations.find { it.id == updatedAnnotation.id }
        presenter.annotations.remove(oldAnnotation)
        presenter.annotations.add(updatedAnnotation)
        // Nothing below runs if showAnnotationLinkDialog was never called.
        linkedAnnotation?.apply {
            // A linked issue wins over linked checkpoints; with neither the default pin is used.
            val linkTypeResourceId = updatedAnnotation.toAnnotaionIconResource
            val pdfDoc = pdfFragment.pdfDoc
            stampPinAnnotation(
                context = this@SoldeBexPreviewActivity, annot = this, doc = pdfDoc, imageRes = linkTypeResourceId
            )
            val page = this.page
            selectAnnotationOnPage(
                pageNumber = page.index, annotationId = updatedAnnotation.id
            )
            val xfdf = this.toXfdfString(pdfFragment.pdfDoc)
            xfdf?.let {
                presenter.updateAnnotation(updatedAnnotation.id, xfdf)
            }
        }
    }

    // An issue can be requested only for an annotation whose XFDF carries a name; otherwise the
    // generic error is shown.
    override fun onAnnotationIssueRequested(annot: Annot?) {
        val xfdf = annot?.toXfdfString(pdfFragment.pdfDoc)
        val nameId = xfdf?.annotationIdFromXfdf()
        if (nameId != null && annot != null) {
            presenter.requestAnnotationIssue(nameId, annot)
        } else {
            alerts.handleError(null)
        }
    }

    // Builds the viewer configuration: two toolbars, the given tool manager builder and a single
    // tab, with open, print, crop and page editing options hidden.
    private fun buildToolManagerConfig(
        toolManagerBuilder: ToolManagerBuilder
    ): ViewerConfig {
        val builder = ViewerConfig.Builder()
        // The annotate toolbar is built with the read-only flag, so its contents depend on it.
        builder.addToolbarBuilder(
            toolsFactory.buildAnnotateToolbar(presenter.bundle.readOnlyMode)
        )
        builder.addToolbarBuilder(toolsFactory.buildMeasureToolbar())
        builder.toolManagerBuilder(toolManagerBuilder)
        builder.fullscreenModeEnabled(false)
        builder.multiTabEnabled(false)
        builder.showPageNumberIndicator(true)
        builder.showBottomNavBar(true)
        builder.showThumbnailView(false)
        builder.showBookmarksView(true)
        builder.showSearchView(true)
        builder.showShareOption(true)
        builder.showAnnotationsList(true)
        builder.showOutlineList(true)
        builder.showUserBookmarksList(true)
        builder.showDocumentSettingsOption(false)
        // A bundle without a document name shows an empty title.
        builder.toolbarTitle(presenter.bundle.documentName ?: "")
        builder.showOpenFileOption(false)
        // In read-only mode both document editing and the long-press quick menu are off.
        builder.documentEditingEnabled(!presenter.bundle.readOnlyMode)
        builder.longPressQuickMenuEnabled(!presenter.bundle.readOnlyMode)
        builder.showOpenUrlOption(false)
        builder.showEditPagesOption(false)
        builder.showPrintOption(false)
        builder.showCloseTabOption(false)
        builder.showAnnotationToolbarOption(true)
        builder.rightToLeftModeEnabled(false)
        builder.showRightToLeftOption(false)
        builder.showReflowOption(false)
        builder.showSaveCopyOption(false)
        builder.showUndoRedo(true)
        builder.showCropOption(false)
        builder.showUndoRedo(true)
        return builder.build()
    }

    // Does nothing until a tool manager exists; otherwise the pin tool becomes the active tool.
    private fun createPinTool() {
        val manager = toolManager ?: return
        // The current tool is passed as the tool that came before it.
        pinTool = toolManager?.createTool(
            PinAnnotation.getMode(), manager.tool
        )
        // Author name and id are cleared before the pin tool starts to draw.
        manager.setAuthorName(null)
        manager.setAuthorId(null)
        manager.tool = pinTool
    }

    // Both checks are needed: when pinTool and the current tool are both null, equality alone
    // would report true.
    private fun isPinToolActive(): Boolean {
        return toolManager?.tool == pinTool && pinTool != null
    }

    // Replaces the annotation's appearance with a single image from the raw resource and returns
    // the same annotation.
    fun stampPinAnnotation(context: Context, annot: Annot, doc: PDFDoc, imageRes: Int): Annot {
        val writer = ElementWriter()
        val builder = ElementBuilder()
        writer.begin(doc.sdfDoc, true)
        // The raw resource is first copied to a local PNG file, because the image is created from
        // a file path; the !! throws if the copy fails.
        val imageFile = Utils.copyResourceToLocal(context, imageRes, "bluepin", ".png")
        val image = Image.create(doc.sdfDoc, imageFile!!.absolutePath)
        // The image is placed at the origin with its own pixel width and height as its size.
        val imageElement = builder.createImage(image, 0.0, 0.0, image.imageWidth.toDouble(), image.imageHeight.toDouble())
        writer.writePlacedElement(imageElement)
        val elementRect = imageElement.bBox
        val obj = writer.end()
        // The stream's bounding box is set from the placed image so that the appearance covers
        // exactly that image.
        obj.putRect("BBox", elementRect.x1, elementRect.y1, elementRect.x2, elementRect.y2)
        annot.setAppearance(obj)
        return annot
    }

    // Returns null when annot is null, its XFDF has no name, or no stored annotation matches. The
    // !! on documentId and documentKey throws if either is missing from the bundle.
    private fun buildAnnotationTitleBundle(annot: Annot?): AnnotationTitleBundle? {
        var clickedAnnotationBundle: AnnotationTitleBundle? = null

        annot?.let { annotation ->
            val xfdf = annotation.toXfdfString(pdfFragment.pdfDoc)
            xfdf?.annotationIdFromXfdf()?.let { name ->
                findDocumentAnnotation(name)?.let { annotation ->
                    clickedAnnotationBundle = AnnotationTitleBundle(
                        presenter.bundle.projectId,
                        annotation,
                        presenter.bundle.documentId!!,
                        presenter.bundle.documentKey!!
                    )
                }
            }
        }
        return clickedAnnotationBundle
    }

    // Matches by substring on the stored XFDF, for example id "abc" matches any entry containing
    // name="abc"; the first match wins and no match gives null.
    private fun findDocumentAnnotation(annotationId: String): DocumentAnnotation? {
        return presenter.annotations.firstOrNull { it.xfdfString?.contains("name=\"$annotationId\"") == true }
    }

    // Same lookup as buildAnnotationTitleBundle, with the link type added; it returns null in the
    // same cases and throws on the same missing bundle values.
    private fun buildLinkIssueBundle(
        annot: Annot?, linkType: AnnotationLinkResource
    ): AnnotationLinkIssueBundle? {
        var clickedAnnotationBundle: AnnotationLinkIssueBundle? = null

        annot?.let { annotation ->
            val xfdf = annotation.toXfdfString(pdfFragment.pdfDoc)
            xfdf?.annotationIdFromXfdf()?.let { name ->
                findDocumentAnnotation(name)?.let { annotation ->
                    clickedAnnotationBundle = AnnotationLinkIssueBundle(
                        presenter.bundle.projectId,
                        annotation,
                        presenter.bundle.documentId!!,
                        presenter.bundle.documentKey!!,
                        linkType
                    )
                }
            }
        }
        return clickedAnnotationBundle
    }

    // Picks the pin icon from the annotation's link state; checked in order, so an annotation with
    // both links gets the issue icon.
    private val DocumentAnnotation.toAnnotaionIconResource
        get() = when {
            hasLinkedIssue -> R.raw.docs_pin_linked_issue
            hasLinkedCheckpoints -> R.raw.docs_pin_linked_checkpoints
            else -> R.raw.docs_pin_default
        }

    // Marks an annotation as a pin in its custom data.
    private fun Annot.setCustomPinType() {
        this.setCustomData("annotationType", "customPin")
    }

    // Offers issue or checklist linking for the annotation and opens the link dialog for the
    // choice made.
    private fun showAnnotationLinkActionSheet(annotation: Annot?) {
        val linkAnnotationActionMenu = menuProvider.createAnnotationLinkMenu(this)
        // The two action ids map one to one onto link resources, and the sheet is dismissed after
        // the dialog opens.
        linkAnnotationActionMenu.setOnActionSelectedListener { position ->
            val resource = when (getActionAt(position).id) {
                AnnotationLinkActionId.ISSUE -> AnnotationLinkResource.ISSUE
                AnnotationLinkActionId.CHECKLIST -> AnnotationLinkResource.CHECKLIST
            }
            showAnnotationLinkDialog(annotation, resource)
            dismissAllowingStateLoss()
        }
        linkAnnotationActionMenu.show(supportFragmentManager, "LinkAnnotationActionMenuBottomSheetDialog")
    }

    // Offers saving as a new revision or as a new file and dismisses the sheet after either
    // choice.
    private fun showSaveDocumentSheet() {
        // The keyboard is hidden first so that it does not cover the bottom sheet.
        hideSoftInput()
        val saveDocumentActionMenu = menuProvider.getSaveDocumentBottomSheet(this).apply {
            setOnActionSelectedListener { position ->
                when (getActionAt(position).id) {
                    SaveDocumentActionId.NEW_REVISION -> saveNewRevisionFromSheet()
                    SaveDocumentActionId.NEW_FILE -> saveNewFileFromSheet()
                }
                dismissAllowingStateLoss()
            }
        }
        saveDocumentActionMenu.show(supportFragmentManager, "SaveDocumentActionMenuBottomSheetDialog")
    }

    // Save opens the save sheet and stays on this screen; Discard closes the dialog and then runs
    // onNegative.
    private fun showDiscardDialog(onNegative: () -> Unit) {
        val builder = AlertDialog.Builder(this, R.style.Theme_App_PreviewDialog)
        builder.setMessage(getString(R.string.preview_discard_changes_prompt))
        builder.setPositiveButton(getString(R.string.generic_action_save)) { dialog, _ ->
            showSaveDocumentSheet()
            dialog.dismiss()
        }
        // With onBackPressed as the caller, onNegative is the super back press, so discarding
        // leaves without saving.
        builder.setNegativeButton(getString(R.string.generic_action_discard), DismissThenInvokeListener(onNegative))
        builder.show()
    }

    // Writes the current document, annotations included, to the viewer's file and sends that file
    // up as a new revision.
    private fun saveNewRevisionFromSheet() {
        // Flattening first turns the annotations into page content, so they are part of the file
        // the presenter receives.
        pdfFragment.pdfDoc.flattenAnnotations(true)
        pdfFragment.save(
            false, false
        )
        val savedFile = pdfFragment.file
        // The presenter gets the same local file the viewer just saved to.
        presenter.saveAsNewRevision(savedFile)
    }

    private fun saveNewFileFromSheet() {
        pdfFragment.pdfDoc.flattenAnnotations(true)
        pdfFragment.save(
            false, false
        )
        val savedFile = pdfFragment.file
        presenter.saveAsNewFile(savedFile)
    }

    // Runs on load complete and hands the annotations the view has now, along with the document,
    // to the presenter.
    private fun loadAnnotationList() {
        val annots = SoldeBexAnnotationLoader.loadAnnotations(pdfFragment.pdfViewCtrl)
        presenter.loadAnnotations(annots, pdfFragment.pdfDoc)
    }

    // Deselects first, so only the requested annotation stays selected. The page is then passed to
    // setCurrentPageHelper.
    private fun selectAnnotationOnPage(pageNumber: Int?, annotationId: String?) {
        // Both values are needed; if either is null nothing is selected and the page does not
        // change.
        if (pageNumber == null || annotationId == null) {
            logMessage("Can't select annotation because pageNumber or annotationId are null")
        } else {
            toolManager?.apply {
                deselectAll()
                selectAnnot(
                    annotationId, pageNumber
                )
            }
            documentFragment?.getCurrentPdfViewCtrlFragment()?.setCurrentPageHelper(
                pageNumber, true
            )
        }
    }

    // The listener and comparison binding are attached before the fragment is committed. addHostListener and
    // ViewerRecreationHandler run after the commit call, and that commit is applied
    // asynchronously.
    private fun openPdfFragment(
        rootView: Int, selectedFile: Uri
    ): PdfViewCtrlTabHostFragment2 {
        // Create soldebex builders for customized behaviours
        val toolManagerBuilder = ToolManagerBuilder.from().apply {
            setEditInkAnnots(true)
            setAutoSelect(true)
            setCopyAnnot(false)
            setShowAuthorDialog(true)
            setStylusAsPen(false)
            setInkSmoothing(false)
            setShowRotateHandle(false)
            disableToolModes(allowed)
            setShowAuthorDialog(false)
            // Read-only mode from the bundle is applied to the tool manager builder as well as in
            // onTabDocumentLoaded.
            setReadOnly(presenter.bundle.readOnlyMode)
            addCustomizedTool(PinAnnotation.getMode(), PinAnnotation::class.java)
        }
        val fragmentArgsBuilder = ViewerBuilder.withUri(selectedFile).apply {
            usingConfig(buildToolManagerConfig(toolManagerBuilder))
            usingTheme(R.style.Theme_App_SoldeBex)
            usingNavIcon(R.drawable.docs_ic_close)
            usingCacheFolder(true)

            // The custom toolbar menu is added only when the document is editable.
            if (!presenter.bundle.readOnlyMode) {
                usingCustomToolbar(intArrayOf(R.menu.menu_soldebex_preview))
            }
        }
        // The fragment is created with this activity as its listener before anything else is bound
        // to it.
        val fragmentBuilder = createPdfFragment(fragmentArgsBuilder.createBundle(this))
        fragmentBuilder.toolbar?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        // Binds the comparison callbacks to the new fragment, so onComparisonModelsCreated gets
        // its models.
        ComparisonListenerHolder(this, fragmentBuilder).bind(this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            rootView, fragmentBuilder, PdfViewCtrlTabHostFragment2::class.java.simpleName
        )
        transaction.commit()
        // The host listener is what delivers onTabDocumentLoaded and the other tab callbacks to
        // this activity.
        fragmentBuilder.addHostListener(this)
        ViewerRecreationHandler(this, fragmentBuilder)
        return fragmentBuilder
    }

    // Wraps the viewer arguments in the app's fragment and sets this activity as its listener.
    private fun createPdfFragment(args: Bundle): PdfViewCtrlTabHostFragment2 {
        return SoldeBexDocumentFragment.newInstance(args).apply {
            setListener(this@SoldeBexPreviewActivity)
        }
    }

    // Writes the viewed document to the given uri, dropping unused objects
    private fun compressDocument(documentUri: Uri) {
        // Kept outside the try so that the finally block can close it whether or not the save
        // succeeds.
        var filteredDoc: SecondaryFileFilter? = null
        try {
            val saveOpts = arrayOf(SDFDoc.SaveMode.REMOVE_UNUSED)
            val pdfViewCtrl = pdfFragment.pdfViewCtrl
            val sdfDoc = pdfViewCtrl.doc
            filteredDoc = SecondaryFileFilter(
                pdfViewCtrl.context, documentUri
            )
            sdfDoc.save(filteredDoc, saveOpts)
        } finally {
            // Closing in finally releases the output even when the save throws; the exception
            // still reaches the caller.
            filteredDoc?.close()
        }
    }

    private fun resetZoom() {
        pdfFragment?.pdfViewCtrl?.resetZoom()
    }
}

/**
 * Click handler for the comparison dialog's OK button, which only closes the dialog.
 */
private object DismissOnlyListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }
}

/**
 * Used for Discard: the dialog is closed before the callback runs, so it is gone before the screen
 * leaves.
 */
private class DismissThenInvokeListener(private val onNegative: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
        onNegative()
    }
}
