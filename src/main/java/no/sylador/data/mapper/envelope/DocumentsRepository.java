package no.sylador.data.mapper.envelope;

import io.reactivex.Completable;
import io.reactivex.x;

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

/**
 * Paging arguments are boxed Integers on most methods so they can be left null, while
 * getDocumentDetailsPage and listDocumentDetails take plain ints and always need a value.
 */
public interface DocumentsRepository {
    x<Envelope<List<DocumentNode>, PaginationMeta>> getDocumentNodes(String projectId, String parentId, Integer offset, Integer limit, String search);

    x<Envelope<DocumentNodeDetails, DocumentDetailsMeta>> getDocumentDetails(String projectId, String documentId, String parentId, Boolean includeImage);

    x<Envelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> getDocumentDetailsPage(String projectId, int offset, int limit);

    x<Envelope<List<DocumentNodeDetails>, DocumentDetailsMeta>> listDocumentDetails(int offset, int limit);

    x<Envelope<List<Issue>, PaginationMeta>> getDocumentIssues(String projectId, String nodeId, Integer offset, Integer limit);

    x<Envelope<List<Task>, PaginationMeta>> getDocumentTasks(String projectId, String nodeId, String taskStatus, Integer offset, Integer limit);

    Completable cancelDocumentTask(String projectId, String nodeId, String taskId);

    x<Envelope<List<Image>, PaginationMeta>> getDocumentImages(String projectId, String nodeId, Integer offset, Integer limit);

    x<Envelope<List<DocumentNode>, DocumentsMeta>> getDocuments(DocumentsRequestModel request);

    x<List<DocumentNodeDetails>> getSortedDocuments(String projectId, String documentId, String search, Integer limit, DocumentsSortType sortType);

    x<DocumentNodeDetails> createDocumentNode(String projectId, String documentId, String name, DocumentNodeType nodeType);

    x<Envelope<DocumentNodeDetails, CreateDocumentMeta>> createDocument(String projectId, String parentId, String fileName, String resourceId, Boolean baseRevision, String comment);

    x<Envelope<DocumentNodeDetails, CreateDocumentMeta>> createDocumentRevision(String projectId, String documentId, NewDocumentRevision revision);

    Completable copyDocument(String projectId, String nodeIdToCopy, String documentId);

    x<Envelope<DocumentNodeDetails, DocumentsMeta>> updateDocument(String projectId, String nodeId, UpdateDocument update);

    x<Envelope<DocumentNodeDetails, DocumentsMeta>> updateDocumentDetails(String projectId, String nodeId, UpdateDocument update);

    Completable assignDocumentUser(String projectId, String nodeId, String assignedUserId, String roleId);

    Completable removeDocumentUser(String projectId, String nodeId, String assignedUserId);

    x<Envelope<List<SimpleUser>, PaginationMeta>> getDocumentUsers(String projectId, String nodeId, int offset, int limit);

    Completable moveDocuments(String projectId, String targetId, List<String> nodeIds);

    Completable renameDocument(String projectId, String documentId, String name);

    Completable archiveDocument(String projectId, String nodeId);

    Completable removeDocument(String projectId, String nodeId, String documentId);

    x<Envelope<List<FormTemplate>, PaginationMeta>> getDocumentTemplates(String projectId, Integer offset, Integer limit, String searchText);

    x<Envelope<List<SimpleFormTemplate>, PaginationMeta>> getProjectFormTemplates(String projectId, Integer offset, Integer limit, String search);

    x<Envelope<List<FormTemplateInstanceModel>, FormInstancesMeta>> getFormInstances(String projectId, String nodeId, Integer offset, Integer limit, String formTypeId);

    x<Envelope<List<FormHistoryLogEntryModel>, EmptyMeta>> getFormHistory(String projectId, String formInstanceId);

    x<NewFormInstanceModel> createFormInstance(String projectId, String formTemplateId, String associatedNodeId);

    x<UpdatedFormInstanceModel> updateFormInstance(String projectId, String formInstanceId, String data);

    Completable deleteFormInstance(String projectId, String formInstanceId);

    Completable updateFormInstanceStatus(String projectId, String formInstanceId, String status);

    Completable deleteDocument(String projectId, String nodeId);

    Completable restoreDocument(String projectId, String nodeId);

    x<DocumentAnnotation> createAnnotation(String projectId, String save, DocumentAnnotation annotation);

    x<DocumentAnnotation> updateAnnotation(String projectId, String annotationId, String documentId, DocumentAnnotation annotation);

    Completable deleteAnnotation(String projectId, String annotationId, String documentId);

    x<Envelope<List<DocumentAnnotation>, PaginationMeta>> documentAnnotations(String projectId, String documentId, Integer offset, Integer limit);

    x<Envelope<List<AnnotationResource>, PaginationMeta>> annotationChecklists(String projectId, String annotationId, String documentId, Integer offset, Integer limit);

    x<Envelope<List<AnnotationResource>, PaginationMeta>> annotationIssues(String projectId, String annotationId, String documentId, Integer offset, Integer limit);

    x<AnnotationResource> createAnnotationResource(String projectId, String documentId, String annotationId, String resourceId);

    x<AnnotationResource> updateAnnotationResource(String projectId, String documentId, String annotationId, String resourceId);

    Completable deleteAnnotationResource(String projectId, String resourceId);

    Completable attachFile(String projectId, String nodeId, String fileId, String resourceType);

    // Bridges that fill in Kotlin default arguments; bits of the mask mark the omitted parameters.
    public static final class DefaultImpls {
        /**
         * Bits follow parameter order after the receiver: projectId 1, annotationId 2, documentId
         * 4, offset 8, limit 0x10. A mask of 0x18 gives offset 0 and limit 10.
         */
        public static x annotationChecklistsDefaults(DocumentsRepository repository, String projectId, String annotationId, String documentId, Integer offset, Integer limit, int mask, Object handler) {
            // A non-null handler means a super call, which cannot take default arguments, so it
            // fails rather than falling back to the defaults.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: annotationChecklists");
            }
            Integer offsetOrDefault = (mask & 8) != 0 ? Integer.valueOf(0) : offset;
            Integer limitOrDefault = (mask & 0x10) != 0 ? Integer.valueOf(10) : limit;
            // Bits for parameters without a default are ignored, so those values pass through
            // unchanged.
            return repository.annotationChecklists(projectId, annotationId, documentId, offsetOrDefault, limitOrDefault);
        }

        /**
         * Same bit layout and defaults as annotationChecklistsDefaults: offset 0 and limit 10 when
         * bits 8 and 0x10 are set.
         */
        public static x annotationIssuesDefaults(DocumentsRepository repository, String projectId, String annotationId, String documentId, Integer offset, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: annotationIssues");
            }
            Integer offsetOrDefault = (mask & 8) != 0 ? Integer.valueOf(0) : offset;
            Integer limitOrDefault = (mask & 0x10) != 0 ? Integer.valueOf(10) : limit;
            return repository.annotationIssues(projectId, annotationId, documentId, offsetOrDefault, limitOrDefault);
        }

        /**
         * comment is the sixth parameter, so its bit is 0x20. It is the only one with a default,
         * and the default is null.
         */
        public static x createDocumentDefaults(DocumentsRepository repository, String projectId, String parentId, String fileName, String resourceId, Boolean baseRevision, String comment, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createDocument");
            }
            String commentOrDefault = (mask & 0x20) != 0 ? null : comment;
            return repository.createDocument(projectId, parentId, fileName, resourceId, baseRevision, commentOrDefault);
        }

        /**
         * With one ID fewer, offset is bit 4 and limit bit 8. The limit default of 999 differs
         * from the 10 used for the annotation resource lists, so a mask of 0xC gives offset 0 and
         * limit 999.
         */
        public static x documentAnnotationsDefaults(DocumentsRepository repository, String projectId, String documentId, Integer offset, Integer limit, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: documentAnnotations");
            }
            Integer offsetOrDefault = (mask & 4) != 0 ? Integer.valueOf(0) : offset;
            Integer limitOrDefault = (mask & 8) != 0 ? Integer.valueOf(999) : limit;
            return repository.documentAnnotations(projectId, documentId, offsetOrDefault, limitOrDefault);
        }

        /**
         * Here every defaulted argument becomes null rather than a number: offset bit 2, limit bit
         * 4, search bit 8. The repository receives nulls for paging and search.
         */
        public static x getProjectFormTemplatesDefaults(DocumentsRepository repository, String projectId, Integer offset, Integer limit, String search, int mask, Object handler) {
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
