/*
 * Implements DocumentsRepository by forwarding each call to one of three remote APIs and
 * converting the RemoteEnvelope replies into domain Envelope objects, with meta and data mapped
 * separately. Two instances of the same DocumentsApi type are held. The private fetch helpers
 * choose between them by a Boolean flag: true goes to the external instance, and false or null go
 * to the regular one. Every other public method talks to the regular instance or to the submittals
 * API directly. Methods that return Completable pass the API's Completable through unchanged, and
 * no state is kept between calls beyond the three injected APIs.
 */
package no.sylador.data.mapper.envelope

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.documents.remote.DocumentsApi
import no.sylador.api.submittals.SubmittalsApi
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationResourceId
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateNewFormInstanceModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentDetailsMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNode
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentRequestModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUpdateFormInstanceModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUserIdRequestBody
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUserIdsRequestBody
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDocumentsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.submittals.model.NewSubmittalComment
import no.sylador.domain.repository.documents.model.AnnotationResource
import no.sylador.domain.repository.documents.model.CreateDocumentMeta
import no.sylador.domain.repository.documents.model.CreateDocumentRequest
import no.sylador.domain.repository.documents.model.CreateNewFolderRequest
import no.sylador.domain.repository.documents.model.DocumentAnnotation
import no.sylador.domain.repository.documents.model.DocumentDetailsMeta
import no.sylador.domain.repository.documents.model.DocumentNode
import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.DocumentsRequestModel
import no.sylador.domain.repository.documents.model.FormHistoryLogEntryModel
import no.sylador.domain.repository.documents.model.FormTemplate
import no.sylador.domain.repository.documents.model.FormTemplateInstanceModel
import no.sylador.domain.repository.documents.model.NewDocumentRevision
import no.sylador.domain.repository.documents.model.NewFormInstanceModel
import no.sylador.domain.repository.documents.model.SimpleFormTemplate
import no.sylador.domain.repository.documents.model.UpdateDocument
import no.sylador.domain.repository.documents.model.UpdatedFormInstanceModel
import no.sylador.domain.repository.documents.model.toAnnotationResource
import no.sylador.domain.repository.documents.model.toCreateDocumentMeta
import no.sylador.domain.repository.documents.model.toDocumentAnnotation
import no.sylador.domain.repository.documents.model.toFormHistoryLogEntryModel
import no.sylador.domain.repository.documents.model.toFormTemplateInstanceModel
import no.sylador.domain.repository.documents.model.toFormTemplates
import no.sylador.domain.repository.documents.model.toLocal
import no.sylador.domain.repository.documents.model.toNewFormInstanceModel
import no.sylador.domain.repository.documents.model.toSimpleFormTemplates
import no.sylador.domain.repository.documents.model.toUpdatedFormInstanceModel
import no.sylador.domain.repository.documents.model.toRemoteCreateDocumentRequest
import no.sylador.domain.repository.documents.model.toRemoteCreateNewFolderRequest
import no.sylador.domain.repository.documents.model.toRemoteDocumentAnnotation
import no.sylador.domain.repository.documents.model.toRemoteNewDocumentRevision
import no.sylador.domain.repository.documents.model.toRemoteUpdateDocumentModel
import no.sylador.domain.repository.files.model.Image
import no.sylador.domain.repository.files.model.toImage
import no.sylador.domain.repository.issues.model.issue.Issue
import no.sylador.domain.repository.issues.model.issue.toIssue
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.model.toLocalSimpleUser
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import no.sylador.domain.repository.model.envelope.meta.FormInstancesMeta
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.domain.repository.model.envelope.meta.toDocumentsMeta
import no.sylador.domain.repository.model.envelope.meta.toFormInstancesMeta
import no.sylador.domain.repository.model.envelope.meta.toPaginationMeta
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.tasks.model.Task
import no.sylador.domain.repository.tasks.model.toLocal
import no.sylador.presentation.project_documents.documents_fragment.DocumentsSortType

/**
 * documentsRemoteDataSource and externalDocumentsRemoteDataSource have the same DocumentsApi type,
 * so only the routing helpers below decide which one is used. Swapping the two constructor
 * arguments would silently send external queries to the regular source and regular queries to the
 * external one. submittalsRemoteDataSource serves only acceptSubmittal and rejectSubmittal.
 */
class DocumentsRepositoryImpl(private val documentsRemoteDataSource: DocumentsApi,
                              private val externalDocumentsRemoteDataSource: DocumentsApi,
                              private val submittalsRemoteDataSource: SubmittalsApi) :
    DocumentsRepository {

    /**
     * Picks the API by isExternal: true goes to the external instance, and both false and null
     * fall to the regular one. The flag is also forwarded as the last argument, so a null
     * isExternal reaches the regular getDocumentNodeDetails as null rather than false.
     */
    private fun fetchDocumentDetailsByDocumentId(isExternal: Boolean?,
                                                 projectId: String,
                                                 folderId: String,
                                                 documentId: String): Single<RemoteEnvelope<RemoteDocumentNodeDetails, RemoteDocumentDetailsMeta>> {
        return when (isExternal) {
            true -> {
                externalDocumentsRemoteDataSource.getDocumentNodeDetails(projectId,
                    folderId,
                    documentId,
                    isExternal)
            }
            else -> {
                documentsRemoteDataSource.getDocumentNodeDetails(projectId,
                    folderId,
                    documentId,
                    isExternal)
            }
        }
    }

    /**
     * Routes a folder listing by model.showExternal, not model.isExternal. For example,
     * showExternal = true with isExternal = false still queries the external instance. A null
     * showExternal behaves like false.
     */
    private fun fetchDocumentsForParent(model: DocumentsRequestModel, parentId: String): Single<RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>> {
        return when (model.showExternal) {
            true -> {
                fetchExternalDocumentsByParent(model, parentId)
            }
            else -> {
                fetchDocumentsByParent(model, parentId)
            }
        }
    }

    /**
     * Root-listing counterpart of fetchDocumentsForParent, routed by the same showExternal flag.
     * getDocuments calls it when the request has no parentId.
     */
    private fun fetchDocumentsForRoot(model: DocumentsRequestModel): Single<RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>> {
        return when (model.showExternal) {
            true -> {
                fetchExternalDocumentsByRoot(model)
            }
            else -> {
                fetchDocumentsByRoot(model)
            }
        }
    }

    /**
     * Both showExternal and isExternal are forwarded whatever their values, so the server sees the
     * flag that picked this source as well.
     */
    private fun fetchExternalDocumentsByParent(model: DocumentsRequestModel, parentId: String): Single<RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>> {
        // After parentId the order is page, limit, search, the two external flags, the sort value,
        // then the two annotation filters. The root variants use the same order without parentId,
        // so a new parameter has to be added in the same slot in all four helpers.
        return externalDocumentsRemoteDataSource.getFolderDocuments(model.projectId,
            parentId,
            model.page,
            model.limit,
            model.search,
            model.showExternal,
            model.isExternal,
            model.sortType.value,
            model.onlyWithAnnotations,
            model.onlyWithoutAnnotations)
    }

    /**
     * Same arguments as the external parent variant minus parentId, but calling getFolders instead
     * of getFolderDocuments on the external instance.
     */
    private fun fetchExternalDocumentsByRoot(model: DocumentsRequestModel): Single<RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>> {
        return externalDocumentsRemoteDataSource.getFolders(model.projectId,
            model.page,
            model.limit,
            model.search,
            model.showExternal,
            model.isExternal,
            model.sortType.value,
            model.onlyWithAnnotations,
            model.onlyWithoutAnnotations)
    }

    /**
     * Regular-source twin of fetchExternalDocumentsByParent. The flags are still forwarded in the
     * same order, so the server receives the false or null showExternal that led here.
     */
    private fun fetchDocumentsByParent(model: DocumentsRequestModel, parentId: String): Single<RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>> {
        return documentsRemoteDataSource.getFolderDocuments(model.projectId,
            parentId,
            model.page,
            model.limit,
            model.search,
            model.showExternal,
            model.isExternal,
            model.sortType.value,
            model.onlyWithAnnotations,
            model.onlyWithoutAnnotations)
    }

    /**
     * Regular-source root listing, reached from getDocuments when parentId is null and
     * showExternal is not true.
     */
    private fun fetchDocumentsByRoot(model: DocumentsRequestModel): Single<RemoteEnvelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>> {
        return documentsRemoteDataSource.getFolders(model.projectId,
            model.page,
            model.limit,
            model.search,
            model.showExternal,
            model.isExternal,
            model.sortType.value,
            model.onlyWithAnnotations,
            model.onlyWithoutAnnotations)
    }

    /**
     * Used by getDocumentDetails when no documentId is given. It requests getDocumentDetails with
     * only the folder id, and routes by isExternal under the same rule of true versus
     * false-or-null as fetchDocumentDetailsByDocumentId.
     */
    private fun fetchDocumentDetailsWithoutSection(isExternal: Boolean?,
                                                   projectId: String,
                                                   folderId: String): Single<RemoteEnvelope<RemoteDocumentNodeDetails, RemoteDocumentDetailsMeta>> {
        return when (isExternal) {
            true -> {
                externalDocumentsRemoteDataSource.getDocumentDetails(projectId,
                    folderId,
                    isExternal)
            }
            else -> {
                documentsRemoteDataSource.getDocumentDetails(projectId,
                    folderId,
                    isExternal)
            }
        }
    }

    /**
     * Wraps the name and template id in RemoteCreateNewFormInstanceModel and maps only the
     * envelope data, so the meta is dropped. In RxJava 2, a null returned from map errors the
     * Single with a NullPointerException, so a reply with null data arrives as an error rather
     * than as a null model.
     */
    override fun createFormInstance(
        projectId: String,
        instanceName: String,
        formTemplateId: String,
    ): Single<NewFormInstanceModel> {
        return documentsRemoteDataSource.createForm(projectId,
            RemoteCreateNewFormInstanceModel(instanceName, formTemplateId))
            .map { envelope ->
                envelope.data?.toNewFormInstanceModel()
            }
    }

    /**
     * Passes the project id and document key straight to addOfflineAvailable.
     * removeOfflineDocument undoes this with the same key pair.
     */
    override fun addOfflineDocument(projectId: String, documentKey: String): Completable {
        return documentsRemoteDataSource.addOfflineAvailable(projectId, documentKey)
    }

    /**
     * The optional comment is wrapped in NewSubmittalComment even when it is null, so a body is
     * always sent. acceptSubmittal builds the same body for the other outcome.
     */
    override fun rejectSubmittal(projectId: String, submittalId: String, comment: String?): Completable {
        return submittalsRemoteDataSource.rejectSubmittal(projectId,
            submittalId,
            NewSubmittalComment(comment))
    }

    /**
     * Only the new name goes in the body. As in createFormInstance, meta is discarded and null
     * data turns into an error on the Single.
     */
    override fun updateFormInstance(
        projectId: String,
        formId: String,
        name: String,
    ): Single<UpdatedFormInstanceModel> {
        return documentsRemoteDataSource.updateForm(projectId,
            formId,
            RemoteUpdateFormInstanceModel(name))
            .map { envelope ->
                envelope.data?.toUpdatedFormInstanceModel()
            }
    }

    /**
     * The id is passed as the issueId named argument of RemoteAnnotationResourceId. The checklist
     * variant further down uses checklistId on the same type, so the two must not be swapped.
     * A response without data fails the Single, as in createFormInstance.
     */
    override fun createAnnotationResource(documentKey: String,
                                          documentId: String,
                                          annotationId: String,
                                          annotationIssueId: String): Single<AnnotationResource> {
        return documentsRemoteDataSource.createAnnotationIssue(documentKey,
            documentId,
            annotationId,
            RemoteAnnotationResourceId(issueId = annotationIssueId))
            .map { (_, data) -> data?.toAnnotationResource() }
    }

    /**
     * Lists revisions under folderId through getDocumentRevisions, passing page and limit. meta
     * becomes PaginationMeta and each remote node goes through toLocal. A null meta or null data
     * stays null in the Envelope.
     */
    override fun getDocumentNodes(projectId: String,
                                  folderId: String,
                                  page: Int?,
                                  limit: Int?,
                                  search: String?): Single<Envelope<List<DocumentNode>, PaginationMeta>> {
        return documentsRemoteDataSource.getDocumentRevisions(projectId, folderId, page, limit)
            .map { (meta, data) -> Envelope(meta?.toPaginationMeta(), data?.map { it.toLocal() }) }
    }

    /**
     * Sends one user id in a RemoteUserIdRequestBody. addUsersToFolder uses the plural body and
     * endpoint for a batch.
     */
    override fun addUserToFolder(projectId: String, folderId: String, userId: String): Completable {
        return documentsRemoteDataSource.addFolderMember(projectId,
            folderId,
            RemoteUserIdRequestBody(userId))
    }

    override fun removeOfflineDocument(projectId: String, documentKey: String): Completable {
        return documentsRemoteDataSource.removeOfflineAvailable(projectId, documentKey)
    }

    /**
     * Mirror of rejectSubmittal: a null comment is still wrapped and sent.
     */
    override fun acceptSubmittal(projectId: String, submittalId: String, comment: String?): Completable {
        return submittalsRemoteDataSource.acceptSubmittal(projectId,
            submittalId,
            NewSubmittalComment(comment))
    }

    /**
     * Unlike most list methods here, null data becomes an empty list via orEmpty(), so callers
     * always get a list, while a missing meta still stays null. page and limit are non-null Ints
     * here, while several other list methods take nullable ones.
     */
    override fun getDocumentDetailsPage(projectId: String,
                                        page: Int,
                                        limit: Int): Single<Envelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> {
        return documentsRemoteDataSource.getProjectOfflineAvailableDocuments(projectId, page, limit)
            .map { (meta, data) ->
                val documents = data?.map { it.toLocal() }.orEmpty()
                Envelope(meta?.toLocal(), documents)
            }
    }

    /**
     * Converts the domain annotation to its remote form before sending, then converts the reply
     * data back. The result comes from the reply, not from the argument, and null reply data
     * errors the Single.
     */
    override fun updateAnnotation(documentKey: String,
                                  documentId: String,
                                  annotationId: String,
                                  documentAnnotation: DocumentAnnotation): Single<DocumentAnnotation> {
        return documentsRemoteDataSource.updateAnnotation(documentKey,
            documentId,
            annotationId,
            documentAnnotation.toRemoteDocumentAnnotation())
            .map { it.data?.toDocumentAnnotation() }
    }

    override fun updateDocumentDetails(projectId: String, documentKey: String, updateDocument: UpdateDocument): Single<Envelope<DocumentNodeDetails, DocumentsMeta>> {
        return documentsRemoteDataSource.updateDocument(projectId,
            documentKey,
            updateDocument.toRemoteUpdateDocumentModel())
            .flatMap { (meta, data) ->
                Single.just(Envelope(meta?.let { toDocumentsMeta(it) }, data?.toLocal()))
            }
    }

    /**
     * Same round trip as updateAnnotation, posted under the document key and id without an
     * annotation id. The returned annotation is built from the reply data.
     */
    override fun createAnnotation(documentKey: String, documentId: String, documentAnnotation: DocumentAnnotation): Single<DocumentAnnotation> {
        return documentsRemoteDataSource.createAnnotation(documentKey,
            documentId,
            documentAnnotation.toRemoteDocumentAnnotation())
            .map { it.data?.toDocumentAnnotation() }
    }

    /**
     * All ids go in one RemoteUserIdsRequestBody, so a batch is a single request. An empty list is
     * sent as it is.
     */
    override fun addUsersToFolder(projectId: String, folderId: String, userIds: List<String>): Completable {
        return documentsRemoteDataSource.addFolderMembers(projectId,
            folderId,
            RemoteUserIdsRequestBody(userIds))
    }

    /**
     * The request is keyed by the form id and a search text. A null data array stays null in the
     * result.
     */
    override fun getDocumentTasks(projectId: String,
                                  formId: String,
                                  search: String?,
                                  page: Int?,
                                  limit: Int?): Single<Envelope<List<Task>, PaginationMeta>> {
        // The API takes search before page and limit, which is a different order from the method
        // signature.
        return documentsRemoteDataSource.getFormTasks(projectId,
            formId,
            search,
            page,
            limit)
            .map { (meta, data) ->
                Envelope(meta?.toPaginationMeta(), data?.map { it.toLocal() })
            }
    }

    /**
     * Builds the domain CreateNewFolderRequest first and converts it with
     * toRemoteCreateNewFolderRequest, so type travels inside that request to createFolder. Here
     * Single.just receives the converted data directly. Null data therefore makes Single.just
     * throw inside flatMap and the Single fails, unlike the methods that return an Envelope.
     */
    override fun createDocumentNode(projectId: String,
                                    title: String?,
                                    folderId: String?,
                                    type: DocumentNodeType): Single<DocumentNodeDetails> {
        return documentsRemoteDataSource.createFolder(projectId,
            CreateNewFolderRequest(title,
                folderId,
                type).toRemoteCreateNewFolderRequest())
            .flatMap { envelope -> Single.just(envelope.data?.toLocal()) }
    }

    /**
     * The id travels as checklistId, not issueId, on RemoteAnnotationResourceId.
     */
    override fun createAnnotationChecklist(documentKey: String,
                                           documentId: String,
                                           annotationId: String,
                                           annotationChecklistId: String): Single<AnnotationResource> {
        return documentsRemoteDataSource.createAnnotationChecklist(documentKey,
            documentId,
            annotationId,
            RemoteAnnotationResourceId(checklistId = annotationChecklistId))
            .map { (_, data) -> data?.toAnnotationResource() }
    }

    /**
     * The checklist id goes as a plain argument with no body, and the arguments are in the same
     * order as the API.
     */
    override fun deleteAnnotationChecklist(documentKey: String,
                                           documentId: String,
                                           annotationId: String,
                                           checklistId: String): Completable {
        return documentsRemoteDataSource.deleteAnnotationChecklist(documentKey,
            documentId,
            annotationId,
            checklistId)
    }

    /**
     * Deletes a form instance by project and form id; nothing is read back.
     */
    override fun deleteFormInstance(projectId: String, formId: String): Completable {
        return documentsRemoteDataSource.deleteForm(projectId, formId)
    }

    /**
     * The signature lists annotationId before documentId, but the API is called with documentId
     * before annotationId. Callers must follow the signature order, and annotationChecklists does
     * the same. Null data becomes an empty list.
     */
    override fun annotationIssues(documentKey: String,
                                  annotationId: String,
                                  documentId: String,
                                  page: Int?,
                                  limit: Int?): Single<Envelope<List<AnnotationResource>, PaginationMeta>> {
        return documentsRemoteDataSource.getAnnotationIssues(documentKey,
            documentId,
            annotationId,
            page,
            limit)
            .map { (meta, data) ->
                Envelope(meta?.toPaginationMeta(), data?.map { it.toAnnotationResource() }.orEmpty())
            }
    }

    /**
     * Deletes one revision, identified by documentId, under documentKey through
     * deleteDocumentRevision. deleteDocument below removes by documentKey alone.
     */
    override fun removeDocument(projectId: String, documentKey: String, documentId: String): Completable {
        return documentsRemoteDataSource.deleteDocumentRevision(projectId, documentKey, documentId)
    }

    override fun deleteDocument(projectId: String, documentKey: String): Completable {
        return documentsRemoteDataSource.deleteDocument(projectId, documentKey)
    }

    /**
     * Copying is done by attaching the existing documentId to the target folder with
     * addFolderAttachment. Nothing is read back from the reply.
     */
    override fun copyDocument(projectId: String, folderId: String, documentId: String): Completable {
        return documentsRemoteDataSource.addFolderAttachment(projectId,
            folderId,
            RemoteDocumentRequestModel(documentId))
    }

    /**
     * Passes page, limit and search in that order, while getDocumentTasks and getFormInstances put
     * search first. The whole list is converted by toFormTemplates rather than item by item, and
     * null data stays null.
     */
    override fun getDocumentTemplates(projectId: String,
                                      page: Int?,
                                      limit: Int?,
                                      search: String?): Single<Envelope<List<FormTemplate>, PaginationMeta>> {
        return documentsRemoteDataSource.getFormTemplates(projectId, page, limit, search)
            .map { (meta, data) ->
                Envelope(meta?.toPaginationMeta(), data?.toFormTemplates())
            }
    }

    /**
     * Issues are paged by document key; each remote issue goes through toIssue, and null data
     * stays null.
     */
    override fun getDocumentIssues(projectId: String,
                                   documentKey: String,
                                   page: Int?,
                                   limit: Int?): Single<Envelope<List<Issue>, PaginationMeta>> {
        return documentsRemoteDataSource.getDocumentIssues(projectId, documentKey, page, limit)
            .map { (meta, data) -> Envelope(meta?.toPaginationMeta(), data?.map { it.toIssue() }) }
    }

    override fun removeUserFromFolder(projectId: String, folderId: String, userId: String): Completable {
        return documentsRemoteDataSource.removeFolderMember(projectId, folderId, userId)
    }

    /**
     * meta is passed through without conversion, so the remote meta has to already be the
     * EmptyMeta type the result declares. Only the entries are mapped.
     */
    override fun getFormHistory(projectId: String,
                                formId: String): Single<Envelope<List<FormHistoryLogEntryModel>, EmptyMeta>> {
        return documentsRemoteDataSource.getFormHistory(projectId, formId)
            .map { (meta, data) ->
                Envelope(meta, data?.map { it.toFormHistoryLogEntryModel() })
            }
    }

    /**
     * Deletes a folder by id through deleteFolder, the removal counterpart of createDocumentNode's
     * createFolder call.
     */
    override fun deleteDocumentNode(projectId: String, folderId: String): Completable {
        return documentsRemoteDataSource.deleteFolder(projectId, folderId)
    }

    /**
     * page and limit are non-null here. Members go through toLocalSimpleUser, and both a null meta
     * and null data stay null.
     */
    override fun getDocumentUsers(projectId: String,
                                  folderId: String,
                                  page: Int,
                                  limit: Int): Single<Envelope<List<SimpleUser>, PaginationMeta>> {
        return documentsRemoteDataSource.getFolderMembers(projectId, folderId, page, limit)
            .map { (meta, data) ->
                Envelope(meta?.toPaginationMeta(), data?.map { it.toLocalSimpleUser() })
            }
    }

    /**
     * The issue link is removed by its id in the call, with the same key, document and annotation
     * order as the API.
     */
    override fun deleteAnnotationIssue(documentKey: String,
                                       documentId: String,
                                       annotationId: String,
                                       annotationIssueId: String): Completable {
        return documentsRemoteDataSource.deleteAnnotationIssue(documentKey,
            documentId,
            annotationId,
            annotationIssueId)
    }

    /**
     * Removes the annotation itself through deleteAnnotation. Its linked issues and checklists
     * have their own delete calls above.
     */
    override fun removeAnnotation(documentKey: String, documentId: String, annotationId: String): Completable {
        return documentsRemoteDataSource.deleteAnnotation(documentKey, documentId, annotationId)
    }

    /**
     * Same shape as annotationIssues, and likewise forces a non-null list with orEmpty().
     */
    override fun annotationChecklists(documentKey: String,
                                      annotationId: String,
                                      documentId: String,
                                      page: Int?,
                                      limit: Int?): Single<Envelope<List<AnnotationResource>, PaginationMeta>> {
        // documentId and annotationId are swapped relative to the signature when the API is
        // called, matching annotationIssues.
        return documentsRemoteDataSource.getAnnotationChecklists(documentKey,
            documentId,
            annotationId,
            page,
            limit)
            .map { (meta, data) ->
                Envelope(meta?.toPaginationMeta(), data?.map { it.toAnnotationResource() }.orEmpty())
            }
    }

    /**
     * Here the parameter order and the API order agree, and null data stays null.
     */
    override fun documentAnnotations(documentKey: String,
                                     documentId: String,
                                     page: Int?,
                                     limit: Int?): Single<Envelope<List<DocumentAnnotation>, PaginationMeta>> {
        return documentsRemoteDataSource.getAnnotations(documentKey, documentId, page, limit)
            .map { (meta, data) -> Envelope(meta?.toPaginationMeta(), data?.map { it.toDocumentAnnotation() }) }
    }

    /**
     * Uses the simple template endpoint and toSimpleFormTemplates, with the same page, limit,
     * search order as getDocumentTemplates.
     */
    override fun getProjectFormTemplates(projectId: String,
                                         page: Int?,
                                         limit: Int?,
                                         search: String?): Single<Envelope<List<SimpleFormTemplate>, PaginationMeta>> {
        return documentsRemoteDataSource.getSimpleFormTemplates(projectId, page, limit, search)
            .map { (meta, data) ->
                Envelope(meta?.toPaginationMeta(), data?.toSimpleFormTemplates())
            }
    }

    /**
     * All five inputs go through the domain CreateDocumentRequest and its remote converter, and
     * any of them may be null. meta becomes CreateDocumentMeta. Because the Envelope wrapped by
     * Single.just is never null, a null meta or null data reaches the caller as null fields.
     */
    override fun createDocument(projectId: String,
                                title: String?,
                                fileId: String?,
                                folderId: String?,
                                shouldNotify: Boolean?,
                                templateId: String?): Single<Envelope<DocumentNodeDetails, CreateDocumentMeta>> {
        return documentsRemoteDataSource.createDocument(projectId,
            CreateDocumentRequest(title,
                fileId,
                folderId,
                shouldNotify,
                templateId).toRemoteCreateDocumentRequest())
            .flatMap { (meta, data) ->
                Single.just(Envelope(meta?.toCreateDocumentMeta(), data?.toLocal()))
            }
    }

    /**
     * Same mapping as getDocumentDetailsPage but without a project id, calling
     * getOfflineAvailableDocuments. Null data becomes an empty list.
     */
    override fun listDocumentDetails(page: Int,
                                     limit: Int): Single<Envelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> {
        return documentsRemoteDataSource.getOfflineAvailableDocuments(page, limit)
            .map { (meta, data) ->
                val documents = data?.map { it.toLocal() }.orEmpty()
                Envelope(meta?.toLocal(), documents)
            }
    }

    /**
     * Same result shape as createDocument. The revision is sent under the existing documentKey
     * after toRemoteNewDocumentRevision converts it.
     */
    override fun createDocumentRevision(projectId: String,
                                        documentKey: String,
                                        createDocumentRevision: NewDocumentRevision): Single<Envelope<DocumentNodeDetails, CreateDocumentMeta>> {
        return documentsRemoteDataSource.createDocumentRevision(projectId,
            documentKey,
            createDocumentRevision.toRemoteNewDocumentRevision())
            .flatMap { (meta, data) ->
                Single.just(Envelope(meta?.toCreateDocumentMeta(), data?.toLocal()))
            }
    }

    override fun getDocuments(requestModel: DocumentsRequestModel): Single<Envelope<List<DocumentNode>, DocumentsMeta>> {
        val parentId = requestModel.parentId
        return when (parentId) {
            null -> {
                fetchDocumentsForRoot(requestModel)
            }
            else -> {
                fetchDocumentsForParent(requestModel, parentId)
            }
        }.map { (meta, data) -> Envelope(meta?.let { toDocumentsMeta(it) }, data?.map { it.toLocal() }) }
    }

    override fun getDocumentImages(projectId: String,
                                   formId: String,
                                   page: Int?,
                                   limit: Int?): Single<Envelope<List<Image>, PaginationMeta>> {
        // Lists a form's images, converting each with toImage. Null meta and null data stay null.
        return documentsRemoteDataSource.getFormImages(projectId, formId, page, limit)
            .map { (meta, data) ->
                Envelope(meta?.toPaginationMeta(), data?.map { it.toImage() })
            }
    }

    override fun getSortedDocuments(projectId: String,
                                    folderId: String,
                                    documentKey: String?,
                                    page: Int?,
                                    sortType: DocumentsSortType?): Single<List<DocumentNodeDetails>> {
        // Only the data is kept: meta is dropped and null data becomes an empty list. A null
        // sortType sends null as the sort value, and documentKey may also be null.
        return documentsRemoteDataSource.getFolderGallery(projectId,
            folderId,
            documentKey,
            page,
            sortType?.value)
            .map { (_, data) ->
                data?.map { it.toLocal() }.orEmpty()
            }
    }

    override fun updateDocument(projectId: String,
                                documentKey: String,
                                updateDocument: UpdateDocument): Single<Envelope<DocumentNodeDetails, DocumentsMeta>> {
        // Same body conversion and result mapping as updateDocumentDetails. The two differ only in
        // the endpoint, which is updateFolder here.
        return documentsRemoteDataSource.updateFolder(projectId,
            documentKey,
            updateDocument.toRemoteUpdateDocumentModel())
            .flatMap { (meta, data) ->
                Single.just(Envelope(meta?.let { toDocumentsMeta(it) }, data?.toLocal()))
            }
    }

    override fun getFormInstances(projectId: String,
                                  templateId: String,
                                  page: Int?,
                                  limit: Int?,
                                  search: String?): Single<Envelope<List<FormTemplateInstanceModel>, FormInstancesMeta>> {
        // search is passed before page and limit. meta goes through the top-level
        // toFormInstancesMeta inside let, and null data stays null.
        return documentsRemoteDataSource.getFormTemplateInstances(projectId,
            templateId,
            search,
            page,
            limit)
            .map { (meta, data) -> Envelope(meta?.let { toFormInstancesMeta(it) }, data?.map { it.toFormTemplateInstanceModel() }) }
    }

    /**
     * A null documentId fetches details by folder alone, and a non-null one fetches that document
     * within the folder. In both branches isExternal then selects the API; for example, documentId
     * null with isExternal true ends at externalDocumentsRemoteDataSource.getDocumentDetails. Both
     * branches share one map that converts meta and data with toLocal.
     */
    override fun getDocumentDetails(projectId: String,
                                    folderId: String,
                                    documentId: String?,
                                    isExternal: Boolean?): Single<Envelope<DocumentNodeDetails, DocumentDetailsMeta>> {
        // The branch tests documentId, not folderId.
        return when (documentId) {
            null -> {
                fetchDocumentDetailsWithoutSection(isExternal, projectId, folderId)
            }
            else -> {
                fetchDocumentDetailsByDocumentId(isExternal, projectId, folderId, documentId)
            }
        }.map { (meta, data) ->
            Envelope(meta?.toLocal(), data?.toLocal())
        }
    }
}
