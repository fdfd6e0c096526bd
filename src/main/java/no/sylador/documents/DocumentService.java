package no.sylador.documents;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import no.sylador.domain.repository.documents.model.DocumentNode;
import no.sylador.domain.repository.documents.model.DocumentNodeDetails;
import no.sylador.domain.repository.model.SimpleUser;
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta;
import no.sylador.domain.repository.model.envelope.Envelope;

/**
 * Implementations of this interface are built by DocumentServiceFactory.
 */
public interface DocumentService {

    Single<Integer> getOfflineDocumentCount();

    /**
     * projectId can be null when this is called through DefaultImpls with bit 1 set.
     */
    Observable<Boolean> refreshOfflineDocumentsMetaData(String projectId);

    Completable refreshOfflineDocumentsFiles(String projectId);

    Completable removeOfflineDocumentsFiles(String projectId);

    Single<Integer> countOfflineFiles(String projectId);

    Observable<DocumentNode> getFolderContent(String folderId, int page, int pageSize);

    Flowable<DocumentNodeDetails> getDocumentDetails(String projectId, String documentId, String version, boolean includeIssues, boolean includePermissions);

    Maybe<Boolean> isDocumentOffline(String projectId);

    Completable deleteDocument(String projectId, String node);

    Completable moveDocument(String projectId, String documentId, String destinationProject);

    Completable moveDocuments(String projectId, String folderId, List<String> documentIds);

    Completable shareDocument(String projectId, String userId, String documentId, boolean notifyUser);

    Completable createFolder(String projectId, String folderId, String folderName);

    /**
     * Links an existing document into a folder (a checklist item's or a task's related folder).
     */
    Completable linkDocument(String projectId, String folderId, String documentId);

    Single<Envelope<List<SimpleUser>, PaginationMeta>> getPrivateFolderMembers(String projectId, String folderId, int page, int pageSize);

    Completable makeDocumentsOffline(String projectId, String folderId, List<String> documentIds);

    // Calls with default arguments; each set bit in mask replaces the matching argument with its default.
    final class DefaultImpls {
        /**
         * Only bits 4 and 8 have defaults, so projectId and folderId are always passed as given.
         * Example: mask 12 calls with page 1 and pageSize 20, and mask 0 passes all four arguments
         * unchanged.
         */
        public static Single getPrivateFolderMembers$default(DocumentService service, String projectId, String folderId,
                int page, int pageSize, int mask, Object handler) {
            // A non-null handler marks a super call, which this path does not support, so it
            // always throws instead of dispatching.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPrivateFolderMembers");
            }
            return service.getPrivateFolderMembers(projectId, folderId, (mask & 4) != 0 ? 1 : page, (mask & 8) != 0 ? 20 : pageSize);
        }

        public static Completable refreshOfflineDocumentsFiles$default(DocumentService service, String projectId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshOfflineDocumentsFiles");
            }
            // Bit 1 replaces projectId with null, so the implementation receives null here.
            return service.refreshOfflineDocumentsFiles((mask & 1) != 0 ? null : projectId);
        }

        public static Observable refreshOfflineDocumentsMetaData$default(DocumentService service, String projectId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshOfflineDocumentsMetaData");
            }
            // Same rule as above: with bit 1 set the implementation gets a null projectId.
            return service.refreshOfflineDocumentsMetaData((mask & 1) != 0 ? null : projectId);
        }

        public static Completable removeOfflineDocumentsFiles$default(DocumentService service, String projectId, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeOfflineDocumentsFiles");
            }
            // Same rule as above: with bit 1 set the implementation gets a null projectId.
            return service.removeOfflineDocumentsFiles((mask & 1) != 0 ? null : projectId);
        }
    }
}
