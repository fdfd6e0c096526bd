/*
 * Builds five int tables that turn a blob type enum constant's ordinal into a fixed case number:
 * one for RemoteBlobResourceType, two for BlobMetaTypeEntity and two for BlobResourceType, with
 * each pair holding identical contents. Every table maps the same fourteen constant names,
 * ENTRY_MULTI_IMAGE first and UNKNOWN last, to 1 through 14 in the same order, so a name such as
 * DOCUMENT reads 5 whichever of the three enums it comes from. The first table is created by its
 * field initializer, which Java runs before the static block because it comes first in the text.
 */
package no.sylador.domain.repository.blobs.model;

import no.sylador.domain.data.local.db.dao.blobs.BlobMetaTypeEntity;
import no.sylador.domain.data.remote.endpoint.blobs.model.RemoteBlobResourceType;

// Ordinal lookup tables used by switches over the blob type enums.
public final class BlobTypeSwitchMap {
    /**
     * Created at declaration, so it exists before the static block writes into it. Its length is
     * values().length, and any BlobMetaTypeEntity constant not named below keeps the default 0,
     * which lies outside the 1 to 14 range.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity = new int[BlobMetaTypeEntity.values().length];
    /**
     * Indexed by BlobResourceType ordinal and, as a blank static final, assigned exactly once in
     * the static block.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType;
    /**
     * Same name with a trailing $ and, as filled below, the same contents as the table above, so
     * indexing either one with a BlobResourceType constant yields the same number.
     */
    public static final int[] $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$;
    /**
     * Indexed by RemoteBlobResourceType ordinal.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType;
    /**
     * Second BlobMetaTypeEntity table, filled last and matching the first one entry for entry.
     */
    public static final int[] $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$;

    static {
        // Each constant is kept in a local so the table at the end of the block can reuse it;
        // ordinal() on the same constant returns the same index both times.
        BlobMetaTypeEntity entryMultiImageEntity = BlobMetaTypeEntity.ENTRY_MULTI_IMAGE;
        // Worked case: if ENTRY_MULTI_IMAGE were declared third, its ordinal 2 would select slot
        // 2, which now holds 1, so a switch on this table sends it to case 1 regardless of its
        // position in the enum.
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[entryMultiImageEntity.ordinal()] = 1;
        BlobMetaTypeEntity entrySnippetEntity = BlobMetaTypeEntity.ENTRY_SNIPPET;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[entrySnippetEntity.ordinal()] = 2;
        BlobMetaTypeEntity issueImageEntity = BlobMetaTypeEntity.ISSUE_IMAGE;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[issueImageEntity.ordinal()] = 3;
        BlobMetaTypeEntity issueSnippetEntity = BlobMetaTypeEntity.ISSUE_SNIPPET;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[issueSnippetEntity.ordinal()] = 4;
        // The number comes from this line's place in the list, not from the constant's position in
        // its enum, so inserting a line here would shift every later case number.
        BlobMetaTypeEntity documentEntity = BlobMetaTypeEntity.DOCUMENT;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[documentEntity.ordinal()] = 5;
        BlobMetaTypeEntity documentRevisionEntity = BlobMetaTypeEntity.DOCUMENT_REVISION;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[documentRevisionEntity.ordinal()] = 6;
        BlobMetaTypeEntity checklistImageEntity = BlobMetaTypeEntity.CHECKLIST_IMAGE;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[checklistImageEntity.ordinal()] = 7;
        BlobMetaTypeEntity milestoneImageEntity = BlobMetaTypeEntity.MILESTONE_IMAGE;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[milestoneImageEntity.ordinal()] = 8;
        BlobMetaTypeEntity projectHeroImageEntity = BlobMetaTypeEntity.PROJECT_HERO_IMAGE;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[projectHeroImageEntity.ordinal()] = 9;
        BlobMetaTypeEntity organizationHeroImageEntity = BlobMetaTypeEntity.ORGANIZATION_HERO_IMAGE;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[organizationHeroImageEntity.ordinal()] = 10;
        BlobMetaTypeEntity organizationLogoEntity = BlobMetaTypeEntity.ORGANIZATION_LOGO;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[organizationLogoEntity.ordinal()] = 11;
        BlobMetaTypeEntity formImageEntity = BlobMetaTypeEntity.FORM_IMAGE;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[formImageEntity.ordinal()] = 12;
        BlobMetaTypeEntity taskImageEntity = BlobMetaTypeEntity.TASK_IMAGE;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[taskImageEntity.ordinal()] = 13;
        BlobMetaTypeEntity unknownEntity = BlobMetaTypeEntity.UNKNOWN;
        // UNKNOWN takes the last number, 14. Because the array length comes from values().length
        // and fourteen distinct constants are written, the enum has at least fourteen slots and no
        // write here goes out of bounds.
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity[unknownEntity.ordinal()] = 14;
        // Allocated only after the BlobMetaTypeEntity table is complete; calling
        // BlobResourceType.values() here also initializes that enum class if it is not yet
        // initialized.
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType = new int[BlobResourceType.values().length];
        // Locals again hold each constant once, so the duplicate table below can index by the same
        // values without reading the enum fields again.
        BlobResourceType entryMultiImageType = BlobResourceType.ENTRY_MULTI_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[entryMultiImageType.ordinal()] = 1;
        BlobResourceType entrySnippetType = BlobResourceType.ENTRY_SNIPPET;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[entrySnippetType.ordinal()] = 2;
        BlobResourceType issueImageType = BlobResourceType.ISSUE_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[issueImageType.ordinal()] = 3;
        BlobResourceType issueSnippetType = BlobResourceType.ISSUE_SNIPPET;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[issueSnippetType.ordinal()] = 4;
        BlobResourceType documentType = BlobResourceType.DOCUMENT;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[documentType.ordinal()] = 5;
        BlobResourceType documentRevisionType = BlobResourceType.DOCUMENT_REVISION;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[documentRevisionType.ordinal()] = 6;
        BlobResourceType checklistImageType = BlobResourceType.CHECKLIST_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[checklistImageType.ordinal()] = 7;
        BlobResourceType milestoneImageType = BlobResourceType.MILESTONE_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[milestoneImageType.ordinal()] = 8;
        BlobResourceType projectHeroImageType = BlobResourceType.PROJECT_HERO_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[projectHeroImageType.ordinal()] = 9;
        BlobResourceType organizationHeroImageType = BlobResourceType.ORGANIZATION_HERO_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[organizationHeroImageType.ordinal()] = 10;
        BlobResourceType organizationLogoType = BlobResourceType.ORGANIZATION_LOGO;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[organizationLogoType.ordinal()] = 11;
        BlobResourceType formImageType = BlobResourceType.FORM_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[formImageType.ordinal()] = 12;
        BlobResourceType taskImageType = BlobResourceType.TASK_IMAGE;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[taskImageType.ordinal()] = 13;
        BlobResourceType unknownType = BlobResourceType.UNKNOWN;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType[unknownType.ordinal()] = 14;
        // A fresh array, not a reference to the table above, so a write to one would not show in
        // the other; it gets the same fourteen entries from the locals declared above.
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$ = new int[BlobResourceType.values().length];
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[entryMultiImageType.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[entrySnippetType.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[issueImageType.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[issueSnippetType.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[documentType.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[documentRevisionType.ordinal()] = 6;
        // CHECKLIST_IMAGE gets 7 here, as in the table above; keeping each line in the same order
        // as the first copy is what keeps the two tables identical.
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[checklistImageType.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[milestoneImageType.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[projectHeroImageType.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[organizationHeroImageType.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[organizationLogoType.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[formImageType.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[taskImageType.ordinal()] = 13;
        // Last write for this copy; any BlobResourceType constant not in the list still reads 0
        // here, just as in the first copy.
        $SwitchMap$no$sylador$domain$repository$blobs$model$BlobResourceType$[unknownType.ordinal()] = 14;
        // Reads the RemoteBlobResourceType constants directly, with no locals, and no other table
        // in this class reuses them.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType = new int[RemoteBlobResourceType.values().length];
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.ENTRY_MULTI_IMAGE.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.ENTRY_SNIPPET.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.ISSUE_IMAGE.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.ISSUE_SNIPPET.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.DOCUMENT.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.DOCUMENT_REVISION.ordinal()] = 6;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.CHECKLIST_IMAGE.ordinal()] = 7;
        // The remote list follows the same order as the local and domain lists, so a
        // RemoteBlobResourceType name and the BlobResourceType of the same name share a number;
        // for example, MILESTONE_IMAGE reads 8 in both.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.MILESTONE_IMAGE.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.PROJECT_HERO_IMAGE.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.ORGANIZATION_HERO_IMAGE.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.ORGANIZATION_LOGO.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.FORM_IMAGE.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.TASK_IMAGE.ordinal()] = 13;
        // UNKNOWN reads 14 here as well; a remote constant that is not listed reads 0.
        $SwitchMap$no$sylador$domain$data$remote$endpoint$blobs$model$RemoteBlobResourceType[RemoteBlobResourceType.UNKNOWN.ordinal()] = 14;
        // Filled last by reusing the BlobMetaTypeEntity locals from the top of the block, so it
        // holds exactly the numbers of the first table, 1 through 14.
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$ = new int[BlobMetaTypeEntity.values().length];
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[entryMultiImageEntity.ordinal()] = 1;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[entrySnippetEntity.ordinal()] = 2;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[issueImageEntity.ordinal()] = 3;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[issueSnippetEntity.ordinal()] = 4;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[documentEntity.ordinal()] = 5;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[documentRevisionEntity.ordinal()] = 6;
        // CHECKLIST_IMAGE maps to 7 again, matching its entry in the first BlobMetaTypeEntity
        // table.
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[checklistImageEntity.ordinal()] = 7;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[milestoneImageEntity.ordinal()] = 8;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[projectHeroImageEntity.ordinal()] = 9;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[organizationHeroImageEntity.ordinal()] = 10;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[organizationLogoEntity.ordinal()] = 11;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[formImageEntity.ordinal()] = 12;
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[taskImageEntity.ordinal()] = 13;
        // Final write of the block. Class initialization finishes before any outside code can read
        // these static fields, so every reader sees all five tables fully filled.
        $SwitchMap$no$sylador$domain$data$local$db$dao$blobs$BlobMetaTypeEntity$[unknownEntity.ordinal()] = 14;
    }
}
