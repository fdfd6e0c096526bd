/*
 * Declares Room queries over the documents table, returned as RxJava types that run their SQL only
 * when subscribed. Most reads skip rows whose deleted_at is set. Lookups key on project id and
 * user id, and document_key narrows the result to one row.
 */
package no.sylador.domain.data.local.db.dao.documents;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Single;
import io.reactivex.Maybe;

import java.util.List;

/**
 * Reads return Single or Maybe. insert, update and delete return Completable. Project-scoped reads
 * take both a project and a user id. The organization-wide reads cover all documents of the user
 * whose id is given.
 */
@Dao
public interface DocumentDao {
    @Query("SELECT * FROM documents WHERE user_id = :organizationId AND deleted_at IS NULL")
    public io.reactivex.Single<List<DocumentEntity>> findAllByOrganization(String organizationId);
    @Query("SELECT COUNT(*) FROM documents WHERE user_id = :organizationId AND deleted_at IS NULL")
    public io.reactivex.Single<Integer> countByOrganization(String organizationId);
    @Query("SELECT COUNT(*) FROM documents WHERE project_id = :projectId AND user_id = :userId AND deleted_at IS NULL")
    public io.reactivex.Single<Integer> countByProject(String projectId, String userId);
    /**
     * Unlike the organization reads, neither status query filters on deleted_at, so rows with
     * deleted_at set are returned as well.
     */
    @Query("SELECT * FROM documents WHERE user_id = :userId AND status = :status")
    public io.reactivex.Single<List<DocumentEntity>> findAllByStatus(String userId, DocumentEntityStatus status);
    @Query("SELECT * FROM documents WHERE user_id = :userId AND project_id = :projectId AND status = :status")
    public io.reactivex.Single<List<DocumentEntity>> findByStatus(String userId, String projectId, DocumentEntityStatus status);
    @Query("SELECT * FROM documents WHERE project_id = :projectId AND user_id = :userId AND deleted_at IS NULL")
    public io.reactivex.Single<List<DocumentEntity>> findAll(String projectId, String userId);
    /**
     * Completes empty when no row matches, whereas findOne below fails with
     * EmptyResultSetException for the same inputs.
     */
    @Query("SELECT * FROM documents WHERE project_id = :projectId AND user_id = :userId AND document_key = :documentKey AND deleted_at IS NULL LIMIT 1")
    public Maybe<DocumentEntity> findFirst(String projectId, String userId, String documentKey);
    /**
     * Same match as findFirst but without the deleted_at filter, so a row with deleted_at set can
     * still be found.
     */
    @Query("SELECT * FROM documents WHERE project_id = :projectId AND user_id = :userId AND document_key = :documentKey LIMIT 1")
    public Maybe<DocumentEntity> findMatching(String projectId, String userId, String documentKey);
    @Query("SELECT * FROM documents WHERE project_id = :projectId AND user_id = :userId AND document_key = :documentKey AND deleted_at IS NULL LIMIT 1")
    public Single<DocumentEntity> findOne(String projectId, String userId, String documentKey);
    /**
     * Page is zero-based: page 2 with pageSize 20 skips 40 rows and returns rows 41 to 60.
     */
    @Query("SELECT * FROM documents WHERE project_id = :projectId AND user_id = :userId AND deleted_at IS NULL LIMIT :pageSize OFFSET :page * :pageSize")
    public Single<List<DocumentEntity>> findPage(String projectId, String userId, int page, int pageSize);

    /**
     * REPLACE deletes any row that clashes on a unique key before inserting, so inserting a known
     * document overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public io.reactivex.Completable insert(DocumentEntity doc);
    @Update
    public io.reactivex.Completable update(DocumentEntity doc);
    /**
     * Removes the row outright rather than setting deleted_at, and only when id, user_id and
     * document_key all match.
     */
    @Query("DELETE FROM documents WHERE id = :id AND user_id = :userId AND document_key = :documentKey")
    public io.reactivex.Completable delete(String id, String userId, String documentKey);
}
