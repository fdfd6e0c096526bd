/*
 * Stateless dialog listener available as one shared INSTANCE; a click on any button only dismisses
 * the dialog.
 */
package no.sylador.presentation.project_checklists;

import android.content.DialogInterface;

public final class DismissOnlyClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnlyClickListener INSTANCE = new DismissOnlyClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
