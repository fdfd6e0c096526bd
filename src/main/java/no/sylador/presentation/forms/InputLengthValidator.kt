/*
 * Dialog input callback that enables the positive button only for text that is not blank and at
 * most 255 characters.
 */
package no.sylador.presentation.forms

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

internal object InputLengthValidator : MaterialDialog.InputCallback {

	override fun onInput(dialog: MaterialDialog, input: CharSequence) {
		val button = dialog.getActionButton(DialogAction.POSITIVE)
		// For example, "   " is blank and 256 characters exceed the limit; both disable the
		// button.
		button.isEnabled = !(input.toString().isBlank() || input.length > 255)
	}
}
