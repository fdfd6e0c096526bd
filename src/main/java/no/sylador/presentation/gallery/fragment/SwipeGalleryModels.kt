package no.sylador.presentation.gallery.fragment

import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.files.model.ResourceImage

/**
 * Full image from large and preview from thumbnail. Removal is allowed only when permissions say
 * so, and missing permissions deny it.
 */
fun List<DocumentNodeDetails>.documentsToSwipeGalleryModels(): List<SwipeGalleryModel> {
    return this.map { documentNodeDetails ->
        SwipeGalleryModel(
            externalKey = documentNodeDetails.large?.key,
            imageUrl = documentNodeDetails.large?.url,
            previewExternalKey = documentNodeDetails.thumbnail?.key,
            previewUrl = documentNodeDetails.thumbnail?.url,
            isFileImage = true,
            canRemove = documentNodeDetails.permissionsBundle?.canRemove == true,
            documentNodeDetails = documentNodeDetails,
            imagePath = documentNodeDetails.key,
        )
    }
}

/**
 * These carry no document details. imagePath is the thumbnail key, so it is null when there is no
 * thumbnail.
 */
fun List<ResourceImage>.toSwipeGalleryModels(): List<SwipeGalleryModel> {
    return this.map { resourceImage ->
        SwipeGalleryModel(
            externalKey = resourceImage.large?.key,
            imageUrl = resourceImage.large?.url,
            previewExternalKey = resourceImage.thumbnail?.key,
            previewUrl = resourceImage.thumbnail?.url,
            isFileImage = true,
            canRemove = resourceImage.permissionsBundle?.canRemove == true,
            documentNodeDetails = null,
            imagePath = resourceImage.thumbnail?.key
        )
    }
}
