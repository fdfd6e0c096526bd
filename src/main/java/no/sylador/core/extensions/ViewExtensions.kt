/*
 * Lets a caller register a TextWatcher with lambdas, naming only the callbacks it needs while the
 * others default to doing nothing. Each call adds a new watcher and keeps the earlier ones.
 */
package no.sylador.core.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.addTextChangedListener(
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> },
    afterTextChanged: (Editable?) -> Unit = {}
) {
    // Resolves to the TextView member that takes a TextWatcher, not to this extension, so the call
    // does not recurse.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
            beforeTextChanged.invoke(s, start, count, after)

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
            onTextChanged.invoke(s, start, before, count)

        override fun afterTextChanged(s: Editable?) = afterTextChanged.invoke(s)
    })
}
