/*
 * Loads the current user into a form bundle for the edit screen and sends edited details back to
 * the user repository. onViewCreated copies the repository's user fields into bundle and hands it
 * to the view. submitUserDetails turns the form into an update request, runs it on the io
 * scheduler and delivers the result on the main thread. Small ViewAction objects apply loading,
 * save-button and outcome changes only while a view is attached.
 */
package no.sylador.presentation.account_details.edit_account_details

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import timber.log.Timber
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.equalTo
import no.sylador.core.extensions.nullIfEmpty
import no.sylador.core.extensions.StatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.users.model.UpdateUserDetailsRequest
import no.sylador.presentation.account_details.account_details_form_fragment.AccountDetailsFormBundle
import no.sylador.util.providers.SchedulerProvider

class EditAccountDetailsPresenter(
  private val currentLocale: String,
  private val usersRepository: UserRepository,
  private val schedulerProvider: SchedulerProvider
) : MvpPresenter<EditAccountDetailsView, AccountDetailsFormBundle>() {

  /**
   * Keeps the submitted data in bundle before building the request. A null text field stays null
   * because the safe call skips nullIfEmpty. Each non-null text field is passed through
   * nullIfEmpty. A null representCompany is sent as false. The locale comes from the constructor,
   * not from the form.
   */
  fun submitUserDetails(data: AccountDetailsFormBundle) {
    bundle = data
    val params = UpdateUserDetailsRequest(
      firstName = bundle.firstName?.nullIfEmpty(),
      lastName = bundle.lastName?.nullIfEmpty(),
      phone = bundle.phone?.nullIfEmpty(),
      addressStreet = bundle.addressStreet?.nullIfEmpty(),
      addressCity = bundle.addressCity?.nullIfEmpty(),
      addressPostcode = bundle.addressPostCode?.nullIfEmpty(),
      addressCountry = bundle.addressCountry?.nullIfEmpty(),
      companyName = bundle.companyName?.nullIfEmpty(),
      hseCardNumber = bundle.hseCardNumber?.nullIfEmpty(),
      tradePosition = bundle.tradePosition?.nullIfEmpty(),
      taxId = bundle.taxId?.nullIfEmpty(),
      locale = currentLocale,
      represent_company = bundle.representCompany ?: false
    )
    // Shows the loader and disables save before the request starts, so Save cannot be pressed
    // again while the request is in flight.
    ifViewAttached(ShowLoadingAction)
    // The subscription is added to disposables, so it can be disposed along with the presenter's
    // other work. The error is logged before the view reacts to it.
    usersRepository.updateUserDetails(usersRepository.userId, params)
      .subscribeOn(schedulerProvider.io())
      .observeOn(schedulerProvider.mainThread())
      .subscribe({
        ifViewAttached(UpdateSuccessAction)
      }, { error ->
        Timber.e(error)
        ifViewAttached(UpdateErrorAction(error))
      })
      .addDisposableTo(disposables)
  }

  /**
   * Rebuilds bundle from the repository's user each time the view is created. Note that the
   * repository field addressPostcode maps to the bundle's addressPostCode.
   */
  override fun onViewCreated() {
    usersRepository.user.let {
      bundle = AccountDetailsFormBundle(
        firstName = it.firstName,
        lastName = it.lastName,
        phone = it.phone,
        addressStreet = it.addressStreet,
        addressCity = it.addressCity,
        addressPostCode = it.addressPostcode,
        addressCountry = it.addressCountry,
        companyName = it.companyName,
        hseCardNumber = it.hseCardNumber,
        tradePosition = it.tradePosition,
        taxId = it.taxId,
        representCompany = it.representCompany
      )
      ifViewAttached { view -> view.populate(bundle) }
    }
  }

  private object ShowLoadingAction : ViewAction<EditAccountDetailsView> {
    override fun run(view: EditAccountDetailsView) {
      view.setLoading(true)
      view.setSaveEnabled(false)
    }
  }

  private object UpdateSuccessAction : ViewAction<EditAccountDetailsView> {
    override fun run(view: EditAccountDetailsView) {
      view.setLoading(false)
      view.setSaveEnabled(true)
      view.showSuccess()
    }
  }

  /**
   * Save is re-enabled in both outcomes. The UPDATE_USER_UNAUTHORIZED status sends the user to the
   * splash screen. Any other error goes to the view's alerts, and nothing happens when alerts is
   * null.
   */
  private class UpdateErrorAction(private val error: Throwable) : ViewAction<EditAccountDetailsView> {
    override fun run(view: EditAccountDetailsView) {
      view.setLoading(false)
      view.setSaveEnabled(true)
      if (error.equalTo(StatusCode.UPDATE_USER_UNAUTHORIZED)) view.goToSplash()
      else view.alerts?.handleError(error)
    }
  }
}
