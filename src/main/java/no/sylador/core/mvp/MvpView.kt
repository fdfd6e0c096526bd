package no.sylador.core.mvp

import android.Manifest
import com.github.ajalt.timberkt.e
import com.tbruyelle.rxpermissions2.RxPermissions
import no.sylador.core.extensions.orEmptyObservable

interface MvpView : BareMvpView, Navigator {
    val alerts: Alerts?

    val rxPermissions: RxPermissions?

    /**
     * Request read and write external storage permissions and call provided method if the permissions are granted.
     * The [errorMessage] will be displayed if they aren't.
     */
    fun checkReadWriteExternalPermissions(errorMessage: String, granted: () -> Unit) = rxPermissions?.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).orEmptyObservable()
        .onErrorReturnItem(false)
        .subscribe({
            // A failed permission request arrives here as false through onErrorReturnItem, so
            // errors also show the snackbar.
            if (it) {
                granted()
            } else {
                // With alerts null, a denial is dropped without any message.
                alerts?.showSnackbar(errorMessage)
            }
        }, ::e)
}
