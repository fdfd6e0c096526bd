/*
 * Drives the PDF annotator screen. On view creation it seeds annotations from the bundle. It then
 * opens the document from a File or a Uri, and downloads it when the source is neither.
 * openDocument records documentUri for later sharing. The viewer reports annotation changes
 * through addAnnotation, updateAnnotation and removeAnnotation; these call the server and change
 * the local copy by id only on success. Saving, sharing and comparing run off the main thread,
 * report back on it, and are stopped by onDestroy.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview

import android.net.Uri
import com.birbit.android.jobqueue.JobManager
import com.soldebex.pdf.Annot
import com.soldebex.pdf.PDFDoc
import com.soldebex.pdf.controls.AnnotationDialogFragment
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import java.util.UUID
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.formatFileSize
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao.DocumentCreateRxDao
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.service.create_document_service.CreateDocumentService
import no.sylador.domain.service.create_document_service.job.CreateNewDocumentRevisionJob
import no.sylador.domain.service.downloader.DownloadService
import no.sylador.domain.service.downloader.FileResourceDownloadSuccessResult
import no.sylador.domain.service.downloader.ResourceFileRequestDocument
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue.AnnotationLinkResource
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_xfdf.annotationIdFromXfdf
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations.AnnotationInfoWrapper
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.presentation.project_documents.document_versions.DocumentVersionPickerResult
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsBundle
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsViewMode
import no.sylador.presentation.project_documents.update_document.CreateModelMapper
import no.sylador.presentation.project_documents.update_document.DocumentUpdateModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

/**
 * The PDF viewer and annotator. Annotations are kept in step with the server by their XFDF: an
 * added, changed or removed annotation in the viewer is created, updated or deleted there under
 * its XFDF name. The edited document can be saved as a new revision of the document (uploaded by
 * the revision job) or shared, and another revision can be picked to compare the two.
 */
class SoldeBexPreviewPresenter(
    private val documentsApi: DocumentsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val userRepository: UserRepository,
    private val photoStorage: PhotoStorage,
    private val workRequestProvider: WorkRequestProvider,
    private val createDocumentService: CreateDocumentService,
    private val jobManager: JobManager,
    private val documentCreateDao: DocumentCreateRxDao,
    private val formatProvider: StringProvider,
    private val downloadService: DownloadService
) : MvpPresenter<SoldeBexPreviewView, SoldeBexPreviewBundle>() {

    /**
     * The document's annotations as the server holds them, kept in step with the viewer.
     */
    val annotations: MutableList<DocumentAnnotation> = mutableListOf()

    /**
     * What the viewer shows of each annotation, read after the document is loaded.
     */
    var annotationInfo: List<AnnotationInfoWrapper> = emptyList()
        /**
         * Only loadAnnotations replaces it, each time with a new list.
         */
        private set

    /**
     * Set by openDocument, and null until a local file, a Uri or a finished download has been
     * opened. onTempShareClicked fails with handleError(null) while it is null.
     */
    private var documentUri: Uri? = null

    override fun onViewCreated() {
        // Clearing first keeps a repeated onViewCreated from doubling the list seeded from the
        // bundle.
        annotations.clear()
        annotations.addAll(bundle.annotations)
        ifViewAttached { view ->
            view.setSaveEnabled(!bundle.readOnlyMode)
            // Comparison models are shown only when the bundle carries them.
            bundle.comparisonModels?.let { view.showComparisonModels(it) }
        }
        // Any source that is neither a File nor a Uri means the document is downloaded.
        when (val source = bundle.serializable) {
            is File -> openDocument(Uri.fromFile(source))
            is Uri -> openDocument(source)
            else -> downloadDocument()
        }
    }

    private fun openDocument(uri: Uri) {
        documentUri = uri
        ifViewAttached { it.openDocument(uri) }
    }

    private fun downloadDocument() {
        val documentId = bundle.documentId
        val documentKey = bundle.documentKey
        // The request needs both the id and the key. Without either, handleError(null) runs and
        // nothing is opened.
        if (documentId == null || documentKey == null) {
            handleError(null)
            return
        }
        // A download that completes with anything other than FileResourceDownloadSuccessResult is
        // handled as an error as well.
        downloadService.download(ResourceFileRequestDocument(bundle.projectId, documentId, documentKey, false), false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ result ->
                if (result is FileResourceDownloadSuccessResult) openDocument(result.contentUri) else handleError(null)
            }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    /**
     * Reads what the viewer shows of each annotation (once the document is loaded, and when the
     * annotations list opens); then runs [read].
     */
    fun loadAnnotations(annots: Single<List<AnnotationDialogFragment.AnnotationInfo>>, doc: PDFDoc?, read: () -> Unit = {}) {
        // The list is built on the io scheduler and stored on the main thread. An annotation whose
        // annotationType custom data equals customPin is flagged as a pin, and a missing
        // annotation gives a null id and no pin. read runs after every successful load, even after
        // the empty state is shown, and never after a failure.
        annots.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ infos ->
                annotationInfo = infos.map { info ->
                    val annotation = info.annotation
                    AnnotationInfoWrapper(
                        annotation?.uniqueID,
                        info.type,
                        annotation?.getCustomData("annotationType") == "customPin",
                        info.pageNum,
                        info.color,
                        info.opacity,
                        info.content
                    )
                }
                if (annotationInfo.isEmpty()) ifViewAttached { it.showEmptyState() }
                read()
            }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    /**
     * The server's returned annotation replaces any local one with the same id, so a repeated add
     * leaves a single entry. On failure the list is not changed.
     */
    fun addAnnotation(annotationId: String, xfdf: String) {
        val annotation = DocumentAnnotation(id = annotationId, documentId = bundle.documentId, xfdfString = xfdf)
        documentsApi.createAnnotation(bundle.documentKey, bundle.documentId, annotation)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ created ->
                annotations.removeAll { it.id == annotationId }
                annotations.add(created)
            }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    fun updateAnnotation(annotationId: String, xfdf: String) {
        // A known annotation is copied with the new XFDF. For an id not held locally a fresh one
        // is built, so the server always receives a whole annotation.
        val annotation = annotations.find { it.id == annotationId }?.copy(xfdfString = xfdf)
            ?: DocumentAnnotation(id = annotationId, documentId = bundle.documentId, xfdfString = xfdf)
        documentsApi.updateAnnotation(bundle.documentKey, bundle.documentId, annotationId, annotation)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ updated ->
                annotations.removeAll { it.id == annotationId }
                annotations.add(updated)
            }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    fun removeAnnotation(annotationId: String) {
        documentsApi.removeAnnotation(bundle.documentKey, bundle.documentId, annotationId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                // The local copy is removed only after the server confirms.
                annotations.removeAll { it.id == annotationId }
            }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    /**
     * An annotation can be linked once the server holds it.
     */
    fun requestAnnotationIssue(annotationId: String, annot: Annot) {
        ifViewAttached { view ->
            if (annotations.any { it.id == annotationId || it.xfdfString?.annotationIdFromXfdf() == annotationId }) {
                view.showAnnotationDetails(annot)
            } else {
                view.showAnnotationLinkDialog(annot, AnnotationLinkResource.ISSUE)
            }
        }
    }

    /**
     * Queues the saved file as a new revision of the document; the revision job uploads it.
     */
    fun saveAsNewRevision(file: File) {
        // Without a document key there is nothing to add a revision to, so handleError(null) runs.
        val documentKey = bundle.documentKey ?: return handleError(null)
        // The random id names both the stored revision and the copied file. Example: plan.pdf with
        // id a1 and a bundle extension of pdf is copied to a1.pdf in the same folder; without a
        // bundle extension, the file's own extension is used. The name falls back to the file
        // name, and the size is the formatted byte length.
        val model = DocumentUpdateModel(
            id = UUID.randomUUID().toString(),
            name = bundle.documentName ?: file.name,
            size = formatFileSize(file.length()),
            file = file,
            documentKey = documentKey
        )
        // The copy, the mapping and the database update run off the main thread. The job is queued
        // only after the record is stored, using the stored id, and the view is shown the original
        // file, not the copy.
        Observable.just(model)
            .subscribeOn(schedulerProvider.computation())
            // The revision job moves away the file it is given: it gets a copy, and the viewer
            // keeps showing its own.
            .map { it.copy(file = file.copyTo(File(file.parentFile, "${it.id}.${bundle.documentExtension?.value ?: file.extension}"), overwrite = true)) }
            .map(CreateModelMapper(bundle.projectId))
            .flatMap { documentCreateDao.update(it).toObservable() }
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ saved ->
                jobManager.addJobInBackground(CreateNewDocumentRevisionJob(saved.id, false))
                ifViewAttached { it.showSavedFile(file) }
            }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    /**
     * Keeps a copy of the saved file among the downloads and shows it.
     */
    fun saveAsNewFile(file: File) {
        // The copy keeps the file's name in the downloads folder and overwrites any file with that
        // name; the view is shown the copy.
        Single.fromCallable {
            val copy = File(photoStorage.getDownloadDir(), file.name)
            file.copyTo(copy, overwrite = true)
        }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ copy -> ifViewAttached { it.showSavedFile(copy) } }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    /**
     * Writes the document, without unused objects, to the downloads folder.
     */
    fun onShareClicked() {
        // Only builds the target path, the downloads folder plus the document name, and hands it
        // with the name to the view. Without a name, handleError(null) runs.
        val name = bundle.documentName ?: return handleError(null)
        val target = File(photoStorage.getDownloadDir(), name)
        ifViewAttached { it.shareFile2(Uri.fromFile(target), name) }
    }

    /**
     * Shares the working copy the viewer edits, annotations included.
     */
    fun onTempShareClicked() {
        val uri = documentUri ?: return handleError(null)
        ifViewAttached { it.shareFile(uri) }
    }

    /**
     * Opens the document's other PDF revisions, to pick the one to compare with the one shown.
     */
    fun onCompareClicked() {
        // The picker is limited to PDF revisions under this key, and the shown revision's id is
        // passed along.
        val documentKey = bundle.documentKey ?: return handleError(null)
        ifViewAttached {
            it.goToDocumentVersions(DocumentVersionsBundle(documentKey, bundle.projectId,
                DocumentVersionsViewMode.PICKER, bundle.documentId, FileExtensionGroup.PDF))
        }
    }

    /**
     * Compares the picked revision with the one shown: the picked one is downloaded and handed to
     * the view with the two revisions' descriptions.
     */
    fun onDocumentVersionPicked(result: DocumentVersionPickerResult) {
        val versionId = result.id ?: return handleError(null)
        val documentKey = bundle.documentKey ?: return handleError(null)
        // The details are fetched first, and the picked revision's download starts only after they
        // arrive; both are paired for the main thread. A download result other than success is
        // handled as an error.
        documentsApi.getDocumentDetails(bundle.projectId, documentKey, versionId, false)
            .flatMap { envelope ->
                downloadService.download(ResourceFileRequestDocument(bundle.projectId, versionId, documentKey, false), false)
                    .map { download -> envelope.data to download }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ (details, download) ->
                if (download !is FileResourceDownloadSuccessResult) return@subscribe handleError(null)
                // Missing fields become empty strings and version 0. The picked revision is the
                // first of the pair and the shown one is the second.
                val picked = SoldeBexComparisonModel(
                    details?.name.orEmpty(),
                    details?.version ?: 0,
                    details?.createdAt?.toString().orEmpty(),
                    details?.author?.displayName.orEmpty()
                )
                val current = SoldeBexComparisonModel(
                    bundle.documentName.orEmpty(),
                    bundle.version ?: 0,
                    bundle.createdAt?.toString().orEmpty(),
                    bundle.author.orEmpty()
                )
                ifViewAttached { it.showComparison(download.contentUri, picked to current) }
            }, { handleError(it) })
            .addDisposableTo(disposables)
    }

    /**
     * Clears the presenter's disposables, which stops pending server calls, downloads and copies
     * so their callbacks no longer run.
     */
    fun onDestroy() {
        disposables.clear()
    }
}
