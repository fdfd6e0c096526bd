/*
 * Implements PhotoStorage with java.io files under the App's internal files, cache and external
 * app directories. Each directory getter creates its folder when needed, and each writer first
 * creates the target's parent folder, so callers may pass paths whose folders don't exist yet.
 * Write and move failures come back as false or null; loadBitmap throws IOException instead.
 */
package no.sylador.manager.photo

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import io.reactivex.Completable
import no.sylador.App
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Keeps the app's photos, thumbnails, downloads and temporary files in the app's own storage.
 */
class AndroidFileManager(private val app: App) : PhotoStorage {

    /**
     * The result of mkdirs is ignored; the File is returned either way.
     */
    private fun File.ensureDir(): File = apply { if (!exists()) mkdirs() }

    override fun writeBytes(uri: String, bytes: ByteArray): Boolean =
        try {
            File(uri).apply { parentFile?.ensureDir() }.writeBytes(bytes)
            true
        } catch (e: IOException) {
            false
        }

    override fun getFileSuffix(): String = ".jpg"

    /**
     * The app's external pictures folder is used when shared storage is available
     * (getExternalFilesDir is not null); otherwise a photos folder under internal files is used.
     */
    override fun getPhotoDir(): File =
        (app.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(app.filesDir, "photos")).ensureDir()

    override fun getThumbnailDir(): File = File(app.filesDir, "thumbnails").ensureDir()

    override fun getTempDir(): File = File(app.cacheDir, "temp").ensureDir()

    override fun getDownloadDir(): File =
        (app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(app.filesDir, "downloads")).ensureDir()

    /**
     * Copies the picked image into the temporary directory and returns the copy.
     */
    @Throws(IOException::class)
    override fun loadBitmap(uri: Uri): DocumentFile {
        val target = File(getTempDir(), "image_${System.currentTimeMillis()}${getFileSuffix()}")
        val input = app.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
        return DocumentFile.fromFile(target)
    }

    /**
     * The result is what Bitmap.compress returns, so a failed encoding gives false without
     * throwing.
     */
    override fun saveBitmap(uri: String, bitmap: Bitmap, quality: Int, format: Bitmap.CompressFormat): Boolean =
        try {
            val file = File(uri).apply { parentFile?.ensureDir() }
            FileOutputStream(file).use { bitmap.compress(format, quality, it) }
        } catch (e: IOException) {
            false
        }

    /**
     * The bitmap overwrites from itself, and the same File object is returned on success.
     */
    override fun compressToFile(from: File, bitmap: Bitmap, quality: Int, format: Bitmap.CompressFormat): File? =
        if (saveBitmap(from.path, bitmap, quality, format)) from else null

    /**
     * Adds the photo of that name to the device's image gallery.
     */
    override fun saveImage(fileName: String): Completable =
        Completable.fromAction {
            val file = File(getPhotoDir(), fileName)
            // This runs on the subscribing thread, and the gallery URI that insertImage returns is
            // discarded.
            @Suppress("DEPRECATION")
            MediaStore.Images.Media.insertImage(app.contentResolver, file.path, file.name, null)
        }

    override fun moveFile(from: String, to: String): Boolean {
        val source = File(from)
        val target = File(to).apply { parentFile?.ensureDir() }
        // renameTo fails across filesystems, for example from cache to external storage. Copying
        // and then deleting handles that case, and true is returned once the copy succeeds,
        // whatever delete returns.
        if (source.renameTo(target)) return true
        return try {
            source.copyTo(target, overwrite = true)
            source.delete()
            true
        } catch (e: IOException) {
            false
        }
    }

    override fun getCacheDir(): File = app.cacheDir
}
