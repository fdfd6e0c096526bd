/*
 * A Callable whose call always returns true, with no side effects.
 */
package no.sylador.presentation.task.edit_task

import java.util.concurrent.Callable

internal object TrueCallable : Callable<Boolean> { override fun call() = true }
