/*
 * Exposes a ViewGroup's children as a Sequence backed by an index-based iterator, and each call to
 * iterator() starts a fresh pass at index 0.
 */
package no.sylador.core.extensions

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return this@children.iterator()
        }
    }

fun ViewGroup.iterator(): Iterator<View> {
    return object : MutableIterator<View> {
        var index = 0

        override fun hasNext() = index < childCount

        /**
         * Past the last child, getChildAt returns null, which becomes an
         * IndexOutOfBoundsException.
         */
        override fun next(): View = getChildAt(index++) ?: throw IndexOutOfBoundsException()

        /**
         * Steps back and removes the last returned child, so for children A, B, C, after next()
         * gives A, remove() leaves index 0 and the following next() gives B.
         */
        override fun remove() = removeViewAt(--index)
    }
}
