/*
 * Dialog button listener that calls its stored callback and then closes the dialog, ignoring which
 * button was pressed.
 */
package no.sylador.presentation.project_checklists;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final Function0 callback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The callback comes first, so an exception from it leaves the dialog open.
        this.callback.invoke();
        dialog.dismiss();
    }

    public ConfirmClickListener(Function0 function0) {
        this.callback = function0;
    }
}
