/*
 * A single menu entry holding an id of any type, an optional icon and a label.
 */
package pl.elrono.bottomsheetactionmenu

import android.graphics.drawable.Drawable

open class ActionItem<T: Any?>(open val id: T, open val icon: Drawable?, open val name: String)
