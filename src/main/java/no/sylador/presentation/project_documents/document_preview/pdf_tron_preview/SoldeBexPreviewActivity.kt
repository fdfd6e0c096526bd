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
import androidx.core.net.toUri
import androidx.core.view.isVisible
import com.soldebex.fdf.FDFDoc
import com.soldebex.pdf.Annot
import com.soldebex.pdf.ElementBuilder
import com.soldebex.pdf.ElementWriter
import com.soldebex.pdf.Image
import com.soldebex.pdf.PDFDoc
import com.soldebex.pdf.annots.Ink
import com.soldebex.pdf.controls.r
import com.soldebex.pdf.controls.s
import com.soldebex.pdf.q.h_2
import com.soldebex.pdf.tools.ToolManager
import com.soldebex.pdf.utils.t0
import com.soldebex.sdf.Obj
import com.soldebex.sdf.SDFDoc
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.addTo
import no.sylador.core.extensions.hideKeyboard
import no.sylador.core.extensions.logMessage
import no.sylador.core.extensions.setVisible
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
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_handling.extractXfdfName
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_handling.toXfdfString
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkActionId
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkIssueBuilder
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkIssueBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkResource
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title.AnnotationTitleBuilder
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_title.AnnotationTitleBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationItemModel
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.quick_menu.ComparisonListener
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.comparison.ComparisonListenerHolder
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.PinAnnotation
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.ToolbarFactory
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.tools.disabledToolModes
import no.sylador.presentation.project_documents.document_versions.DocumentVersionPickerResult
import org.apache.commons.lang3.StringUtils
import pl.elrono.bottomsheetactionmenu.c
import pl.elrono.bottomsheetactionmenu.e

class SoldeBexPreviewActivity :
    MvpAppCompatActivity<
        SoldeBexPreviewView, SoldeBexPreviewBundle, SoldeBexPreviewPresenter
    >(),
    SoldeBexPreviewView,
    r.e0,
    ToolManager.AnnotationModificationListener,
    ComparisonListener,
    AnnotationLinkIssueListener,
    PdfPreviewActions {

    // Lazy, so the first access must come after openDocument or showSavedFile has set
    // documentFragment, or the !! throws. The value is then kept for the life of the activity.
    private val toolManager by lazy { documentFragment!!.Hf().Bg() }
    private val pdfFragment by lazy { documentFragment!!.Hf() }

    private val menuProvider = SoldeBexPreviewMenuProvider()
    private val toolsFactory = ToolbarFactory(this)

    private var canSave = false

    private val disposables = CompositeDisposable()

    // Set when an added annotation has no conforming name. The next modification that yields a
    // name sends it as an add instead of an update. A pre-remove event also clears it.
    private var annotationPending = false

    private var documentFragment: s? = null

    private var catalogObj: Obj? = null

    private var pinTool: ToolManager.Tool? = null

    private var linkedAnnotation: Annot? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLoading(true)
    }

    // The presenter is told first. Pending comparisons are disposed only after the framework
    // teardown.
    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
        disposables.dispose()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val isMenuReady = menuProvider.prepareMenu(menu)
        invalidateOptionsMenu()
        return isMenuReady
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_undo -> {
                presenter.onRedoClicked()
                true
            }
            R.id.action_redo -> {
                presenter.onUndoClicked()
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
                // Sharing the temporary file is only offered when that file exists; otherwise a
                // message is shown.
                if (!pdfFragment.hg().exists()) {
                    alerts.showSnackbar(getString(2131887483))
                } else {
                    presenter.onTempShareClicked()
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
        DaggerSoldeBexPreviewComponent.builder()
            .appComponent(App.component)
            .build()
            .inject(this)
    }

    override fun onBackPressed() {
        // The prompt appears only for unsaved changes in an editable document. A read-only viewer
        // always leaves directly.
        if (menuProvider.hasUnsavedChanges() && !presenter.bundle.isReadOnly) {
            // Leaves only through the discard choice. The save choice opens the save sheet and
            // stays on screen.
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
        // The legend shows the version with a leading "#", so version 3 reads "#3". Tapping it
        // opens that version's details.
        fun SoldeBexComparisonModel.doUiStuff(textViewId: Int) {
            // Setup text view
            val textView = findViewById<TextView>(textViewId)
            textView.setVisible(true)
            "#$version".let { textView.text = it }
            textView.setOnClickListener { showComparisonDialog(this) }
        }

        pair.first.doUiStuff(R.id.version_1_legend)
        pair.second.doUiStuff(R.id.version_2_legend)
    }

    // Does nothing if the fragment, its activity, the toolbar or its menu is missing.
    override fun showEmptyState() {
        documentFragment?.activity?.findViewById<Toolbar>(R.id.toolbar)?.menu?.let { menu ->
            menuProvider.prepareMenu(menu)
        }
    }

    // Read-only mode is set on the tool manager before setupPdfDocument reads the document. The
    // loader shown in onCreate is hidden only at the end.
    override fun a0(p0: String?) {
        toolManager?.addAnnotationModificationListener(this@SoldeBexPreviewActivity)
        toolManager.isReadOnly = presenter.bundle.isReadOnly
        toolManager.setCanOpenEditToolbarFromPan(false)
        setupPdfDocument()
        setLoading(false)
    }

    override fun onLoadComplete() {
        loadAnnotationList()
    }

    override fun getLayoutResId(): Int? {
        return R.layout.activity_soldebex_preview
    }

    private fun setupPdfDocument() {
        if (pdfFragment == null) return
        val file = pdfFragment.hg()
        val doc = pdfFragment.sg()
        catalogObj = doc?.n()

        // Both must hold: the document yields a catalog object and the file itself has a PDF
        // extension.
        val isDocumentValid = catalogObj != null && file.toFileExtension() == FileExtension.PDF
        menuProvider.setIsDocumentValid(isDocumentValid)
        menuProvider.setCanSave(getCanSave())

        // Uses the bundle's extension group, not the file, so it can differ from the validity
        // check above.
        val isPdf = presenter.bundle.fileExtension?.toFileExtensionGroup() == FileExtensionGroup.PDF
        menuProvider.setIsPdf(isPdf)

        if (isDocumentValid) return

        // An empty list counts as nothing to merge. Otherwise each stored XFDF is merged into the
        // document in list order.
        val preloadedAnnotions = presenter.annotations.takeIf { it.isNotEmpty() }
        if (preloadedAnnotions != null) {
            for (annotation in preloadedAnnotions) {
                doc?.j(
                    FDFDoc.d(
                        annotation.xfdfString
                    )
                )
            }
            if (pdfFragment?.og() != null) {
                pdfFragment.og().doc = doc
            }
        }
    }

    override fun openDocument(uri: Uri) {
        val documentFragmentReplacedWith = openPdfFragment(
            rootView = R.id.v_pdf, selectedFile = uri
        )
        documentFragment = documentFragmentReplacedWith
    }

    override fun onFragmentError(fragment: MvpDialogFragment<*, *, *>, throwable: Throwable) {
        fragment.dismissAllowingStateLoss()
        alerts.handleError(null)
    }

    override fun showSavedFile(savedFile: File) {
        val documentUri = savedFile.toUri()
        val documentFragmentReplacedWith = openPdfFragment(
            rootView = R.id.v_pdf, selectedFile = documentUri
        )
        documentFragment = documentFragmentReplacedWith
    }

    override fun getCanSave(): Boolean {
        return canSave
    }

    override fun setLoading(isLoading: Boolean) {
        findViewById<FrameLayout>(R.id.loader).isVisible = isLoading
    }

    private fun showComparisonDialog(comparisonModel: SoldeBexComparisonModel) {
        with(comparisonModel) {
            // For version 3 this gives the label string followed by " #3".
            val versionFormat = getString(2131886969) + " #" + version
            val authorByLine = getString(2131887230, author, createdAt)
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
        linkedAnnotation = annot
        val bundle = buildLinkIssueBundle(
            annot = annot, linkType = linkType
        )
        // A null bundle covers every failed lookup, so the user only gets the generic error.
        if (bundle != null) {
            AnnotationLinkIssueBuilder.showAndInject(this, bundle)
        } else {
            alerts.handleError(null)
        }
    }

    override fun showAnnotationTitleDialog(annot: Annot?) {
        val bundle = buildAnnotationTitleBundle(annot)
        if (bundle != null) {
            AnnotationTitleBuilder.addAndInject(this, bundle)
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
        // The picked file comes first and the file currently shown comes second.
        val urisToCompare = arrayListOf(fileToCompareUri, pdfFragment.hg().toUri())
        val disposable = com.soldebex.pdf.dialog.g.a_2.a(
            this,
            urisToCompare,
            resources.getColor(R.color.blue),
            resources.getColor(R.color.red),
            Ink.BlendMode.DARKEN.e()
        ).map { comparisonFile ->
            b.e.a.a_2.c(this, comparisonFile)?.a()
            // The map passes the file through unchanged. The call before it runs only for its side
            // effect.
            comparisonFile
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ comparisonFile ->
                goToSoldeBexPreview(
                    presenter.bundle.copy(
                        selectedFile = File(comparisonFile.path),
                        isComparison = true,
                        comparisonModels = comparisonModels
                    )
                )
            }, { e ->
                alerts.handleError(e)
            })
        // Held so the comparison is disposed in onDestroy if it is still running.
        disposable.addTo(disposables)
    }

    // The document is written before the download message appears, so a failure in
    // compressDocument means no message.
    override fun shareFile2(fileUri: Uri, fileName: String) {
        compressDocument(documentUri = fileUri)
        alerts.showSoldeBexDownloadStartedMessage(fileName)
    }

    override fun A7(item: MenuItem?): Boolean {
        // Only item id 1 switches to the pin tool. Returning false leaves the item to other
        // handlers.
        if (item?.itemId == 1) {
            createPinTool()
        }
        return false
    }

    override fun E8(): Boolean {
        return false
    }

    override fun F6() {
    }

    override fun M2(p0: String?, p1: String?, p2: Int) {
    }

    override fun M4(p0: Menu?): Boolean {
        return false
    }

    override fun M8(): Boolean {
        return true
    }

    override fun N9() {
    }

    override fun P0() {
    }

    override fun S4(p0: Menu?, p1: MenuInflater?): Boolean {
        return false
    }

    override fun U4() {
    }

    override fun X6(): Boolean {
        return true
    }

    override fun h7() {
    }

    override fun i1(): Boolean {
        return false
    }

    override fun m6(p0: String?) {
    }

    override fun n6() {
    }

    override fun s0(p0: com.soldebex.pdf.model.f_2?, p1: Boolean) {
    }

    override fun y7() {
    }

    // The map holds the annotations about to be removed, despite its name. Their names are read in
    // the pre-remove callback, while the annotations can still be turned into XFDF.
    override fun onAnnotationsPreRemove(added: MutableMap<Annot, Int>?) {
        // Cleared first, so a pending annotation that is being removed is never sent as an add
        // afterwards.
        annotationPending = false
        added?.entries?.forEach { entry ->
            val xfdf = entry.key.toXfdfString(pdfFragment.sg())
            val xfdfName = xfdf?.extractXfdfName()
            xfdfName?.let {
                presenter.removeAnnotation(it)
            }
        }
    }

    override fun onAnnotationsPreModify(p0: MutableMap<Annot, Int>?) {
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        var annotationSelectorResult: AnnotationItemModel? = null
        var documentVersionPickerResult: DocumentVersionPickerResult? = null
        when (requestCode) {
            // The selected annotation is shown by page and id. A missing result only logs, through
            // selectAnnotationOnPage.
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

            121 -> {
                documentVersionPickerResult = data?.extras?.getSerializable(
                    "KEY_DOCUMENT_VERSION_PICKER_RESULT"
                ) as? DocumentVersionPickerResult
                // Ignored if the result is absent or of another type.
                documentVersionPickerResult?.let { result ->
                    presenter.onDocumentVersionPicked(result)
                }
            }

            else -> {
                super.onActivityResult(
                    requestCode, resultCode, data
                )
            }
        }
    }

    override fun onAnnotationsAdded(added: MutableMap<Annot, Int>?) {
        val annotationsAndIds = added?.entries?.map { it.key }
        annotationsAndIds?.forEach { annot ->
            if (isPinToolActive()) {
                annot.setCustomPinType()
            }
            // This is cleared after the first annotation in the map. isPinToolActive then returns
            // false, so only the first annotation of a batch can get the custom pin type.
            pinTool = null
            val xfdf = annot.toXfdfString(pdfFragment.sg())
            val xfdfNameId = xfdf?.extractXfdfName()

            // Only names made of five dash-separated groups are sent on right away
            if (StringUtils.countMatches(xfdfNameId, "-") == 4 && xfdfNameId != null) {
                presenter.addAnnotation(xfdfNameId, xfdf)
            } else {
                // Nothing is sent to the presenter here. onAnnotationsModified sends it later
                // through updateAnnotationXfdf.
                annotationPending = true
            }
        }
    }

    override fun onAnnotationsModified(p0: MutableMap<Annot, Int>?, p1: Bundle?) {
        p0?.entries?.forEach { entry ->
            val key = entry.key

            val xfdf = key.toXfdfString(pdfFragment.sg())
            val xfdfName = xfdf?.extractXfdfName()

            // A pending annotation reaches the presenter as an add the first time it yields a
            // name. After that, changes go through updateAnnotation.
            if (annotationPending && xfdfName != null) {
                updateAnnotationXfdf(
                    annotationId = xfdfName, xfdfString = xfdf!!
                )
            } else if (xfdfName != null) {
                presenter.updateAnnotation(xfdfName, xfdf)
            } else {
                // The error is reported once for each modified annotation without a readable name.
                alerts.handleError(null)
            }
        }
    }

    // Sending and clearing the flag stay together, so only one modification turns a pending
    // annotation into an add.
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

    override fun onAnnotationUpdated(
        fragment: MvpDialogFragment<*, *, *>, updatedAnnotation: DocumentAnnotation
    ) {
        fragment.dismissAllowingStateLoss()
        // Replaces the stored entry with the same id. If none is found, remove(null) leaves the
        // list unchanged and the update is only appended.
        val oldAnnotation = presenter.annotations.find { it.id == updatedAnnotation.id }
        presenter.annotations.remove(oldAnnotation)
        presenter.annotations.add(updatedAnnotation)
        // Set by showAnnotationLinkDialog. When it is null, only the list above is updated.
        linkedAnnotation?.apply {
            val linkTypeResourceId = updatedAnnotation.toAnnotaionIconResource
            val pdfDoc = pdfFragment.sg()
            stampPinAnnotation(
                context = this@SoldeBexPreviewActivity, annot = this, doc = pdfDoc, imageRes = linkTypeResourceId
            )
            val page = this.p()
            selectAnnotationOnPage(
                pageNumber = page.j(), annotationId = updatedAnnotation.id
            )
            // Read after stamping, so the XFDF sent reflects the annotation in its stamped state.
            val xfdf = this.toXfdfString(pdfFragment.sg())
            xfdf?.let {
                presenter.updateAnnotation(updatedAnnotation.id, xfdf)
            }
        }
    }

    override fun onAnnotationIssueRequested(annot: Annot?) {
        val xfdf = annot?.toXfdfString(pdfFragment.sg())
        val nameId = xfdf?.extractXfdfName()
        if (nameId != null && annot != null) {
            presenter.requestAnnotationIssue(nameId, annot)
        } else {
            alerts.handleError(null)
        }
    }

    private fun buildToolManagerConfig(
        toolManagerBuilder: com.soldebex.pdf.q.e_2
    ): h_2 {
        val builder = h_2.b_2()
        builder.a(
            toolsFactory.createAnnotateToolbar(presenter.bundle.isReadOnly)
        )
        builder.a(toolsFactory.createCustomToolbar())
        builder.C(toolManagerBuilder)
        builder.e(false)
        builder.g(false)
        builder.b(true)
        builder.d(true)
        builder.u(false)
        builder.f(true)
        builder.t(true)
        builder.j(true)
        builder.z(true)
        builder.i(true)
        builder.x(true)
        builder.y(false)
        builder.D(presenter.bundle.title ?: "")
        builder.m(false)
        // Both of these are turned off in read-only mode.
        builder.k(!presenter.bundle.isReadOnly)
        builder.A(!presenter.bundle.isReadOnly)
        builder.q(false)
        builder.r(false)
        builder.o(false)
        builder.l(false)
        builder.h(true)
        builder.s(false)
        builder.B(false)
        builder.n(false)
        builder.w(false)
        builder.p(true)
        builder.v(false)
        builder.p(true)
        return builder.c()
    }

    private fun createPinTool() {
        val manager = toolManager ?: return
        pinTool = toolManager?.createTool(
            PinAnnotation.toolMode(), manager.tool
        )
        manager.setAuthorName(null)
        manager.setAuthorId(null)
        manager.tool = pinTool
    }

    private fun isPinToolActive(): Boolean {
        // The null check matters: with no pin tool and a null current tool, the equality alone
        // would be true.
        return toolManager?.tool == pinTool && pinTool != null
    }

    // Builds one image element from the drawable imageRes, placed at the origin at the image's own
    // size. The annotation is returned as the same instance.
    fun stampPinAnnotation(context: Context, annot: Annot, doc: PDFDoc, imageRes: Int): Annot {
        val writer = ElementWriter()
        val builder = ElementBuilder()
        writer.d(doc.z(), true)
        val imageFile = t0.G(context, imageRes, "bluepin", ".png")
        // The !! throws if the drawable could not be turned into a file.
        val image = Image.c(doc.z(), imageFile!!.absolutePath)
        val imageElement = builder.b(image, 0.0, 0.0, image.e(), image.d())
        writer.i(imageElement)
        val elementRect = imageElement.a()
        val obj = writer.g()
        // The BBox comes from the element's own rectangle, so the bounds follow the image size.
        obj.K("BBox", elementRect.g(), elementRect.i(), elementRect.h(), elementRect.j())
        annot.B(obj)
        return annot
    }

    // Returns null when annot is null, its XFDF has no name, or no stored annotation matches. The
    // !! on linkedAnalysisId and documentId throws if either is missing from the bundle.
    private fun buildAnnotationTitleBundle(annot: Annot?): AnnotationTitleBundle? {
        var clickedAnnotationBundle: AnnotationTitleBundle? = null

        annot?.let { annotation ->
            val xfdf = annotation.toXfdfString(pdfFragment.sg())
            xfdf?.extractXfdfName()?.let { name ->
                findDocumentAnnotation(name)?.let { annotation ->
                    clickedAnnotationBundle = AnnotationTitleBundle(
                        presenter.bundle.projectId,
                        annotation,
                        presenter.bundle.linkedAnalysisId!!,
                        presenter.bundle.documentId!!
                    )
                }
            }
        }
        return clickedAnnotationBundle
    }

    private fun findDocumentAnnotation(annotationId: String): DocumentAnnotation? {
        // Matches on the quoted attribute, so the id "ab" does not match a stored name="abc". The
        // first match wins. Entries with a null xfdfString never match.
        return presenter.annotations.firstOrNull { it.xfdfString?.contains("name=\"$annotationId\"") == true }
    }

    // Same lookup and null rules as buildAnnotationTitleBundle, with the link type added.
    private fun buildLinkIssueBundle(
        annot: Annot?, linkType: AnnotationLinkResource
    ): AnnotationLinkIssueBundle? {
        var clickedAnnotationBundle: AnnotationLinkIssueBundle? = null

        annot?.let { annotation ->
            val xfdf = annotation.toXfdfString(pdfFragment.sg())
            xfdf?.extractXfdfName()?.let { name ->
                findDocumentAnnotation(name)?.let { annotation ->
                    clickedAnnotationBundle = AnnotationLinkIssueBundle(
                        presenter.bundle.projectId,
                        annotation,
                        presenter.bundle.linkedAnalysisId!!,
                        presenter.bundle.documentId!!,
                        linkType
                    )
                }
            }
        }
        return clickedAnnotationBundle
    }

    // A linked issue takes priority over linked checkpoints. Neither gives the default icon.
    private val DocumentAnnotation.toAnnotaionIconResource
        get() = when {
            hasLinkedIssue -> 2131820545
            hasLinkedCheckpoints -> 2131820546
            else -> 2131820544
        }

    private fun Annot.setCustomPinType() {
        this.F("annotationType", "customPin")
    }

    private fun showAnnotationLinkActionSheet(annotation: Annot?) {
        val linkAnnotationActionMenu = menuProvider.createLinkAnnotationMenu(this)
        linkAnnotationActionMenu.e { position ->
            val resource = when (c(position).b()) {
                AnnotationLinkActionId.ISSUE -> AnnotationLinkResource.ISSUE
                AnnotationLinkActionId.CHECKLIST -> AnnotationLinkResource.CHECKLIST
            }
            showAnnotationLinkDialog(annotation, resource)
            dismissAllowingStateLoss()
        }
        linkAnnotationActionMenu.show(supportFragmentManager, "LinkAnnotationActionMenuBottomSheetDialog")
    }

    private fun showSaveDocumentSheet() {
        hideKeyboard()
        val saveDocumentActionMenu = menuProvider.createSaveDocumentMenu(this).apply {
            e { position ->
                when (c(position).b()) {
                    SaveDocumentActionId.NEW_REVISION -> saveNewRevisionFromSheet()
                    SaveDocumentActionId.NEW_FILE -> saveNewFileFromSheet()
                }
                dismissAllowingStateLoss()
            }
        }
        saveDocumentActionMenu.show(supportFragmentManager, "SaveDocumentActionMenuBottomSheetDialog")
    }

    private fun showDiscardDialog(onNegative: () -> Unit) {
        val builder = AlertDialog.Builder(this, R.style.Theme_App_PreviewDialog)
        builder.setMessage(getString(R.string.preview_discard_changes_prompt))
        builder.setPositiveButton(getString(R.string.generic_action_save)) { dialog, _ ->
            showSaveDocumentSheet()
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.generic_action_discard), DismissThenInvokeListener(onNegative))
        builder.show()
    }

    // Runs the same two calls as saveNewFileFromSheet before handing the file to the presenter.
    // Only the presenter method differs.
    private fun saveNewRevisionFromSheet() {
        pdfFragment.sg().l(true)
        pdfFragment.Oi(
            false, false
        )
        val savedFile = pdfFragment.hg()
        presenter.saveAsNewRevision(savedFile)
    }

    private fun saveNewFileFromSheet() {
        pdfFragment.sg().l(true)
        pdfFragment.Oi(
            false, false
        )
        val savedFile = pdfFragment.hg()
        presenter.saveAsNewFile(savedFile)
    }

    private fun loadAnnotationList() {
        val annots = fetchAnnotations(pdfFragment.og())
        presenter.loadAnnotations(annots, pdfFragment.sg())
    }

    // Deselects first, so only the requested annotation stays selected. The page is then passed to
    // Xi.
    private fun selectAnnotationOnPage(pageNumber: Int?, annotationId: String?) {
        if (pageNumber == null || annotationId == null) {
            logMessage("Can't select annotation because pageNumber or annotationId are null")
        } else {
            toolManager?.apply {
                deselectAll()
                selectAnnot(
                    annotationId, pageNumber
                )
            }
            documentFragment?.Hf()?.Xi(
                pageNumber, true
            )
        }
    }

    // The listener and comparison binding are attached before the fragment is committed. jf and
    // ViewerRecreationHandler run after the commit call, and that commit is applied
    // asynchronously.
    private fun openPdfFragment(
        rootView: Int, selectedFile: Uri
    ): s {
        // Create soldebex builders for customized behaviours
        val toolManagerBuilder = com.soldebex.pdf.q.e_2.g().apply {
            W(true)
            Z(true)
            Q(false)
            U(true)
            u(false)
            H(false)
            I(false)
            d(disabledToolModes())
            U(false)
            // Read-only mode from the bundle is applied to the tool manager builder as well as in
            // a0.
            M(presenter.bundle.isReadOnly)
            a(PinAnnotation.toolMode(), PinAnnotation::class.java)
        }
        val fragmentArgsBuilder = com.soldebex.pdf.q.g_2.l(selectedFile).apply {
            f(buildToolManagerConfig(toolManagerBuilder))
            k(R.style.Theme_App_SoldeBex)
            i(2131230997)
            d(true)

            // The extra menu is only added when editing is allowed.
            if (!presenter.bundle.isReadOnly) {
                g(intArrayOf(2131624013))
            }
        }
        val fragmentBuilder = createPdfFragment(fragmentArgsBuilder.c(this))
        fragmentBuilder.Qf()?.setTitleTextColor(ContextCompat.getColor(this, R.color.white))
        ComparisonListenerHolder(this, fragmentBuilder).bind(this)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            rootView, fragmentBuilder, s::class.java.simpleName
        )
        transaction.commit()
        fragmentBuilder.jf(this)
        ViewerRecreationHandler(this, fragmentBuilder)
        return fragmentBuilder
    }

    private fun createPdfFragment(args: Bundle): s {
        return SoldeBexDocumentFragment.newInstance(args).apply {
            setListener(this@SoldeBexPreviewActivity)
        }
    }

    // Writes the viewed document to the given uri, dropping unused objects
    private fun compressDocument(documentUri: Uri) {
        var filteredDoc: com.soldebex.filters.d_2? = null
        try {
            val saveOpts = arrayOf(SDFDoc.SaveMode.REMOVE_UNUSED)
            val pdfViewCtrl = pdfFragment.og()
            val sdfDoc = pdfViewCtrl.doc
            filteredDoc = com.soldebex.filters.d_2(
                pdfViewCtrl.context, documentUri
            )
            sdfDoc.Y(filteredDoc, saveOpts)
        } finally {
            // Runs whether or not the save threw. It is skipped only if the filter was never
            // created.
            filteredDoc?.v()
        }
    }

    private fun resetZoom() {
        pdfFragment?.og()?.C4()
    }
}

private object DismissOnlyListener : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
    }
}

/**
 * Dismisses the dialog before running the callback, so the callback never runs with the dialog
 * still showing.
 */
private class DismissThenInvokeListener(private val onNegative: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        dialogInterface?.dismiss()
        onNegative()
    }
}
