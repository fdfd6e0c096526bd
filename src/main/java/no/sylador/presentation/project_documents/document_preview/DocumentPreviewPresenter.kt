/*
 * Loads one document's details, picks how to show it (form or BIM web view, swipe gallery, image,
 * video or PDF preview, or a viewer chosen by extension), and fills the bottom sheet and action
 * menu from the details and their permissions. The held DocumentNodeDetails is the shared state:
 * loading, edits, submittal decisions, offline toggles and gallery swipes all replace it, and the
 * later actions (rename, move, share, download, annotate, create issue) read from it. formBaseUrl
 * and isGalleryMode must be set before a document is opened, because the opening logic reads them.
 * When the screen closes, the document id goes back with the favourite and submittal flags
 * gathered here. Each repository or service request built here subscribes on an I/O or computation
 * scheduler, delivers on the main thread and is added to the shared disposables.
 */
package no.sylador.presentation.project_documents.document_preview

import android.graphics.Bitmap
import android.net.Uri

import com.github.ajalt.timberkt.e
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.io.File
import java.net.URL
import java.util.Objects

import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.httpCode
import no.sylador.core.extensions.logDebug
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.data.users.AppPreferences
import no.sylador.data.users.UserRepository
import no.sylador.documents.DocumentService
import no.sylador.favorites.FavoritesService
import no.sylador.domain.data.remote.endpoint.documents.model.DocumentNodeDetailsOrganization
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.SubmittalStatus
import no.sylador.domain.repository.documents.model.UpdateDocument
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.FileResourceType
import no.sylador.domain.repository.files.model.FileStatus
import no.sylador.domain.repository.files.model.toFileExtensionGroup
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.service.downloader.ResourceFileRequestDocument
import no.sylador.domain.service.downloader.FileResourceDownloadFailureResult
import no.sylador.domain.service.downloader.FileResourceDownloadSuccessResult
import no.sylador.domain.service.downloader.ResourceFileRequest
import no.sylador.domain.service.downloader.DownloadService
import no.sylador.domain.service.downloader.ResourceFileRequestForm
import no.sylador.domain.service.downloader.ResourceFileShareDocument
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.domain.service.work.WorkRequestProvider
import no.sylador.manager.photo.PhotoStorage
import no.sylador.presentation.gallery.fragment.SwipeGalleryBundle
import no.sylador.presentation.gallery.fragment.SwipeGalleryModel
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResult
import no.sylador.presentation.project_documents.document_browser.DocumentPickerResultType
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.FormPreviewType
import no.sylador.presentation.project_documents.document_preview.form_preview_fragment.WebViewBundle
import no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.SoldeBexPreviewBundle
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsBundle
import no.sylador.presentation.project_documents.update_document.UpdateDocumentBundle
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import no.sylador.presentation.project_documents.document_versions.DocumentVersionsViewMode
import no.sylador.presentation.project_documents.move_document_node_dialog_fragment.MoveDocumentNodeBundle
import no.sylador.presentation.project_issues.create_issue.CreateIssueBundle
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesBundle
import no.sylador.presentation.project_issues.related_issues.RelatedIssuesViewMode
import no.sylador.domain.service.documents.worker.MakeDocumentAvailableOfflineDocumentRequest
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

import org.joda.time.DateTime

/**
 * Presenter for DocumentPreviewView, reading its launch arguments from the DocumentPreviewBundle
 * exposed as bundle. currentLocale is only read when a form URL is built, where it becomes the
 * culture parameter. Two constructor arguments have similar types: documentsRepository
 * (DocumentService) serves reads and offline storage, and documentsRemoteResource
 * (DocumentsRepository) serves updates, deletions, annotations and submittals.
 */
class DocumentPreviewPresenter(
    private val documentsRepository: DocumentService,
    private val projectsService: ProjectsService,
    private val workManagerService: WorkRequestProvider,
    private val documentsRemoteResource: DocumentsRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val usersRepository: UserRepository,
    private val favoritesRepository: FavoritesService,
    private val userSharedPreferences: AppPreferences,
    private val storageManager: PhotoStorage,
    private val filesDownloadService: DownloadService,
    private val currentLocale: String
) : MvpPresenter<DocumentPreviewView, DocumentPreviewBundle>() {

    // Document to preview
    private var documentNodeDetails: DocumentNodeDetails? = null

    // Bottom sheet details model
    private var bottomSheetModel: BottomSheetModel? = null

    // Favourite state, returned back with the result
    private var hasChanged = false

    // Form preview base url
    private var formBaseUrl: String? = null

    // Gallery mode - swipe
    private var isGalleryMode = false

    // Submittal info
    private var isSubmittalUpdated = false

    // Current document user
    private var currentUser: SimpleUser = SimpleUser()

    // //// ------- DOCUMENTS LOADING METHODS ------ /////////////////

    private fun loadDocument(projectId: String, folderId: String?, documentId: String?, done: Boolean, force: Boolean, isOld: Boolean) {
        // documentId is nullable in the signature, so a null one throws NullPointerException on
        // the caller's thread before any request starts. Callers pass bundle.documentId in the
        // folderId slot, bundle.documentKey in the documentId slot and bundle.isExternal as done.
        Objects.requireNonNull(projectId, "projectId is null")
        Objects.requireNonNull(documentId, "documentKey is null")

        // The project is read only to learn whether it is kept offline; that flag is handed to
        // getDocumentDetails.
        projectsService.getProject(projectId, false)
            // The stored project is enough to tell where the document is kept; the server's, asked
            // only without one, would end the load with an error when it can't be reached.
            .take(1)
            .flatMap { project ->
                val mFolderId = if (force || bundle.offlineModePreview) null else folderId
                // The folder is left out on a forced reload or an offline preview; reloadDocument
                // passes force true, so it always asks without a folder. A project whose offline
                // flag is null is treated as not offline.
                documentsRepository.getDocumentDetails(projectId, mFolderId, documentId, done, project.isAvailableOffline ?: false)
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ details ->
                documentNodeDetails = details
                // Must come before openDocumentByType, whose form and BIM branches build the web
                // view URL from formBaseUrl.
                formBaseUrl = details.webUrl
                // Gallery mode is set before opening because openDocumentByType picks between the
                // swipe gallery and a single preview from it, and canCreateIssue below reads it
                // too.
                updateGalleryMode(toGalleryMode(details))
                setFavoriteState(details.isFavorite)
                // The document is opened on a first load (force false) or on a forced reload of an
                // old revision. reloadDocument(false) gives force true and isOld false, so it only
                // redraws the details and leaves the open preview in place.
                if (!force || isOld) openDocumentByType(details)
                showDocumentDetails(details)
                // Runs after gallery mode is updated, because canCreateIssue refuses issues while
                // in gallery mode.
                ifViewAttached { view -> view.setCreateIssueEnabled(canCreateIssue(details)) }
            }, { error ->
                e(error)
                // In offline preview a 404 leaves the loading state on screen instead of an error;
                // every other failure, offline or not, shows the open error.
                if (bundle.offlineModePreview && error
                        .httpCode() === StatusCode.NOT_FOUND
                ) {
                    ifViewAttached { view -> view.showLoading() }
                } else {
                    ifViewAttached { view -> view.showOpenError(error) }
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * The rendition is chosen in order. A video with any original uses the original whatever its
     * status. Otherwise the first of original, large and thumbnail whose status is DONE is used.
     * For example, an original still PROCESSING with a DONE large gives LARGE. If none is DONE but
     * one is PROCESSING, the processing hint shows; if none is either, it is an error.
     */
    private fun handleDocumentPreview(details: DocumentNodeDetails) {
        val sizeUrl = when {
            // Check if file mime is video
            details.fileExtension?.toFileExtensionGroup() == FileExtensionGroup.VIDEO && details.original != null -> SizeUrl.ORIGINAL

            // Check original url
            details.original?.status == FileStatus.DONE -> SizeUrl.ORIGINAL
            details.large?.status == FileStatus.DONE -> SizeUrl.LARGE
            details.thumbnail?.status == FileStatus.DONE -> SizeUrl.THUMBNAIL

            // Else if file is processing show the processing hint
            details.original?.status == FileStatus.PROCESSING ||
                details.large?.status == FileStatus.PROCESSING ||
                details.thumbnail?.status == FileStatus.PROCESSING -> null

            else -> {
                // No rendition is ready or processing, so an error is reported and the method
                // returns before the hint branch.
                handleError(null)
                return
            }
        }

        // Each branch opens a rendition only when both url and key are present; when either is
        // missing nothing is opened and the processing hint is not shown.
        sizeUrl?.let { size ->
            when (size) {
                SizeUrl.THUMBNAIL -> details.thumbnail?.let { thumbnailModel ->
                    val url = thumbnailModel.url
                    val key = thumbnailModel.key
                    if (url != null && key != null) {
                        openFileByType(thumbnailModel.extension ?: FileExtension.UNKNOWN, url, key)
                    }
                }
                SizeUrl.LARGE -> details.large?.let { largeModel ->
                    val url = largeModel.url
                    val key = largeModel.key
                    if (url != null && key != null) {
                        openFileByType(largeModel.extension ?: FileExtension.UNKNOWN, url, key)
                    }
                }
                SizeUrl.ORIGINAL -> details.original?.let { originalModel ->
                    val url = originalModel.url
                    val key = originalModel.key
                    if (url != null && key != null) {
                        openFileByType(originalModel.extension ?: FileExtension.UNKNOWN, url, key)
                    }
                }
            }
        } ?: run {
            // Reached only when sizeUrl is null, that is, when some rendition is still processing.
            val hint = stringProvider.getString(R.string.document_preview_processing_hint)
            ifViewAttached { view -> view.showProcessingHint(hint) }
        }
    }

    /**
     * Fallback for extensions without a dedicated preview; the view decides how to show them.
     */
    private fun openByExtension(extension: FileExtension) {
        ifViewAttached { view ->
            view.openExtensionFile(extension)
        }
    }

    /**
     * A missing extension on the chosen rendition arrives here as UNKNOWN, so it goes to
     * openByExtension.
     */
    private fun openFileByType(extension: FileExtension, url: String, key: String) {
        ifViewAttached { view ->
            when (extension) {
                // Images open the image preview, videos the video viewer, PDFs the PDF preview, and every
                // other extension goes to the view by extension.
                FileExtension.JPG, FileExtension.JPEG, FileExtension.PNG ->
                    view.showImagePreview(url, key, bundle.offlineModePreview)
                // Images and videos get the same url, key and offline flag; only the view method
                // differs.
                FileExtension.MP4, FileExtension.MOV ->
                    view.showVideoPreview(url, key, bundle.offlineModePreview)
                // PDFs need a code besides the url. For external documents it is the share query
                // parameter when present; for internal ones, or when that parameter is absent, it
                // is the URL path, such as /docs/plan.pdf.
                FileExtension.PDF -> {
                    try {
                        // Uri.parse does not throw on odd input and getQueryParameter returns null
                        // when the key is absent, which falls through to the path.
                        val code = if (bundle.isExternal) {
                            Uri.parse(url).getQueryParameter("share") ?: URL(url).path
                        } else {
                            URL(url).path
                        }

                        if (bundle.offlineModePreview.not() && !url.startsWith("file://")) view.showPdfPreview(PdfPreviewBundle(url, code))
                        else if (bundle.offlineModePreview || url.startsWith("file://")) view.showPdfPreview(
                            File(url.replace("file://", ""))
                        )
                        else handleError(null)
                    } catch (e: Exception) {
                        // Covers malformed URLs and anything else thrown while the preview
                        // arguments are built.
                        handleError(e)
                    }
                }
                else -> openByExtension(extension)
            }
        }
    }

    /**
     * All three ids are needed to place the document in its parent's swipe gallery; a missing one
     * is reported as an error instead of opening a partial gallery.
     */
    private fun openDocumentWithId(documentId: String?, documentKey: String?, parentId: String?) {
        if (documentId != null && documentKey != null && parentId != null) {
            // The gallery is keyed by the parent folder, hence the FOLDER resource type with the
            // document's own id and key.
            val mBundle = SwipeGalleryBundle(
                projectId = bundle.projectId,
                resourceType = FileResourceType.FOLDER,
                resourceId = documentId,
                fileKey = documentKey,
                parentId = parentId
            )

            ifViewAttached { view -> view.openGallery(mBundle) }
        } else {
            handleError(null)
        }
    }

    /**
     * A null details value is an error. Forms and BIM files always open in the web view, even when
     * gallery mode is set, and other types go to the gallery or a single preview.
     */
    private fun openDocumentByType(details: DocumentNodeDetails?) {
        when {
            details != null -> when (details.type) {
                // Forms get the app locale appended, so a base URL ending in ?id=5 with locale nb
                // opens ...?id=5&culture=nb.
                DocumentNodeType.FORM_FILE -> openWebView(
                    url = "$formBaseUrl&culture=$currentLocale",
                    fileName = details.name,
                    formPreviewType = FormPreviewType.FORM
                )
                // BIM files use the base URL unchanged; a null formBaseUrl reaches openWebView's
                // null branch and is reported as an error.
                DocumentNodeType.BIM_FILES -> openWebView(
                    url = formBaseUrl,
                    fileName = details.name,
                    formPreviewType = FormPreviewType.BIM
                )
                else -> when {
                    // Only image FILE documents reach this branch with gallery mode on (see
                    // toGalleryMode).
                    isGalleryMode -> openDocumentWithId(
                        documentId = details.id,
                        documentKey = details.key,
                        parentId = details.parent?.id
                    )
                    else -> handleDocumentPreview(details)
                }
            }
            else -> handleError(null)
        }
    }

    /**
     * Draws the bottom sheet and every menu flag from the given details. It runs after loading,
     * editing, submittal decisions and gallery swipes, so whatever these change must already be in
     * documentNodeDetails when it is called.
     */
    private fun showDocumentDetails(details: DocumentNodeDetails?) {
        if (details != null) {
            ifViewAttached { view ->
                view.showSubmittalStatus(details.submittal?.status != null)

                // Also updates currentUser, whose names feed the bottom sheet below; a document
                // without an author shows empty names from a default SimpleUser.
                currentUser = details.author ?: SimpleUser()
                view.showNoFile()

                // A null issue count counts as 0, so the issues button is hidden and the page
                // shows 0.
                val hasNotes = (details.issuesCount ?: 0) > 0
                view.showPage(details.issuesCount ?: 0)

                // The versions button appears only from version 2 on; version null or 1 hides it.
                val hasHistory = (details.version ?: 0) > 1

                val user = userSharedPreferences.getUserDetails()
                // Read from the stored user details; no stored user counts as version control off.
                val isVersionControlEnabledForProject = user?.user?.isVersionControlEnabled == true

                // The annotate button needs a PDF or image extension group and version control on;
                // the added true leaves the flag unchanged, so within those groups it equals the
                // version-control flag.
                val hasOriginal = when (details.fileExtension?.toFileExtensionGroup()) {
                    FileExtensionGroup.PDF, FileExtensionGroup.IMAGE ->
                        isVersionControlEnabledForProject && true
                    else -> false
                }

                // Bottom sheet model
                bottomSheetModel = BottomSheetModel(
                    title = details.name,
                    companyName = details.organization?.name,
                    comment = details.comment,
                    version = details.version,
                    type = details.type,
                    firstName = currentUser.firstName,
                    lastName = currentUser.lastName,
                    updatedAt = details.updatedAt,
                    showIssuesButton = hasNotes,
                    showVersionsButton = hasHistory,
                    showAnnotateButton = hasOriginal,
                    isOldRevision = bundle.isOldRevision,
                    canEditComment = details.permissionsBundle?.canEditComment == true,
                    submittal = details.submittal,
                    currentUserId = usersRepository.getUserId()
                )

                bottomSheetModel?.let { bottomSheetModel ->
                    view.showBottomSheet(bottomSheetModel)
                }

                // isEditable comes from the view permission; a missing permissionsBundle
                // counts as false for every flag below.
                val isEditable =
                    details.permissionsBundle?.canView == true
                val isRenameEnabled = details.permissionsBundle?.canRename == true
                // Uploading a new revision needs the upload right and a submittal requirement that
                // is explicitly false; a null requirement disables it.
                val isEditEnabled = details.permissionsBundle?.canUpload == true &&
                    details.isSubmittalRequiredForNewRevision == false
                val isDeleteEnabled = details.permissionsBundle?.canRemove == true
                // Visibility of delete follows the remove-all-versions right, while its enabled
                // state follows the plain remove right.
                val isDeleteVisible = details.permissionsBundle?.canRemoveAllVersions == true
                // False only for forms; every other type, including a null type, keeps this
                // option.
                val isOnlineModeVisible = details.type != DocumentNodeType.FORM_FILE

                view.setEditable(isEditable)
                view.setRenameEnabled(isRenameEnabled)
                view.setEditEnabled(isEditEnabled)
                view.setDeleteEnabled(isDeleteEnabled)
                view.setDeleteVisible(isDeleteVisible)
                view.setOfflineMode(isOnlineModeVisible)
                // These two calls pass the add-to-offline and remove-from-offline rights;
                // startMakingAvailableOffline and makeNotAvailableOffline change the same rights
                // locally.
                view.setRefreshing(details.permissionsBundle?.canAddDocumentToOfflineAvailable == true)
                view.setListVisible(details.permissionsBundle?.canRemoveDocumentFromOfflineAvailable == true)
                // onViewCreated also sets this flag, from the details' isExternal rather than the
                // bundle's, so whichever of the two runs last decides.
                view.setOfflineEnabled(bundle.isExternal)
                // Because isOnlineModeVisible is true for every non-form type, the actions menu is
                // enabled for any non-form document whatever its permissions.
                view.setActionsEnabled(isEditable || isRenameEnabled || isEditEnabled || isDeleteEnabled || isDeleteVisible || isOnlineModeVisible)

                // A missing version is shown as revision 1 in the old-revision title.
                val currentRevision = details.version ?: 1

                // Old revisions replace the file name with the history title followed by the
                // revision number, for example the title then 3.
                if (bundle.isOldRevision) view.showFileName("${stringProvider.getString(R.string.history_documents_title)} $currentRevision")

                // Loading is hidden last, after the sheet and menu flags are drawn.
                view.setLoadingVisible(false)
            }
        } else handleError(null)
    }

    /**
     * Sends a partial update for the held document's key and rebuilds the held details from the
     * response. Renditions, permissions and the remaining carried fields keep their current
     * values, so a failed or partial response never clears the preview.
     */
    private fun updateDocument(updateDocument: UpdateDocument) {
        documentsRemoteResource.updateDocumentDetails(
            bundle.projectId,
            documentNodeDetails?.key,
            updateDocument
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { (meta, data) ->
                    documentNodeDetails = DocumentNodeDetails(
                        id = data?.id.orEmpty(),
                        key = data?.key,
                        projectId = bundle.projectId,
                        name = data?.name,
                        version = data?.version,
                        organization = DocumentNodeDetailsOrganization(
                            id = meta?.folder?.organization?.id,
                            name = meta?.folder?.organization?.name
                        ),
                        comment = data?.comment,
                        parent = data?.parent,
                        type = data?.type,
                        thumbnail = data?.thumbnail,
                        large = documentNodeDetails?.large,
                        original = documentNodeDetails?.original,
                        createdAt = data?.createdAt,
                        updatedAt = data?.updatedAt,
                        author = data?.author,
                        permissionsBundle = documentNodeDetails?.permissionsBundle,
                        issuesCount = data?.issuesCount,
                        unresolvedIssuesCount = data?.unresolvedIssuesCount,
                        submittal = data?.submittal,
                        // Carried over as the renditions and rights are: an edit changes none of
                        // these, and the menu (annotator, new version, move) reads them.
                        fileExtension = documentNodeDetails?.fileExtension,
                        isSubmittalRequiredForNewRevision = documentNodeDetails?.isSubmittalRequiredForNewRevision,
                        isExternal = documentNodeDetails?.isExternal,
                        isAvailableOffline = data?.isAvailableOffline ?: false
                    )

                    // Redraws the sheet and menu from the rebuilt details; in gallery mode the
                    // gallery page is also told of them.
                    showDocumentDetails(documentNodeDetails)

                    ifViewAttached { view -> if (isGalleryMode) view.showDetails(documentNodeDetails) }
                },
                { error ->
                    e(error)
                    // On failure the held details stay as they were; only the details error is
                    // shown.
                    ifViewAttached { view -> view.showDetailsError(error) }
                }
            )
            .addDisposableTo(disposables)
    }

    // //// ------- ONLY VIEW VISIBILITY UPDATE METHODS ------ ////////

    // Used by DocumentDetailsConsumer and DocumentDetailsLoadedAction, which apply loaded details.
    fun postToView(action: MvpBasePresenter.ViewAction<DocumentPreviewView>) = ifViewAttached(action)

    /**
     * When called before onViewCreated, onViewCreated uses these details instead of loading them
     * from the network.
     */
    fun setDocumentNodeDetails(details: DocumentNodeDetails) {
        documentNodeDetails = details
    }

    /**
     * Only the form and BIM branches of openDocumentByType read this value.
     */
    fun setFormBaseUrl(url: String?) {
        formBaseUrl = url
    }

    /**
     * True only for FILE nodes in the image extension group and only when single preview is not
     * forced. A PNG file gives true; a PDF file or an image form gives false.
     */
    fun toGalleryMode(details: DocumentNodeDetails): Boolean =
        !bundle.forceSinglePreviewMode && details.type == DocumentNodeType.FILE &&
            details.fileExtension?.toFileExtensionGroup() == FileExtensionGroup.IMAGE

    /**
     * Call before openDocumentFromDetails, since gallery mode decides whether an image opens in
     * the swipe gallery.
     */
    fun updateGalleryMode(galleryMode: Boolean) {
        isGalleryMode = galleryMode
    }

    /**
     * Only updates the view; unlike setFavoriteLoading, it leaves hasChanged alone.
     */
    fun setFavoriteState(favorite: Boolean) {
        ifViewAttached { view -> view.isFavorite = favorite }
    }

    /**
     * Public entry points so details applied from outside go through the same opening and drawing
     * paths as a network load.
     */
    fun openDocumentFromDetails(details: DocumentNodeDetails) = openDocumentByType(details)

    fun showDetailsForView(details: DocumentNodeDetails) = showDocumentDetails(details)

    /**
     * Sets the view's favourite flag and hasChanged to the same value, so hasChanged ends up
     * matching the last favourite outcome: true after a successful add, false after a successful
     * removal.
     */
    private fun setFavoriteLoading(isEnabled: Boolean) {
        ifViewAttached { view -> view.isFavorite = isEnabled }
        hasChanged = isEnabled
    }

    // //// ------- ON VIEW INTERACTION EVENTS ------ /////////////////

    override fun onViewCreated() {
        // Events are wired before any document is opened, so the view can react to the first
        // preview.
        ifViewAttached(DocumentPreviewView::setupEvents)

        // Preset details with no type, outside gallery mode, open the swipe gallery by id. This
        // case is tested first because it is a subset of the next one.
        val hasNoDetailsContainerType = documentNodeDetails != null &&
            documentNodeDetails?.type == null && !isGalleryMode

        // Any other preset details are opened and drawn at once, with no network request.
        val hasDetailsContainerType = documentNodeDetails != null

        when {
            hasNoDetailsContainerType -> {
                openDocumentWithId(
                    documentNodeDetails?.id,
                    documentNodeDetails?.key,
                    documentNodeDetails?.parent?.id
                )
            }
            hasDetailsContainerType -> {
                documentNodeDetails?.let { detailsFile ->
                    openDocumentByType(detailsFile)
                    showDocumentDetails(detailsFile)
                }
            }
            else -> loadDocument(
                bundle.projectId,
                bundle.documentId,
                bundle.documentKey,
                bundle.isExternal,
                false,
                false
            )
        }

        // When the document is still loading, isExternal counts as false: offline is disabled,
        // while online mode and favourites are available until showDocumentDetails runs.
        ifViewAttached { view ->
            view.setOfflineEnabled((documentNodeDetails?.isExternal ?: false))
            view.setOnlineModeVisible((documentNodeDetails?.isExternal ?: false).not())
            view.setFavoriteEnabled((documentNodeDetails?.isExternal ?: false).not())
            // The view may offer no close events; when it does, each one reloads the annotations
            // and opens the PDF annotator.
            view.getCloseEvents()?.subscribe {
                loadAnnotationsAndOpenPdf()
            }?.addDisposableTo(disposables)
        }

    }

    /**
     * forceReload is not read. The reload always runs with force false, so the document is opened
     * again as on first load, not just redrawn.
     */
    override fun requestRefresh(forceReload: Boolean) {
        loadDocument(bundle.projectId, bundle.documentId, bundle.documentKey, bundle.isExternal, false, false)
    }

    /**
     * Sends only the comment field; the response replaces the held details through updateDocument.
     */
    fun updateComment(newComment: String) {
        updateDocument(
            UpdateDocument(
                comment = newComment
            )
        )
    }

    /**
     * Passes the text as the first positional UpdateDocument argument and goes through the same
     * updateDocument path.
     */
    fun updateText(text: String) {
        updateDocument(UpdateDocument(text))
    }

    /**
     * Adds the favourite for the bundle's document key, or an empty key when it is missing.
     * Success marks the document favourite and changed; failure reports the error and sets both
     * back to false.
     */
    fun setFavoriteStatus() {
        val disposable =
            favoritesRepository.addFavoriteDocument(bundle.documentKey.orEmpty())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // Also sets hasChanged to true, which finishWithResult returns to the caller.
                    setFavoriteLoading(true)

                    ifViewAttached { view -> view.showFavoriteAdded() }
                }, { error ->
                    handleError(error)

                    setFavoriteLoading(false)
                })

        disposable.addDisposableTo(disposables)
    }

    /**
     * Removes the favourite. Success clears the favourite flag and hasChanged, while failure
     * restores both to true because the document is still a favourite.
     */
    fun toggleFavorite() {
        val disposable =
            favoritesRepository.removeFavoriteDocument(bundle.documentKey.orEmpty())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    setFavoriteLoading(false)

                    ifViewAttached { view -> view.showFavoriteRemoved() }
                }, { error ->
                    handleError(error)

                    setFavoriteLoading(true)
                })

        disposable.addDisposableTo(disposables)
    }

    /**
     * Opens the rename dialog with the current name; details without a name are reported as an
     * error.
     */
    fun showDocumentName() {
        ifViewAttached { view ->
            val name = documentNodeDetails?.name

            if (name != null) {
                view.showRenameDialog(name)
            } else {
                handleError(null)
            }
        }
    }

    /**
     * The id is null only when no details are held, so the dialog is dismissed without a result.
     * Otherwise the caller gets the id, the given offline flag, the submittal flag and the
     * favourite change.
     */
    fun finishWithResult(isAvailableOffline: Boolean) {
        ifViewAttached { view ->
            if (documentNodeDetails?.id == null) {
                view.dismissDialog()
            } else {
                // A submittal decision is reported only in gallery mode; in single preview it is
                // not passed back.
                val submittalInGallery = isGalleryMode && isSubmittalUpdated
                view.finishWithResult(
                    "KEY_DOCUMENT_PREVIEW_RESULT",
                    DocumentPreviewResult(
                        documentNodeDetails!!.id,
                        isAvailableOffline,
                        submittalInGallery,
                        hasChanged
                    )
                )
            }
        }
    }

    /**
     * The offline flag returned is true only in an offline preview whose document is no longer
     * available offline, as after makeNotAvailableOffline succeeds.
     */
    fun finishWithPreviewResult() {
        ifViewAttached { view ->
            when (val id = documentNodeDetails?.id) {
                null -> view.dismissDialog()
                else -> view.finishWithResult(
                    "KEY_DOCUMENT_PREVIEW_RESULT",
                    DocumentPreviewResult(
                        id,
                        bundle.offlineModePreview && documentNodeDetails?.isAvailableOffline == false,
                        isGalleryMode && isSubmittalUpdated,
                        hasChanged
                    )
                )
            }
        }
    }

    /**
     * The project id falls back to the bundle's when the details carry none; a missing name or key
     * is an error.
     */
    fun openDocumentDetailsAction() {
        val name = documentNodeDetails?.name
        val key = documentNodeDetails?.key
        val projectId = documentNodeDetails?.projectId ?: bundle.projectId

        if (name != null && key != null) {
            ifViewAttached { view -> view.goToUpdateDocument(UpdateDocumentBundle(name, projectId, key)) }
        } else {
            handleError(null)
        }
    }

    /**
     * The node type sent is always FILE. Details without a key open no dialog and report nothing.
     */
    fun moveDocument() {
        ifViewAttached { view ->
            val details = documentNodeDetails
            if (details != null) {
                val id = details.id
                val key = details.key
                val type = DocumentNodeType.FILE
                val projectId = bundle.projectId

                // key is a smart-cast local, so the bundle receives it as non-null.
                key?.let {
                    view.openMoveDialog(
                        MoveDocumentNodeBundle(
                            id,
                            key,
                            type,
                            projectId
                        )
                    )
                }
            } else {
                handleError(null)
            }
        }
    }

    /**
     * Fetches the document's annotations and then opens the held original in the annotator with
     * them. It runs on each close event from the view.
     */
    fun loadAnnotationsAndOpenPdf() {
        val mProjectId = bundle.projectId

        // The bundle's document key is used both as the first argument of the annotations request
        // and as documentKey in the annotator bundle.
        val mFolderId = bundle.documentKey

        ifViewAttached { view -> view.showContentLoading(false) }

        // The bundle's id wins; the held details' id is used only when the bundle has none.
        val mDocumentId = bundle.documentId ?: documentNodeDetails?.id

        documentsRemoteResource.documentAnnotations(
            mFolderId,
            mDocumentId,
            0,
            999
        )
            .map { it.data.orEmpty() }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { list ->
                    ifViewAttached { view ->
                        view.setLoadingVisible(false)

                        // The held details are read when the annotations arrive, so any change
                        // made meanwhile (an edit or a swipe) is used.
                        val mDetails = documentNodeDetails

                        if (mDetails != null) {
                            // The annotator needs the original rendition; without its URL the load
                            // ends in an error after the loading view is hidden.
                            val url = mDetails.original?.url

                            if (url != null) {

                                val user = userSharedPreferences.getUserDetails()
                                // Whether annotations can be plotted follows the stored user's
                                // comments flag; no stored user means no plotting.
                                val areCommentsEnabledForProject =
                                    user?.user?.areCommentsEnabled == true

                                // This local bundle shadows the presenter's bundle for the rest of
                                // the block; the project id and document key were captured earlier
                                // to avoid it.
                                val bundle = SoldeBexPreviewBundle(
                                    projectId = mProjectId,
                                    folderId = mDetails.parent?.id,
                                    documentKey = mFolderId,
                                    documentId = mDetails.id,
                                    documentName = mDetails.name,
                                    version = mDetails.version,
                                    createdAt = mDetails.createdAt,
                                    author = mDetails.author?.displayName,
                                    documentExtension = mDetails.fileExtension,
                                    serializable = url,
                                    annotations = list,
                                    canPlot = areCommentsEnabledForProject,
                                    canUploadNewRevision = mDetails.permissionsBundle?.canUpload
                                )

                                // The annotator receives the fetched annotation list along with
                                // the original's URL and the upload right.
                                view.goToSoldeBexPreview(bundle)
                            } else {
                                handleError(null)
                            }
                        } else {
                            handleError(null)
                        }
                    }
                }, { error ->
                    ifViewAttached { view ->
                        view.showErrorAndHideLoading(error)
                    }
                })
            .addDisposableTo(disposables)
    }

    /**
     * force true means the folder is not sent, and the document is only reopened when isOld is
     * set.
     */
    fun reloadDocument(isOld: Boolean) {
        loadDocument(bundle.projectId, bundle.documentId, bundle.documentKey, bundle.isExternal, true, isOld)
    }

    /**
     * Sends deleteDocument for the held key. The shared completion then shows the deletion in
     * gallery mode or closes the preview with a true offline flag.
     */
    fun loadDocumentFromRemote() {
        documentsRemoteResource.deleteDocument(
            bundle.projectId,
            documentNodeDetails?.key
        ).applyUpdateSubmittalStatus()
            .addDisposableTo(disposables)
    }

    /**
     * Same flow as loadDocumentFromRemote, but calls removeDocument with both the key and the id.
     */
    fun loadDocumentWithId() {
        documentsRemoteResource.removeDocument(
            bundle.projectId,
            documentNodeDetails?.key,
            documentNodeDetails?.id
        ).applyUpdateSubmittalStatus()
            .addDisposableTo(disposables)
    }

    /**
     * The confirmation dialog is set up from the two remove rights, each false when missing, and
     * from whether this is an old revision.
     */
    fun updatePermissionsUi() {
        ifViewAttached { view ->
            view.showRemoveDocumentConfirmationDialog(
                documentNodeDetails?.permissionsBundle?.canRemoveAllVersions == true,
                documentNodeDetails?.permissionsBundle?.canRemove == true,
                bundle.isOldRevision
            )
        }
    }

    /**
     * A declined download does nothing.
     */
    fun onDownloadConfirmed(shouldDownload: Boolean) {
        if (shouldDownload) startDownloadingDocument()
    }

    /**
     * Versions are listed in browser mode for the bundle's document key, not the held details'
     * key.
     */
    fun openDocumentVersions() {
        ifViewAttached { view ->
            val documentVersionsBundle = DocumentVersionsBundle(
                documentKey = bundle.documentKey,
                projectId = bundle.projectId,
                viewMode = DocumentVersionsViewMode.BROWSER
            )

            view.goToDocumentVersions(documentVersionsBundle)
        }
    }

    /**
     * Related issues are filtered by the bundle's document key.
     */
    fun openRelatedIssues() {
        ifViewAttached { view ->
            val relatedIssuesViewBundle = RelatedIssuesBundle(
                projectId = bundle.projectId,
                viewMode = RelatedIssuesViewMode.RELATED_TO_DOCUMENT,
                resourceId = bundle.documentKey
            )

            view.goToRelatedIssues(relatedIssuesViewBundle)
        }
    }

    /**
     * The swiped item's details replace the held ones, so later actions (share, move, download)
     * apply to the page now shown; gallery mode stays as it is.
     */
    fun onSwipeGalleryChanged(swipeGalleryModel: SwipeGalleryModel) {
        documentNodeDetails = swipeGalleryModel.documentNodeDetails
        showDocumentDetails(documentNodeDetails)
    }

    /**
     * A null snippet URI is reported as an error; otherwise its path becomes an absolute file path
     * for a snippet-type issue.
     */
    fun createIssueFromSnippet(snippetUrl: Uri?) {
        ifViewAttached { view ->
            when (snippetUrl) {
                null -> handleError(null)
                else -> {
                    view.goToCreateIssue(
                        CreateIssueBundle(
                            projectId = bundle.projectId,

                            documentPickerResult = DocumentPickerResult(
                                resultType = DocumentPickerResultType.SNIPPET,
                                filePath = File(snippetUrl.path).absolutePath,
                                documentDetails = documentNodeDetails
                            ),
                        )
                    )
                }
            }
        }
    }

    /**
     * Needs the original's URL, the name and the extension; if any is missing nothing happens and
     * no error is shown.
     */
    fun shareDocument() {
        val url = documentNodeDetails?.original?.url
        val key = documentNodeDetails?.name
        val fileExtension = documentNodeDetails?.fileExtension

        val hasDocumentInfo = url != null && key != null && fileExtension != null

        if (hasDocumentInfo) {
            // The download result is a value, not an error: only the success type opens the share
            // sheet, and a failure result is logged and reported.
            filesDownloadService
                .download(
                    ResourceFileShareDocument(
                        name = key!!,
                        url = url!!,
                        extension = fileExtension!!
                    ),
                    true
                )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        // Other result types fall through silently; an error from the stream
                        // itself is only logged through ::e.
                        when (it) {
                            is FileResourceDownloadSuccessResult ->
                                ifViewAttached { view -> view.shareFile(it) }
                            is FileResourceDownloadFailureResult -> {
                                e { "${it.statusCode} | ${it.throwable.localizedMessage}" }
                                handleError(it.throwable)
                            }
                        }
                    },
                    ::e
                )
                .addDisposableTo(disposables)
        }
    }

    /**
     * Rejects the held document's submittal; a blank comment is sent as null. On success the held
     * submittal is marked rejected locally instead of being reloaded.
     */
    fun rejectSubmittal(comment: String) {
        val submittalId = documentNodeDetails?.submittal?.id

        if (submittalId != null) {
            documentsRemoteResource.rejectSubmittal(
                bundle.projectId,
                submittalId,
                if (comment.isNotBlank()) comment else null
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // Makes finishWithResult and finishWithPreviewResult report a submittal change
                    // when in gallery mode.
                    isSubmittalUpdated = true
                    // The approver gets the rejected status, the current time and the comment
                    // exactly as typed, even if blank, while the submittal's own statusAt is
                    // cleared.
                    documentNodeDetails = documentNodeDetails?.copy(
                        updatedAt = DateTime.now(),
                        submittal = documentNodeDetails?.submittal?.copy(
                            approver = documentNodeDetails?.submittal?.approver?.copy(
                                status = SubmittalStatus.REJECTED,
                                statusAt = DateTime.now(),
                                comment = comment
                            ),
                            status = SubmittalStatus.REJECTED,
                            statusAt = null
                        )
                    )
                    // Redraws from the patched details; gallery pages are told of them as well.
                    showDocumentDetails(documentNodeDetails)
                    ifViewAttached { view -> if (isGalleryMode) view.showDetails(documentNodeDetails) }
                }, {
                    ifViewAttached { view -> view.showDetailsError(it) }
                })
                .addDisposableTo(disposables)
        } else {
            logDebug("Can't reject submittal because submittalId is null")
            // Here the error is raised only while a view is attached; acceptSubmittal calls
            // handleError directly.
            ifViewAttached { view -> handleError(null) }
        }
    }

    /**
     * Mirrors rejectSubmittal with the accepted status and the acceptSubmittal request.
     */
    fun acceptSubmittal(comment: String) {
        val submittalId = documentNodeDetails?.submittal?.id

        if (submittalId != null) {
            documentsRemoteResource.acceptSubmittal(
                bundle.projectId,
                submittalId,
                if (comment.isNotBlank()) comment else null
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    // Drives the submittal flag returned to the caller, as in rejectSubmittal.
                    isSubmittalUpdated = true
                    // Patched the same way as a rejection, with the accepted status.
                    documentNodeDetails = documentNodeDetails?.copy(
                        updatedAt = DateTime.now(),
                        submittal = documentNodeDetails?.submittal?.copy(
                            approver = documentNodeDetails?.submittal?.approver?.copy(
                                status = SubmittalStatus.ACCEPTED,
                                statusAt = DateTime.now(),
                                comment = comment
                            ),
                            status = SubmittalStatus.ACCEPTED,
                            statusAt = null
                        )
                    )
                    showDocumentDetails(documentNodeDetails)
                    ifViewAttached { view -> if (isGalleryMode) view.showDetails(documentNodeDetails) }
                }, {
                    ifViewAttached { view -> view.showDetailsError(it) }
                })
                .addDisposableTo(disposables)
        } else {
            logDebug("Can't accept submittal because submittalId is null")
            // Without a submittal id no request is made.
            handleError(null)
        }
    }

    // Runs the request and finishes the preview with its outcome
    private fun Completable.applyUpdateSubmittalStatus(): Disposable =
        this.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // In gallery mode the preview stays open and only shows the deletion;
                    // otherwise it closes with a true offline flag.
                    if (isGalleryMode) {
                        ifViewAttached { view -> view.showDocumentDeleted() }
                    } else {
                        finishWithResult(true)
                    }
                },
                { error ->
                    e(error)
                    // In gallery mode a failure is only logged and the preview stays open.
                    if (!isGalleryMode) {
                        finishWithResult(false)
                    }
                }
            )

    // //// ------- VIEW NAVIGATION METHODS ------ /////////////////

    private fun openWebView(url: String?, fileName: String?, formPreviewType: FormPreviewType) {
        // A null URL is an error; FORM_FILE never reaches it because its URL is always built as a
        // string.
        when (url) {
            null -> handleError(null)
            else -> {
                val mBundle = WebViewBundle(
                    url = url,
                    documentName = fileName,
                    formPreviewType = formPreviewType
                )

                ifViewAttached { view -> view.showFormPreview(mBundle) }
            }
        }
    }

    /**
     * Uses the large rendition's URL, which is null when there is none, along with the full held
     * details.
     */
    private fun openCreateIssueFromPreview() {
        val createIssueBundle = CreateIssueBundle(
            projectId = bundle.projectId,
            documentPickerResult = DocumentPickerResult(
                resultType = DocumentPickerResultType.DOCUMENT,
                url = documentNodeDetails?.large?.url,
                documentDetails = documentNodeDetails
            )
        )

        ifViewAttached { view -> view.goToCreateIssue(createIssueBundle) }
    }

    /**
     * BIM files skip the snippet choice. For others the view asks first: true means a snippet,
     * taken only when the hosted screen can provide a bitmap, and false means a plain document
     * issue.
     */
    fun startCreatingNewIssue() {
        if (documentNodeDetails?.type == DocumentNodeType.BIM_FILES) {
            openCreateIssueFromPreview()
        } else {
            ifViewAttached { view ->
                view.setResultCallback { result ->
                    when (result) {
                        true -> when (val screen = view.getHostFragment()) {
                            is PreviewBitmapProvider -> {
                                // Loading stays on until the snippet flow either navigates away or
                                // fails.
                                view.setLoadingVisible(true)
                                handleCreateIssueSnippet(screen)
                            }
                            else -> view.alerts?.showSnackbar(
                                stringProvider.getString(R.string.create_issue_bim_file_snippet_fail_hint)
                            )
                        }
                        false -> openCreateIssueFromPreview()
                    }
                }
            }
        }
    }

    /**
     * Single.just evaluates getPreviewBitmap on the calling thread, so the capture happens there;
     * only compression runs on the computation scheduler.
     */
    private fun handleCreateIssueSnippet(provider: PreviewBitmapProvider) {
        Single.just(provider.getPreviewBitmap())
            .subscribeOn(schedulerProvider.computation())
            .map { bitmap ->
                val image = File(
                    storageManager.getCacheDir().path,
                    "snippet_${DateTime.now().toString("yyyy_MM_dd_HH_mm_ss_SS")}${".jpg"}"
                )

                // Writes a JPEG at quality 100 into the cache directory. The file name carries the
                // time down to hundredths of a second, so snippets taken further apart get
                // distinct names.
                return@map storageManager.compressToFile(
                    image,
                    bitmap,
                    100,
                    Bitmap.CompressFormat.JPEG
                )
            }
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ file ->
                ifViewAttached { view ->
                    view.goToCreateAttachment(CreateAttachmentBundle.createLocal(file = file, extension = FileExtension.JPG))
                }
            }, {
                // On failure loading is hidden and a hint is shown; nothing is created.
                ifViewAttached { view ->
                    view.setLoadingVisible(false)
                    view.alerts?.showSnackbar(stringProvider.getString(R.string.create_issue_bim_file_snippet_fail_hint))
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * documentName is the download hint text shown with the permission check, not the document's
     * name.
     */
    fun startDownloadingDocument() {
        val documentName = stringProvider.getString(R.string.documents_download_file_hint)
        val documentId = documentNodeDetails?.id
        val projectId = bundle.projectId
        val key = documentNodeDetails?.key
        val isExternal = documentNodeDetails?.isExternal ?: false

        ifViewAttached { view ->
            if (documentId == null) {
                handleError(null)
            } else {
                view.alerts
                    ?.showDownloadingConfirmationMessage(1)

                // Forms are downloaded as PDF under their name, or under form when they have none.
                // Other documents need a key; without one an error is reported and the lambda
                // returns before any permission check.
                val request: ResourceFileRequest =
                    if (documentNodeDetails?.type == DocumentNodeType.FORM_FILE)
                        ResourceFileRequestForm(
                            projectId, documentId, documentNodeDetails?.name ?: "form", "pdf"
                        )
                    else {
                        key?.let { documentKey ->
                            ResourceFileRequestDocument(projectId, documentId, documentKey, isExternal)
                        } ?: run {
                            handleError(null)
                            return@ifViewAttached
                        }
                    }

                // The download request is queued only from the permission callback, so a denied
                // permission queues nothing.
                view.checkReadWriteExternalPermissions(documentName) {
                    workManagerService.createSyncRequest(request)
                }.addDisposableTo(disposables)
            }
        }
    }

    /**
     * Queues a background job that stores the document offline. The held details are marked
     * offline only once permission is granted, but the offline menu flags switch at once.
     */
    fun startMakingAvailableOffline() {
        val documentName = stringProvider.getString(R.string.documents_download_file_hint)

        val fileName = documentNodeDetails?.name ?: "N/A"
        val documentId = documentNodeDetails?.id
        val projectId = bundle.projectId
        val key = documentNodeDetails?.key
        val isExternal = documentNodeDetails?.isExternal ?: false

        if (documentId == null) {
            handleError(null)
            return
        }

        // The job gets N/A as its file name when the document has no name; the key may be null.
        val worker = MakeDocumentAvailableOfflineDocumentRequest(
            fileName, projectId, documentId, key, isExternal
        )

        ifViewAttached { view ->
            view.alerts?.showFileWillBeAvailableOfflineMessage()
            view.checkReadWriteExternalPermissions(documentName) {
                // The local copy is patched so later screens and results see the document as
                // offline and removable from offline.
                documentNodeDetails = documentNodeDetails?.copy(
                    permissionsBundle = documentNodeDetails?.permissionsBundle?.copy(
                        canRemoveDocumentFromOfflineAvailable = true
                    ),
                    isAvailableOffline = true
                )
                workManagerService.createFileRequest(worker)
            }.addDisposableTo(disposables)

            // These run whether or not permission is granted, hiding the add option and showing
            // the remove option straight away.
            view.setRefreshing(false)
            view.setListVisible(true)
        }
    }

    /**
     * Without a document id nothing is sent and an error is reported.
     */
    fun makeNotAvailableOffline() {
        val documentId = documentNodeDetails?.id
        val key = documentNodeDetails?.key

        if (documentId == null) {
            handleError(null)
            return
        }

        documentsRepository
            .removeDocumentFromOffline(bundle.projectId, documentId, key)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // Success flips the offline rights locally so the menu offers adding again.
                    documentNodeDetails = documentNodeDetails?.copy(
                        permissionsBundle = documentNodeDetails?.permissionsBundle?.copy(
                            canAddDocumentToOfflineAvailable = true,
                            canRemoveDocumentFromOfflineAvailable = false
                        ),
                        isAvailableOffline = false
                    )

                    ifViewAttached { view -> view.showAvailableOfflineAction() }
                },
                { error ->
                    if (bundle.offlineModePreview && error
                            .httpCode() === StatusCode.NOT_FOUND
                    ) {
                        // In offline preview a 404 means the server copy is gone, so only the
                        // local copy is deleted.
                        removeLocalDocument(documentId)
                    } else {
                        ifViewAttached { view -> view.showOfflineError(error) }
                    }
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * Deletes the stored copy, then closes the preview with a true offline flag; a failure shows
     * the offline error and keeps it open.
     */
    private fun removeLocalDocument(documentId: String) {
        documentsRepository
            .deleteLocalDocument(documentId, bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    ifViewAttached { view -> view.showRemovedFromOfflineMessage() }
                    finishWithResult(true)
                },
                { error ->
                    ifViewAttached { view -> view.showOfflineError(error) }
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * Reads the original rendition's extension, not the document's. Only images and PDFs qualify,
     * and only for a current revision outside gallery mode whose isExternal is exactly false, so a
     * null counts as no. A current non-external PDF gives true; an image opened in the gallery
     * gives false.
     */
    private fun canCreateIssue(details: DocumentNodeDetails): Boolean {
        val documentExtensionGroup = details.original?.extension?.toFileExtensionGroup()

        val isFileImage = documentExtensionGroup === FileExtensionGroup.IMAGE
        val isFilePdf = documentExtensionGroup === FileExtensionGroup.PDF

        return when {
            isFileImage || isFilePdf ->
                !bundle.isOldRevision && !isGalleryMode && details.isExternal == false
            else -> false
        }
    }

    // Image size used to open the document preview
    private enum class SizeUrl { THUMBNAIL, LARGE, ORIGINAL }
}
