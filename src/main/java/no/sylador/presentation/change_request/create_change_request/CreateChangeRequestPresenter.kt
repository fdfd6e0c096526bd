/*
 * Presenter for a change-request form. onViewCreated loads the project named by bundle.projectId
 * and pushes its currency and locale to the view. bindForm then watches the amount, title and
 * description fields: the amount is checked against a pattern, the title must be non-blank, and
 * the description is parsed as an integer days impact. The two validity flags combine into
 * isSubmitEnabled. submit reads that flag and either sends a CreateChangeRequestResult to the view
 * or clears the form, so bindForm must run before submit can succeed.
 */
package no.sylador.presentation.change_request.create_change_request

import timber.log.Timber
import java.util.regex.Pattern
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.orZero
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.service.projects_service.ProjectsService
import no.sylador.util.LocalCurrencyPreferences
import no.sylador.util.providers.CurrencyPreferencesProvider
import no.sylador.util.providers.SchedulerProvider

class CreateChangeRequestPresenter(
    private val projectsService: ProjectsService,
    private val currencyPreferencesProvider: CurrencyPreferencesProvider,
    private val schedulerProvider: SchedulerProvider
) : MvpPresenter<CreateChangeRequestView, CreateChangeRequestBundle>() {

    /**
     * Stays null until the project lookup succeeds, and in that case submit sends a null currency
     * code.
     */
    private var localCurrencyPreferences: LocalCurrencyPreferences? = null

    /**
     * Both flags start false, so submit clears the form until the title and cost streams have each
     * emitted a valid value.
     */
    private var isTitleValid = false
    private var isCostValid = false
    private var isSubmitEnabled = false
    private var projectTitle: String? = null
    /**
     * Stays 0 when the description is empty or is not an integer.
     */
    private var daysImpact: Int = 0

    override fun onViewCreated() {
        projectsService.findProject(bundle.projectId)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { project ->
                    val projectLocalization = project.projectLocalization
                    // The project's localization currency may be null, and that null is passed
                    // straight to the provider.
                    localCurrencyPreferences =
                        currencyPreferencesProvider.createPreferences(projectLocalization?.currency)

                    // The currency, locale and submit calls run only when preferences exist, but
                    // setLoading runs in every case.
                    ifViewAttached { view ->
                        localCurrencyPreferences?.let { localCurrencyPreferences: LocalCurrencyPreferences ->
                            val currencySymbol: String = localCurrencyPreferences.currency.symbol
                            view.showMessage(currencySymbol)
                            view.showCurrency(localCurrencyPreferences.currency)

                            view.showLocale(localCurrencyPreferences.locale)
                            // Only an explicit true enables this, so a missing settings object or
                            // a null flag gives false.
                            view.setSubmitEnabled(
                                project.projectSettings?.showVATInfoForChangeRequests == true
                            )
                        }
                        view.setLoading(bundle.isShouldShowFirstChangeRequestInfo())
                    }
                },
                { error -> ifViewAttached { it.alerts?.handleError(error) } }
            )
            .addDisposableTo(disposables)
    }

    /**
     * Each setter stores its own flag and ANDs it with the other flag's current value, so the
     * field that changed last sets the combined state.
     */
    private fun setCostValid(isValid: Boolean) {
        isCostValid = isValid
        updateSubmitIfNeeded(isValid && isTitleValid)
    }

    private fun setTitleValid(isValid: Boolean) {
        isTitleValid = isValid
        updateSubmitIfNeeded(isValid && isCostValid)
    }

    /**
     * Stores the combined state that submit reads and shows or hides the attachments to match it.
     */
    private fun updateSubmitIfNeeded(isValid: Boolean) {
        isSubmitEnabled = isValid
        ifViewAttached { it.setAttachmentsVisible(isValid) }
    }

    /**
     * Does nothing when no view is attached, and each call adds three more subscriptions to
     * disposables.
     */
    fun bindForm() {
        ifViewAttached { view ->
            val costDisposable = view.observeAmountChanges().orEmptyObservable()
                .subscribeOn(schedulerProvider.mainThread())
                .map { it.toString() }
                .filter {
                    // A leading zero is removed from the field and the corrected text is emitted again
                    if (it != "0" && it.replaceFirst("-", "").startsWith("0")) {
                        // For example "05" sends "5" to showError and "-05" sends "-5", and both
                        // emissions are dropped.
                        ifViewAttached { view -> view.showError(it.replaceFirst("0", "")) }
                        return@filter false
                    }

                    return@filter true
                }
                .map {
                    // An optional minus, up to 14 digits, then an optional comma or dot with at
                    // most two digits, so "12,5" passes and "1.234" fails.
                    it.isNotBlank() && Pattern.compile("^(-?(0+)?\\d{0,14})([,.]\\d{0,2})?$")
                        .matcher(it).matches()
                }
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    this::setCostValid,
                    Timber::e
                )
            costDisposable
                .addDisposableTo(disposables)

            val titleDisposable = view.observeTitleChanges().orEmptyObservable()
                .map { it.toString() to (it.isNotBlank() && it.isNotEmpty()) }
                .subscribeOn(schedulerProvider.mainThread())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(
                    {
                        // The title is stored even when blank, so submit always uses the latest
                        // text.
                        projectTitle = it.first
                        setTitleValid(it.second)
                    },
                    Timber::e
                )
            titleDisposable.addDisposableTo(disposables)

            // For example "3" gives 3, while "" or "abc" gives 0 through orZero.
            val daysImpactDisposable = view
                .observeDescriptionChanges().orEmptyObservable()
                .map { it.toString().toIntOrNull().orZero() }
                .subscribe(
                    {
                        daysImpact = it
                    },
                    Timber::e
                )
            daysImpactDisposable.addDisposableTo(disposables)
        }
    }

    fun submit() {
        ifViewAttached { view ->
            if (isSubmitEnabled) {
                // The amount is read from the view at submit time rather than taken from the
                // validated stream.
                view.showResult(
                    CreateChangeRequestResult(
                        changeRequestTitle = projectTitle,
                        changeRequestCostValue = view.getAmount(),
                        changeRequestCostCurrency = localCurrencyPreferences?.currency?.currencyCode,
                        changeRequestDaysImpact = daysImpact
                    )
                )
            } else {
                // An invalid form is cleared rather than submitted.
                view.clearForm()
            }
        }
    }
}
