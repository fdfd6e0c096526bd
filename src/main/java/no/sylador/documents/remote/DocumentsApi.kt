/*
 * Declares the Retrofit endpoints for a project's documents, folders and forms, and for document
 * annotations, each returning an RxJava Single or Completable. Reads and creates return an
 * Envelope that pairs the payload with a meta object; the meta type varies by call, from
 * pagination to document, gallery or creation details. Calls that only change state return
 * Completable. Most endpoints sit under /projects/{projectId}, while annotation endpoints are
 * addressed only by document key and document id. Paths start with a slash, so Retrofit resolves
 * them against the base URL's host and replaces any path the base URL carries. Nullable query
 * parameters are left out of the URL when null, so callers send only the filters they set.
 */
package no.sylador.documents.remote

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationIssue
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteAnnotationResourceId
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateDocumentMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateDocumentRequest
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateNewFolderRequest
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteCreateNewFormInstanceModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentAnnotation
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentDetailsMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNode
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentNodeDetails
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteDocumentRequestModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFolderGalleryMeta
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormHistoryLogEntryModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplate
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteFormTemplateInstanceModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteNewDocumentRevision
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteNewFormInstanceModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteSimpleFormTemplate
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUpdateDocumentModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUpdateFormInstanceModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUpdatedFormInstanceModel
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUserIdRequestBody
import no.sylador.domain.data.remote.endpoint.documents.model.RemoteUserIdsRequestBody
import no.sylador.domain.data.remote.endpoint.files.model.RemoteImage
import no.sylador.domain.data.remote.endpoint.issues.model.RemoteIssue
import no.sylador.domain.data.remote.endpoint.model.RemoteSimpleUser
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteDocumentsMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteFormInstancesMeta
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemotePaginationMeta
import no.sylador.domain.data.remote.endpoint.tasks.model.RemoteTask
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Several calls share a path and differ only by HTTP method, such as PUT, PATCH and DELETE on a
 * document key. The annotation verb therefore decides which server action runs.
 */
interface DocumentsApi {

    //region Project Document Methods

    @GET("/projects/{projectId}/documents/folders")
    fun getFolders(@Path("projectId") projectId: String,
                   @Query("page") page: Int?,
                   @Query("limit") limit: Int?,
                   @Query("search") search: String?,
                   @Query("showExternal") showExternal: Boolean?,
                   @Query("isExternal") isExternal: Boolean?,
                   @Query("sort") sort: String?,
                   @Query("onlyWithAnnotations") onlyWithAnnotations: Boolean?,
                   @Query("onlyWithoutAnnotations") onlyWithoutAnnotations: Boolean?): Single<Envelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>>

    /**
     * Creating a folder returns its full RemoteDocumentNodeDetails with empty meta, unlike the
     * folder listing, which returns RemoteDocumentNode items.
     */
    @POST("/projects/{projectId}/documents/folders")
    fun createFolder(@Path("projectId") projectId: String,
                     @Body createNewFolderRequest: RemoteCreateNewFolderRequest): Single<Envelope<RemoteDocumentNodeDetails, RemoteEmptyMeta>>

    /**
     * Updating a folder sends the same RemoteUpdateDocumentModel as updateDocument and receives
     * documents meta rather than empty meta.
     */
    @PATCH("/projects/{projectId}/documents/folders/{directoryId}")
    fun updateFolder(@Path("projectId") projectId: String,
                     @Path("directoryId") directoryId: String,
                     @Body updateDocumentModel: RemoteUpdateDocumentModel): Single<Envelope<RemoteDocumentNodeDetails, RemoteDocumentsMeta>>

    /**
     * Deleting a folder returns no body; the Completable only signals whether the request
     * succeeded.
     */
    @DELETE("/projects/{projectId}/documents/folders/{directoryId}")
    fun deleteFolder(@Path("projectId") projectId: String,
                     @Path("directoryId") directoryId: String): Completable

    /**
     * The formId argument fills the {folderId} segment, so callers pass a folder id here despite
     * the parameter name.
     */
    @GET("/projects/{projectId}/documents/folders/{folderId}/members")
    fun getFolderMembers(@Path("projectId") projectId: String,
                         @Path("folderId") formId: String,
                         @Query("page") page: Int?,
                         @Query("limit") limit: Int?): Single<Envelope<List<RemoteSimpleUser>, RemotePaginationMeta>>


    /**
     * Adds several users in one request through the /members/multiple path, with a body of user
     * ids. addFolderMember below posts a single id to /members instead.
     */
    @POST("/projects/{projectId}/documents/folders/{folderId}/members/multiple")
    fun addFolderMembers(@Path("projectId") projectId: String,
                        @Path("folderId") folderId: String,
                        @Body remoteUserIdsRequestBody: RemoteUserIdsRequestBody): Completable

    /**
     * This is the single-member variant. Both add calls return only completion, so the updated
     * member list has to be fetched again with getFolderMembers.
     */
    @POST("/projects/{projectId}/documents/folders/{folderId}/members")
    fun addFolderMember(@Path("projectId") projectId: String,
                        @Path("folderId") folderId: String,
                        @Body remoteUserIdRequestBody: RemoteUserIdRequestBody): Completable

    /**
     * Removes one member, identified by a user id in the path, and sends no request body.
     */
    @DELETE("/projects/{projectId}/documents/folders/{folderId}/members/{userId}")
    fun removeFolderMember(@Path("projectId") projectId: String,
                           @Path("folderId") folderId: String,
                           @Path("userId") userId: String): Completable

    /**
     * All three query values are optional and are dropped when null. Unlike the other folder
     * listings, this call takes no page or limit, so callers cannot request the gallery in pages.
     */
    @GET("/projects/{projectId}/documents/folders/{folderId}/gallery")
    fun getFolderGallery(@Path("projectId") projectId: String,
                         @Path("folderId") folderId: String,
                         @Query("centralDocumentKey") centralDocumentKey: String?,
                         @Query("radius") radius: Int?,
                         @Query("sort") sort: String?): Single<Envelope<List<RemoteDocumentNodeDetails>, RemoteFolderGalleryMeta>>

    /**
     * Takes the same filters as getFolders, including the opposed onlyWithAnnotations and
     * onlyWithoutAnnotations flags, but lists the contents of one folder. Leaving both flags null
     * omits them from the query.
     */
    @GET("/projects/{projectId}/documents/folders/{folderId}")
    fun getFolderDocuments(@Path("projectId") projectId: String,
                           @Path("folderId") folderId: String,
                           @Query("page") page: Int?,
                           @Query("limit") limit: Int?,
                           @Query("search") search: String?,
                           @Query("showExternal") showExternal: Boolean?,
                           @Query("isExternal") isExternal: Boolean?,
                           @Query("sort") sort: String?,
                           @Query("onlyWithAnnotations") onlyWithAnnotations: Boolean?,
                           @Query("onlyWithoutAnnotations") onlyWithoutAnnotations: Boolean?): Single<Envelope<List<RemoteDocumentNode>, RemoteDocumentsMeta>>

    /**
     * Posts an attachment to a folder. The server's response body is not read; the call reports
     * only success or failure.
     */
    @POST("/projects/{projectId}/documents/folders/{folderId}/attachments")
    fun addFolderAttachment(@Path("projectId") projectId: String,
                            @Path("folderId") folderId: String,
                            @Body remoteDocumentRequestModel: RemoteDocumentRequestModel): Completable

    /**
     * PUT on a document key with a RemoteNewDocumentRevision body creates a revision. PATCH on the
     * same path updates the document, and DELETE removes it.
     */
    @PUT("/projects/{projectId}/documents/{documentKey}")
    fun createDocumentRevision(@Path("projectId") projectId: String,
                               @Path("documentKey") documentKey: String,
                               @Body createDocumentRevision: RemoteNewDocumentRevision): Single<Envelope<RemoteDocumentNodeDetails, RemoteCreateDocumentMeta>>

    /**
     * Creating a document returns the created node with RemoteCreateDocumentMeta, the same meta
     * type that a new revision returns.
     */
    @POST("/projects/{projectId}/documents")
    fun createDocument(@Path("projectId") projectId: String,
                       @Body createDocumentRequest: RemoteCreateDocumentRequest): Single<Envelope<RemoteDocumentNodeDetails, RemoteCreateDocumentMeta>>

    @PATCH("/projects/{projectId}/documents/{documentKey}")
    fun updateDocument(@Path("projectId") projectId: String,
                       @Path("documentKey") documentKey: String,
                       @Body updateDocumentModel: RemoteUpdateDocumentModel): Single<Envelope<RemoteDocumentNodeDetails, RemoteDocumentsMeta>>

    /**
     * Deletes by document key alone. deleteDocumentRevision adds a document id segment to target
     * one revision.
     */
    @DELETE("/projects/{projectId}/documents/{documentKey}")
    fun deleteDocument(@Path("projectId") projectId: String,
                       @Path("documentKey") documentKey: String): Completable

    /**
     * The two-segment path {documentKey}/{documentId} names one revision. The same path with GET
     * returns that revision's details.
     */
    @DELETE("/projects/{projectId}/documents/{documentKey}/{documentId}")
    fun deleteDocumentRevision(@Path("projectId") projectId: String,
                               @Path("documentKey") documentKey: String,
                               @Path("documentId") documentId: String): Completable

    /**
     * isExternal is optional and is left out when null. The result shape matches
     * getDocumentDetails, which takes only the key.
     */
    @GET("/projects/{projectId}/documents/{documentKey}/{documentId}")
    fun getDocumentNodeDetails(@Path("projectId") projectId: String,
                               @Path("documentKey") documentKey: String,
                               @Path("documentId") documentId: String,
                               @Query("isExternal") isExternal: Boolean?): Single<Envelope<RemoteDocumentNodeDetails, RemoteDocumentDetailsMeta>>

    @GET("/projects/{projectId}/documents/{documentKey}")
    fun getDocumentDetails(@Path("projectId") projectId: String,
                           @Path("documentKey") documentKey: String,
                           @Query("isExternal") isExternal: Boolean?): Single<Envelope<RemoteDocumentNodeDetails, RemoteDocumentDetailsMeta>>

    /**
     * Revisions come back as RemoteDocumentNode items with pagination meta. This is the lighter
     * type that folder listings use, not the full details.
     */
    @GET("/projects/{projectId}/documents/{documentKey}/revisions")
    fun getDocumentRevisions(@Path("projectId") projectId: String,
                             @Path("documentKey") documentKey: String,
                             @Query("page") page: Int?,
                             @Query("limit") limit: Int?): Single<Envelope<List<RemoteDocumentNode>, RemotePaginationMeta>>

    /**
     * Addressed by document key only, with no document id, and paged through page and limit.
     */
    @GET("/projects/{projectId}/documents/{documentKey}/issues")
    fun getDocumentIssues(@Path("projectId") projectId: String,
                          @Path("documentKey") documentKey: String,
                          @Query("page") page: Int?,
                          @Query("limit") limit: Int?): Single<Envelope<List<RemoteIssue>, RemotePaginationMeta>>

    /**
     * The /all path returns full RemoteFormTemplate items, while getSimpleFormTemplates on the
     * bare templates path returns RemoteSimpleFormTemplate items. Both accept the same paging and
     * search.
     */
    @GET("/projects/{projectId}/forms/templates/all")
    fun getFormTemplates(@Path("projectId") projectId: String,
                         @Query("page") page: Int?,
                         @Query("limit") limit: Int?,
                         @Query("search") search: String?): Single<Envelope<List<RemoteFormTemplate>, RemotePaginationMeta>>

    @GET("/projects/{projectId}/forms/templates")
    fun getSimpleFormTemplates(@Path("projectId") projectId: String,
                               @Query("page") page: Int?,
                               @Query("limit") limit: Int?,
                               @Query("search") search: String?): Single<Envelope<List<RemoteSimpleFormTemplate>, RemotePaginationMeta>>

    /**
     * Parameter order here is search, then page and limit, unlike the template listings, where
     * search comes last. Using named arguments keeps callers from mixing them up.
     */
    @GET("/projects/{projectId}/forms/templates/{formTemplateId}/instances")
    fun getFormTemplateInstances(@Path("projectId") projectId: String,
                                 @Path("formTemplateId") formTemplateId: String,
                                 @Query("search") search: String?,
                                 @Query("page") page: Int?,
                                 @Query("limit") limit: Int?): Single<Envelope<List<RemoteFormTemplateInstanceModel>, RemoteFormInstancesMeta>>

    /**
     * Lists a form's images as paged RemoteImage items from the files model.
     */
    @GET("/projects/{projectId}/forms/{formId}/images")
    fun getFormImages(@Path("projectId") projectId: String,
                      @Path("formId") formId: String,
                      @Query("page") page: Int?,
                      @Query("limit") limit: Int?): Single<Envelope<List<RemoteImage>, RemotePaginationMeta>>


    /**
     * Form calls use EmptyMeta from the repository model package, not the RemoteEmptyMeta used by
     * the annotation calls, so the envelope's meta type differs.
     */
    @POST("/projects/{projectId}/forms")
    fun createForm(@Path("projectId") projectId: String,
                   @Body model: RemoteCreateNewFormInstanceModel): Single<Envelope<RemoteNewFormInstanceModel, EmptyMeta>>

    /**
     * Update sends a RemoteUpdateFormInstanceModel and receives a RemoteUpdatedFormInstanceModel,
     * a different type from the create result.
     */
    @PATCH("/projects/{projectId}/forms/{formId}")
    fun updateForm(@Path("projectId") projectId: String,
                   @Path("formId") formId: String,
                   @Body model: RemoteUpdateFormInstanceModel): Single<Envelope<RemoteUpdatedFormInstanceModel, EmptyMeta>>

    @DELETE("/projects/{projectId}/forms/{formId}")
    fun deleteForm(@Path("projectId") projectId: String,
                   @Path("formId") formId: String): Completable

    /**
     * Takes no page or limit parameters, so callers cannot request the history in pages.
     */
    @GET("/projects/{projectId}/forms/{formId}/history")
    fun getFormHistory(@Path("projectId") projectId: String,
                   @Path("formId") formId: String): Single<Envelope<List<RemoteFormHistoryLogEntryModel>, EmptyMeta>>

    /**
     * Uses the same search-first parameter order as getFormTemplateInstances and returns
     * RemoteTask items with pagination meta.
     */
    @GET("/projects/{projectId}/forms/{formId}/tasks")
    fun getFormTasks(@Path("projectId") projectId: String,
                     @Path("formId") formId: String,
                     @Query("search") search: String?,
                     @Query("page") page: Int?,
                     @Query("limit") limit: Int?): Single<Envelope<List<RemoteTask>, RemotePaginationMeta>>

    /**
     * Annotation endpoints start at /documents rather than /projects/{projectId}, so no project id
     * is sent. The document key and id together identify the document that the annotation belongs
     * to.
     */
    @DELETE("/documents/{documentKey}/{documentId}/annotations/{annotationId}")
    fun deleteAnnotation(@Path("documentKey") documentKey: String,
                         @Path("documentId") documentId: String,
                         @Path("annotationId") annotationId: String): Completable

    /**
     * Lists the issues linked to one annotation as paged RemoteAnnotationIssue items.
     */
    @GET("/documents/{documentKey}/{documentId}/annotations/{annotationId}/issues")
    fun getAnnotationIssues(@Path("documentKey") documentKey: String,
                            @Path("documentId") documentId: String,
                            @Path("annotationId") annotationId: String,
                            @Query("page") page: Int?,
                            @Query("limit") limit: Int?): Single<Envelope<List<RemoteAnnotationIssue>, RemotePaginationMeta>>

    /**
     * Deletes one checklist entry under an annotation, identified by its id in the path.
     */
    @DELETE("/documents/{documentKey}/{documentId}/annotations/{annotationId}/checklists/{checklistId}")
    fun deleteAnnotationChecklist(@Path("documentKey") documentKey: String,
                                  @Path("documentId") documentId: String,
                                  @Path("annotationId") annotationId: String,
                                  @Path("checklistId") checklistId: String): Completable

    /**
     * Checklists linked to an annotation use the same RemoteAnnotationIssue element type as
     * getAnnotationIssues, so both lists are read into the same model.
     */
    @GET("/documents/{documentKey}/{documentId}/annotations/{annotationId}/checklists")
    fun getAnnotationChecklists(@Path("documentKey") documentKey: String,
                                @Path("documentId") documentId: String,
                                @Path("annotationId") annotationId: String,
                                @Query("page") page: Int?,
                                @Query("limit") limit: Int?): Single<Envelope<List<RemoteAnnotationIssue>, RemotePaginationMeta>>

    /**
     * Sends no request body. The add or remove suffix in the path alone tells the server which way
     * to change the document's offline availability.
     */
    @PATCH("/projects/{projectId}/documents/{documentKey}/offlineAvailable/add")
    fun addOfflineAvailable(@Path("projectId") projectId: String,
                            @Path("documentKey") documentKey: String): Completable

    @PATCH("/projects/{projectId}/documents/{documentKey}/offlineAvailable/remove")
    fun removeOfflineAvailable(@Path("projectId") projectId: String,
                               @Path("documentKey") documentKey: String): Completable

    /**
     * Lists offline-available documents with no project id in the path, unlike the project-scoped
     * variant below.
     */
    @GET("/projects/documents/offlineAvailable")
    fun getOfflineAvailableDocuments(@Query("page") page: Int?,
                                     @Query("limit") limit: Int?): Single<Envelope<List<RemoteDocumentNodeDetails>, RemoteDocumentDetailsMeta>>

    /**
     * Returns the same response shape as the list above, narrowed to one project by the
     * {projectId} segment.
     */
    @GET("/projects/{projectId}/documents/offlineAvailable")
    fun getProjectOfflineAvailableDocuments(@Path("projectId") projectId: String,
                                            @Query("page") page: Int?,
                                            @Query("limit") limit: Int?): Single<Envelope<List<RemoteDocumentNodeDetails>, RemoteDocumentDetailsMeta>>

    //endregion

    //region Annotations

    @GET("/documents/{documentKey}/{documentId}/annotations")
    fun getAnnotations(@Path("documentKey") documentKey: String,
                       @Path("documentId") documentId: String,
                       @Query("page") page: Int?,
                       @Query("limit") limit: Int?): Single<Envelope<List<RemoteDocumentAnnotation>, RemotePaginationMeta>>

    /**
     * Update and create both send the whole RemoteDocumentAnnotation and get the server's stored
     * annotation back with RemoteEmptyMeta.
     */
    @PATCH("/documents/{documentKey}/{documentId}/annotations/{annotationId}")
    fun updateAnnotation(@Path("documentKey") documentKey: String,
                         @Path("documentId") documentId: String,
                         @Path("annotationId") annotationId: String,
                         @Body remoteDocumentAnnotation: RemoteDocumentAnnotation): Single<Envelope<RemoteDocumentAnnotation, RemoteEmptyMeta>>

    /**
     * The relative URL ends in a slash, so Retrofit requests .../annotations/ here, while
     * getAnnotations requests .../annotations without one.
     */
    @POST("/documents/{documentKey}/{documentId}/annotations/")
    fun createAnnotation(@Path("documentKey") documentKey: String,
                         @Path("documentId") documentId: String,
                         @Body remoteDocumentAnnotation: RemoteDocumentAnnotation): Single<Envelope<RemoteDocumentAnnotation, RemoteEmptyMeta>>

    /**
     * Links a checklist to an annotation by posting a RemoteAnnotationResourceId. The response
     * uses the same RemoteAnnotationIssue type as createAnnotationIssue.
     */
    @POST("/documents/{documentKey}/{documentId}/annotations/{annotationId}/checklists")
    fun createAnnotationChecklist(@Path("documentKey") documentKey: String,
                                  @Path("documentId") documentId: String,
                                  @Path("annotationId") annotationId: String,
                                  @Body remoteAnnotationResourceId: RemoteAnnotationResourceId): Single<Envelope<RemoteAnnotationIssue, RemoteEmptyMeta>>

    @POST("/documents/{documentKey}/{documentId}/annotations/{annotationId}/issues")
    fun createAnnotationIssue(@Path("documentKey") documentKey: String,
                              @Path("documentId") documentId: String,
                              @Path("annotationId") annotationId: String,
                              @Body remoteAnnotationResourceId: RemoteAnnotationResourceId): Single<Envelope<RemoteAnnotationIssue, RemoteEmptyMeta>>

    /**
     * Removes one issue from an annotation by issue id and returns only completion.
     */
    @DELETE("/documents/{documentKey}/{documentId}/annotations/{annotationId}/issues/{issueId}")
    fun deleteAnnotationIssue(@Path("documentKey") documentKey: String,
                              @Path("documentId") documentId: String,
                              @Path("annotationId") annotationId: String,
                              @Path("issueId") issueId: String): Completable
    //endregion
}
