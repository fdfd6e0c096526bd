package no.sylador.presentation.file_picker

import com.nononsenseapps.filepicker.AbstractFilePickerFragment
import com.nononsenseapps.filepicker.FilePickerFragment
import java.io.File

class BackHandlingFilePickerFragment : FilePickerFragment() {

    val startPath: File
        get() {
            // Throws if arguments were never set; setArgs must run first.
            val arguments = this.arguments!!
            // A missing start path key falls back to "/".
            return getPath(arguments.getString(AbstractFilePickerFragment.KEY_START_PATH, "/"))
        }

    // True when the current directory is the start directory or the file system root.
    fun isAtStartPath(): Boolean {
        // Counting "/" as a start point lets back leave the picker even if the start path is never
        // reached.
        return compareFiles(mCurrentPath, startPath) == 0 || compareFiles(mCurrentPath, File("/")) == 0
    }

    // Moves to the parent directory and clears the current selection.
    override fun goUp() {
        mCurrentPath = getParent(mCurrentPath)
        mCheckedItems.clear()
        mCheckedVisibleViewHolders.clear()
        refresh(mCurrentPath)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
