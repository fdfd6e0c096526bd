/*
 * Defines the project documents contract: browsing document nodes, details, images, issues, tasks
 * and users; creating, updating, copying and deleting documents and revisions; folder membership;
 * accepting and rejecting submittals; form templates and instances; annotations with their
 * checklists and issues; and offline documents. Reads mostly return an Envelope that pairs the
 * payload with a meta object such as PaginationMeta, while writes that return no value are
 * Completable. DefaultImpls holds static bridges that substitute default paging and text arguments
 * and then call the matching interface method on the given repository.
 */
package no.sylador.data.mapper.envelope;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.documents.model.AnnotationResource;
import no.sylador.domain.repository.documents.model.CreateDocumentMeta;
import no.sylador.domain.repository.documents.model.DocumentAnnotation;
import no.sylador.domain.repository.documents.model.DocumentDetailsMeta;
import no.sylador.domain.repository.documents.model.DocumentNode;
import no.sylador.domain.repository.documents.model.DocumentNodeDetails;
import no.sylador.domain.repository.documents.model.DocumentNodeType;
import no.sylador.domain.repository.documents.model.DocumentsRequestModel;
import no.sylador.domain.repository.documents.model.FormHistoryLogEntryModel;
import no.sylador.domain.repository.documents.model.NewDocumentRevision;
import no.sylador.domain.repository.documents.model.NewFormInstanceModel;
import no.sylador.domain.repository.documents.model.UpdateDocument;
import no.sylador.domain.repository.documents.model.UpdatedFormInstanceModel;
import no.sylador.domain.repository.documents.model.SimpleFormTemplate;
import no.sylador.domain.repository.documents.model.FormTemplate;
import no.sylador.domain.repository.documents.model.FormTemplateInstanceModel;
import no.sylador.domain.repository.files.model.Image;
import no.sylador.domain.repository.issues.model.issue.Issue;
import no.sylador.domain.repository.model.SimpleUser;
import no.sylador.domain.repository.model.envelope.meta.DocumentsMeta;
import no.sylador.domain.repository.model.envelope.meta.EmptyMeta;
import no.sylador.domain.repository.model.envelope.meta.FormInstancesMeta;
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta;
import no.sylador.domain.repository.model.envelope.Envelope;
import no.sylador.domain.repository.tasks.model.Task;
import no.sylador.presentation.project_documents.documents_fragment.DocumentsSortType;

public interface DocumentsRepository {
    /**
     * offset, limit and search are reference types, so callers can pass null; this interface does
     * not fix what an implementation does with null.
     */
    Single<Envelope<List<DocumentNode>, PaginationMeta>> getDocumentNodes(String projectId, String parentId, Integer offset, Integer limit, String search);

    /**
     * includeImage is a boxed Boolean, so null is a third possible value besides true and false.
     */
    Single<Envelope<DocumentNodeDetails, DocumentDetailsMeta>> getDocumentDetails(String projectId, String documentId, String parentId, Boolean includeImage);

    /**
     * Unlike listDocumentDetails, pages within one project; both take primitive int offset and
     * limit, so neither can be null.
     */
    Single<Envelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> getDocumentDetailsPage(String projectId, int offset, int limit);

    Single<Envelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> listDocumentDetails(int offset, int limit);

    Single<Envelope<List<Issue>, PaginationMeta>> getDocumentIssues(String projectId, String nodeId, Integer offset, Integer limit);

    /**
     * taskStatus is a free String rather than an enum, so this interface does not check its value.
     */
    Single<Envelope<List<Task>, PaginationMeta>> getDocumentTasks(String projectId, String nodeId, String taskStatus, Integer offset, Integer limit);

    Completable removeUserFromFolder(String projectId, String folderId, String userId);

    Single<Envelope<List<Image>, PaginationMeta>> getDocumentImages(String projectId, String nodeId, Integer offset, Integer limit);

    Single<Envelope<List<DocumentNode>, DocumentsMeta>> getDocuments(DocumentsRequestModel request);

    /**
     * Returns a plain list with no Envelope, so no paging meta comes back; the order depends on
     * the sortType passed.
     */
    Single<List<DocumentNodeDetails>> getSortedDocuments(String projectId, String documentId, String search, Integer limit, DocumentsSortType sortType);

    /**
     * Returns the created node directly rather than wrapped in an Envelope, unlike createDocument
     * and createDocumentRevision.
     */
    Single<DocumentNodeDetails> createDocumentNode(String projectId, String documentId, String name, DocumentNodeType nodeType);

    /**
     * baseRevision is a boxed Boolean; comment may be omitted through createDocumentDefaults,
     * which then passes null.
     */
    Single<Envelope<DocumentNodeDetails, CreateDocumentMeta>> createDocument(String projectId, String parentId, String fileName, String resourceId, Boolean baseRevision, String comment);

    Single<Envelope<DocumentNodeDetails, CreateDocumentMeta>> createDocumentRevision(String projectId, String documentId, NewDocumentRevision revision);

    Completable copyDocument(String projectId, String folderId, String documentId);

    Single<Envelope<DocumentNodeDetails, DocumentsMeta>> updateDocument(String projectId, String nodeId, UpdateDocument update);

    Single<Envelope<DocumentNodeDetails, DocumentsMeta>> updateDocumentDetails(String projectId, String nodeId, UpdateDocument update);

    /**
     * The annotation issue and checklist calls and removeAnnotation take a documentKey first,
     * where most methods take a projectId.
     */
    Completable deleteAnnotationIssue(String documentKey, String documentId, String annotationId, String issueId);

    Completable removeAnnotation(String documentKey, String documentId, String annotationId);

    Single<Envelope<List<SimpleUser>, PaginationMeta>> getDocumentUsers(String projectId, String nodeId, int offset, int limit);

    /**
     * Bulk form of addUserToFolder, taking a list of user ids in one call.
     */
    Completable addUsersToFolder(String projectId, String folderId, List<String> userIds);

    Completable acceptSubmittal(String projectId, String submittalId, String comment);

    Completable deleteDocumentNode(String projectId, String folderId);

    Completable removeDocument(String projectId, String nodeId, String documentId);

    Single<Envelope<List<FormTemplate>, PaginationMeta>> getDocumentTemplates(String projectId, Integer offset, Integer limit, String searchText);

    Single<Envelope<List<SimpleFormTemplate>, PaginationMeta>> getProjectFormTemplates(String projectId, Integer offset, Integer limit, String search);

    /**
     * Takes offset and limit, yet its meta is FormInstancesMeta rather than PaginationMeta.
     */
    Single<Envelope<List<FormTemplateInstanceModel>, FormInstancesMeta>> getFormInstances(String projectId, String nodeId, Integer offset, Integer limit, String formTypeId);

    /**
     * Takes no offset or limit, and its meta is EmptyMeta.
     */
    Single<Envelope<List<FormHistoryLogEntryModel>, EmptyMeta>> getFormHistory(String projectId, String formInstanceId);

    Single<NewFormInstanceModel> createFormInstance(String projectId, String formTemplateId, String associatedNodeId);

    Single<UpdatedFormInstanceModel> updateFormInstance(String projectId, String formInstanceId, String data);

    Completable deleteFormInstance(String projectId, String formInstanceId);

    Completable addUserToFolder(String projectId, String folderId, String userId);

    Completable deleteDocument(String projectId, String documentKey);

    Completable addOfflineDocument(String projectId, String documentKey);

    Single<DocumentAnnotation> createAnnotation(String projectId, String save, DocumentAnnotation annotation);

    Single<DocumentAnnotation> updateAnnotation(String projectId, String annotationId, String documentId, DocumentAnnotation annotation);

    Completable rejectSubmittal(String projectId, String submittalId, String comment);

    Single<Envelope<List<DocumentAnnotation>, PaginationMeta>> documentAnnotations(String projectId, String documentId, Integer offset, Integer limit);

    Single<Envelope<List<AnnotationResource>, PaginationMeta>> annotationChecklists(String projectId, String annotationId, String documentId, Integer offset, Integer limit);

    Single<Envelope<List<AnnotationResource>, PaginationMeta>> annotationIssues(String projectId, String annotationId, String documentId, Integer offset, Integer limit);

    Single<AnnotationResource> createAnnotationResource(String projectId, String documentId, String annotationId, String resourceId);

    Single<AnnotationResource> createAnnotationChecklist(String documentKey, String documentId, String annotationId, String checklistId);

    Completable removeOfflineDocument(String projectId, String documentKey);

    Completable deleteAnnotationChecklist(String documentKey, String documentId, String annotationId, String checklistId);

    // Bridges that fill in Kotlin default arguments; bits of the mask mark the omitted parameters.
    public static final class DefaultImpls {
        /**
         * Bit 1<<i marks the i-th declared parameter, counting projectId as bit 0, so offset is
         * bit 8 and limit is bit 0x10. Example: mask 0x18 calls annotationChecklists with offset 0
         * and limit 10; mask 8 keeps the caller's limit and only sets offset to 0.
         */
        public static Single annotationChecklistsDefaults(DocumentsRepository repository, String projectId, String annotationId, String documentId, Integer offset, Integer limit, int mask, Object handler) {
            // Any non-null handler throws UnsupportedOperationException before defaults are
            // applied or the repository is called.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: annotationChecklists");
            }
            Integer offsetOrDefault = (mask & 8) != 0 ? Integer.valueOf(0) : offset;
            Integer limitOrDefault = (mask & 0x10) != 0 ? Integer.valueOf(10) : limit;
            return repository.annotationChecklists(projectId, annotationId, documentId, offsetOrDefault, limitOrDefault);
        }

        /**
         * Same bit layout and defaults as annotationChecklistsDefaults, offset 0 and limit 10, but
         * delegates to annotationIssues; with mask 0x10 only the limit becomes 10.
         */
        public static Single annotationIssuesDefaults(DocumentsRepository repository, String projectId, String annotationId, String documentId, Integer offset, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: annotationIssues");
            }
            Integer offsetOrDefault = (mask & 8) != 0 ? Integer.valueOf(0) : offset;
            Integer limitOrDefault = (mask & 0x10) != 0 ? Integer.valueOf(10) : limit;
            return repository.annotationIssues(projectId, annotationId, documentId, offsetOrDefault, limitOrDefault);
        }

        /**
         * Only comment, the sixth parameter, can default, so only bit 0x20 is tested; when it is
         * set the comment becomes null, and any other bits are ignored, leaving those arguments as
         * passed.
         */
        public static Single createDocumentDefaults(DocumentsRepository repository, String projectId, String parentId, String fileName, String resourceId, Boolean baseRevision, String comment, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createDocument");
            }
            String commentOrDefault = (mask & 0x20) != 0 ? null : comment;
            return repository.createDocument(projectId, parentId, fileName, resourceId, baseRevision, commentOrDefault);
        }

        /**
         * documentAnnotations has no annotationId, so offset and limit sit one position earlier,
         * at bits 4 and 8; the limit default is 999 rather than the 10 used for annotation
         * checklists and issues. Example: mask 0xC yields offset 0 and limit 999.
         */
        public static Single documentAnnotationsDefaults(DocumentsRepository repository, String projectId, String documentId, Integer offset, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: documentAnnotations");
            }
            Integer offsetOrDefault = (mask & 4) != 0 ? Integer.valueOf(0) : offset;
            Integer limitOrDefault = (mask & 8) != 0 ? Integer.valueOf(999) : limit;
            return repository.documentAnnotations(projectId, documentId, offsetOrDefault, limitOrDefault);
        }

        /**
         * Here every default is null rather than a number: bit 2 nulls offset, 4 nulls limit and 8
         * nulls search, so mask 0xE keeps only projectId as passed and sends three nulls to
         * getProjectFormTemplates.
         */
        public static Single getProjectFormTemplatesDefaults(DocumentsRepository repository, String projectId, Integer offset, Integer limit, String search, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProjectFormTemplates");
            }
            Integer offsetOrDefault = (mask & 2) != 0 ? null : offset;
            Integer limitOrDefault = (mask & 4) != 0 ? null : limit;
            String searchOrDefault = (mask & 8) != 0 ? null : search;
            return repository.getProjectFormTemplates(projectId, offsetOrDefault, limitOrDefault, searchOrDefault);
        }
    }
}
