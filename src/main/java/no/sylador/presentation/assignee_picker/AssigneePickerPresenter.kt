/*
 * Drives a paged, searchable list of project members for picking an assignee. The presenter is its
 * own PagedView: the ListPresenter bound in onViewCreated calls loadPage to fetch pages, then
 * calls back the visibility and item methods, which reach the view only while one is attached.
 * Scroll events request more pages and search text changes refilter the list; both are observed on
 * the main thread and disposed with the presenter. Each fetched member becomes a list item whose
 * selected and locked state comes from the bundle, and a click on an allowed item returns it as
 * the result.
 */
package no.sylador.presentation.assignee_picker

import com.github.ajalt.timberkt.e
import timber.log.Timber
import io.reactivex.Single
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.projectmembers.ProjectMembersApi
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.ProjectMember
import no.sylador.util.ListPresenter
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItem
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import no.sylador.util.providers.SchedulerProvider

class AssigneePickerPresenter(
    private val projectMembersRepository: ProjectMembersApi,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<AssigneePickerView, AssigneePickerBundle>(), PagedView<ProjectMemberItem> {
    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ifViewAttached { it.setNoMoreLoadVisibility(visible) }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { it.setLoadingVisibility(visible) }
    }

    override fun onError(error: Throwable) {
        ifViewAttached { it.alerts?.handleError(error) }
    }

    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<ProjectMemberItem>>> {
        // The filter-checklist referer fetches all members of the project by query. Any other
        // referer fetches members scoped to the bundle's resource type, resource id and referer.
        // Both paths map the envelope the same way.
        if (bundle.referer != MembersForResourceReferer.FILTER_CHECKLIST) {
            return projectMembersRepository
                    .getPagedMembersForResource(
                            bundle.projectId,
                            bundle.membersForResourceType,
                            bundle.resourceId,
                            bundle.referer,
                            page,
                            pageSize,
                            query
                    )
                    .map { (meta, data) ->
                        val pagination = meta?.pagination ?: Pagination()
                        // A missing pagination falls back to a default Pagination and missing data
                        // to an empty list, so the pager always receives a pair.
                        val items = data?.map { toProjectMemberItem(it) } ?: listOf()
                        return@map Pair(pagination, items)
                    }
        } else {
            return projectMembersRepository
                    .getPagedProjectMembers(
                            bundle.projectId,
                            query,
                            page,
                            pageSize
                    )
                    .map { (meta, data) ->
                        val pagination = meta?.pagination ?: Pagination()
                        val items = data?.map { toProjectMemberItem(it) } ?: listOf()
                        return@map Pair(pagination, items)
                    }
        }

    }

    override fun showItems(list: List<ProjectMemberItem>) {
        ifViewAttached { it.showMembers(list) }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { it.setProgressItemVisibility(visible) }
    }

    override fun appendItems(list: List<ProjectMemberItem>) {
        ifViewAttached { it.showSelectedMembers(list) }
    }

    override fun destroy() {
        // The manager is unbound before the base teardown so it stops calling this presenter's
        // PagedView methods.
        paginationManager.unbind()
        super.destroy()
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ifViewAttached { it.setNothingFoundVisibility(visible) }
    }


    /**
     * Created with the presenter, bound in onViewCreated and unbound in destroy.
     */
    private var paginationManager = ListPresenter<ProjectMemberItem>(schedulerProvider)

    private fun toProjectMemberItem(
            projectMember: ProjectMember
    ): ProjectMemberItem {
        // Only the member whose id equals bundle.chosenAssigneeId is marked selected.
        val isSelected = (projectMember.id == bundle.chosenAssigneeId)
        // The username is used only when both names are null or empty. Otherwise the names are
        // joined with a space, so a member with only first name "Ann" shows as "Ann " with a
        // trailing space.
        val displayName = if ((projectMember.firstName).isNullOrEmpty() && projectMember.lastName.isNullOrEmpty()) {
            projectMember.username
        } else {
            (projectMember.firstName ?: "") + " " + (projectMember.lastName ?: "")
        }
        // Takes the uppercased first letter of each name present. For example, "ann" and "lee"
        // give "AL", and "Ann" with no last name gives "A".
        var initials = (projectMember.firstName?.firstOrNull()?.toUpperCase() ?: "").toString() + (projectMember.lastName?.firstOrNull()?.toUpperCase() ?: "").toString()

        // The username's first letter is used only when neither name yields a letter.
        if (initials.isBlank()) {
            initials = projectMember.username?.firstOrNull()?.toUpperCase().toString()
        }


        // Every member is assignable under the filter-checklist referer. Otherwise a member is
        // assignable only when its permissions bundle grants canAssign, and isLocked is the
        // negation of this.
        val canAssign = projectMember.permissionsBundle?.canAssign == true ||
                bundle.referer == MembersForResourceReferer.FILTER_CHECKLIST

        // shouldDisplayMemberData is fixed to false, and isInIssue defaults to true when the
        // member has no value.
        ProjectMemberItemModel(
                id = projectMember.id,
                initials = initials,
                displayName = displayName,
                email = projectMember.username,
                roles = projectMember.roles,
                isLocked = !canAssign,
                shouldBeSelected = isSelected,
                phone = projectMember.phone,
                companyName = projectMember.companyName,
                occupation = projectMember.occupation,
                shouldDisplayMemberData = false,
                isInIssue = projectMember.isInIssue ?: true,
                canBeSelected = canAssign
        ).also {
            // Build the log message only when Timber.treeCount() is positive.
            if (Timber.treeCount() > 0) {
                Timber.d("Parsing ProjectMember toItem: $projectMember \n $it")
            }
        }.let {
            return ProjectMemberItem(it)
        }
    }


    override fun onViewCreated() {
        // The manager is bound before the event streams are subscribed, so loadMore and filter2
        // act on a bound manager.
        paginationManager.bind(this)
        ifViewAttached { view ->
            view.pluginRegistry.getScrollStateEvents()
                    .orEmptyObservable()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // Only a true scroll-state event requests the next page. Errors from
                        // either stream are logged through e.
                        if (it) {
                            paginationManager.loadMore()
                        }
                    }, ::e)
                    .addDisposableTo(disposables)

            view.pluginRegistry.getSearchQueryChanges()
                    .orEmptyObservable()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({
                        // Each new search text is handed to the manager, which reloads the list
                        // filtered by it.
                        paginationManager.filter2(it)
                    }, ::e)
                    .addDisposableTo(disposables)
        }
        ifViewAttached {
            // Loading is shown once both subscriptions are in place.
            it.setLoading(true)
        }
    }


    fun onItemClicked(model: ProjectMemberItemModel) {
        // A locked member can be returned only when the bundle's canChooseLocked allows it.
        // Otherwise the click does nothing.
        if (!model.isLocked || bundle.canChooseLocked) {
            ifViewAttached {
                it.returnResult(AssigneePickerResult(model))
            }
        }
    }

    override fun requestRefresh(withConfirmation: Boolean) {
        // The flag is inverted: a refresh requested with confirmation passes false, and one
        // without confirmation passes true.
        paginationManager.refresh(withConfirmation.not())
    }
}
