/*
 * Resolves a task status to a colour int through ContextCompat. The when covers each TaskStatus
 * value without an else, so adding a status needs a new branch here.
 */
package no.sylador.domain.repository.tasks.model

import android.content.Context
import androidx.core.content.ContextCompat
import no.sylador.R

/**
 * Colour that marks a task's status in the task list.
 */
fun TaskStatus.getStatusColor(context: Context): Int = ContextCompat.getColor(context, when (this) {
    TaskStatus.OPEN -> R.color.tasks_status_open
    TaskStatus.IN_PROGRESS -> R.color.tasks_status_in_progress
    TaskStatus.COMPLETED -> R.color.tasks_status_completed
    TaskStatus.REJECTED -> R.color.tasks_status_rejected
    TaskStatus.UNKNOWN -> R.color.tasks_status_unknown
})
