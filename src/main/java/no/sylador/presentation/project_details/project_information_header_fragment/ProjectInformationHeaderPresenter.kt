/*
 * Shows a project's details in a header view and lets the user add it to or remove it from
 * favorites. When the view is created, the presenter subscribes to the project stream on the
 * details relay. Each project it receives is stored, drawn onto the view, and published back to
 * the relay as a header state holding the id and the favorite flag. The favorite calls run on the
 * io scheduler and deliver their results on the main thread. On success they show a message; on
 * failure they restore the earlier flag. The favorite and map methods read the stored project, so
 * they depend on a project having been loaded first.
 */
package no.sylador.presentation.project_details.project_information_header_fragment

import com.github.ajalt.timberkt.e
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.favorites.FavoritesService
import no.sylador.projects.impl.ProjectsLocalStore
import no.sylador.domain.repository.projects.model.Project
import no.sylador.presentation.project_details.events.ProjectDetailsContract
import no.sylador.presentation.project_details.events.ProjectHeaderState
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class ProjectInformationHeaderPresenter(
    private val projectDetailsRelay: ProjectDetailsContract,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val favoritesRepository: FavoritesService,
    private val projectsInMemoryCache: ProjectsLocalStore
) : MvpPresenter<ProjectInformationHeaderView, ProjectInformationHeaderBundle>() {

    /**
     * Null until onProjectLoaded runs; it is replaced by each emission from the relay.
     */
    private var project: Project? = null

    override fun onViewCreated() {
        // Work runs on io and results arrive on the main thread, so the view can be touched
        // safely; errors are only logged.
        projectDetailsRelay.getProject()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    onProjectLoaded(it)
                },
                {
                    e(it)
                }
            ).addDisposableTo(disposables)
    }

    fun addToFavorites() {
        // With no project loaded yet, the id sent is the empty string.
        favoritesRepository.addFavoriteProject(project?.id ?: "")
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    notifyAddedToFavorites()
                    updateFavorite(true)
                },
                {
                    // On failure the flag is set back to false and the view toggle is reset, so
                    // the UI matches the state that did not change.
                    updateFavorite(false)
                    ifViewAttached {
                        it.showEditable(false)
                        handleError(null)
                    }
                }
            ).addDisposableTo(disposables)
    }

    fun removeFromFavorites() {
        favoritesRepository.removeFavoriteProject(project?.id ?: "")
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    notifyRemovedFromFavorites()
                    updateFavorite(false)
                },
                {
                    // This mirrors the failure path of addToFavorites, restoring true.
                    updateFavorite(true)
                    ifViewAttached {
                        it.showEditable(true)
                        handleError(null)
                    }
                }
            ).addDisposableTo(disposables)
    }

    /**
     * With a null project, every text is empty, the favorite flag is false and the header state id
     * is null.
     */
    fun onProjectLoaded(loadedProject: Project?) {
        project = loadedProject
        ifViewAttached{
            it.showAddress(loadedProject?.name ?: "")
            it.showProjectNumber(loadedProject?.company?.name ?: "")
            it.showProjectName(loadedProject?.projectLocalization?.formattedAddress ?: "")
            it.showEditable(loadedProject?.isFavorite ?: false)
        }
        // The header state is published even when no view is attached.
        projectDetailsRelay.setHeaderState(ProjectHeaderState(loadedProject?.id, loadedProject?.isFavorite ?: false))
    }

    private fun notifyAddedToFavorites() {
        ifViewAttached {
            it.alerts?.showAddedToFavoritesMessage()
        }
    }

    private fun notifyRemovedFromFavorites() {
        ifViewAttached {
            it.alerts?.showRemovedFromFavoritesMessage()
        }
    }

    private fun updateFavorite(favorite: Boolean) {
        // Does nothing before a project is loaded; otherwise it deletes the project's entry from
        // the local store before publishing the new flag.
        project?.let {
            projectsInMemoryCache.deleteProject(it.id)
            projectDetailsRelay.setHeaderState(ProjectHeaderState(it.id, favorite))
        }
    }

    // Geo URI when coordinates are known, otherwise a maps search by address.
    fun buildMapUrl(): String {
        val formattedAddress = project?.projectLocalization?.formattedAddress ?: ""
        // For example, "Main St 5" becomes "Main+St+5" for the query string.
        val address = formattedAddress.replace(" ", "+", ignoreCase = true)
        val name = project?.name
        // Both coordinates must be non-null; lat 59.9, lng 10.7 and name "Site" give
        // geo:0,0?q=59.9,10.7(Site).
        return if (project?.projectLocalization?.lat != null && project?.projectLocalization?.lng != null) {
            "geo:0,0?q=" + project?.projectLocalization?.lat + "," +
                    project?.projectLocalization?.lng + "(" + name + ")"
        } else {
            "http://maps.google.co.in/maps?q=" + address
        }
    }

    fun showMapLink() {
        // The chosen link is handed to the view's showDescription.
        val mapLink = buildMapUrl()
        ifViewAttached {
            it.showDescription(mapLink)
        }
    }
}
