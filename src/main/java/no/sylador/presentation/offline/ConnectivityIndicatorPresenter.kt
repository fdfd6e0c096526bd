/*
 * Shows an offline indicator on a ProjectNavigationView while the GeofenceMonitor reports the
 * network as disconnected. Once bind is called, monitor events are received on the main thread and
 * handed to showState, which sets the view's visibility. The subscription goes into the
 * presenter's disposables.
 */
package no.sylador.presentation.offline

import timber.log.Timber
import io.reactivex.functions.Consumer
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.manager.geofence.GeofenceMonitor
import no.sylador.manager.geofence.NetworkState

class ConnectivityIndicatorPresenter(private val connectivityProvider: GeofenceMonitor) : MvpPresenter<ProjectNavigationView, EmptyBundle>() {


    override fun onViewCreated() {
    }

    override fun attachView(view: ProjectNavigationView) {
        // The debug message is only logged when at least one Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("attachView")
        }
        super.attachView(view)
    }

    /**
     * States reach the view only after this is called; attaching the view does not subscribe on
     * its own.
     */
    fun bind() {
        connectivityProvider.events
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer<NetworkState> { showState(it) }, Consumer<Throwable> { Timber.e(it) })
                .addDisposableTo(this.disposables)
    }

    /**
     * Disconnected shows the indicator, while Connected and DeviceIdle hide it. Any other value
     * leaves visibility unchanged, and nothing happens without an attached view.
     */
    fun showState(newState: NetworkState) {
        ifViewAttached { view ->
            if (newState == NetworkState.Disconnected) {
                view.setVisible(true)
            } else if (newState == NetworkState.Connected) {
                view.setVisible(false)
            } else if (newState == NetworkState.DeviceIdle) {
                view.setVisible(false)
            }

        }
    }

}
