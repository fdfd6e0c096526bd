/*
 * Indexes the array by Cache.Type ordinal, so a switch can branch on fixed case numbers: NOT_FOUND
 * is 1, MEM is 2 and DISK is 3. Any other constant keeps the default 0.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment;

import com.github.kittinunf.fuse.core.Cache;

/** Maps each {@link Cache.Type} to its switch case index. */
public final class CacheTypeOrdinalMap {
  public static final int[] $SwitchMap$com$github$kittinunf$fuse$core$Cache$Type = new int[Cache.Type.values().length];

  static {
    $SwitchMap$com$github$kittinunf$fuse$core$Cache$Type[Cache.Type.NOT_FOUND.ordinal()] = 1;
    $SwitchMap$com$github$kittinunf$fuse$core$Cache$Type[Cache.Type.MEM.ordinal()] = 2;
    $SwitchMap$com$github$kittinunf$fuse$core$Cache$Type[Cache.Type.DISK.ordinal()] = 3;
  }
}
