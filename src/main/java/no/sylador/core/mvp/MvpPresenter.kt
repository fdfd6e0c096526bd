/*
 * Base Mosby presenter holding a typed Serializable bundle and an RxJava CompositeDisposable that
 * is cleared on every view detach. handleError sends errors to the view's alerts when the view is
 * an MvpView, and otherwise records the problem in Crashlytics.
 */
package no.sylador.core.mvp

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.disposables.CompositeDisposable
import java.io.Serializable

abstract class MvpPresenter<V : BareMvpView, B : Serializable> : MvpBasePresenter<V>() {

    /**
     * Must be assigned before it is first read, because reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bundle: B

    val disposables = CompositeDisposable()

    override fun detachView() {
        super.detachView()
        // clear, unlike dispose, leaves the container usable, so subscriptions added after a later
        // reattach still work.
        disposables.clear()
    }

    fun handleError(throwable: Throwable?) {
        ifViewAttached(object : MvpBasePresenter.ViewAction<V> {
            override fun run(view: V) {
                if (view is MvpView) {
                    if (throwable == null) {
                        view.alerts?.showSomethingWentWrong()
                    } else {
                        view.alerts?.handleError(throwable)
                    }
                } else {
                    FirebaseCrashlytics.getInstance().recordException(
                        ViewNotAttachedException(view::class.java.simpleName))
                }
            }
        })
    }

    abstract fun onViewCreated()

    open fun requestRefresh(isLoadingProgressBarVisible: Boolean = false) {
        // Do nothing
    }
}
