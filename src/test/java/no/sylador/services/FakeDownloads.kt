/*
 * Each insert appends a name and file pair and answers with the given URI plus the new list size
 * as id, so ids run 1, 2, 3 and so on. openFile and query turn that id back into a list index by
 * subtracting one. install() registers the provider under MediaStore's authority.
 */
package no.sylador.services

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import java.io.File

/**
 * Test stand-in for the system's MediaStore provider (which Robolectric doesn't have), as far as
 * the app uses it: inserting into the Downloads collection, writing the new item and reading its
 * name and size back.
 */
class FakeDownloads : ContentProvider() {
    /**
     * Entries are never removed, so an id stays valid for the provider's whole life.
     */
    private val items = mutableListOf<Pair<String, File>>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val name = values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        val dir = File(context!!.cacheDir, "Download").apply { mkdirs() }
        // createNewFile leaves an existing file untouched, so two inserts with the same name get
        // two ids that point at one file.
        items += name to File(dir, name).apply { createNewFile() }
        return ContentUris.withAppendedId(uri, items.size.toLong())
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(item(uri).second, ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val (name, file) = item(uri)
        // The size is read from the file on each query, so it reflects whatever was written
        // through openFile.
        return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(name, file.length())) }
    }

    /**
     * An id of 0, or one greater than the number of inserts, throws IndexOutOfBoundsException.
     */
    private fun item(uri: Uri) = items[ContentUris.parseId(uri).toInt() - 1]

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        fun install() {
            Robolectric.setupContentProvider(FakeDownloads::class.java, MediaStore.AUTHORITY)
        }
    }
}
