/*
 * Returned by finishGallery; holds keys of images deleted remotely.
 */
package no.sylador.presentation.gallery

import no.sylador.core.mvp.bundle.MvpBundle

class ImagesGalleryResult(val removedImageKeys: MutableList<String>) : MvpBundle()
