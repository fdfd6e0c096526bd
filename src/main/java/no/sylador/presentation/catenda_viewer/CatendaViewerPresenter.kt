/*
 * Feeds the Catenda viewer once its view is created: it sets the toolbar title from the bundle's
 * model name, then reads the stored auth token and, if there is one, asks the view to load the
 * bundle's model URL with it. Each call to the view is wrapped in a ViewAction and passed to
 * ifViewAttached.
 */
package no.sylador.presentation.catenda_viewer

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.AppPreferences
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class CatendaViewerPresenter(
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val userSharedPreferences: AppPreferences
) : MvpPresenter<CatendaViewerView, CatendaViewerBundle>() {

    override fun onViewCreated() {
        showModelName(bundle.modelName)
        loadAuthToken()
    }

    private fun showModel(url: String, auth: String) {
        ifViewAttached(LoadUrlAction(url, auth))
    }

    private fun showModelName(name: String) {
        ifViewAttached(SetModelNameAction(name))
    }

    private fun loadAuthToken() {
        val auth = userSharedPreferences.authToken
        // Without a stored token nothing is loaded, and handleError is called with null instead.
        if (auth == null) {
            handleError(null)
            return
        }
        showModel(bundle.modelUrl, auth)
    }

    /**
     * Holds the URL and token until run is called with an attached view.
     */
    private class LoadUrlAction(private val url: String, private val auth: String) : MvpBasePresenter.ViewAction<CatendaViewerView> {

        override fun run(view: CatendaViewerView) {
            view.loadViewer(url, auth)
        }
    }

    private class SetModelNameAction(private val name: String) : MvpBasePresenter.ViewAction<CatendaViewerView> {

        override fun run(view: CatendaViewerView) {
            view.showProjectTitle(name)
        }
    }
}
