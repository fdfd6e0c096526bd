/*
 * Derives a MIME type from a file's extension and formats a byte count as a short size text.
 */
package no.sylador.core.extensions

import android.webkit.MimeTypeMap
import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

fun File.getMimeType(): String? {
    val extension: String =
        getPath().substring(getPath().lastIndexOf(".") + 1, getPath().length)
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
}

fun formatFileSize(size: Long): String {
    if (size <= 0) return "0"
    val units = arrayOf("B", "kB", "MB", "GB", "TB")
    // Picks the 1024-based unit: 1536 bytes gives log ratio about 1.06, so index 1, and 1536 /
    // 1024 formats as "1.5 kB".
    val digitGroups = (log10(size.toDouble()) / log10(1024.0)).toInt()
    return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + ' ' + units[digitGroups]
}
