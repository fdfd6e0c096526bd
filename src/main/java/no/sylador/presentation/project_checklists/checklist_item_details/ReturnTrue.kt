/*
 * A Callable that returns true on every call and has no side effects.
 */
package no.sylador.presentation.project_checklists.checklist_item_details

import java.util.concurrent.Callable

object ReturnTrue : Callable<Boolean> {
  override fun call(): Boolean {
    return true
  }
}
