/*
 * Dialog button listener that runs its stored callback and then dismisses the dialog, whatever
 * button index was pressed.
 */
package no.sylador.presentation.project_checklists;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    final Function0 callback;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The callback runs before dismiss, so if it throws, the dialog stays open.
        this.callback.invoke();
        dialog.dismiss();
    }

    public ConfirmActionClickListener(Function0 function0) {
        this.callback = function0;
    }
}
