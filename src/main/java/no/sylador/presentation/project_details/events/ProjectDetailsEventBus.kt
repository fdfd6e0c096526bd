/*
 * Passes project-details events between parts of the flow through RxJava PublishSubjects: setters
 * emit projects, check-in changes, modified check-in details and edit states, and getters expose
 * the streams. PublishSubjects replay nothing, so a subscriber only sees values emitted after it
 * subscribes. Alongside the streams, the latest LastCheckInChanges and the header state are kept
 * in plain fields. setProjectId reads the stored pair, so its result depends on whether updateInfo
 * ran before it.
 */
package no.sylador.presentation.project_details.events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import no.sylador.domain.repository.projects.model.Project
import no.sylador.presentation.project_check_in_out.check_in_edit_single.EditState
import no.sylador.presentation.project_check_in_out.check_in_edit_single.ModifiedCheckInDetailsModel
import no.sylador.presentation.project_check_in_out.toggle_check_in_widget.LastCheckInChanges

/**
 * Event bus class for the different parts of the {{ProjectDetails}} flow.
 */
class ProjectDetailsEventBus: ProjectDetailsContract {

    private val projectSubject = PublishSubject.create<Project>()
    /**
     * Holds the last pair built by updateInfo and stays null until updateInfo first runs.
     */
    private var lastCheckInChanges: LastCheckInChanges? = null
    private val lastCheckInChangesSubject = PublishSubject.create<LastCheckInChanges>()
    /**
     * Holds whatever setHeaderState last received and is null until then.
     */
    private var router: ProjectHeaderState? = null
    private val checkInDetailsSubject = PublishSubject.create<ModifiedCheckInDetailsModel>()
    private val checkInEditSubject = PublishSubject.create<EditState>()

    override fun getCheckInEvents(): PublishSubject< ModifiedCheckInDetailsModel> = checkInDetailsSubject

    override fun getHeaderState(): ProjectHeaderState? = router

    /**
     * Keeps the stored current id as current and passes the given id as previous. For example,
     * after updateInfo("A", "B"), calling setProjectId("C") emits ("A", "C"). Before any
     * updateInfo, current is null.
     */
    override fun setProjectId(it: String?) {
        updateInfo(lastCheckInChanges?.currentCheckedInProjectId, it)
    }

    override fun setHeaderState(it: ProjectHeaderState?) {
        router = it
    }

    override fun getEditEvents(): PublishSubject<EditState> = checkInEditSubject

    override fun getProject(): Observable<Project> = projectSubject

    override fun setProject(project: Project) {
        projectSubject.onNext(project)
    }

    /**
     * Stores the pair before emitting it, so a later setProjectId sees this current id. onNext
     * reaches the current subscribers synchronously on the caller's thread.
     */
    override fun updateInfo(currentProjectId: String?, previousProjectId: String?) {
        lastCheckInChanges = LastCheckInChanges(
            currentProjectId,
            previousProjectId
        )
        lastCheckInChangesSubject.onNext(
            lastCheckInChanges!!
        )
    }


    override fun handleCheckIn( modifiedCheckInDetailsModel: ModifiedCheckInDetailsModel) {
        checkInEvents.onNext(modifiedCheckInDetailsModel)
    }

    override fun getLastCheckInChanges(): Observable<LastCheckInChanges> = lastCheckInChangesSubject

}
