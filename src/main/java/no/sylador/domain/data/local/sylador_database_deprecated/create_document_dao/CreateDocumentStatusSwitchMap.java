/*
 * Holds two lookup tables, indexed by enum ordinal, that give each status constant a fixed case
 * number from 1 to 7: one table for CreateDocumentEntityStatus and one for CreateDocumentStatus.
 * Constants with the same name get the same number in both tables, so code that switches on these
 * numbers sees UPLOADING as 1, UPLOADED as 2 and so on up to UNKNOWN as 7, whatever the
 * declaration order in either enum. Both tables are filled once, in the static initializer, when
 * the class is first loaded.
 */
package no.sylador.domain.data.local.sylador_database_deprecated.create_document_dao;

import no.sylador.domain.data.local.sylador_database_deprecated.create_document.entity.CreateDocumentEntityStatus;
import no.sylador.domain.data.local.sylador_database_deprecated.create_document.model.CreateDocumentStatus;

public final class CreateDocumentStatusSwitchMap {
  /**
   * Sized from values().length so every constant has a slot; a constant not assigned below keeps
   * 0, which matches no numbered case.
   */
  public static final int[] $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus = new int[CreateDocumentEntityStatus.values().length];
  /**
   * Left unassigned here and created in the static block, after the first table has been filled.
   */
  public static final int[] $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus;

  static {
    // Indexing by ordinal() keeps the numbers stable: if UPLOADING were declared third in the
    // enum, slot 2 would hold 1.
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus[CreateDocumentEntityStatus.UPLOADING.ordinal()] = 1;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus[CreateDocumentEntityStatus.UPLOADED.ordinal()] = 2;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus[CreateDocumentEntityStatus.PENDING.ordinal()] = 3;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus[CreateDocumentEntityStatus.CANCELED.ordinal()] = 4;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus[CreateDocumentEntityStatus.ERROR.ordinal()] = 5;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus[CreateDocumentEntityStatus.WARNING.ordinal()] = 6;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$entity$CreateDocumentEntityStatus[CreateDocumentEntityStatus.UNKNOWN.ordinal()] = 7;
    // Filled the same way as the entity table above, with matching names getting matching numbers.
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus = new int[CreateDocumentStatus.values().length];
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus[CreateDocumentStatus.UPLOADING.ordinal()] = 1;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus[CreateDocumentStatus.UPLOADED.ordinal()] = 2;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus[CreateDocumentStatus.PENDING.ordinal()] = 3;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus[CreateDocumentStatus.CANCELED.ordinal()] = 4;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus[CreateDocumentStatus.ERROR.ordinal()] = 5;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus[CreateDocumentStatus.WARNING.ordinal()] = 6;
    $SwitchMap$no$sylador$domain$data$local$sylador_database_deprecated$create_document$model$CreateDocumentStatus[CreateDocumentStatus.UNKNOWN.ordinal()] = 7;
  }
}
