package no.sylador.util.providers

import io.reactivex.Scheduler

interface SchedulerProvider {
    fun computation(): Scheduler
    fun mainThread(): Scheduler
    fun io(): Scheduler
}
