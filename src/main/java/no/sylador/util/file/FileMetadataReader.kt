package no.sylador.util.file

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns.DISPLAY_NAME
import android.provider.OpenableColumns.SIZE

class FileMetadataReader(private val context: Context) {
    /**
     * Returns null when the resolver gives no cursor, or no row with a name and size. A null projection asks the provider for
     * all of its columns.
     */
    fun queryMetadata(uri: Uri): FileMetadata? {
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            // getColumnIndex() gives us the index (the column) that the data is found
            val fileNameColumnIndex = cursor.getColumnIndex(DISPLAY_NAME)
            val fileSizeColumnIndex = cursor.getColumnIndex(SIZE)
            if (fileNameColumnIndex < 0 || fileSizeColumnIndex < 0 || !cursor.moveToFirst()) return null
            val fileName = cursor.getString(fileNameColumnIndex) ?: return null
            val fileSize = cursor.getLong(fileSizeColumnIndex)
            cursor.close()
            return FileMetadata(fileName, fileSize)
        }
        return null
    }
}
