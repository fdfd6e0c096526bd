package no.sylador.domain.data.local.db.dao.documents;

import io.reactivex.Single;
import io.reactivex.i_2;

import java.util.List;

/**
 * Reads return Single or i_2. insert, update and delete return a_2. Project-scoped reads take both
 * a project and a user id.
 */
public interface DocumentDao {
    public io.reactivex.Single<List<DocumentEntity>> findAllByOrganization(String organizationId);
    public io.reactivex.Single<Integer> countByOrganization(String organizationId);
    public io.reactivex.Single<Integer> countByProject(String projectId, String userId);
    public io.reactivex.Single<List<DocumentEntity>> findAllByStatus(String userId, DocumentEntityStatus status);
    public io.reactivex.Single<List<DocumentEntity>> findByStatus(String userId, String projectId, DocumentEntityStatus status);
    public io.reactivex.Single<List<DocumentEntity>> findAll(String projectId, String userId);
    public i_2<DocumentEntity> findFirst(String projectId, String userId, String documentKey);
    public i_2<DocumentEntity> findMatching(String projectId, String userId, String documentKey);
    public Single<DocumentEntity> findOne(String projectId, String userId, String documentKey);
    /**
     * page and pageSize select one slice of findAll's rows for the same project and user.
     */
    public Single<List<DocumentEntity>> findPage(String projectId, String userId, int page, int pageSize);

    public io.reactivex.a_2 insert(DocumentEntity doc);
    public io.reactivex.a_2 update(DocumentEntity doc);
    public io.reactivex.a_2 delete(String id, String userId, String documentKey);
}
