/*
 * Turns shared URIs, either clip data or a single intent URI, into file-system path strings. Each
 * URI's content is decoded into a Bitmap and inserted into MediaStore. The inserted entry is then
 * queried for a DATA-column path. URIs that fail at any step are left out of the result.
 */
package no.sylador.util.providers

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import timber.log.Timber
import io.reactivex.Single
import no.sylador.core.extensions.logDebug
import no.sylador.util.Directory
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class UriImporter(val context: Context) : UriProvider {
    /**
     * Example: a clip with three items, one of which does not decode as an image, emits two paths.
     * No clip and no uri emits an empty list.
     */
    override fun importFromClip(data: ClipData?, uri: Uri?, tempFileDirectory: Directory): Single<List<String>> {
        val uris = mutableListOf<Uri>()

        data?.let { clip ->
            val itemCount = clip.itemCount
            for (index in 0 until itemCount) {
                val item = clip.getItemAt(index)

                uris.add(item.uri)
            }

            logDebug("[IMPORTER] Retrieving from clip data: item count = $itemCount")
        } ?: uri?.let {
            uris.add(it)
            logDebug("[IMPORTER] Retrieving from intent $uri")
        }

        // fromCallable defers the resolver and MediaStore work until subscription, so the
        // subscriber's scheduler decides which thread runs it.
        return Single.fromCallable<List<String>> {
            val paths = mutableListOf<String>()

            for (u in uris) {
                // A null result adds nothing, so the output keeps the input order minus failures.
                u.resolvePath(tempFileDirectory, context.applicationContext.applicationInfo.dataDir, true)?.let { path ->
                    paths.add(path)
                }
            }

            paths
        }
    }

    private fun Bitmap.insertBitmap(filename: String, tempFileDirectory: Directory, applicationDataDirectory: String): Uri {
        val bytes = ByteArrayOutputStream()
        compress(Bitmap.CompressFormat.JPEG, 100, bytes)

        val localStorageDirectory = File(applicationDataDirectory, tempFileDirectory.directoryName)

        localStorageDirectory.mkdirs()

        return Uri.parse(
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                this,
                filename,
                null
            )
        )
    }

    private fun Uri.queryPath(
        selection: String? = null,
        selectionArgs: Array<String> = emptyArray(),
        tempFileDirectory: Directory
    ): String? {
        logDebug("[IMPORTER] Query")

        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = context.contentResolver.query(this, proj, selection, selectionArgs, null)

        // Without a cursor, this falls back to the Uri's own path component.
        return if (cursor == null) {
            logDebug("[IMPORTER] Cursor is null")
            path
        } else cursor.use {
            when {
                it.moveToFirst() -> {
                    logDebug("[IMPORTER] Moved to first")
                    val fileColumn = it.getColumnIndex(MediaStore.Images.ImageColumns.DATA)


                    // getColumnIndex gives -1 when the provider has no DATA column; otherwise that
                    // column's value is taken as the path.
                    if (fileColumn >= 0) {
                        logDebug(
                            "[IMPORTER] columnIndex = ${fileColumn}, ${
                                it.getString(
                                    fileColumn
                                )
                            }"
                        )
                        it.getString(fileColumn)
                    } else {
                        // With no DATA column, the entry is re-imported through
                        // importFromContentUri and the new URI's path is returned.
                        val u = importFromContentUri(tempFileDirectory)
                        u?.path
                    }
                }
                else -> {
                    // An empty cursor takes the same re-import route.
                    val u = importFromContentUri(tempFileDirectory)
                    u?.path
                }
            }
        }
    }

    private fun Uri.importFromContentUri(tempFileDirectory: Directory): Uri? {
        // A URI with no authority, such as a bare path, returns null without opening anything.
        authority ?: return null

        var inputStream: InputStream? = null

        try {
            inputStream = context.contentResolver.openInputStream(this)

            // Content that BitmapFactory can't decode returns null; the finally block still closes
            // the stream.
            val image = BitmapFactory.decodeStream(inputStream) ?: return null
            // The inserted image is named after the last path segment, e.g. /images/42 gives 42.
            val path = File(this.path).name

            return image.insertBitmap(
                path,
                tempFileDirectory,
                context.applicationInfo.dataDir
            )
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return null
    }

    /**
     * The destination is dataDir/directoryName/sourceName. The folder and an empty file are
     * created first, then Kotlin's File.copyTo does the copy.
     */
    private fun copyToDirectory(file: File, tempFileDirectory: Directory, applicationDataDirectory: String): File {
        val directory = File(applicationDataDirectory, tempFileDirectory.directoryName).also { it.mkdirs() }
        val dest = File(directory, file.name).also { it.createNewFile() }

        return file.copyTo(dest)
    }

    // With fromContentUri the image is imported through the content resolver, otherwise the file is copied directly
    private fun Uri.resolvePath(tempFileDirectory: Directory, applicationDataDirectory: String, fromContentUri: Boolean): String? {
        logDebug("[IMPORTER] Resolve path for $this")

        // The only call in this class passes true, so importFromClip never reaches the copy
        // branch.
        return if (fromContentUri) {
            val u = this.importFromContentUri(tempFileDirectory)
            if (u != null) {
                u.queryPath(tempFileDirectory = tempFileDirectory)
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.e("couldn't getImageUriWithAuthority")
                }

                null
            }
        } else {
            copyToDirectory(File(this.path), tempFileDirectory, applicationDataDirectory).path
        }
    }
}
