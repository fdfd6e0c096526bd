/*
 * Carries the edited task as a bundle, so it can be passed between MVP screens.
 */
package no.sylador.presentation.task.edit_task

import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.domain.repository.tasks.model.Task

data class EditTaskResult(val editedTask: Task) : MvpBundle()
