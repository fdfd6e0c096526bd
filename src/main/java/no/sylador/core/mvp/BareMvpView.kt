/*
 * Marker view type that adds nothing to the Mosby MvpView contract.
 */
package no.sylador.core.mvp

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BareMvpView : MvpView
