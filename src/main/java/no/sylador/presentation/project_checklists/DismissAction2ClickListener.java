/*
 * Stateless dialog listener shared through its single INSTANCE; any click only dismisses the
 * dialog, and the button index is ignored.
 */
package no.sylador.presentation.project_checklists;

import android.content.DialogInterface;

public final class DismissAction2ClickListener implements DialogInterface.OnClickListener {
    public static final DismissAction2ClickListener INSTANCE = new DismissAction2ClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
