/*
 * Copies each remote favorite field one-to-one into a FavoriteModel; only the thumbnail is
 * converted, and it stays null when the remote thumbnail is null.
 */
package no.sylador.favorites

import no.sylador.domain.data.remote.endpoint.favorites.RemoteFavoriteModel
import no.sylador.domain.repository.files.model.toFileImage

fun RemoteFavoriteModel.toLocal() = FavoriteModel(
    description = description,
    id = id,
    parentId = parentId,
    projectId = projectId,
    thumbnail = thumbnail?.toFileImage(),
    title = title,
    type = type,
    documentKey = documentKey
)
