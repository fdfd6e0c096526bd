/*
 * Inflates layouts without attaching them to a parent and wraps contexts in the app's Sylador
 * theme.
 */
package no.sylador.core.extensions

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import no.sylador.R

fun wrapWithTheme(context: Context?): ContextThemeWrapper =
    ContextThemeWrapper(context, R.style.AppTheme_SyladorTheme)

/**
 * The root only supplies layout parameters; attachToRoot is false, so the caller must add the view
 * itself.
 */
fun Context.inflate(
    @LayoutRes resId: Int,
    root: ViewGroup? = null
): View = LayoutInflater.from(this).inflate(resId, root, false)

@JvmName("wrapContextWithTheme")
fun Context.wrapWithTheme(): ContextThemeWrapper = wrapWithTheme(this)
