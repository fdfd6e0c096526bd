package no.sylador.presentation.file_picker

import android.os.Environment
import com.nononsenseapps.filepicker.AbstractFilePickerFragment
import com.nononsenseapps.filepicker.FilePickerActivity
import java.io.File

class BackHandlingFilePickerActivity : FilePickerActivity() {

    private var fragment: BackHandlingFilePickerFragment? = null

    /**
     * The fragment is kept so back presses can ask whether it is at its start path.
     */
    override fun getFragment(startPath: String?, mode: Int, allowMultiple: Boolean, allowCreateDir: Boolean, allowExistingFile: Boolean, singleClick: Boolean): AbstractFilePickerFragment<File>? {
        // A null startPath falls back to the external storage root.
        val currentPath = if (startPath != null) startPath else Environment.getExternalStorageDirectory().path
        this.fragment = BackHandlingFilePickerFragment()
        this.fragment?.setArgs(currentPath, mode, allowMultiple, allowCreateDir, allowExistingFile, singleClick)
        return this.fragment
    }

    override fun onBackPressed() {
        // Back leaves the picker only from the start path or "/"; otherwise it goes up one folder. With no
        // fragment, back does nothing.
        if (this.fragment != null && this.fragment!!.isAtStartPath()) {
            super.onBackPressed()
        } else {
            fragment?.goUp()
        }
    }
}
