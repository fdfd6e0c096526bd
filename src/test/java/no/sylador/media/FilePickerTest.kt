/*
 * Checks back navigation in the file picker, opened on a "site" folder in the app's files
 * directory with two nested folders below it. The picker's fragment is found in the activity's
 * fragment manager. After a jump straight to the deepest folder, each back press climbs one level,
 * and only the third press, made at the start folder, finishes the activity.
 */
package no.sylador.media

import no.sylador.AppRun
import no.sylador.presentation.file_picker.BackHandlingFilePickerActivity
import no.sylador.presentation.file_picker.BackHandlingFilePickerBundle
import no.sylador.presentation.file_picker.BackHandlingFilePickerFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The file picker: back climbs one folder at a time and leaves the picker only at its start folder. */
@RunWith(RobolectricTestRunner::class)
class FilePickerTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            AppRun.SERVER.baseUrl()
        }
    }

    @Test
    fun backGoesToTheParentFolderUntilTheStartFolder() {
        Media.grantStorageAndCamera()
        val start = File(RuntimeEnvironment.getApplication().filesDir, "site")
        // One mkdirs call creates site, plans and level1, so the start folder exists as well.
        val deep = File(start, "plans/level1").apply { mkdirs() }
        val picker = Media.open { goToFilePicker(BackHandlingFilePickerBundle(true, true, 0, start.path)) }
            as BackHandlingFilePickerActivity
        val fragment = picker.supportFragmentManager.fragments.filterIsInstance<BackHandlingFilePickerFragment>().single()
        assertTrue(fragment.isAtStartPath())

        fragment.goToDir(deep)
        AppRun.settle()
        // The first back moves from level1 to plans, which is still below the start folder.
        picker.onBackPressed()
        AppRun.settle()
        assertFalse(fragment.isAtStartPath())
        assertFalse(picker.isFinishing)

        // The second back reaches the start folder but keeps the picker open.
        picker.onBackPressed()
        AppRun.settle()
        assertTrue(fragment.isAtStartPath())
        assertFalse(picker.isFinishing)

        picker.onBackPressed()
        assertTrue(picker.isFinishing)
    }
}
