/*
 * Serializable outcome of the attachment flow: a snippet path and original image file, both
 * nullable.
 */
package no.sylador.presentation.create_attachment

import java.io.File
import java.io.Serializable

data class CreateAttachmentResult(val snippetPath: String? = null,
                                  val originalImageFile: File? = null) : Serializable
