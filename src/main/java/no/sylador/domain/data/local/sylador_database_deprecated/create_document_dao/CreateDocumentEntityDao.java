package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao;

import java.util.List;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatus;

/**
 * Access to the create_document_entity table; the only implementation here is
 * CreateDocumentEntityDaoImpl, which keeps every query in SQL strings inside its methods.
 */
public interface CreateDocumentEntityDao {

  public abstract CreateDocumentEntity getById(long entityId);

  /**
   * Returns at most limit rows for the project, newest created_at first.
   */
  public abstract List<CreateDocumentEntity> getByProjectId(String projectId, int limit);

  public abstract io.reactivex.e_2<Integer> countByStatus(CreateDocumentEntityStatus... status);

  // Deletes every row and returns the number of rows removed.
  public abstract int count();

  public abstract long insert(CreateDocumentEntity entity);
}
