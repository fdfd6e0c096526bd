/*
 * Small RxJava 2 adapters that wrap plain values into Maybe, Observable or Single, treat a null
 * Observable as empty and add a Disposable to a CompositeDisposable.
 */
package no.sylador.core.extensions

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

fun Disposable.addDisposableTo(compositeDisposable: CompositeDisposable): Boolean =
    compositeDisposable.add(this)

/**
 * A null receiver gives an empty Maybe that only completes; any other value is emitted as success.
 */
fun <T> T?.toMaybe(): Maybe<T> =
    Maybe.create { if (this == null) it.onComplete() else { it.onSuccess(this); it.onComplete() } }

fun <T> T.toObservable(): Observable<T> = Observable.just(this)

fun <T> T.toSingle(): Single<T> = Single.just(this)

fun <T> Observable<T>?.orEmptyObservable(): Observable<T> = this ?: Observable.empty()
