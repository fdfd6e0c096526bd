/*
 * Adapts a lambda to the button's visibility listener: when the button hides, it runs the
 * superclass handler and then hands the button to the lambda.
 */
package no.sylador.core.extensions

import com.google.android.material.floatingactionbutton.FloatingActionButton

class FloatingActionButtonHiddenChangedListener(private val hidden: (FloatingActionButton) -> Unit) : FloatingActionButton.OnVisibilityChangedListener() {
    override fun onHidden(fab: FloatingActionButton) {
        super.onHidden(fab)
        hidden(fab)
    }
}
