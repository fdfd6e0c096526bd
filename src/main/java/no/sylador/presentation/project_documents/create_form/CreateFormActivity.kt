/*
 * Implements CreateFormView as an activity that the presenter drives through its view methods.
 * Template names arrive through showDocuments and fill a popup menu anchored to the type button,
 * and picking an item sends its title to selectFormTemplate. The flag set by setLoading filters
 * the type button's clicks, which is the stream submitClicks returns. setFormVisible decides
 * whether the done action is enabled.
 */
package no.sylador.presentation.project_documents.create_form

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_create_form.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.documents.model.SimpleFormTemplate

class CreateFormActivity :
    MvpAppCompatActivity<CreateFormView, CreateFormBundle, CreateFormPresenter>(),
    CreateFormView,
    PopupMenu.OnMenuItemClickListener {

    /**
     * This is lazy because field initializers run before the layout exists. The single instance
     * also means every menu call shares one PopupMenu.
     */
    private val typeMenuLazy = lazy { PopupMenu(this, create_form_type_button) }
    /**
     * Kept lazy so repeated submitClicks calls return the same stream instead of a new filtered
     * one each time.
     */
    private val formTypeClicksLazy = lazy { filterFormTypeClicks(create_form_type_button) }

    override val layoutResId: Int?
        get() = R.layout.activity_create_form

    override fun inject() {
        CreateFormComponentImpl.builder()
            .coreComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(toolbar)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create_form, menu)
        return true
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // A null item makes the title null, and toString on that yields the text "null".
        presenter.selectFormTemplate(item?.title.toString())
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val actionDone = menu.findItem(R.id.actionDone)
        // This runs again after setFormVisible calls invalidateOptionsMenu, so doneActionEnabled
        // decides the done item's state.
        if (isDoneActionEnabled()) actionDone.enable() else actionDone.disable()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideSoftInput()
                onBackPressed()
            }

            R.id.actionDone -> {
                presenter?.submitForm()
                hideSoftInput()
            }
        }
        // Returning true marks every item as handled, including ids not matched above.
        return true
    }

    // Ignores clicks while loading and throttles repeated taps
    private fun filterFormTypeClicks(view: View): Observable<Unit> {
        // With the 500 ms throttle, taps at 0, 300 and 600 ms pass only the first and the third.
        return view.clicks()
            .filter { !loadingInProgress }
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun showDocuments(formTemplates: List<SimpleFormTemplate>) {
        getTypeMenu().also {
            it.setOnMenuItemClickListener(this@CreateFormActivity)
            // The menu is not cleared here, so a second call appends the names again.
            formTemplates.forEach { form -> it.menu.add(form.name) }
        }
    }

    /**
     * Written only by setLoading and read by the click filter.
     */
    private var loadingInProgress = false
    private var doneActionEnabled = false

    fun isDoneActionEnabled(): Boolean = doneActionEnabled

    override fun showMessage(value: String) {
        create_form_type_text.text = value
    }

    override fun showError(value: String) {
        create_form_type_button.text = value
    }

    override fun setSaveEnabled(value: Boolean) {
        create_form_type_text.visibleOrGone(value)
    }

    override fun setSubmitEnabled(value: Boolean) {
        create_form_type_button.visibleOrGone(value)
    }

    override fun setLoading(value: Boolean) {
        loadingInProgress = value
        if (value) loader.visible() else loader.gone()
    }

    override fun hideProgress() {
        // Opens the popup menu, building it on first use if showDocuments has not run yet.
        getTypeMenu().show()
    }

    override fun setFormVisible(visible: Boolean) {
        doneActionEnabled = visible
        // Makes onPrepareOptionsMenu run again with the new flag.
        invalidateOptionsMenu()
    }

    override fun closeScreen() {
        // Signals success to the caller without extra data.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun titleChanges(): Observable<String> {
        // The safe calls give null when the container or its edit text is missing.
        // orEmptyObservable receives that nullable stream before each CharSequence is mapped to a
        // String.
        return create_form_input_name_container
            ?.findViewById<TextInputEditText>(R.id.view_required_text_input_edit_text)
            ?.let { it.textChanges() }
            .orEmptyObservable()
            .map { it.toString() }
    }


    override fun submitClicks(): Observable<Unit> = formTypeClicksLazy.value

    private fun getTypeMenu() = typeMenuLazy.value
}
