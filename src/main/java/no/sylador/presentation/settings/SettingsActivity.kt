/*
 * A settings screen that renders whatever state its presenter pushes and sends taps and switch
 * changes back to the presenter. The presenter calls the set and show methods to fill switches,
 * show or hide rows, open dialogs and start other screens. The observe methods give the presenter
 * RxBinding streams of switch states. A shared clickable flag, driven by setBiometricEnabled,
 * blocks most row taps while the loader is visible. Back and up navigation both go through
 * sendSettingsResult, and showResult closes the screen with a SettingsResult attached. Picking a
 * language or logging out restarts the task from another entry activity.
 */
package no.sylador.presentation.settings

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import io.reactivex.Observable

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.core.mvp.bundle.EmptyBundle
import no.sylador.presentation.generic_web_view.GenericWebViewBundle
import no.sylador.presentation.login.LoginActivity
import no.sylador.presentation.registration.RegistrationActivity
import no.sylador.presentation.registration.RegistrationBundle
import no.sylador.presentation.splash_screen.SplashScreenActivity
import no.sylador.util.locale.AppLanguage
import no.sylador.util.locale.LocaleManager

class SettingsActivity : MvpAppCompatActivity<SettingsView, EmptyBundle, SettingsPresenter>(), SettingsView {
    /**
     * Most row listeners in setupClickListeners check this flag. setBiometricEnabled sets it to
     * false while the loader is shown, so taps made during that time are dropped rather than
     * queued.
     */
    private var clickable: Boolean = true
    override val layoutResId: Int = R.layout.activity_settings

    override fun inject() {
        SettingsInjector.builder().appComponent(App.appComponent).build().injectMembers(this)
    }

    override fun showResult(settingsResult: SettingsResult) {
        // Reuses the intent this activity was launched with and adds the result under
        // "KEY_SETTINGS_RESULT". setResult must run before finish so the caller receives RESULT_OK
        // together with these extras.
        getIntent().putExtras(Bundle().apply { putSerializable("KEY_SETTINGS_RESULT", settingsResult) })
        setResult(Activity.RESULT_OK, getIntent())
        finish()
    }

    override fun showName(name: String?) {
        val userNameTextView = findViewById<AppCompatTextView>(R.id.username_text_view)
        userNameTextView.text = name
    }

    /**
     * showEmail and showPhone both hand the string straight to openUrl, so it must parse as a URI
     * that some app can view, or the call does nothing.
     */
    override fun showEmail(url: String) = openUrl(url)
    override fun showPhone(url: String) = openUrl(url)
    override fun setNotificationsEnabled(isEnabled: Boolean) {
        // observeDarkMode listens to this same switch, so setting it here also emits on that
        // stream if it is subscribed.
        findViewById<Switch>(R.id.project_groups_customization_upload_using_wifi).isChecked = isEnabled
    }

    override fun setBiometricEnabled(isEnabled: Boolean) {
        // Keeps the click gate and the loader in step: when true, the loader is shown and taps are
        // ignored; when false, taps go through and the loader is gone.
        clickable = !isEnabled
        if (isEnabled) findViewById<ProgressBar>(R.id.loader).visible() else findViewById<ProgressBar>(R.id.loader).gone()
    }

    override fun setAnalyticsEnabled(isEnabled: Boolean) {
        // observeNotifications reads this switch, so a call here emits the new state to that
        // stream.
        findViewById<Switch>(R.id.should_show_demo_switch).isChecked = isEnabled
    }

    override fun setLocationEnabled(isEnabled: Boolean) {
        // observeSync reads this switch, so a call here emits the new state to that stream.
        findViewById<Switch>(R.id.project_groups_customization_download_reports_using_wifi).isChecked = isEnabled
    }

    override fun setDarkModeEnabled(isEnabled: Boolean) {
        // The container and its divider are toggled together so that a divider is never left
        // visible without its row.
        findViewById<FrameLayout>(R.id.demo_container).visibleOrGone(isEnabled)
        findViewById<View>(R.id.demo_container_divider).visibleOrGone(isEnabled)
    }

    override fun setSyncEnabled(isEnabled: Boolean) {
        findViewById<AppCompatTextView>(R.id.settings_sign_out_container_information_text).visibleOrGone(isEnabled)
    }

    /**
     * checkedChanges emits the switch's current state on subscribe and then on every toggle,
     * including toggles made by the set methods above. Each stream here reads a switch that one of
     * those methods writes.
     */
    override fun observeNotifications(): Observable<Boolean> = com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(findViewById<Switch>(R.id.should_show_demo_switch))
    override fun observeDarkMode(): Observable<Boolean> = com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(findViewById<Switch>(R.id.project_groups_customization_upload_using_wifi))
    override fun observeSync(): Observable<Boolean> = com.jakewharton.rxbinding2.widget.RxCompoundButton.checkedChanges(findViewById<Switch>(R.id.project_groups_customization_download_reports_using_wifi))

    /**
     * Shows a confirmation dialog whose button callback runs [onSuccess].
     */
    override fun showConfirmDialog(onSuccess: () -> Unit) {
        MaterialDialog.Builder(this).apply {
            title(R.string.settings_confirm_dialog_title)
            positiveText(R.string.settings_confirm_dialog_positive)
            negativeText(R.string.settings_confirm_dialog_negative)
            onPositive(ConfirmListener(onSuccess))
        }.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up only after super.onCreate, since they must already exist for
        // findViewById to find them.
        setupToolbarWithUpNavigation(findViewById<Toolbar>(R.id.toolbar))
        setupClickListeners()
        val currentVersionLabel = findViewById<AppCompatTextView>(R.id.version_label)
        currentVersionLabel.text = "1.87.0 (159627)"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> presenter?.sendSettingsResult()
        }
        // Returns true for every item, so all menu selections are consumed here, but only home
        // triggers any action.
        return true
    }

    override fun onBackPressed() {
        // super is not called, so pressing back never finishes the activity by itself. Closing
        // depends on what sendSettingsResult triggers, such as showResult.
        presenter?.sendSettingsResult()
    }

    /**
     * Confirmation dialog before logging out.
     */
    override fun hideLoadingIndicator() {
        AlertDialog.Builder(this, R.style.issues_AlertDialogTheme).apply {
            setMessage(getString(R.string.settings_logout_message))
            // The presenter is notified first and the dialog is dismissed afterwards. The negative
            // button only dismisses, through the shared stateless DismissListener.
            setPositiveButton(getString(R.string.settings_logout_positive)) { di: DialogInterface, _: Int ->
                presenter?.onLogoutClick()
                di.dismiss()
            }
            setNegativeButton(getString(R.string.settings_logout_negative), DismissListener)
        }.show()
    }

    /**
     * Opens registration in a fresh task with the login screen on top.
     */
    override fun showLogoutDialog() {
        val intent = Intent(this, RegistrationActivity::class.java).apply {
            putExtras(Bundle().apply { putSerializable("serializable", RegistrationBundle()) })
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }

        val loginIntent = Intent(this, LoginActivity::class.java).apply {
            putExtras(Bundle().apply { putSerializable("serializable", EmptyBundle()) })
        }

        // Registration starts first with NEW_TASK and CLEAR_TASK, which wipes the existing task,
        // so login, started second, sits on top of it. finish then removes this screen.
        startActivity(intent)
        startActivity(loginIntent)
        finish()
    }

    override fun showLoadingIndicator() {
        /* Available languages plus an entry that follows the system language */

        val locales = LocaleManager.availableLanguages + AppLanguage(displayName = getString(R.string.settings_language_system))

        // ArrayAdapter labels each AppLanguage by its toString, and the system-language entry is
        // the last item in the list.
        val adapter = ArrayAdapter<AppLanguage>(this, android.R.layout.simple_dropdown_item_1line, locales)

        AlertDialog.Builder(this, R.style.issues_AlertDialogTheme).apply {
            setTitle(R.string.settings_language_title)
            setAdapter(adapter) { dialog, which ->
                val locale = adapter.getItem(which)?.locale
                // A non-null locale turns the override on and applies it through wrapWithLocale. A
                // null locale turns the override off and marks it as applied.
                if (locale != null) {
                    LocaleManager.setLocaleEnabled(true)
                    LocaleManager.wrapWithLocale(this@SettingsActivity, locale)
                } else {
                    LocaleManager.setLocaleEnabled(false)
                    LocaleManager.setLocaleApplied(true)
                }

                val intent = Intent(this@SettingsActivity, SplashScreenActivity::class.java)
                intent.putExtras(Bundle().apply { putSerializable("serializable", EmptyBundle()) })
                // Relaunches the splash screen in a cleared task so that every screen is rebuilt
                // under the chosen language setting.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

                /* Clear the back-stack */
                supportFragmentManager.popBackStack(null, 1)
                startActivity(intent)
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Each row either calls the presenter or opens a screen directly. The terms, privacy and
     * language rows skip the clickable check and respond even while the loader is visible.
     */
    private fun setupClickListeners() {

        findViewById<FrameLayout>(R.id.edit_details_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            presenter?.openEditAccountDetails()
        }

        findViewById<FrameLayout>(R.id.about_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            presenter?.openWebsite()
        }

        findViewById<FrameLayout>(R.id.help_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            presenter?.openHelpPage()
        }

        findViewById<FrameLayout>(R.id.contact_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            // The contact row calls startEmailIntent with a fixed address and does not go through
            // the presenter.
            startEmailIntent("hello@company.example")
        }

        findViewById<FrameLayout>(R.id.licenses_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            presenter?.openLicenses()
        }

        findViewById<LinearLayout>(R.id.sign_out_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            presenter?.showSupport()
        }

        findViewById<FrameLayout>(R.id.notifications_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            presenter?.openNotificationSettings()
        }

        findViewById<FrameLayout>(R.id.terms_of_service_container).setOnClickListener {
            val title = getString(R.string.settings_terms_of_service)
            val baseUrl = "https://api.company.example/redirections/termsofservice"
            // The terms and privacy rows both open the in-app web view, with a localized title and
            // a fixed redirect URL.
            goToGenericWebView(GenericWebViewBundle(title, baseUrl))
        }

        findViewById<FrameLayout>(R.id.privacy_policy_container).setOnClickListener {
            val title = getString(R.string.settings_privacy_policy)
            val baseUrl = "https://api.company.example/redirections/privacyPolicy"
            goToGenericWebView(GenericWebViewBundle(title, baseUrl))
        }

        findViewById<FrameLayout>(R.id.change_application_language_container).setOnClickListener {
            presenter?.showAboutDialog()
        }

        findViewById<FrameLayout>(R.id.clear_your_counters_container).setOnClickListener {
            if (!clickable) return@setOnClickListener
            presenter?.onResetCountersClick()
        }
    }

    private fun openUrl(url: String) {
        // Builds an ACTION_VIEW intent from the raw string. If no installed app can handle it, the
        // exception is swallowed and the call silently does nothing.
        val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) }
        try {
            startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }

    /**
     * Dismisses the dialog.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        /**
         * Holds no state, so a single instance serves as the negative-button listener.
         */
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    /**
     * Runs the given callback and dismisses the dialog.
     */
    private class ConfirmListener(private val onSuccess: () -> Unit) : MaterialDialog.SingleButtonCallback {
        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
            // Runs the callback before dismissing, so onSuccess executes while the dialog is still
            // showing.
            onSuccess.invoke()
            dialog.dismiss()
        }
    }
}
