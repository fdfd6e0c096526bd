/*
 * Helpers for activities. They pick the app's locale through LocaleManager, show or hide the soft
 * keyboard through the system input method service, and install a toolbar as the support action
 * bar with up navigation. They also start activities with an MvpBundle stored under the
 * "serializable" extra key. The functions keep no shared state, and each call looks up the
 * services it needs again.
 */
package no.sylador.core.extensions

import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import java.util.Locale

import kotlin.reflect.KClass

import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.core.mvp.bundle.MvpBundle
import no.sylador.util.locale.LocaleManager

/**
 * Returns the saved locale only when LocaleManager reports locale switching as enabled; otherwise
 * it uses the locale read from the application's resources.
 */
@TargetApi(Build.VERSION_CODES.N)
fun Application.getCurrentLocale(): Locale =
    LocaleManager.run {
        if (isLocaleEnabled())
            getSavedLocale()
        else
            getResourceLocale(applicationContext.resources)
    }

/**
 * Uses the window token of the view that has focus; when no view has focus, the token passed is
 * null.
 */
fun FragmentActivity.hideSoftInput(flags: Int = 0) {
    inputMethodService.hideSoftInputFromWindow(
        currentFocus?.windowToken,
        flags
    )
}

fun FragmentActivity.showSoftInput(view: View, flags: Int) {
    inputMethodService.showSoftInput(view, flags)
}

/**
 * Queried through getSystemService on every access rather than kept in a field.
 */
val FragmentActivity.inputMethodService: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

/**
 * The support action bar exists only after setSupportActionBar, so the up-navigation calls must
 * follow it; the safe calls skip them if no action bar was created.
 */
fun AppCompatActivity.setupToolbarWithUpNavigation(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setHomeButtonEnabled(true)
}

fun AppCompatActivity.setupToolbarWithUpNavigation(
    toolbar: Toolbar,
    displayHomeAsUp: Boolean = true,
    homeButtonEnabled: Boolean = true
) = setSupportActionBar(toolbar).also {
    supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAsUp)
    supportActionBar?.setHomeButtonEnabled(homeButtonEnabled)
}

/**
 * Puts the bundle into the extras under the "serializable" key, and the started activity must read
 * it back by that same key.
 */
fun FragmentActivity.startActivityWithNoHistory(to: KClass<*>, bundle: MvpBundle = EmptyBundle()) {
    val intent = Intent(this, to.java)
    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    val extras = Bundle()
    extras.putSerializable("serializable", bundle)
    intent.putExtras(extras)
    startActivity(intent)
}

/**
 * Starts the activity on top of its existing instance, clearing the activities above it. The bundle
 * goes under the "serializable" key, as in startActivityWithNoHistory.
 */
fun FragmentActivity.startActivityWithClearTop(to: KClass<*>, bundle: MvpBundle = EmptyBundle()) {
    val intent = Intent(this, to.java)
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

    val extras = Bundle()
    extras.putSerializable("serializable", bundle)
    intent.putExtras(extras)
    startActivity(intent)
}
