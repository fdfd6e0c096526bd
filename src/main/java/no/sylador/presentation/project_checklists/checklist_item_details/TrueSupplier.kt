/*
 * A Callable singleton whose call always returns true.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import java.util.concurrent.Callable

object TrueSupplier : Callable<Boolean> {

    override fun call(): Boolean {
        return true
    }
}
