/*
 * Converts document nodes and resource images into pager models, copying the key and URL pairs of
 * the large image and the thumbnail, and keeping the input order. Every model starts with its
 * loader visible. Removal is allowed only when a permissions bundle is present and its canRemove
 * is true, so a missing bundle means the image cannot be removed.
 */
package no.sylador.presentation.gallery.fragment

import no.sylador.domain.repository.documents.model.DocumentNodeDetails
import no.sylador.domain.repository.files.model.ResourceImage

/**
 * Keeps the full document details, which the fragment uses to find an item by id. The node's own
 * key becomes centralKey. An empty list gives an empty list.
 */
fun List<DocumentNodeDetails>.documentsToSwipeGalleryModels(): List<SwipeGalleryModel> {
    return this.map { documentNodeDetails ->
        SwipeGalleryModel(
            largeImageKey = documentNodeDetails.large?.key,
            largeImageUrl = documentNodeDetails.large?.url,
            thumbnailKey = documentNodeDetails.thumbnail?.key,
            thumbnailUrl = documentNodeDetails.thumbnail?.url,
            isLoaderVisible = true,
            canBeRemoved = documentNodeDetails.permissionsBundle?.canRemove == true,
            documentNodeDetails = documentNodeDetails,
            centralKey = documentNodeDetails.key,
        )
    }
}

/**
 * These carry no document details. centralKey is the thumbnail key, so it is null when there is no
 * thumbnail.
 */
fun List<ResourceImage>.toSwipeGalleryModels(): List<SwipeGalleryModel> {
    return this.map { resourceImage ->
        SwipeGalleryModel(
            largeImageKey = resourceImage.large?.key,
            largeImageUrl = resourceImage.large?.url,
            thumbnailKey = resourceImage.thumbnail?.key,
            thumbnailUrl = resourceImage.thumbnail?.url,
            isLoaderVisible = true,
            canBeRemoved = resourceImage.permissionsBundle?.canRemove == true,
            documentNodeDetails = null,
            centralKey = resourceImage.thumbnail?.key
        )
    }
}
