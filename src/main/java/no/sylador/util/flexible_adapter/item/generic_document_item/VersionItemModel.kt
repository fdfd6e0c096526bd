/*
 * Row model for a document version that always uses the document placeholder theme attribute as
 * errorDrawableId and adds documentKey and isExternal; unlike the issue model, every argument must
 * be passed.
 */
package no.sylador.util.flexible_adapter.item.generic_document_item

import no.sylador.R
import no.sylador.domain.repository.files.model.FileImage

class VersionItemModel(
        id: String?,
        thumbnail: FileImage?,
        title: String?,
        topRightText: String?,
        number: Int?,
        subtitle: String?,
        val documentKey: String?,
        val isExternal: Boolean
) : GenericDocumentItemModel(
        id = id,
        thumbnail = thumbnail,
        errorDrawableId = R.attr.core_documentPlaceholder,
        title = title,
        topRightText = topRightText,
        number = number,
        subtitle = subtitle
)
