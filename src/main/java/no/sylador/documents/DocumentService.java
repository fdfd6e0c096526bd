package no.sylador.documents;

import androidx.annotation.Nullable;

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
 * Offline documents (local database + files on disk) combined with the remote documents API.
 * Implemented by DocumentRepositoryImpl, built by DocumentServiceFactory. Every query is scoped
 * to the current user.
 */
public interface DocumentService {

    /** Number of offline documents of the current user, over all projects. */
    Single<Integer> getOfflineDocumentCount();

    /**
     * Pulls the offline documents' meta data from the server (20 a page) and stores it.
     * A null projectId syncs all of the user's projects. Emits true while more pages follow.
     */
    Observable<Boolean> refreshOfflineDocumentsMetaData(@Nullable String projectId);

    /** Downloads the missing files (original, large, thumbnail) of offline documents; null = all projects. */
    Completable refreshOfflineDocumentsFiles(@Nullable String projectId);

    /** Removes the local files of documents marked as deleted; null = all projects. */
    Completable removeOfflineDocumentsFiles(@Nullable String projectId);

    /** Number of offline documents stored for one project. */
    Single<Integer> countOfflineFiles(String projectId);

    /** One page (1-based) of the project's offline documents from the local database. */
    Observable<DocumentNode> getOfflineDocuments(String projectId, int page, int pageSize);

    /**
     * Details of a document. documentId selects a revision (null = latest). With includeLocal the
     * stored copy is emitted first, then the remote one.
     */
    Flowable<DocumentNodeDetails> getDocumentDetails(String projectId, @Nullable String documentId, String documentKey, boolean isExternal, boolean includeLocal);

    /** True when the project's offline documents were last updated long enough ago to refresh. */
    Maybe<Boolean> shouldUpdateDocuments(String projectId);

    /** Deletes the stored row of a document (not its files, not on the server). */
    Completable deleteLocalDocument(String documentId, String projectId);

    /** Deletes one revision of a document on the server. */
    Completable deleteDocument(String projectId, String documentKey, String documentId);

    Completable removeUsersFromFolder(String projectId, String folderId, List<String> userIds);

    Completable addUsersToFolder(String projectId, String folderId, List<String> userIds);

    /** Marks a document available offline on the server, then stores it and its files locally. */
    Completable addDocumentToOffline(String projectId, @Nullable String documentId, @Nullable String documentKey, boolean isExternal);

    /** Removes a document from the offline documents on the server and locally. */
    Completable removeDocumentFromOffline(String projectId, @Nullable String documentId, @Nullable String documentKey);

    /**
     * Links an existing document into a folder (a checklist item's or a task's related folder).
     */
    Completable linkDocument(String projectId, String folderId, String documentId);

    /** All members of a folder, starting at the given page; the following pages are joined in. */
    Single<Envelope<List<SimpleUser>, PaginationMeta>> getFolderUsers(String projectId, String folderId, int page, int pageSize);
}
