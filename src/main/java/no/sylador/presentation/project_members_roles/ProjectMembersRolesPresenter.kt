/*
 * Loads the project's roles on the IO scheduler and hands them to the view on the main thread as
 * item models, or shows the error. selectRole turns a clicked item into a result with the bundle's
 * email and name and the chosen role, then finishes the view.
 */
package no.sylador.presentation.project_members_roles

import javax.inject.Inject
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.project_invitations.ProjectInvitationsApi
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class ProjectMembersRolesPresenter @Inject constructor(
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val projectInvitationsRepository: ProjectInvitationsApi
) : MvpPresenter<ProjectMembersRolesView, ProjectMembersRolesBundle>() {

    override fun onViewCreated() {
        projectInvitationsRepository.getAvailableRoles(bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                list -> ifViewAttached { view ->
                    view.showMembers(list.map { ProjectMemberAvailableRoleItemModel(it) })
                }
            }, { e -> ifViewAttached { view -> view.alerts?.handleError(e) } })
            .addDisposableTo(disposables)
    }

    /**
     * Takes Any? because the activity passes the raw adapter item; anything other than a role
     * item, null included, reports an error; without an attached view nothing happens.
     */
    fun selectRole(item: Any?) {
        ifViewAttached { view ->
            (item as? ProjectMemberAvailableRoleItem)?.let {
                view.finishWithResult("KEY_PROJECT_MEMBERS_ROLES_RESULT",
                    ProjectMembersRolesResult(bundle.email, it.getModel().availableRole, bundle.name)
                )
            } ?: run { view.alerts?.handleError(null) }
        }
    }
}
