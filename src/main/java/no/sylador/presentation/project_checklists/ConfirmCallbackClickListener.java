/*
 * Dialog button listener that invokes the Function0 given at construction, then dismisses the
 * dialog, for any button index.
 */
package no.sylador.presentation.project_checklists;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ConfirmCallbackClickListener implements DialogInterface.OnClickListener {
    final Function0 callback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The order matters: if the callback throws, dismiss is never reached and the dialog stays
        // shown.
        this.callback.invoke();
        dialog.dismiss();
    }

    public ConfirmCallbackClickListener(Function0 function0) {
        this.callback = function0;
    }
}
