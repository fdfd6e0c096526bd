/*
 * Turns the bundle's users into read-by list rows and passes close taps on to the view. When the
 * view is created, it maps each user to a row on the computation scheduler. It then collects the
 * rows into one list and hands that list to the view on the main thread. Errors go to the view's
 * alerts handler, and the subscription is added to disposables.
 */
package no.sylador.presentation.project_issues.issue_chat.read_by

import io.reactivex.Observable
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.presentation.project_issues.issue_chat.read_by.adapter.ReadByItemModel
import java.util.UUID

class ReadByPresenter : MvpPresenter<ReadByView, ReadByBundle>() {

    //region public fun

    fun onCloseClicked() {
        ifViewAttached { view ->
            view.close()
        }
    }

    //endregion

    //region protected fun MvpPresenter


    override fun onViewCreated() {
        // A missing user id falls back to a random UUID, so each row still gets an id. Missing
        // initials or name show "??", and a missing email becomes an empty string.
        ifViewAttached { view ->
            Observable.fromIterable(bundle.list)
                    .observeOn(io.reactivex.schedulers.Schedulers.computation())
                    .map({ user ->
                        ReadByItemModel(
                                id = user.userId ?: UUID.randomUUID().toString(),
                                initials = user.initials ?: "??",
                                displayName = user.fullName ?: "??",
                                emailAddress = user.email ?: ""
                        )
                    })
                    .toList()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ list ->
                        view.showReadBy(list)
                    }, { e ->
                        view.alerts?.handleError(e)
                    }).addDisposableTo(disposables)
        }
    }

    //endregion
}
