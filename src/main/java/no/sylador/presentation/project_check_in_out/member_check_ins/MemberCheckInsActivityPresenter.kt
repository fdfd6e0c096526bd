/*
 * Presents a paged list of a project's member and guest check-ins, and sends check-in, check-out
 * and guest-creation requests for it. The presenter binds a ListPresenter helper to itself as its
 * PagedView, so the helper calls loadPage and the show, append and visibility callbacks below,
 * while scroll events from the view ask it for more pages. Each fetched ProjectMemberCheckIn
 * becomes a MemberCheckInItem under a lazily created members or guests header. Write actions run
 * on the io scheduler, show the view's empty state while busy, and force a refresh on success. All
 * subscriptions are collected in the shared disposables.
 */
package no.sylador.presentation.project_check_in_out.member_check_ins

import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.extensions.trimOrNull
import no.sylador.core.mvp.MvpPresenter
import no.sylador.checkin.repository.impl.CheckInApi
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.check_in_out.model.ProjectMemberCheckIn
import no.sylador.domain.repository.model.envelope.meta.Pagination
import no.sylador.presentation.project_details.events.ProjectDetailsContract
import no.sylador.util.ListPresenter
import no.sylador.util.ListVisibility
import no.sylador.util.PagedView
import no.sylador.util.flexible_adapter.item.HeaderItem
import no.sylador.util.flexible_adapter.item.HeaderItemModel
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import org.joda.time.DateTime
import timber.log.Timber

class MemberCheckInsActivityPresenter(
        private val checkInsRepository: CheckInApi,
        private val schedulerProvider: SchedulerProvider,
        private val stringProvider: StringProvider,
        private val projectDetailsRelay: ProjectDetailsContract,
        private val usersRepository: UserRepository
) : MvpPresenter<MemberCheckInsView, MemberCheckInsActivityBundle>(), PagedView<MemberCheckInItem> {

    /**
     * Pagination helper that drives loadPage; it is bound in onViewCreated and unbound in
     * detachView.
     */
    private val paginationManager =
            ListPresenter<MemberCheckInItem>(schedulerProvider)

    /**
     * Created on first use from createListItem. Creation adds the header to the view only if a
     * view is attached at that moment; later reads reuse the same instance without adding it
     * again.
     */
    private val membersHeader: HeaderItem by lazy {
        HeaderItem(HeaderItemModel(stringProvider.getString(R.string.section_members))).also { header ->
            ifViewAttached { it.addSectionHeader(header) }
        }
    }

    /**
     * Same lazy pattern as membersHeader: one guests header is built and added when the first
     * guest row is mapped.
     */
    private val guestsHeader: HeaderItem by lazy {
        HeaderItem(HeaderItemModel(stringProvider.getString(R.string.section_guests))).also { header ->
            ifViewAttached { it.addSectionHeader(header) }
        }
    }

    override fun onViewCreated() {
        // Binds the helper before subscribing to scroll events, so a loadMore call reaches a bound
        // helper.
        paginationManager.bind(this)

        ifViewAttached { view ->
            val loadMoreDisposable = view.pluginRegistry.getScrollStateEvents()
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe({ loadMore ->
                        if (loadMore) {
                            // Only true scroll events request the next page; false events are
                            // ignored.
                            paginationManager.loadMore()
                        }
                    }, Timber::e)

            // Registered in the presenter's disposables, so the scroll subscription is released
            // together with the other requests.
            loadMoreDisposable.addDisposableTo(disposables)
        }
    }

    override fun requestRefresh(forceRefresh: Boolean) {
        // Refreshes the paged list through the helper first, then lets the base class run its own
        // refresh handling.
        paginationManager.refresh(forceRefresh)
        super.requestRefresh(forceRefresh)
    }

    override fun loadPage(page: Int, pageSize: Int, query: String?): Single<Pair<Pagination, List<MemberCheckInItem>>> {
        // The search query is not used; only the page and page size reach the request.
        return loadMembersPage(page, pageSize)
    }

    override fun showItems(items: List<MemberCheckInItem>) {
        ifViewAttached { it.pluginRegistry.replaceItems(items) }
    }

    override fun appendItems(items: List<MemberCheckInItem>) {
        ifViewAttached { it.pluginRegistry.addItems(items) }
    }

    override fun setProgressItemVisibility(visible: Boolean) {
        // The helper's progress item is shown through the view's empty-state toggle, the same
        // toggle the write actions use while busy.
        ifViewAttached { it.setEmptyVisible(visible) }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        ifViewAttached { it.setLoading(visible) }
    }

    override fun setNoMoreLoadVisibility(visible: Boolean) {
        ListVisibility.ListVisibilityDefaults.setNoMoreLoadVisibilityDefault(this, visible)
    }

    override fun setNothingFoundVisibility(visible: Boolean) {
        ListVisibility.ListVisibilityDefaults.setNothingFoundVisibilityDefault(this, visible)
    }

    override fun detachView() {
        // Unbinds the helper before the base detach, so it stops calling back into this presenter.
        paginationManager.unbind()
        super<MvpPresenter>.detachView()
    }

    /**
     * Nullable page and size are passed straight to fetchProjectMemberCheckins.
     */
    private fun loadMembersPage(page: Int?, pageSize: Int?): Single<Pair<Pagination, List<MemberCheckInItem>>> {

        val membersSingle = checkInsRepository
                .fetchProjectMemberCheckins(bundle.projectId, page, pageSize)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())

        // Because of observeOn, this mapping and its view call run on the main thread.
        return membersSingle.map { envelope ->

            val checkIns =
                    envelope.data?.map(this::createListItem)

            val permissionsBundle = envelope.meta?.permissionsBundle
            // True if either date permission is true; missing meta or bundle gives false. Example:
            // canModifyEndDate false and canModifyStartDate true gives true, so setLoading(true)
            // is called.
            val canModify =
                    permissionsBundle?.canModifyEndDate == true || permissionsBundle?.canModifyStartDate == true
            ifViewAttached { view ->
                view.setLoading(canModify)
            }

            // A missing pagination block falls back to a default Pagination() so the pair is never
            // null.
            val pagination =
                    envelope.meta?.pagination ?: Pagination()

            // Null data becomes an empty page rather than an error.
            pagination to (checkIns ?: emptyList())
        }
    }

    private fun createListItem(checkIn: ProjectMemberCheckIn) : MemberCheckInItem {

        val header =
                if (checkIn.isGuest) {
                    guestsHeader
                } else {
                    membersHeader
                }

        // With no latest check-in the row counts as inactive and has a null check-in id.
        val checkInActive =
                checkIn.latestCheckin?.isActive ?: false

        val checkInId = checkIn.latestCheckin?.id

        // An active row formats the start date into the checked_in string, an inactive one the end
        // date into checked_out; a missing date is formatted as an empty string.
        val checkInLabel =
                if (checkInActive) {
                    val time =
                            checkIn.latestCheckin?.startDate?.toFormattedDateTime() ?: ""
                    String.format(stringProvider.getString(R.string.checked_in), time)
                } else {
                    val time =
                            checkIn.latestCheckin?.endDate?.toFormattedDateTime() ?: ""
                    String.format(stringProvider.getString(R.string.checked_out), time)
                }

        // Initials take the first character of each name, uppercased, so "anna" and "berg" give
        // "AB". The subtitle joins roles with ", " and appends the company name directly: roles
        // [x, y] with company "Co" give "x, yCo". The last flag is true if the member may check in
        // or check out; null permissions give false.
        val itemModel =
                MemberCheckInListItemModel(
                        checkIn.id.toString(),
                        if (checkIn.isGuest) MemberType.GUEST else MemberType.MEMBER,
                        "${checkIn.firstName} ${checkIn.lastName}",
                        """${checkIn.firstName?.firstOrNull()?.toUpperCase() ?: ""}${checkIn.lastName?.firstOrNull()?.toUpperCase() ?: ""}""",
                        checkIn.username ?: "",
                        """${checkIn.roles?.joinToString() ?: ""}${checkIn.companyName
                                ?: ""}""",
                        checkInLabel,
                        checkInActive,
                        checkInId,
                        checkIn.permissionsBundle?.let { it.canCheckin || it.canCheckout } ?: false)

        return MemberCheckInItem(
                itemModel,
                header)
    }

    /**
     * Only MEMBER rows are sent, and guest rows are dropped. If no members remain, nothing is
     * requested and the view is unchanged.
     */
    fun checkIn(itemsModels: List<MemberCheckInListItemModel>, checkInTime: DateTime) {
        val memberIds =
                itemsModels.filter { it.memberType == MemberType.MEMBER }.map { it.id }
        if (!memberIds.isEmpty()) {
            ifViewAttached { it.setEmptyVisible(true) }
            // doOnSuccess runs checkSelfPresence with the project id before the subscriber's
            // forced refresh.
            val checkInDisposable =
                    checkInsRepository
                            .checkIn(bundle.projectId, checkInTime, memberIds)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.mainThread())
                            .doOnSuccess { checkSelfPresence(memberIds, bundle.projectId) }
                            .subscribe({ requestRefresh(true) }, { error ->
                                ifViewAttached {
                                    // Only the error path hides the busy state; on success, the
                                    // forced refresh is left to update the list.
                                    it.setEmptyVisible(false)
                                    handleError(error)
                                }
                            })

            checkInDisposable.addDisposableTo(disposables)
        }
    }

    /**
     * Unlike checkIn, both guest and member ids are sent, and the request goes ahead when either
     * list is non-empty.
     */
    fun checkOut(itemsModels: List<MemberCheckInListItemModel>, checkOutTime: DateTime) {
        val guestIds =
                itemsModels.filter { it.memberType == MemberType.GUEST }.map { it.id }
        val memberIds =
                itemsModels.filter { it.memberType == MemberType.MEMBER }.map { it.id }

        if (!guestIds.isEmpty() || !memberIds.isEmpty()) {
            ifViewAttached { it.setEmptyVisible(true) }
            // The self-presence check gets only the member ids and a null project id.
            val checkOutDisposable =
                    checkInsRepository
                            .checkOut(bundle.projectId, checkOutTime, memberIds, guestIds, null)
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.mainThread())
                            .doOnSuccess { checkSelfPresence(memberIds, null) }
                            .subscribe({ requestRefresh(true) }, { error ->
                                ifViewAttached {
                                    // On failure the busy state is cleared and the error goes to
                                    // handleError, as in checkIn.
                                    it.setEmptyVisible(false)
                                    handleError(error)
                                }
                            })

            checkOutDisposable.addDisposableTo(disposables)
        }
    }

    /**
     * Shows refreshing and sets the relay's project id only when one of the given ids equals
     * usersRepository.userId. Check-in passes the project id and check-out passes null.
     */
    private fun checkSelfPresence(idsToCheckOut: List<String>, overrideId : String?) {
        // find returns the first id equal to the current user id, or null; it is used only as a
        // yes-or-no test.
        val isSelfPresent =
                idsToCheckOut.find {
                    it == usersRepository.userId
                }

        ifViewAttached {
            if (isSelfPresent != null) {
                it.setRefreshing(true)
                projectDetailsRelay.setProjectId(overrideId)
            }
        }
    }
    /**
     * Runs without checking its inputs. A blank company name goes through trimOrNull, and no
     * self-presence check follows.
     */
    fun addGuest(firstName: String, lastName: String, companyName: String) {

        ifViewAttached {
            it.setEmptyVisible(true)
        }

        // On success the list is refreshed with force, so the new guest appears under the guests
        // header.
        val guestDisposable =
                checkInsRepository
                        .createGuestCheckIn(bundle.projectId, firstName, lastName, companyName.trimOrNull())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.mainThread())
                        .subscribe({ requestRefresh(true) }, { error ->
                            ifViewAttached {
                                it.setEmptyVisible(false)
                                handleError(error)
                            }
                        })

        guestDisposable.addDisposableTo(disposables)
    }
}
