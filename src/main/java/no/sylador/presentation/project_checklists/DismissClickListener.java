/*
 * Stateless dialog listener reused through INSTANCE; every click just dismisses the dialog,
 * whichever button index it carries.
 */
package no.sylador.presentation.project_checklists;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
