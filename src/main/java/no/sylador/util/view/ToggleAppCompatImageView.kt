/*
 * An image view that acts as a check button and swaps its tint list between an "on" and an "off"
 * value. A click goes through `performClick` to `toggle`, which notifies the listener and then
 * checks the view. `setChecked` stores the state and reapplies the tint.
 */
package no.sylador.util.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ToggleAppCompatImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var tintColorOn: ColorStateList? = null

    /**
     * This captures whatever tint the view has at construction, such as a tint from XML, as the
     * "off" tint.
     */
    var tintColorOff: ColorStateList? = imageTintList

    private var checked: Boolean = false

    fun isChecked(): Boolean = checked

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, checked: Boolean)
    }

    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    class CheckedChangeListenerAdapter(private val listener: (View, Boolean) -> Unit) : OnCheckedChangeListener {

        override fun onCheckedChanged(view: View, checked: Boolean) {
            listener(view, checked)
        }
    }

    fun setOnCheckedChangeListener(listener: (View, Boolean) -> Unit) {
        onCheckedChangeListener = CheckedChangeListenerAdapter(listener)
    }

    private fun updateTint() {
        // When the matching tint is null, the current tint is left as it is.
        if (checked && tintColorOn != null) {
            imageTintList = tintColorOn
        } else if (!checked && tintColorOff != null) {
            imageTintList = tintColorOff
        }
    }

    private fun toggle() {
        // The listener is called before the state changes, so `isChecked()` inside it still
        // returns the old value. It receives the opposite of the current state even when nothing
        // will change.
        onCheckedChangeListener?.onCheckedChanged(this, !checked)

        // A click only ever checks the view. On a checked view the listener gets false but the
        // view stays checked, so only `setChecked(false)` can uncheck it.
        if (!checked) {
            setChecked(true)
        }
    }

    private fun setupChecked(checked: Boolean) {
        if (this.checked != checked) {
            this.checked = checked
        }
    }

    override fun performClick(): Boolean {
        toggle()
        // The super call still runs any OnClickListener and the accessibility click event.
        return super.performClick()
    }

    fun setChecked(checked: Boolean) {
        setupChecked(checked)
        updateTint()
    }

}
