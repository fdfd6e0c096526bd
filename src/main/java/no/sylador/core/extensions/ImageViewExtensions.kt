/*
 * Loads an image into an ImageView through the shared Picasso instance and accepts a non-empty
 * String, a File, an Int resource id or a Uri as the source. Every overload funnels into the
 * lambda-taking loadImage, which builds the request, adds the optional stable key and error image,
 * lets the caller adjust the request, and then starts the load with callbacks that forward success
 * and error. A null source, an empty string or any other type ends without a request, so no
 * callback fires.
 */
package no.sylador.core.extensions

import android.net.Uri
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File
import java.security.InvalidParameterException

fun <T> ImageView.loadImage(target: T, placeholder: Int? = null, onSuccess: (() -> Unit)? = null, onError: ((java.lang.Exception) -> Unit)? = null) {
    loadImage(target, onSuccess = onSuccess, onError = onError, errorIfResId = placeholder) {}
}

fun <T> ImageView.loadImage(target: T, key: String? = null, placeholder: Int? = null, onSuccess: (() -> Unit)? = null, onError: ((Exception) -> Unit)? = null) {
    loadImage(target, key, onSuccess = onSuccess, onError = onError, errorIfResId = placeholder) {}
}

fun <T> ImageView.loadImage(
        target: T,
        key: String? = null,
        errorIfResId: Int? = null,
        onSuccess: (() -> Any)? = null,
        onError: ((java.lang.Exception) -> Unit)? = null,
        configRequestCreator: RequestCreator.() -> Unit
) {
    // Returning early on null means Picasso is never touched and neither callback runs.
    if (target == null) return
    val p = Picasso.get()
    // Turns off Picasso's debug source indicators on the shared instance at every call.
    p.setIndicatorsEnabled(false)
    val request: RequestCreator? = when (target) {
        is String -> if (target.isNotEmpty()) {
            p.load(target)
        } else {
            null
        }
        is File -> p.load(target)
        is Int -> p.load(target)
        is Uri -> p.load(target)
        else -> {
            // Unsupported targets load nothing; the exception is created but not thrown
            InvalidParameterException("Cannot load image with that target ${target}")
            null
        }
    }
    // A stable key replaces the source as the cache key, so two sources given the same key share
    // one cached image.
    if (key != null) {
        request?.stableKey(key)
    }
    if (errorIfResId != null) {
        request?.error(errorIfResId)
    }
    // The caller's adjustments run after the key and error image are applied and before the load
    // starts.
    request?.configRequestCreator()
    request?.into(this, object : Callback {
        override fun onSuccess() {
            // The Any result from onSuccess is dropped, which lets the Unit-returning lambdas
            // passed by the other overloads fit this parameter.
            if (onSuccess != null) {
                onSuccess()
            }
        }

        override fun onError(e: Exception) {
            onError?.invoke(e)
        }
    })

}

fun <T> ImageView.loadImageWithKey(url: T, key: String?, placeholder: Int? = null, onError: ((Exception) -> Unit)? = null) {
    loadImage(url, key, onError = onError, errorIfResId = placeholder) {}
}

fun <T> ImageView.loadImageInternal(
        imageSource: T,
        imageKey: String? = null,
        placeholderRes: Int? = null,
        imageViewTransformer: RequestCreator.() -> Unit = {}
) {
    loadImage(imageSource, imageKey, errorIfResId = placeholderRes, configRequestCreator = imageViewTransformer)
}

fun ImageView.loadImageFile(file: File, onBitmapReady: () -> Unit) {
    loadImage(file, onSuccess = onBitmapReady, configRequestCreator = {})
}
