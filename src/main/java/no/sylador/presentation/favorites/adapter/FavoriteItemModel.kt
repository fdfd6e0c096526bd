/*
 * An immutable record for one favorite row. Its id decides FavoriteItem equality, and itemType
 * picks the fallback icon.
 */
package no.sylador.presentation.favorites.adapter

data class FavoriteItemModel(
        val title: String?,
        val subtitle: String?,
        val thumbnailUrl: String?,
        val itemType: FavoriteItemType,
        val projectId: String?,
        val documentKey: String?,
        val id: String?,
        val isFavorite: Boolean
)
