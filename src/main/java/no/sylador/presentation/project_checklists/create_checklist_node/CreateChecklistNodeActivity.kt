/*
 * Android screen for creating a checklist node that exposes its inputs as RxJava observables for
 * the presenter and applies the presenter's callbacks to its views. Clicking the position button
 * asks the presenter for parent nodes. These come back as a popup menu, and the chosen title is
 * passed to revealPosition. The Done action calls save, and its enabled state lives in
 * isDoneEnabled until the options menu is prepared.
 */
package no.sylador.presentation.project_checklists.create_checklist_node

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu

import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_create_checklist_node.*

import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.hideSoftInput
import no.sylador.core.extensions.isEnabled
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.extensions.visible
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.domain.repository.checklists.model.ChecklistNode
import no.sylador.domain.repository.checklists.model.ChecklistType
import no.sylador.domain.repository.checklists.model.CreateChecklistNodePosition

class CreateChecklistNodeActivity :
    MvpAppCompatActivity<CreateChecklistNodeView, CreateChecklistNodeBundle, CreateChecklistNodePresenter>(),
    CreateChecklistNodeView,
    PopupMenu.OnMenuItemClickListener {

    /**
     * Read by onPrepareOptionsMenu and written only by setLoading.
     */
    var isDoneEnabled: Boolean = false
        private set

    /**
     * Lazy so the synthetic view lookup runs on first request, after the layout exists, and later
     * callers share the same observable; textChanges also emits the current text when subscribed.
     */
    private val titleChanges by lazy {
        RxTextView.textChanges(create_checklist_node_title_edit_text)
                .map { it.toString() }
    }

    private val positionButtonChanges by lazy {
        RxTextView.textChanges(create_checklist_node_position_button)
                .map { it.toString() }
    }

    private val positionTextChanges by lazy {
        RxTextView.textChanges(create_checklist_node_position_text)
                .map { it.toString() }
    }

    /**
     * Emits the type of the checked radio button, mapped by ChecklistTypeMapper.
     */
    private val typeChanges by lazy {
        (RxRadioGroup.checkedChanges(create_checklist_node_type).map(ChecklistTypeMapper()))
    }

    private val sfiChanges by lazy {
        RxTextView.textChanges(create_checklist_node_sfi_edit_text)
                .map { it.toString() }
    }

    override val layoutResId: Int? = R.layout.activity_create_checklist_node

    override fun inject() {
        DaggerCreateChecklistNodeActivityComponent.builder()
                .setComponent(App.appComponent)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbarWithUpNavigation(create_checklist_node_toolbar)

        create_checklist_node_position_button.setOnClickListener {
            presenter.showParentNodes()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_confirm, menu)
        return true
    }

    /**
     * Popup items carry only their name, so the title string is all that identifies the chosen
     * position; two positions with the same name can't be told apart here.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        presenter.revealPosition(item.title.toString())
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                hideSoftInput()
                super.onBackPressed()
            }
            R.id.action_done -> {
                presenter.save()
            }
        }
        // Returns true for every item, so each selection counts as handled here.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_done).isEnabled(isDoneEnabled)
        return true
    }

    /**
     * Builds a new popup anchored to the position button on each call, and clicks come back
     * through onMenuItemClick.
     */
    override fun showParentNodes(positionsToDisplay: List<CreateChecklistNodePosition>) {
        val popupMenu = PopupMenu(this, create_checklist_node_position_button)

        positionsToDisplay.forEach {
            popupMenu.menu.add(it.name)
        }

        popupMenu.setOnMenuItemClickListener(this)

        popupMenu.show()
    }

    /**
     * Passes the created node back as the result under KEY_CREATED_CHECKLIST_NODE, then hides the
     * keyboard.
     */
    override fun showCreatedNode(createdChecklistNode: ChecklistNode) {
        finishWithResult("KEY_CREATED_CHECKLIST_NODE", createdChecklistNode)
        hideSoftInput()
    }

    override fun titleChanges(): Observable<String> = titleChanges

    /**
     * Emits the position button's text, which showError also rewrites, so an error message shown
     * there appears on this stream too.
     */
    override fun descriptionChanges(): Observable<String> = positionButtonChanges

    override fun sfiCodeChanges(): Observable<String> = sfiChanges

    /**
     * Emits the position text view's content, which showNameError writes.
     */
    override fun nameChanges(): Observable<String> = positionTextChanges

    override fun checklistTypeChanges(): Observable<ChecklistType> = typeChanges

    override fun setSaveEnabled(value: Boolean) {
        create_checklist_node_swipe_to_refresh.isRefreshing = value
    }

    override fun setFieldsEnabled(canAddChecklist: Boolean, canAddChecklistItem: Boolean) {
        create_checklist_node_type_list.isEnabled = canAddChecklist
        create_checklist_node_type_checkpoint.isEnabled = canAddChecklistItem

        // Checks the checklist-item button only when it is the sole allowed type. In every other
        // case, even when neither type is allowed, the list button is checked, and typeChanges
        // emits the resulting type.
        when {
            !canAddChecklist && canAddChecklistItem -> create_checklist_node_type_checkpoint.toggle()
            else -> create_checklist_node_type_list.toggle()
        }
    }

    override fun showNameError(value: String) {
        create_checklist_node_position_text.text = value
        create_checklist_node_position_text.visible()
    }

    override fun showError(value: String) {
        create_checklist_node_position_button.text = value
    }

    override fun setLoading(value: Boolean) {
        // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu, which applies the
        // stored value to the Done item.
        isDoneEnabled = value
        invalidateOptionsMenu()
    }

    override fun setVisible(value: Boolean) {
        when {
            value -> create_checklist_node_sfi_input_layout.visible()
            else -> create_checklist_node_sfi_input_layout.gone()
        }
    }
}
