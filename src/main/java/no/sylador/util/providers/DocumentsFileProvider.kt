/*
 * Subclasses AndroidX FileProvider unchanged, so all URI-sharing behavior comes from the base
 * class.
 */
package no.sylador.util.providers

import androidx.core.content.FileProvider

class DocumentsFileProvider : FileProvider()
