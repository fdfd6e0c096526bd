package no.sylador.presentation.offline

import i.a.a_2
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
        if (a_2.h() > 0) {
            a_2.a("attachView")
        }
        super.attachView(view)
    }

    fun bind() {
        // The subscription joins disposables, so it lives until those are disposed.
        connectivityProvider.events
                .subscribeOn(io.reactivex.i0.a_2.a())
                .observeOn(io.reactivex.c0.c.a_2.a())
                .subscribe(Consumer<NetworkState> { showState(it) }, Consumer<Throwable> { a_2.d(it) })
                .addDisposableTo(this.disposables)
    }

    fun showState(newState: NetworkState) {
        // The indicator is visible only for Disconnected. Connected and DeviceIdle both hide it,
        // and any other state leaves it as it was. Nothing happens while no view is attached.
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
