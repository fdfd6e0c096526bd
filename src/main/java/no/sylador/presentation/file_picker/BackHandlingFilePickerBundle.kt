/*
 * A Serializable set of picker options. Its defaults are single selection, no folder creation,
 * mode 0, and starting at the external storage directory.
 */
package no.sylador.presentation.file_picker

import android.os.Environment
import java.io.Serializable

data class BackHandlingFilePickerBundle(
        val allowMultiple: Boolean = false, val allowCreateDir: Boolean = false,
        val mode: Int = 0, val startPath: String = Environment.getExternalStorageDirectory().path) : Serializable
