package no.sylador.domain.service.projects_service

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import no.sylador.domain.repository.issues.model.issue.IssueCategory
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.ProjectGroupsPaginationMeta
import no.sylador.domain.repository.projects.model.InvitedProject
import no.sylador.domain.repository.projects.model.Project
import no.sylador.domain.repository.projects.model.ProjectGroupNode
import no.sylador.presentation.projects.project_groups_list_fragment.ProjectGroupsCustomization

interface ProjectsService {
  fun getProject(projectId: String, onlyRemote: Boolean = false): Flowable<Project>

  fun getProjectCategories(projectId: String): Flowable<List<IssueCategory>>

  fun fetchProject(projectId: String, onlyRemote: Boolean = false): Single<Project>

  /**
   * With isWatching given, the project's watching state is set first and the updated project is
   * returned.
   */
  fun findProject(id: String, isWatching: Boolean? = null): Maybe<Project>

  /** Adds the project to (or removes it from) the user's offline projects and returns it as the server has it then. */
  fun makeAvailableOffline(projectId: String, availableOffline: Boolean): Single<Project>

  fun getNearbyProjects(latitude: Double, longitude: Double, limit: Int = 20): Single<List<ProjectGroupNode>>

  fun unfollowProject(groupId: String): Completable

  fun leaveProject(groupId: String): Completable

  /** Stores the user's acceptance of the project's HSE rules. */
  fun acceptHseRules(projectId: String): Completable

  fun deleteProject(groupId: String): Completable

  fun getProjectGroupsCustomization(): ProjectGroupsCustomization

  fun getDefaultGroupsCustomization(): ProjectGroupsCustomization

  fun getInvitedProject(): Observable<InvitedProject>

  fun isSyncing(): Observable<Boolean>

  fun getProjectGroups(
      parentId: String, onlyLasted: Boolean, onlyFavorites: Boolean, hideFinished: Boolean, onlyOffline: Boolean, query: String,
      page: Int, limit: Int): Single<Envelope<List<ProjectGroupNode>, ProjectGroupsPaginationMeta>>

  fun getProjectCount(): Single<Int>
}
