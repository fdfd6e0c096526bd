/*
 * Hosts the shared account-details form in an activity that edits the signed-in user's details,
 * with a Done menu item that sends them through the presenter. The presenter calls populate to add
 * the form fragment once and refresh it afterwards. The presenter also calls setSaveEnabled to
 * enable or disable Done and setLoading to show or hide the loader. Done reads the fragment's
 * current values through formBundle. The activity finishes itself on success.
 */
package no.sylador.presentation.account_details.edit_account_details

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import kotlinx.android.synthetic.main.activity_edit_account_details.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormFragment
import no.sylador.presentation.account_details.account_details_form_fragment.FormEnabledListener

class EditAccountDetailsActivity :
  MvpAppCompatActivity<EditAccountDetailsView, AccountDetailsFormBundle, EditAccountDetailsPresenter>(),
  EditAccountDetailsView, FormEnabledListener {
  override val layoutResId = R.layout.activity_edit_account_details

  /**
   * Starts false, so Done is disabled until setSaveEnabled(true) or setEnabled(true) is called.
   * onPrepareOptionsMenu reads it each time the menu is rebuilt.
   */
  private var doneMenuEnabled = false
  /**
   * One fragment instance per activity, so formBundle and populate always act on the fragment that
   * was committed.
   */
  private val formFragment = AccountDetailsFormFragment()
  /**
   * Stops a second populate call from committing the same fragment again; later calls update it in
   * place.
   */
  private var fragmentAdded = false

  /**
   * Read from the fragment at the moment it is used, so Done submits whatever the user has typed
   * so far.
   */
  val formBundle: AccountDetailsFormBundle
    get() = formFragment.formBundle

  override fun inject() {
    DaggerEditAccountDetailsComponent.builder()
      .setAppComponent(App.appComponent)
      .build()
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setupToolbarWithUpNavigation(toolbar)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_done, menu)
    return true
  }

  /**
   * Returns true for every item, including ones not matched here. Done only submits and leaves the
   * screen open; closing waits for showSuccess.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> {
        hideSoftInput()
        finish()
      }
      R.id.action_done -> {
        presenter.submitUserDetails(formBundle)
        hideSoftInput()
      }
    }
    return true
  }

  /**
   * Runs after invalidateOptionsMenu, applying doneMenuEnabled to the Done item.
   */
  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    val actionDone = menu.findItem(R.id.action_done)
    if (doneMenuEnabled) {
      actionDone.enable()
    } else {
      actionDone.disable()
    }
    return super.onPrepareOptionsMenu(menu)
  }

  override fun showSuccess() {
    finish()
  }

  override fun setSaveEnabled(value: Boolean) {
    doneMenuEnabled = value
    // Without invalidating, the menu would keep its old enabled state until something else rebuilt
    // it.
    invalidateOptionsMenu()
  }

  /**
   * Forwards to setSaveEnabled, so this signal and the presenter's both gate the same Done item.
   */
  override fun setEnabled(value: Boolean) {
    setSaveEnabled(value)
  }

  override fun setLoading(value: Boolean) {
    if (value) loader.visible() else loader.gone()
  }

  /**
   * The first call passes the bundle as the fragment's argument and commits it into the container.
   * Later calls push the new values into the existing fragment instead.
   */
  override fun populate(accountDetailsFormBundle: AccountDetailsFormBundle) {
    if (fragmentAdded.not()) {
      val fragment = formFragment.setSerializableArgument(accountDetailsFormBundle)
      fragment.commitFragment(R.id.container, supportFragmentManager, false)
      fragmentAdded = true
    } else {
      formFragment.populate(accountDetailsFormBundle)
    }
  }
}
