/*
 * Base activity for MVP screens that connects an injected presenter to Mosby and passes it the
 * launching intent's serializable extra as its bundle. It also reacts to network and auth errors
 * reported through Alerts. onCreate runs in a fixed order: inject, super.onCreate, the optional
 * layout, the title, the offline indicator and announcements in the app bar, then the bundle, and
 * only then onViewCreated. Auth failures go to goToSplash, either directly or through a single
 * access-denied dialog.
 */
package no.sylador.core.mvp

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.GET_META_DATA
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.google.android.material.appbar.AppBarLayout
import com.hannesdorfmann.mosby3.mvp.MvpActivity
import javax.inject.Inject
import timber.log.Timber
import no.sylador.R
import no.sylador.core.mvp.bundle.NullBundle
import no.sylador.presentation.offline.OfflineConnectivityIndicator
import no.sylador.presentation.project_details.ProjectActivity
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity
import no.sylador.presentation.settings.SettingsActivity
import no.sylador.announcement.AnnouncementView
import no.sylador.util.locale.LocaleManager
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.io.Serializable

/**
 * Subclasses supply layoutResId and inject(). inject must assign _injectedPresenter, because
 * createPresenter returns it and reading an unset lateinit throws.
 */
abstract class MvpAppCompatActivity<V : MvpView, B : Serializable, P : MvpPresenter<V, B>> : MvpActivity<V, P>(), MvpView,
    Alerts.NoInternetConnectionExceptionListener,
    Alerts.AuthTokenNotGeneratedExceptionListener, Alerts.UnauthorizedExceptionListener {

    @Inject
    lateinit var _injectedPresenter: P

    /**
     * Kept so onAuthTokenNotGeneratedException can tell whether a dialog is already up and show at
     * most one at a time.
     */
    private var authTokenNotGeneratedDialog: AlertDialog? = null
    /**
     * Only set when the layout contains appbar_layout. Otherwise onNoInternetConnectionException
     * shows nothing.
     */
    private var connectivityIndicatorLayout: OfflineConnectivityIndicator? = null

    /**
     * Null means onCreate calls no setContentView.
     */
    protected abstract val layoutResId: Int?

    open override val alerts: Alerts by lazy { Alerts(this) }
    open override val rxPermissions by lazy { RxPermissions(this) }

    // The getter always returns this activity; the setter only updates the backing field
    open override var navigatorActivity: FragmentActivity? = this
        get() = this

    protected abstract fun inject()

    private fun canDisplayAnnouncements() = this is ProjectActivity
            || this is SettingsActivity
            || this is ProjectGroupsActivity

    private fun getAndPassBundleToPresenter() {
        // With no extras or no "serializable" entry, the presenter gets a NullBundle instead.
        presenter?.bundle = (intent.extras?.getSerializable("serializable") ?: NullBundle()) as B
    }

    private fun refreshAfterOfflineScreen() {
        presenter?.requestRefresh(true)
        // Takes the first visible fragment. If that fragment is not an MvpFragment, no fragment is
        // refreshed.
        val fragment =
            ((supportFragmentManager.fragments.filterNotNull().find { it.isVisible }) as? MvpFragment<*, *, *>)
        fragment?.requestRefresh()
    }

    private fun resetTitle() {
        try {
            val activityInfo = packageManager.getActivityInfo(componentName, GET_META_DATA)
            // A labelRes of 0 means the manifest entry has no label resource, so the current title
            // is kept.
            if (activityInfo.labelRes != 0) setTitle(activityInfo.labelRes)
        } catch (error: PackageManager.NameNotFoundException) {
            Timber.e(error)
        }
    }

    private fun setUpAnnouncements() {
        if (canDisplayAnnouncements()) {
            findViewById<AppBarLayout>(R.id.appbar_layout)?.apply {
                addView(AnnouncementView(this@MvpAppCompatActivity))
                // Lets adding, removing or hiding children of the app bar animate.
                layoutTransition = LayoutTransition()
            }
        }
    }

    /**
     * Wraps the base context so resources resolve with the saved locale before the activity
     * inflates anything.
     */
    override fun attachBaseContext(base: Context) =
        super.attachBaseContext(LocaleManager.wrapWithSavedLocale(base))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // returning from the offline screen
            109 -> refreshAfterOfflineScreen()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAuthTokenNotGeneratedException() {
        // Returns early while the previous dialog is still showing, so repeated failures don't
        // stack dialogs.
        authTokenNotGeneratedDialog?.also { if (it.isShowing) return }
        AlertDialog.Builder(this, R.style.AlertDialogStyle).run {
            setTitle(getString(R.string.ad_access_denied))
            setMessage(getString(R.string.ad_access_denied_message))
            setPositiveButton(getString(R.string.ad_access_denied_go_back_to_login)) { dialog, _ ->
                goToSplash()
                dialog.dismiss()
            }
            // Cancelling with back or an outside tap also leads to the splash.
            setOnCancelListener { goToSplash() }
            authTokenNotGeneratedDialog = show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, since Mosby's createPresenter reads _injectedPresenter
        // there.
        inject()
        super.onCreate(savedInstanceState)
        beforeSetContentView(savedInstanceState)
        layoutResId?.also { setContentView(it) }
        resetTitle()
        findViewById<AppBarLayout>(R.id.appbar_layout)?.let { layout ->
            connectivityIndicatorLayout = OfflineConnectivityIndicator(this).apply { attachToViewGroup(layout) }
        }
        setUpAnnouncements()
        getAndPassBundleToPresenter()
        presenter?.onViewCreated()
    }

    open fun beforeSetContentView(savedInstanceState: Bundle?) = Unit

    override fun onDestroy() {
        super.onDestroy()
        navigatorActivity = null
    }

    override fun onNoInternetConnectionException() {
        connectivityIndicatorLayout?.setVisible(true)
    }

    override fun onUnauthorizedException() = goToSplash()

    override fun createPresenter() = _injectedPresenter

    fun flushInternalCacheDir(cacheSubDirName: String?) {
        // With a name, deletes only that subdirectory of externalCacheDir. With null, deletes the
        // whole external cache directory.
        cacheSubDirName?.also { File(externalCacheDir, it).deleteRecursively() } ?: externalCacheDir?.deleteRecursively()
    }
}
