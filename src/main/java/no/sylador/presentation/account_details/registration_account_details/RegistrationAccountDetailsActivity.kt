/*
 * Hosts the shared account-details form during registration, with a finish button that submits it.
 * The presenter drives the screen through populate, setLoading and setSaveEnabled. Saving state
 * lives directly in the button's isEnabled rather than in a menu. On success the activity starts
 * the project groups screen with no history.
 */
package no.sylador.presentation.account_details.registration_account_details

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_registration_account_details.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.commitFragment
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.startActivityWithNoHistory
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormFragment
import no.sylador.presentation.account_details.account_details_form_fragment.FormEnabledListener
import no.sylador.presentation.projects.project_groups.ProjectGroupsActivity

class RegistrationAccountDetailsActivity :
  MvpAppCompatActivity<RegistrationAccountDetailsView, AccountDetailsFormBundle, RegistrationAccountDetailsPresenter>(),
  RegistrationAccountDetailsView, FormEnabledListener {
  override val layoutResId = R.layout.activity_registration_account_details

  private val formFragment = AccountDetailsFormFragment()
  /**
   * Stops a repeated populate from committing the fragment twice; later calls refresh the existing
   * fragment.
   */
  private var fragmentAdded = false

  override fun inject() {
    DaggerRegistrationAccountDetailsComponent.builder()
      .setAppComponent(App.appComponent)
      .build()
      .inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Sets the toolbar as the action bar without up navigation, so this screen offers no back
    // arrow.
    setSupportActionBar(toolbar)
    finish_button.setOnClickListener {
      // Reads formBundle at click time, so the fragment's current field values are sent. The safe
      // call skips submission when presenter is null.
      presenter?.submitUserDetails(formBundle)
    }
  }

  override fun showSuccess() {
    startActivityWithNoHistory(ProjectGroupsActivity::class)
  }

  /**
   * Forwards to setSaveEnabled, so the form's enabled signal also controls the finish button.
   */
  override fun setEnabled(value: Boolean) {
    setSaveEnabled(value)
  }

  override fun setSaveEnabled(value: Boolean) {
    finish_button.isEnabled = value
  }

  override fun setLoading(value: Boolean) {
    if (value) loader.visible() else loader.gone()
  }

  /**
   * The first call passes the bundle as the fragment argument and commits it into the container.
   * Later calls update the existing fragment.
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

  val formBundle: AccountDetailsFormBundle
    get() = formFragment.formBundle
}
