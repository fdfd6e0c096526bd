/*
 * Screen for creating a folder that passes UI input to its presenter and carries out the
 * presenter's view commands. The required name field's text changes and the visibility switch's
 * checked changes are exposed as observables. The create menu item's enabled state lives in
 * doneEnabled, which setLoading writes before invalidating the menu so that onPrepareOptionsMenu
 * reapplies it. Other commands show or hide the loader, the members container and the visibility
 * container. Two of them set the switch and then lock it by making it unclickable and dimming its
 * container.
 */
package no.sylador.presentation.project_documents.create_folder

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputEditText

import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.disable
import no.sylador.core.extensions.enable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.core.mvp.MvpAppCompatActivity

class CreateFolderActivity : MvpAppCompatActivity<CreateFolderView, CreateFolderBundle, CreateFolderPresenter>(), CreateFolderView {

    /**
     * Read by onPrepareOptionsMenu. It stays false until setLoading(true), so the create item
     * starts disabled.
     */
    private var doneEnabled = false

    /**
     * Written by setButtonsEnabled and read only there.
     */
    private var visibilityEnabled = false

    override val layoutResId: Int?
        get() = R.layout.activity_create_folder

    fun isDoneEnabled() = doneEnabled

    override fun inject() {
        // Builds the injection component from the application's core component. The presenter is
        // nullable, so calls on it use safe calls.
        CreateFolderComponentImpl.builder()
                .coreComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)

        // This lookup has no null checks, so the layout must contain both the members container
        // and its button, or onCreate throws.
        findViewById<View>(R.id.create_folder_members_container)
                .findViewById<AppCompatButton>(R.id.view_edit_members_button)
                .setOnClickListener {
                    presenter?.openProjectMembers()
                }

        // Gives the shared visibility-modifier view folder-specific title and subtitle strings.
        findViewById<View>(R.id.create_folder_visibility_container)?.apply {
            findViewById<TextView>(R.id.view_visibility_modifier_title)?.text = getString(R.string.create_folder_visibility_title)
            findViewById<TextView>(R.id.view_visibility_modifier_subtitle)?.text = getString(R.string.create_folder_visibility_message)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.activity_create, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The keyboard is hidden before leaving so it does not stay up over the previous
                // screen.
                hideSoftInput()
                onBackPressed()
            }
            R.id.menu_create_folder -> {
                presenter?.createFolder()
                hideSoftInput()
            }
        }
        // Returning true claims every menu item, including ids not matched above.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val item = menu.findItem(R.id.menu_create_folder)
        // The enabled state is reapplied only when the menu is prepared, which setLoading forces
        // with invalidateOptionsMenu.
        if (isDoneEnabled()) item.enable() else item.disable()
        return true
    }

    /**
     * Emits the name field's text as a String on each change. If either view lookup returns null,
     * orEmptyObservable supplies the stream instead.
     */
    override fun folderNameChanges() = findViewById<View>(R.id.create_folder_input_name_container)
            ?.findViewById<TextInputEditText>(R.id.view_required_text_input_edit_text)
            ?.let { RxTextView.textChanges(it) }
            .orEmptyObservable()
            .map {
                it.toString()
            }

    /**
     * Emits the visibility switch's checked state; RxCompoundButton emits the current state first,
     * on subscription.
     */
    override fun createClicks() = findViewById<View>(R.id.create_folder_visibility_container)
            ?.findViewById<Switch>(R.id.view_visibility_modifier_switch)
            ?.let { RxCompoundButton.checkedChanges(it) }
            .orEmptyObservable()

    override fun setFolderNameError(value: Boolean) {
        // true shows the loader frame, and false removes it with gone.
        if (value) findViewById<FrameLayout>(R.id.loader).visible()
        else findViewById<FrameLayout>(R.id.loader).gone()
    }

    override fun setProgressVisible(value: Boolean) {
        // true shows the members container, and false removes it with gone.
        if (value) findViewById<View>(R.id.create_folder_members_container).visible()
        else findViewById<View>(R.id.create_folder_members_container).gone()
    }

    override fun setButtonsEnabled(value: Boolean) {
        visibilityEnabled = value
        // Unlike setCreateEnabled, this uses visibleOrInvisible, which keeps the container's
        // layout space when it is hidden.
        findViewById<View>(R.id.create_folder_visibility_container).visibleOrInvisible(visibilityEnabled)
    }

    override fun setCreateEnabled(value: Boolean) {
        if (value) findViewById<View>(R.id.create_folder_visibility_container)?.visible()
        else findViewById<View>(R.id.create_folder_visibility_container)?.gone()
    }

    override fun setLoading(value: Boolean) {
        // The value becomes the create item's enabled state, and invalidateOptionsMenu makes
        // onPrepareOptionsMenu apply it.
        doneEnabled = value
        invalidateOptionsMenu()
    }

    /**
     * Checks the switch and then locks it, so the user cannot turn it off afterwards.
     */
    override fun onCreateClicked() {
        findViewById<View>(R.id.create_folder_visibility_container)?.apply {
            findViewById<Switch>(R.id.view_visibility_modifier_switch)?.apply {
                isChecked = true
            }
        }
        lockVisibilityModifier()
    }

    override fun closeScreen() {
        val data = Intent()
        // Reports RESULT_OK with an empty Intent, so the caller gets no extras.
        setResult(RESULT_OK, data)
        finish()
    }

    override fun showSuccess() {
        findViewById<View>(R.id.create_folder_visibility_container)?.apply {
            findViewById<Switch>(R.id.view_visibility_modifier_switch)?.apply {
                isChecked = false
            }
        }
    }

    /**
     * Unchecks the switch and locks it, leaving it off and not changeable.
     */
    override fun hideKeyboard() {
        findViewById<View>(R.id.create_folder_visibility_container)?.apply {
            findViewById<Switch>(R.id.view_visibility_modifier_switch)?.apply {
                isChecked = false
            }
        }
        lockVisibilityModifier()
    }

    /**
     * Nothing in this class makes the switch clickable again or restores the alpha, so the lock
     * lasts while the screen exists.
     */
    private fun lockVisibilityModifier() {
        findViewById<View>(R.id.create_folder_visibility_container)?.apply {
            findViewById<Switch>(R.id.view_visibility_modifier_switch)?.apply {
                isClickable = false
            }
        }

        findViewById<View>(R.id.create_folder_visibility_container)?.apply {
            alpha = 0.5f
        }
    }

}
