/*
 * Shows a project's members as a paged list and handles inviting members and cancelling or
 * declining invitations, with behaviour chosen by bundle.viewMode. The presenter is the PagedView
 * for paginationManager: that manager calls loadPage to fetch pages from ProjectMembersApi and
 * returns the results through showItems, appendItems and the visibility setters. onViewCreated
 * binds the manager, wires the view's scroll and search streams into it, and then runs setupView,
 * which requests a single member only to read the envelope metadata for the headers and the invite
 * button. memberItems and invitedUsers hold state that is passed on to other screens, and every
 * stored subscription goes into the inherited disposables.
 */
package no.sylador.presentation.project_members

import timber.log.Timber
import com.google.android.material.snackbar.Snackbar
import com.github.ajalt.timberkt.e
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.project_invitations.ProjectInvitationsApi
import no.sylador.data.projectmembers.ProjectMembersApi
import no.sylador.domain.repository.model.SimpleUser
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.domain.repository.project_members.model.toItemModel
import no.sylador.presentation.project_issues.issue_details.IssueMembersBundle
import no.sylador.presentation.project_members_invitation.ProjectMembersInvitationBundle
import no.sylador.presentation.project_members_invitation.ProjectMembersInvitationResult
import no.sylador.core.extensions.StatusCode
import no.sylador.util.ListPresenter
import no.sylador.util.ListVisibility
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.project_billing_information_header.ProjectBillingInformationHeaderItem
import no.sylador.util.flexible_adapter.item.project_billing_information_header.ProjectBillingInformationHeaderItemModel
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItem
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel
import no.sylador.util.flexible_adapter.item.project_spectator_header.ProjectSpectatorHeaderItem
import no.sylador.util.flexible_adapter.item.project_spectator_header.ProjectSpectatorHeaderItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

/**
 * Implements PagedView so that ListPresenter can drive loading and display. The repositories are
 * used only through the RxJava chains below, which run on the io scheduler and return to the main
 * thread.
 */
class ProjectMembersPresenter(
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val invitationsRepository: ProjectInvitationsApi,
    private val projectMembersRepository: ProjectMembersApi
) : MvpPresenter<ProjectMembersView, ProjectMembersBundle>(), PagedView<ProjectMemberItem> {

    /**
     * Holds the paging state. It is bound to this presenter in onViewCreated before the scroll and
     * search streams start calling loadMore and filter2.
     */
    private val paginationManager = ListPresenter<ProjectMemberItem>(schedulerProvider)
    /**
     * Public and set from outside the presenter; -1 is its starting value. It is read only when a
     * decline succeeds.
     */
    var selectedPosition = -1
    /**
     * Gets a copy of every model that loadPage returns, across pages and searches. Nothing in this
     * class clears it, so each reload adds its models again.
     */
    private val memberItems = mutableListOf<ProjectMemberItemModel>()
    /**
     * Invitations made while this screen is open. It is handed to the invitation screen, and an
     * entry is removed after a successful decline by equality with a SimpleUser built from
     * selectedMember.
     */
    private val invitedUsers = mutableListOf<SimpleUser>()

    private fun createBillingHeaderItem(): ProjectBillingInformationHeaderItem {
        val text = stringProvider.getString(R.string.project_members_billing_info_header)
        val header = ProjectBillingInformationHeaderItemModel(text)
        return ProjectBillingInformationHeaderItem(header)
    }

    private fun loadMetadataAndSetupView() {
        // Asks for page 1 with one item per page and no query. Only envelope.meta is used and the
        // member data is ignored.
        val subscription = projectMembersRepository.getPagedProjectMembers(bundle.projectId, null, 1, 1)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({ envelope ->
                    val canEdit = envelope.meta?.isBillable == false && bundle.viewMode == ViewMode.VIEW
                    // canEdit above is true only when isBillable is exactly false and the mode is
                    // VIEW, so a missing meta gives false. A missing spectator flag or invite
                    // permission also counts as false.
                    val isSpectator = envelope.meta?.isSpectator ?: false
                    val inviteEnabled = envelope.meta?.permissionsBundle?.canInviteMembers ?: false
                    ifViewAttached { view ->
                        view.setInviteEnabled(inviteEnabled)
                        // The spectator header takes precedence: a spectator never gets the
                        // billing header, even when canEdit is true.
                        if (isSpectator) {
                            view.addSpectatorHeader(createSpectatorHeaderItem())
                        } else if (canEdit) {
                            view.addBillingHeader(createBillingHeaderItem())
                        }
                    }
                }, ::e)

        // Stored in disposables so that it is disposed together with the presenter's other
        // subscriptions.
        subscription.addDisposableTo(disposables)
    }

    /**
     * Turns each envelope into a pagination and item pair. A missing meta falls back to a default
     * Pagination() and null data gives an empty list, so an empty response still emits normally.
     */
    private fun fetchProjectMembers(page: Int, itemsPerPage: Int, query: String?): Single<Pair<Pagination, List<ProjectMemberItem>>> {
        println()
        return projectMembersRepository.getPagedProjectMembers(bundle.projectId, query, page, itemsPerPage)
                .map { envelope ->
                    val pagination = envelope.meta?.pagination ?: Pagination()
                    val users = envelope.data?.map { member ->
                        val item = member.toItemModel()
                        // An item is preselected when its id appears in bundle.preselectedUsers. A
                        // null list preselects nothing.
                        item.shouldBeSelected = bundle.preselectedUsers?.find { it == item.id } != null
                        // In EDIT mode, managers are locked and cannot be selected, while other
                        // members stay selectable. For example, a manager ends up with isLocked
                        // true and canBeSelected false. Options are hidden for every item.
                        if (bundle.viewMode == ViewMode.EDIT) {
                            item.isLocked = item.isManager
                            item.canBeSelected = !item.isManager
                            item.hideOptions = true
                        }
                        ProjectMemberItem(item)
                    } ?: emptyList<ProjectMemberItem>()

                    Pair(pagination, users)
                }
    }

    private fun createSpectatorHeaderItem(): ProjectSpectatorHeaderItem {
        val text = stringProvider.getString(R.string.project_member_spectator_invited)
        val header = ProjectSpectatorHeaderItemModel(text)
        return ProjectSpectatorHeaderItem(header)
    }


    private fun setupPhoneCallActions() {

        // switchMap pairs each member click with the toggle stream. A new click drops the previous
        // toggle subscription, so a toggle result always refers to the most recently clicked
        // member.
        ifViewAttached { view ->
            view.observeMemberClicks()
                    .orEmptyObservable()
                    .switchMap { model: ProjectMemberItemModel ->
                        view.observeToggle().orEmptyObservable().map { granted: Boolean ->
                            PhoneCallAction(model, granted)
                        }
                    }
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ action ->
                        if (action.permissionGranted) {
                            view.showError(action.model.phone ?: "")
                        } else {
                            view.alerts?.showSnackbar(stringProvider.getString(R.string.missing_permission))
                        }
                    }, {
                        // An error ends the stream and shows the same missing-permission snackbar
                        // as a denied permission.
                        view.alerts?.showSnackbar(stringProvider.getString(R.string.missing_permission))
                    })
        }
    }

    /**
     * Applies the view flags first, then wires the click actions, then starts the metadata
     * request, which updates the view asynchronously.
     */
    private fun setupView() {
        ifViewAttached { view ->
            view.setRefreshing(bundle.viewMode == ViewMode.EDIT)
            // Editable only in ADD, EDIT and NOTIFY. VIEW mode, and any other mode, is read-only.
            view.setEditable(bundle.viewMode == ViewMode.ADD || bundle.viewMode == ViewMode.EDIT || bundle.viewMode == ViewMode.NOTIFY)
            bundle.title?.let {
                view.showMessage(it)
            }
        }

        setupPhoneCallActions()
        loadMetadataAndSetupView()
    }

    /**
     * Set from outside before removeSelectedMember runs. It is read again inside the success
     * callback, so it must not change while a decline is in flight.
     */
    var selectedMember: ProjectMemberItemModel? = null

    /**
     * Passes the current invitedUsers list, so the invitation screen knows who has already been
     * invited.
     */
    fun openInvitationScreen() {
        ifViewAttached { view ->
            view.goToProjectMembersInvitationActivity(ProjectMembersInvitationBundle(bundle.projectId, invitedUsers))
        }
    }


    /**
     * Casts each selected item to ProjectMemberItem, so any other item type throws
     * ClassCastException. The result carries the selected models, the view mode and every model
     * loaded so far.
     */
    fun onMembersSelected(members: List<IFlexible<*>>) {
        val items = members.map {
            (it as ProjectMemberItem).model
        }

        // The local bundle shadows the presenter's property. bundle.viewMode inside its own
        // initializer still reads the presenter's bundle, because a Kotlin local variable is not
        // in scope in its own initializer.
        ifViewAttached { view ->
            val bundle = IssueMembersBundle(items, bundle.viewMode, memberItems)
            view.finishWithResult("KEY_PROJECT_MEMBERS_RESULT", bundle)
        }
    }

    fun removeSelectedMember() {
        // Declines the invitation for selectedMember's id, which is null when no member is
        // selected.
        val disposable = invitationsRepository.declineInvitation(bundle.projectId, selectedMember?.id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    invitedUsers.remove(SimpleUser(username = selectedMember?.email, firstName = selectedMember?.displayName))
                    selectedMember = null
                    ifViewAttached { view ->
                        view.showCount(selectedPosition)
                    }
                }, { throwable ->
                    Timber.e(throwable)
                    ifViewAttached { view ->
                        when (throwable.getStatusCode()) {
                            // Known status codes get their own handling: an invitation that was
                            // already accepted hides the progress, and one already rejected shows
                            // the empty state. Any other error goes to alerts.handleError.
                            StatusCode.INVITATION_IS_ALREADY_ACCEPTED -> {
                                view.hideProgress()
                            }
                            StatusCode.INVITATION_IS_ALREADY_REJECTED -> {
                                view.showEmptyState()
                            }
                            else -> {
                                view.alerts?.handleError(throwable)
                            }
                        }
                    }
                })
        disposable.addDisposableTo(disposables)
    }

    fun onInvitationResult(result: ProjectMembersInvitationResult?) {
        // The user is recorded before the result is checked, so a null result adds a SimpleUser
        // with null fields.
        invitedUsers.add(SimpleUser(username = result?.email, firstName = result?.name))
        ifViewAttached { view ->
            if (result?.email == null) {
                // A result without an email goes to handleError with no throwable.
                handleError(null)
            } else {
                // Builds a pending entry: hasAcceptedInvitation is false and canCancel is true, so
                // the entry can later be cancelled through deleteMember.
                val model = ProjectMemberItemModel(
                        id = result.projectInvitation.id,
                        displayName = result.name,
                        email = result.email,
                        roles = listOf(result.role),
                        hasAcceptedInvitation = false,
                        canCancel = true,
                        shouldDisplayMemberData = true
                )

                view.removeMember(ProjectMemberItem(model))
            }
        }
    }

    fun onInvitationsFinished() {
        ifViewAttached { view ->
            view.showContent()
        }
    }

    /**
     * Stores copy() of each model in memberItems before passing the page on. This keeps later
     * changes to the displayed models out of the recorded copies.
     */
    override fun loadPage(page: Int, itemsPerPage: Int, query: String?): Single<Pair<Pagination, List<ProjectMemberItem>>> {
        return fetchProjectMembers(page, itemsPerPage, query).map { (pagination, items) ->
            memberItems.addAll(items.map { it.model.copy() })
            Pair(pagination, items)
        }
    }

    fun onSearchToggled(active: Boolean) {

    }

    /**
     * Cancels the invitation for the given model and shows a short snackbar when it succeeds.
     * Failures go to handleError. The list itself is not changed here.
     */
    fun deleteMember(model: ProjectMemberItemModel) {
        val disposable = invitationsRepository.cancelInvitation(bundle.projectId, model.id)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .subscribe({
                    ifViewAttached { view ->
                        view.alerts?.showSnackbar(stringProvider.getString(R.string.auto_removed_user), Snackbar.LENGTH_SHORT)
                    }
                }, this@ProjectMembersPresenter::handleError)
        disposable.addDisposableTo(disposables)
    }

    override fun showItems(items: List<ProjectMemberItem>) {
        ifViewAttached { view ->
            view.showMembers(items)
        }

    }

    /**
     * The paging progress indicator is shown through the refresh indicator of the view's plugins.
     */
    override fun setProgressItemVisibility(visible: Boolean) {
        ifViewAttached { view ->
            view.plugins.setRefreshing(visible)
        }
    }

    /**
     * These three setters delegate to the shared ListVisibility defaults, with this presenter as
     * the target.
     */
    override fun setLoadingVisibility(visible: Boolean) =
        ListVisibility.ListVisibilityDefaults.setLoadingVisibilityDefault(this, visible)

    override fun setNoMoreLoadVisibility(visible: Boolean) =
        ListVisibility.ListVisibilityDefaults.setNoMoreLoadVisibilityDefault(this, visible)

    override fun setNothingFoundVisibility(visible: Boolean) =
        ListVisibility.ListVisibilityDefaults.setNothingFoundVisibilityDefault(this, visible)

    override fun appendItems(items: List<ProjectMemberItem>) {
        ifViewAttached { view ->
            view.showSpectators(items)
        }
    }

    override fun onViewCreated() {
        // Binding comes first, so paginationManager has its PagedView before any scroll or search
        // event reaches it.
        paginationManager.bind(this)

        ifViewAttached { view ->

            val listLoadDisposable = view.plugins.getScrollStateEvents().orEmptyObservable()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ isLoading ->
                        if (isLoading) {
                            // Only a true scroll-state value requests the next page. A false value
                            // is ignored.
                            paginationManager.loadMore()
                        }
                    }, ::e)
            listLoadDisposable.addDisposableTo(disposables)

            // Each search query change is passed to filter2 on the main thread, and stream errors
            // are logged.
            val disposable = view.plugins.getSearchQueryChanges().orEmptyObservable()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ query ->
                        paginationManager.filter2(query)
                    }, ::e)

            disposable.addDisposableTo(disposables)
        }
        // setupView runs last, after the list streams are in place.
        setupView()
    }

    override fun requestRefresh(refresh: Boolean) {
        // Resets the paging state before the superclass handles the refresh.
        paginationManager.refresh(refresh)
        super.requestRefresh(refresh)
    }
}
