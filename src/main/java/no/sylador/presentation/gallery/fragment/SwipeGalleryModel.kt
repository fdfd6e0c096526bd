/*
 * Describes one gallery entry by its image and thumbnail keys and URLs, optional document details
 * and display flags. Every field has a default, and an id not given is drawn at random, so
 * separately built entries rarely share one.
 */
package no.sylador.presentation.gallery.fragment

import java.io.Serializable
import kotlin.random.Random
import no.sylador.domain.repository.documents.model.DocumentNodeDetails

data class SwipeGalleryModel(
    val largeImageKey: String? = null,
    val largeImageUrl: String? = null,
    val thumbnailKey: String? = null,
    val thumbnailUrl: String? = null,
    val isLoaderVisible: Boolean = false,
    val canBeRemoved: Boolean = false,
    val documentNodeDetails: DocumentNodeDetails? = null,
    val centralKey: String? = null,
    val id: Long = Random.nextLong()
) : Serializable
