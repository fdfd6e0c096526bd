/*
 * Routes an incoming DeepLink to a chain of screens on the DeepLinkView. handleDeepLinkRequest
 * first checks for a stored user id and lets only reset-password links through without one.
 * handleDeepLink then dispatches on the link's concrete type. Project links load the project
 * through fetchDefaultRequiredData, or through fetchProject directly for members links, with the
 * network work on the io scheduler and results on the main thread. On the main thread each handler
 * calls project groups (only when the view is authenticated), then the project, then the
 * destination, and finishNormally last. Failures end at splash through handleResetSession or
 * handleError.
 */
package no.sylador.presentation.deep_link

import io.reactivex.Single

import com.github.ajalt.timberkt.e
import timber.log.Timber

import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.functional.Either
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.presentation.change_request.change_requests.ChangeRequestsBundle
import no.sylador.presentation.new_password.NewPasswordBundle
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_details.ProjectBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserBundle
import no.sylador.presentation.project_documents.document_browser.DocumentBrowserMode
import no.sylador.presentation.project_documents.document_preview.DocumentPreviewBundle
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_issues.issues.IssuesViewMode
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.presentation.project_milestones.milestones.MilestonesBundle
import no.sylador.presentation.project_settings.ProjectSettingsBundle
import no.sylador.presentation.task.tasks.TasksBundle
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

/**
 * Takes no setup from its MvpBundle because onViewCreated is empty, so all work starts from
 * handleDeepLinkRequest; each subscription it opens is added to disposables.
 */
class DeepLinkHandlerPresenter(
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val usersRepository: UserRepository,
    private val projectsService: ProjectsService
) : MvpPresenter<DeepLinkView, MvpBundle>() {

    fun handleDeepLinkRequest(deepLink: DeepLink) {
        // A blank user id counts as no session. For example, an empty id with a ProjectDeepLink
        // goes to splash, while an empty id with a ResetPasswordDeepLink still reaches the
        // new-password screen.
        if (usersRepository.getUserId().isNotBlank() || deepLink is ResetPasswordDeepLink) {
            handleDeepLink(deepLink)
        } else {
            handleResetSession()
        }
    }

    private fun handleDeepLink(deepLink: DeepLink) {
        // Each link type maps to exactly one handler; HomeDeepLink is treated like a missing
        // session and so also shows an error and goes to splash.
        when (deepLink) {
            is HomeDeepLink -> handleResetSession()
            is ProjectDeepLink -> handleNavigationToProject(deepLink)
            is ProjectMembersDeepLink -> handleNavigationToMembers(deepLink)
            is ProjectTasksDeepLink -> handleNavigationToProjectTask(deepLink)
            is ProjectChangeRequestsDeepLink -> handleNavigationToChangeRequests(deepLink)
            is ProjectIssueDeepLink -> handleNavigationToIssueChat(deepLink)
            is ProjectIssuesDeepLink -> handleNavigationToIssues(deepLink)
            is ProjectChecklistNodeDeepLink -> {
                // A null itemId means the link names a checklist only; any non-null value also
                // opens the item details on top of that checklist.
                if (deepLink.itemId == null) handleNavigationToChecklist(deepLink) else handleNavigationToChecklistItemDetails(deepLink)
            }
            is ProjectChecklistsRootDeepLink -> handleNavigationToChecklistsRoot(deepLink)
            is ProjectMilestonesRootDeepLink -> handleNavigationToMilestonesRoot(deepLink)
            is ProjectDocumentsDeepLink -> handleNavigationToDocuments(deepLink)
            is ProjectDocumentsFolderDeepLink -> handleNavigationToDocumentsFolder(deepLink)
            is ProjectDocumentDeepLink -> handleNavigationToDocumentDeepLink(deepLink)
            is ResetPasswordDeepLink -> handleResetPassword(deepLink)
            is ProjectInvitationDeepLink -> handleProjectInvitation(deepLink)
        }
    }

    private fun handleResetPassword(deepLink: ResetPasswordDeepLink) {
        // Needs no project data, so navigation happens at once without any network call; the token
        // is passed through unchanged.
        val token = deepLink.resetToken
        ifViewAttached { view ->
            view.goToNewPassword(NewPasswordBundle(resetToken = token))
            view.finishNormally()
        }
    }

    private fun handleProjectInvitation(deepLink: ProjectInvitationDeepLink) {
        // The link's fields are not read; the view goes to project groups keeping its history and
        // closes.
        ifViewAttached { view ->
            view.goToProjectGroupsAndKeepHistory()
            view.finishNormally()
        }
    }

    private fun handleNavigationToProject(deepLink: ProjectDeepLink) {
        // The project is loaded only to confirm it is reachable; the loaded value is ignored and
        // only projectId is used for navigation.
        val projectId = deepLink.projectId
        fetchDefaultRequiredData(projectId) {
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))
                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToProjectTask(deepLink: ProjectTasksDeepLink) {
        val projectId = deepLink.projectId
        fetchDefaultRequiredData(projectId) {
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))
                // The task list is opened after the project, so it is the last screen called
                // before this one finishes.
                view.goToTasks(
                    TasksBundle(
                        projectId = projectId
                    )
                )
                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToChecklist(deepLink: ProjectChecklistNodeDeepLink) {
        val projectId = deepLink.projectId
        // A null checklistId from the link is passed on as is to ChecklistsBundle.
        val checklistId = deepLink.checklistId
        fetchDefaultRequiredData(projectId) { project ->
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))

                // Comparing with true treats a missing checklistsDetails the same as a disabled
                // one, so both cases call navigateHome instead of opening checklists.
                if (project.checklistsDetails?.isEnabled == true) {
                    view.goToChecklists(ChecklistsBundle(projectId, checklistId))
                } else {
                    view.navigateHome()
                }

                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToChecklistItemDetails(deepLink: ProjectChecklistNodeDeepLink) {
        val projectId = deepLink.projectId
        val checklistId = deepLink.checklistId
        // The bundle receives checklistItemId, while the dispatch in handleDeepLink tested itemId.
        val checklistItemId = deepLink.checklistItemId
        fetchDefaultRequiredData(projectId) { project ->
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))

                if (project.checklistsDetails?.isEnabled == true) {
                    // The checklist is opened before its item details, so both screens are called
                    // in order, checklist first.
                    view.goToChecklists(ChecklistsBundle(projectId, checklistId))
                    view.goToChecklistItemDetails(
                        ChecklistItemDetailsBundle(
                            projectId,
                            checklistId,
                            checklistItemId
                        )
                    )
                } else {
                    view.navigateHome()
                }

                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToChecklistsRoot(deepLink: ProjectChecklistsRootDeepLink) {
        val projectId = deepLink.projectId
        fetchDefaultRequiredData(projectId) { project ->
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))

                if (project.checklistsDetails?.isEnabled == true) {
                    // With only projectId given, the bundle uses its defaults for the other
                    // fields.
                    view.goToChecklists(ChecklistsBundle(projectId = projectId))
                } else {
                    view.navigateHome()
                }

                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToMilestonesRoot(deepLink: ProjectMilestonesRootDeepLink) {
        val projectId = deepLink.projectId
        fetchDefaultRequiredData(projectId) { project ->
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))

                // Same gate as checklists: a null milestonesDetails or a false isEnabled leads to
                // navigateHome.
                if (project.milestonesDetails?.isEnabled == true) {
                    view.goToMilestones(MilestonesBundle(projectId))
                } else {
                    view.navigateHome()
                }

                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToDocumentsFolder(deepLink: ProjectDocumentsFolderDeepLink) {
        val projectId = deepLink.projectId
        // isExternal from the link becomes showExternal, and folderId becomes
        // relatedDocumentsFolderId in the browser bundle.
        val isExternal = deepLink.isExternal
        val folderId = deepLink.folderId
        fetchDefaultRequiredData(projectId) {
            ifViewAttached { view ->
                val documentBrowserBundle = DocumentBrowserBundle(
                    projectId = projectId,
                    mode = DocumentBrowserMode.BROWSER,
                    showExternal = isExternal,
                    relatedDocumentsFolderId = folderId
                )
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))
                view.goToDocumentBrowser(bundle = documentBrowserBundle)
                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToDocuments(deepLink: ProjectDocumentsDeepLink) {
        val projectId = deepLink.projectId
        fetchDefaultRequiredData(projectId) {
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))
                // Built positionally; the third argument is a fixed false, whereas the folder link
                // passes the link's isExternal in that place.
                view.goToDocumentBrowser(DocumentBrowserBundle(projectId, DocumentBrowserMode.BROWSER, false))
                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToDocumentDeepLink(deepLink: ProjectDocumentDeepLink) {
        val projectId = deepLink.projectId
        val namedKey = deepLink.documentKey
        val documentId = deepLink.documentId
        val isExternal = deepLink.isExternal
        // Read under a different local name but passed back into the preview bundle as
        // isOldRevision.
        val isDatedRevision = deepLink.isOldRevision
        fetchDefaultRequiredData(projectId) {
            ifViewAttached { view ->
                val documentPreviewBundle = DocumentPreviewBundle(
                    projectId = projectId,
                    documentKey = namedKey,
                    documentId = documentId,
                    isExternal = isExternal,
                    isOldRevision = isDatedRevision
                )
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))
                view.goToDocumentPreview(documentPreviewBundle)
                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToIssues(deepLink: ProjectIssuesDeepLink) {
        val projectId = deepLink.projectId
        fetchDefaultRequiredData(projectId) {
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))
                // Issues open in IssuesViewMode.BROWSER; no issue filter comes from the link.
                view.goToIssues(IssuesBundle(projectId, IssuesViewMode.BROWSER))
                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToIssueChat(deepLink: ProjectIssueDeepLink) {
        val projectId = deepLink.projectId
        val issueId = deepLink.issueId
        fetchDefaultRequiredData(projectId) {
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))
                view.goToIssueChat(
                    IssueChatBundle(
                        projectId = projectId,
                        title = "",
                        issueId = issueId,
                        status = IssueStatus.UNKNOWN
                    )
                )
                view.finishNormally()
            }
        }
    }

    /**
     * This is used for home links, for links that arrive without a logged-in user and when a project
     * cannot be loaded. In each case it shows an error, restarts from splash and closes this screen.
     */
    private fun handleResetSession() {
        // Runs only if a view is attached; with no view, nothing is shown and this screen is not
        // finished.
        ifViewAttached { view ->
            view.showError()
            view.goToSplash()
            view.finishNormally()
        }
    }

    private fun handleNavigationToChangeRequests(deepLink: ProjectChangeRequestsDeepLink) {
        val projectId = deepLink.projectId
        fetchDefaultRequiredData(projectId) { project ->
            ifViewAttached { view ->
                if (view.isAuthenticated) view.goToProjectGroups()
                view.goToProject(ProjectBundle(projectId))

                // A null changeRequestsDetails counts as disabled, sending the view home instead
                // of to change requests.
                if (project.changeRequestsDetails?.isEnabled == true) {
                    view.goToChangeRequests(ChangeRequestsBundle(projectId))
                } else {
                    view.navigateHome()
                }

                view.finishNormally()
            }
        }
    }

    private fun handleNavigationToMembers(deepLink: ProjectMembersDeepLink) {
        val projectId = deepLink.projectId
        // Unlike fetchDefaultRequiredData, the emitted Either is not unpacked here. Any emitted
        // value leads to navigation, and stream errors are logged and end at splash.
        fetchProject(projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({
                ifViewAttached { view ->
                    if (view.isAuthenticated) view.goToProjectGroups()
                    view.goToProject(ProjectBundle(projectId))
                    view.goToProjectSettings(ProjectSettingsBundle(projectId))
                    view.goToProjectMembers(
                        ProjectMembersBundle(
                            title = stringProvider.getString(R.string.project_members_all),
                            projectId = projectId,
                            viewMode = ViewMode.VIEW
                        )
                    )
                    view.finishNormally()
                }
            }, { error ->
                e(error)
                handleResetSession()
            }).addDisposableTo(disposables)
    }

    /**
     * A common method to fetch required data before navigating to a destination.
     */
    private fun fetchDefaultRequiredData(projectId: String, block: (Project) -> Unit) {
        // subscribeOn moves the project request to the io scheduler; observeOn brings the result
        // back to the main thread, so block and all view calls run there.
        fetchProject(projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ either ->
                either.fold({ handleError(it) }, { block(it) })
            }, { error ->
                e(error)
                // Stream errors are logged through timberkt's e before the session reset.
                handleResetSession()
            }).addDisposableTo(disposables)
    }

    private fun fetchProject(projectId: String): Single<Either<StatusCode, Project>> {
        // firstOrError takes only the first project emitted and fails the Single if the stream
        // completes with none, which the subscribers route to handleResetSession. The cast widens
        // Either.Right to the declared Either<StatusCode, Project> type.
        return projectsService.getProject(projectId, false)
            .firstOrError()
            .map { project: Project ->
                Either.Right(project) as Either<StatusCode, Project>
            }
    }

    /**
     * The failure is described to Timber only when Timber.treeCount() is positive. The view is sent to splash
     * regardless.
     */
    private fun handleError(failure: StatusCode) {
        // Checking the planted tree count first means that with no trees planted nothing is
        // logged.
        if (Timber.treeCount() > 0) {
            Timber.e(failure.name)
        }
        // Same view steps as handleResetSession: error, splash, finish.
        ifViewAttached { view ->
            view.showError()
            view.goToSplash()
            view.finishNormally()
        }
    }

    /**
     * Nothing to prepare when the view is created; the deep-link work is driven only by
     * handleDeepLinkRequest.
     */
    override fun onViewCreated() {}
}
