/*
 * Loads a project's milestones off the main thread and turns them into list items, asking the view
 * for each item's status label, tint and icon. Loading starts when the view is created and again
 * on each refresh request. Each load first sets the loading state, then either shows the items
 * with a title or reports the error. Every view update is a view action that runs only while a
 * view is attached. Subscriptions are added to the shared disposables. A clicked item's model is
 * turned back into the arguments for the milestone details screen.
 */
package no.sylador.presentation.project_milestones.milestones

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.repository.milestones.MilestonesApi
import no.sylador.domain.repository.milestones.model.MilestoneStatus
import no.sylador.presentation.project_milestones.milestone_details.MilestoneDetailsBundle
import no.sylador.util.flexible_adapter.item.avatar_with_text_two_line_item.AvatarWithTextTwoLineItemModel
import no.sylador.util.flexible_adapter.item.avatar_with_text_two_line_item.MilestoneFlexibleItem

class MilestonesPresenter(
        private val milestonesRepository: MilestonesApi
) : MvpPresenter<MilestonesView, MilestonesBundle>() {

    override fun onViewCreated() {
        loadMilestones(true)
    }

    private fun loadMilestones(force: Boolean) {
        // The first load passes true, so the loading indicator is shown. A refresh passes its own
        // flag, so false here turns loading off instead of showing it.
        ifViewAttached(ShowLoading(force))

        milestonesRepository.getMilestones(bundle.projectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ milestones ->
                    ifViewAttached(MvpBasePresenter.ViewAction<MilestonesView> { view ->
                        val title = "${milestones.completeMilestones}/${milestones.activeMilestones}"
                        // A null milestone list becomes an empty item list, so the title is still
                        // shown and loading is still cleared.
                        val items = milestones.simpleMilestones?.map { milestone ->
                            val status = milestone.status
                            // This runs on the main thread with the attached view, and status is
                            // nullable. If a milestone has no status, the label, background tint
                            // and icon stay null.
                            MilestoneFlexibleItem(AvatarWithTextTwoLineItemModel(
                                    id = milestone.id,
                                    title = milestone.name,
                                    subtitle = status?.let { view.getStatusLabel(it) },
                                    background = status?.let { view.getStatusBackground(it) },
                                    imageSource = status?.let { view.getStatusIcon(it) },
                                    data = status))
                        } ?: emptyList()
                        ShowMilestones(title, items).run(view)
                    })
                }, {
                    // ShowError also clears loading before handing the error to the view's alerts,
                    // if it has any.
                    ifViewAttached(ShowError(it))
                }).addDisposableTo(disposables)
    }

    fun onMilestoneClicked(model: AvatarWithTextTwoLineItemModel) {
        ifViewAttached {
            // The status was stored in the item's data when it was built. It is passed on only if
            // it is a MilestoneStatus, otherwise as null.
            it.goToMilestoneDetails(MilestoneDetailsBundle(
                    milestoneId = model.id,
                    milestoneName = model.title,
                    milestoneStatus = model.data as? MilestoneStatus,
                    projectId = bundle.projectId))
        }
    }

    override fun requestRefresh(force: Boolean) {
        // The parent's refresh handling runs before the milestones are reloaded.
        super.requestRefresh(force)

        loadMilestones(force)
    }

    private class ShowLoading(val loading: Boolean) : MvpBasePresenter.ViewAction<MilestonesView> {
        override fun run(view: MilestonesView) {
            view.setLoading(loading)
        }
    }

    private class ShowMilestones(val title: String, val items: List<MilestoneFlexibleItem>) : MvpBasePresenter.ViewAction<MilestonesView> {
        override fun run(view: MilestonesView) {
            view.showTitle(title)
            view.showMilestones(items)

            // Loading is cleared only after the title and items are handed to the view.
            view.setLoading(false)
        }
    }

    private class ShowError(val error: Throwable) : MvpBasePresenter.ViewAction<MilestonesView> {
        override fun run(view: MilestonesView) {
            view.setLoading(false)
            view.alerts?.handleError(error)
        }
    }
}
