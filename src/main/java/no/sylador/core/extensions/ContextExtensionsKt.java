/*
 * Resolves a color attribute of a Context's theme, either to a color int or to the resource ID the
 * attribute points at. Both methods read the attribute into a one-entry TypedArray, take the
 * resource ID at index 0 and recycle the array. If the context or its theme is null, the lookup is
 * skipped and the int parsed from "#ffffff" is returned.
 */
package no.sylador.core.extensions;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

/**
 * Extension functions for android Context.
 */
public final class ContextExtensionsKt {
    /**
     * Allows obtaining the color as defined in the theme's attributes.
     */
    public static final int getThemeColor(final Context context, final int colorAttr) {
        Integer colorResId = null;
        Resources.Theme theme;
        TypedArray array;
        // The theme is assigned inside the condition, so it is only fetched when the context is
        // non-null.
        if (context != null && (theme = context.getTheme()) != null) {
            array = theme.obtainStyledAttributes(new int[]{colorAttr});
        } else {
            array = null;
        }

        if (array != null) {
            // If the attribute is unset or is not a resource reference, android.R.color.black is
            // used. A missing attribute therefore gives black, not the white fallback.
            colorResId = array.getResourceId(0, android.R.color.black);
        }

        if (array != null) {
            // Recycled only after index 0 has been read, because the TypedArray must not be used
            // once it is recycled.
            array.recycle();
        }

        // Returns white only when no array was obtained. Otherwise ContextCompat turns the
        // resource ID into a color int for this context.
        return context != null && colorResId != null ? ContextCompat.getColor(context, colorResId.intValue()) : Color.parseColor("#ffffff");
    }

    /**
     * Allows obtaining the color resource ID as defined in the theme's attributes.
     */
    public static final int getThemeColorResourceId(final Context context, final int colorAttr) {
        Integer colorResId = null;
        Resources.Theme theme;
        TypedArray array;
        if (context != null && (theme = context.getTheme()) != null) {
            array = theme.obtainStyledAttributes(new int[]{colorAttr});
        } else {
            array = null;
        }

        if (array != null) {
            colorResId = array.getResourceId(0, android.R.color.black);
        }

        if (array != null) {
            array.recycle();
        }

        return context != null && colorResId != null ? colorResId.intValue() : Color.parseColor("#ffffff");
    }
}
