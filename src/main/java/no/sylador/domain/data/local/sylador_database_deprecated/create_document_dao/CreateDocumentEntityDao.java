/*
 * Declares the Room queries for the create_document_entity table: fetch one row by id, list one
 * project's rows newest first up to a row limit, watch how many rows hold any of the given
 * statuses, delete every row, and insert with replacement on conflict.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntity;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatus;

@Dao
public interface CreateDocumentEntityDao {

  @Query("SELECT * FROM create_document_entity WHERE create_document_entity.id = :entityId")
  public abstract CreateDocumentEntity getById(long entityId);

  /**
   * limit caps how many rows come back after sorting by created_at descending.
   */
  @Query("SELECT * FROM create_document_entity WHERE create_document_entity.project_id = :projectId ORDER BY created_at DESC LIMIT :limit")
  public abstract List<CreateDocumentEntity> getByProjectId(String projectId, int limit);

  /**
   * Emits a fresh count each time the table changes, not only once.
   */
  @Query("SELECT COUNT(create_document_entity.create_document_entity_status) FROM create_document_entity WHERE create_document_entity.create_document_entity_status IN(:status)")
  public abstract io.reactivex.Flowable<Integer> countByStatus(CreateDocumentEntityStatus... status);

  // Deletes every row and returns the number of rows removed.
  @Query("DELETE FROM create_document_entity")
  public abstract int deleteAll();

  /**
   * A conflicting row is replaced, and the returned long is the stored row's id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  public abstract long insert(CreateDocumentEntity entity);
}
