/*
 * Shows or hides an announcement on the attached view, driven by the service's announcements
 * stream. loadAnnouncements opens the subscription and ties it to the presenter's disposables.
 * clearAnnouncements only asks the service to refresh, so its effect reaches the view through that
 * subscription.
 */
package no.sylador.announcement

import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.domain.service.announcements_service.AnnouncementsService

class AnnouncementsPresenter(private val announcementsService: AnnouncementsService) : MvpPresenter<NavigationView, EmptyBundle>() {

    //region Private functions

    private fun subscribeToAnnouncements() {
        announcementsService.announcements
            .subscribe { announcement ->
                ifViewAttached { view ->
                    val show = if (announcement.id != null && announcement.message != null) {
                        view.setAnnouncementText(announcement.message)
                        true
                    } else {
                        false
                    }
                    view.setVisible(show)
                }
            }
            .addDisposableTo(disposables)
    }

    //endregion

    //region Functions

    fun loadAnnouncements() {
        // Each call adds another subscription, so calling it twice makes every announcement reach
        // the view twice.
        subscribeToAnnouncements()
    }

    fun clearAnnouncements() {
        // Any new announcement reaches the view through the announcements subscription, not
        // through this call.
        announcementsService.refresh()
    }

    //endregion

    //region Overrides

    override fun onViewCreated() {

    }

    //endregion
}
