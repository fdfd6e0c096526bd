/*
 * Holds one attachment session in memory: a single bundle plus a map of bitmaps keyed by string
 * and held through soft references, so the garbage collector may reclaim them under memory
 * pressure. Clearing the bundle leaves the bitmaps untouched. Only the Completable returned by
 * save recycles and removes them, and it does nothing until it is subscribed.
 */
package no.sylador.presentation.create_attachment.session

import android.graphics.Bitmap
import android.util.ArrayMap
import timber.log.Timber
import io.reactivex.Completable
import no.sylador.presentation.create_attachment.create_attachment_session_manager.domain.CreateAttachmentBundle
import java.lang.ref.SoftReference

internal class SessionManagerImpl : AttachmentSessionStore {

    private val bitmapCache = ArrayMap<String, SoftReference<Bitmap>>()
    private var _bundle: CreateAttachmentBundle? = null
    /**
     * Activity depends on the cached bitmaps, not on the bundle, so this can be true after clear
     * and false while a bundle is set.
     */
    override fun isActive(): Boolean = bitmapCache.isNotEmpty()

    override fun getBundle(): CreateAttachmentBundle? = this._bundle

    override fun setBundle(session: CreateAttachmentBundle) {
        this._bundle = session
    }

    override fun clear() {
        _bundle = null
    }

    override fun hasBundle(): Boolean = _bundle != null

    override fun putBitmap(key: String, bitmap: Bitmap) {
        // Putting a bitmap under an existing key replaces the old reference without recycling the
        // old bitmap.
        bitmapCache[key] = SoftReference(bitmap)
    }

    override fun getBitmap(key: String?): Bitmap?{
        // Returns null for an unknown or null key and for a bitmap that has already been
        // reclaimed.
        return bitmapCache[key]?.get()
    }

    override fun save(): Completable {
        return Completable.fromCallable {
            bitmapCache.entries.forEach {
                val bitmap = it.value.get()
                // A reclaimed reference gives null, which counts as not recycled, and the safe
                // call below then skips recycle.
                val isBitmapRecycled = bitmap?.isRecycled ?: false
                if (Timber.treeCount() > 0) {
                    Timber.d("bitmap = $bitmap, isRecycled = $isBitmapRecycled, thread = ${Thread.currentThread().name}")
                }
                if(!isBitmapRecycled) {
                    bitmap?.recycle()
                }
            }

            // Rydd cache, slik at alle bitmaps kan samles inn av garbage collector.
            bitmapCache.clear()
        }
    }
}
