/*
 * Extension wrappers that forward theme colour attribute lookups, by value or by resource id, to
 * ContextExtensionsKt.
 */
package no.sylador.core.extensions

import android.content.Context
import androidx.annotation.AttrRes

fun Context.getThemeColor(@AttrRes colorAttr: Int): Int = ContextExtensionsKt.getThemeColor(this, colorAttr)

fun Context.getThemeColorResourceId(@AttrRes colorAttr: Int): Int =
    ContextExtensionsKt.getThemeColorResourceId(this, colorAttr)
