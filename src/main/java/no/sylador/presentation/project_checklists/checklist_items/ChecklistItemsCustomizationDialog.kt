/*
 * Shows a dialog where the user sets checklist item filters for one project (assignee, overdue,
 * task presence and statuses) and hands the result to registered callbacks. The caller's
 * customization travels in the arguments, and onViewCreated copies it into `filters`, fills the
 * widgets and wires the buttons. On submit, buildCustomization reads the widgets back into a new
 * customization. Assignee choices and member selections are stored in maps keyed by project id, so
 * entries for other projects pass through untouched. The lateinit fields are set only in
 * onViewCreated, and only when the arguments hold a customization with a project id;
 * buildCustomization, resetFilters and onActivityResult all depend on them.
 */
package no.sylador.presentation.project_checklists.checklist_items

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import eu.davidea.flexibleadapter.FlexibleAdapter
import kotlinx.android.synthetic.main.dialog_check_list_items_customization.*
import no.sylador.R
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.Navigator
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.checklists.model.ChecklistStatusMapper
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.presentation.assignee_picker.AssigneePickerBundle
import no.sylador.presentation.assignee_picker.AssigneePickerResult
import no.sylador.presentation.project_checklists.checklists.ChecklistsActivity
import no.sylador.util.flexible_adapter.item.project_member_item.ProjectMemberItemModel

class ChecklistItemsCustomizationDialog : DialogFragment() {

    companion object {
        val TAG = ChecklistItemsCustomizationDialog::class.java.simpleName

        fun getTag() = TAG

        /**
         * The model is stored as a Serializable under the same key that onViewCreated reads back,
         * so the two key strings must stay identical.
         */
        fun newInstance(model: ChecklistItemsCustomization): ChecklistItemsCustomizationDialog {
            return ChecklistItemsCustomizationDialog().apply {
                arguments = Bundle().also { args ->
                    args.putSerializable("ChecklistItemsCustomizationDialog", model)
                }
            }
        }

        /**
         * Shows the dialog under TAG and returns it so the caller can register listeners with
         * addListener.
         */
        fun show(
            activity: FragmentActivity,
            model: ChecklistItemsCustomization
        ): ChecklistItemsCustomizationDialog {
            val dialog = newInstance(model)
            dialog.show(activity.supportFragmentManager, TAG)
            return dialog
        }
    }

    /**
     * Listeners are called in the order they were added; nothing prevents duplicates, so a
     * listener added twice is called twice.
     */
    private val listeners = arrayListOf<ChecklistItemsCustomizationCallbacks>()

    /**
     * Holds the members picked for the current project; it starts from the arguments and is
     * replaced by each successful picker result.
     */
    private lateinit var selectedProjectMembers: List<ProjectMemberItemModel>

    /**
     * The adapter starts with no items and is filled once in onViewCreated with the statuses the
     * permissions allow.
     */
    private val checkboxItemAdapter = FlexibleAdapter<ChecklistStatusFilterItem>(null)

    /**
     * Working copy of the customization; the assignee and member maps are mutated in place for the
     * current project id.
     */
    private lateinit var filters: ChecklistItemsCustomization

    private lateinit var currentProjectId: String

    /**
     * Builds the submitted customization from the widget states: the radio group decides the
     * current project's assignedTo entry, and the switch, status checkboxes and task radios each
     * map to one field.
     */
    private fun buildCustomization(): ChecklistItemsCustomization {
        // Collect the status selections from the checkbox adapter
        val customizedStatuses = checkboxItemAdapter.currentItems.map { item ->
            ChecklistCustomizationStatus(
                status = ChecklistStatus.valueOf(item.model.categoryId),
                isSelected = item.model.selected
            )
        }

        // At this point projectMembers takes the filters map, which may still be null; only the
        // select-members branch replaces it below.
        val customization = ChecklistItemsCustomization(
            assignedTo = filters.assignedTo,
            projectMembers = filters.projectMembers
        )
        if (filters.assignedTo == null) {
            filters.assignedTo = mutableMapOf()
        }
        if (filters.projectMembers == null) {
            filters.projectMembers = mutableMapOf()
        }
        // Reassigned after the null guards so that customization and filters share the same
        // assignedTo map, which means the puts below also change filters.
        customization.assignedTo = filters.assignedTo
        // Apply assignedTo
        when {
            checklist_items_customization_assigned_to_me_radio_button.isChecked
            -> {
                customization.assignedTo?.put(
                    currentProjectId,
                    ChecklistItemsAssignedTo.ME
                )
            }
            checklist_items_customization_assigned_to_anybody_radio_button.isChecked
            -> {
                customization.assignedTo?.put(
                    currentProjectId,
                    ChecklistItemsAssignedTo.ANYBODY
                )
            }
            checklist_items_customization_assigned_to_no_one_radio_button.isChecked
            -> {
                customization.assignedTo?.put(
                    currentProjectId,
                    ChecklistItemsAssignedTo.NO_ONE
                )
            }
            checklist_items_customization_select_members_radio_button.isChecked -> {
                customization.assignedTo?.put(
                    currentProjectId,
                    ChecklistItemsAssignedTo.PROJECT_MEMBERS
                )
                // The members map is copied before the current project's selection is added, so
                // only the returned object carries this put.
                customization.projectMembers = filters.projectMembers?.toMutableMap()
                customization.projectMembers?.put(
                    currentProjectId,
                    selectedProjectMembers
                )
            }
            else -> {
                // With no radio checked, assignedTo is dropped for the current project only.
                customization.assignedTo?.remove(currentProjectId)
            }
        }
        // Apply onlyMine
        customization.onlyMine = checklist_items_customization_assigned_to_me_radio_button.isChecked
        customization.onlyOverdue = checklist_items_customization_only_overdue_switch.isChecked
        // Each categoryId is an enum name set in onViewCreated, so valueOf round-trips it; for
        // example, an item built from status X has categoryId "X" and maps back to X.
        customization.customizedStatuses = customizedStatuses
        // Apply tasks
        customization.withTasks = checklist_items_customization_with_tasks_radio_button.isChecked
        customization.onlyOverdueTasks = checklist_items_customization_with_overdue_tasks_radio_button.isChecked
        customization.withoutTasks = checklist_items_customization_without_tasks_radio_button.isChecked

        return customization
    }

    /**
     * Clears only the current project's entries in filters and resets every widget; listeners are
     * not notified, so nothing leaves the dialog until submit.
     */
    private fun resetFilters() {
        filters.projectMembers?.remove(currentProjectId)
        filters.assignedTo?.remove(currentProjectId)
        checklist_items_customization_dont_filter_radio_button.isChecked = true
        checklist_items_customization_only_overdue_switch.isChecked = false
        checklist_item_customization_selected_members_text.text = ""
        checklist_item_customization_selected_members_text.invisible()
        checkboxItemAdapter.currentItems.forEach {
            it.model.selected = false
        }
        // The models were changed in place, so the whole list is redrawn to update the checkboxes.
        checkboxItemAdapter.notifyDataSetChanged()
        checklist_items_customization_dont_filter_radio_button2.isChecked = true
    }

    fun addListener(listener: ChecklistItemsCustomizationCallbacks): Boolean {
        return listeners.add(listener)
    }

    /**
     * Handles the return from the assignee picker; a cancel is treated differently depending on
     * whether members were already selected before the picker opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_CANCELED
            && selectedProjectMembers.isEmpty()
        ) {
            // Nothing was picked before and the picker was cancelled, so the selection falls back
            // to the "don't filter" radio.
            checklist_items_customization_dont_filter_radio_button.isChecked = true
        } else if (resultCode == Activity.RESULT_CANCELED
            && selectedProjectMembers.isNotEmpty()
        ) {
            // The picker was cancelled but an earlier selection exists, so its names are shown
            // again and written back into filters when the map exists.
            val membersText = selectedProjectMembers.map { it.displayName }.joinToString(", ")
            if (filters.projectMembers != null) {
                filters.projectMembers?.put(currentProjectId, selectedProjectMembers)
            }
            checklist_item_customization_selected_members_text.text = membersText
            checklist_item_customization_selected_members_text.visible()
        } else if (resultCode == Activity.RESULT_OK && requestCode == 140) {
            // If the extra is missing or is not an AssigneePickerResult, the text becomes null and
            // the selection becomes an empty list.
            val assignees =
                data?.extras?.getSerializable("KEY_ASSIGNEE_PICKER_RESULT")
            val assigneeText =
                (assignees as? AssigneePickerResult)?.chosenUsers?.map { it.displayName }
                    ?.joinToString(", ")
            checklist_item_customization_selected_members_text.text = assigneeText
            checklist_item_customization_selected_members_text.visible()
            selectedProjectMembers = (assignees as? AssigneePickerResult)?.chosenUsers ?: emptyList()
            // The map is created here if needed, so a first pick is not lost when the arguments
            // carried no member map.
            if (filters.projectMembers == null) {
                filters.projectMembers = mutableMapOf()
            }
            filters.projectMembers?.put(currentProjectId, selectedProjectMembers)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_check_list_items_customization, container)
    }

    override fun onStart() {
        super.onStart()
        // The window size is set here because the dialog's window exists by onStart, and the
        // dialog wraps its content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCancelable(true)
        // Drops translucent status and lets the window draw the system bar backgrounds itself.
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        checklist_items_customization_checklist_label.visibility

        val recyclerView = checklist_items_customization_recycler_view
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        recyclerView.adapter = checkboxItemAdapter

        // The safe cast yields null when the arguments are missing or of another type; in that
        // case filters and currentProjectId stay uninitialized.
        val args =
            arguments?.getSerializable(
                "ChecklistItemsCustomizationDialog"
            ) as? ChecklistItemsCustomization

        if (args != null) {
            // The maps and status list are copied, so edits made before submit do not change the
            // caller's object.
            filters = ChecklistItemsCustomization(
                args.onlyMine,
                args.assignedTo?.toMutableMap(),
                args.projectMembers?.toMutableMap(),
                args.onlyOverdue,
                args.withTasks,
                args.withoutTasks,
                args.onlyOverdueTasks,
                args.customizedStatuses?.toList(),
                args.permissionsBundle.copy(),
                args.projectId
            )
        }

        if (args?.projectId != null) {
            currentProjectId = args.projectId

            // Seeds the selection from the current project's entry, or an empty list when there is
            // none.
            selectedProjectMembers = args.projectMembers?.get(currentProjectId) ?: emptyList()
        }

        // A missing permissions bundle counts as no permission, which hides the matching control.
        val canViewOverdueFilter = args?.permissionsBundle?.canViewOverdueFilter ?: false

        val canViewAssigneeFilter = args?.permissionsBundle?.canViewAssigneeFilter ?: false

        checklist_items_customization_only_watched_radio_button_projects_radio_button_group.visibleOrGone(canViewAssigneeFilter)
        checklist_items_customization_only_overdue_switch.visibleOrGone(canViewOverdueFilter)
        // The section label is hidden only when both the assignee group and the overdue switch are
        // hidden.
        if (!canViewAssigneeFilter && !canViewOverdueFilter) {
            checklist_items_customization_checklist_label.gone()
        }

        if (args?.projectId != null) {
            currentProjectId = args.projectId
            // The result is null when the project has no members entry, and the blank check below
            // then keeps the text hidden.
            checklist_item_customization_selected_members_text.text =
                args.projectMembers?.get(currentProjectId)
                    ?.map { it.displayName }
                    ?.joinToString(", ")
        }

        if (checklist_item_customization_selected_members_text.text.isNotBlank()) {
            checklist_item_customization_selected_members_text.visible()
        }

        // Add statuses to adapter
        val availableStatuses = ChecklistStatus.values().filter { status ->
            ChecklistStatusMapper.isStatusAvailable(
                status,
                args?.permissionsBundle
            )
        }

        // A status is pre-checked only if the customization has a matching entry marked selected;
        // a status without an entry starts unchecked.
        val statusItems = availableStatuses.map { status ->
            val customizedModel = args?.customizedStatuses?.firstOrNull { it.status == status }
            ChecklistStatusFilterItem(
                ChecklistStatusFilterItemModel(
                    categoryId = status.name,
                    categoryName = status.localize(view.context.resources),
                    selected = customizedModel?.isSelected ?: false
                )
            )
        }

        if (statusItems.isNotEmpty()) {
            checkboxItemAdapter.addItems(0, statusItems)
        } else {
            // Hide status section if empty
            checklist_items_customization_statuses_label.gone()
            checklist_items_customization_recycler_view.gone()
        }

        // The onlyMine pair is set first, then the project's stored assignedTo value is applied,
        // so the per-project choice is the last one set.
        args?.apply {
            checklist_items_customization_assigned_to_me_radio_button.isChecked = onlyMine
            checklist_items_customization_dont_filter_radio_button.isChecked = !onlyMine

            if (assignedTo?.get(currentProjectId) == null) {
                checklist_items_customization_dont_filter_radio_button.isChecked = true
            } else if (assignedTo?.get(currentProjectId) == ChecklistItemsAssignedTo.ME) {
                checklist_items_customization_assigned_to_me_radio_button.isChecked = true
            } else if (assignedTo?.get(currentProjectId) == ChecklistItemsAssignedTo.ANYBODY) {
                checklist_items_customization_assigned_to_anybody_radio_button.isChecked = true
            } else if (assignedTo?.get(currentProjectId) == ChecklistItemsAssignedTo.NO_ONE) {
                checklist_items_customization_assigned_to_no_one_radio_button.isChecked = true
            } else if (assignedTo?.get(currentProjectId) ==
                ChecklistItemsAssignedTo.PROJECT_MEMBERS
            ) {
                checklist_items_customization_select_members_radio_button.isChecked = true
                // For a member filter, the names are shown only when the stored list produces
                // non-blank text.
                checklist_item_customization_selected_members_text.text =
                    projectMembers?.get(currentProjectId)?.map { it.displayName }
                        ?.joinToString(", ") ?: ""
                if (checklist_item_customization_selected_members_text.text.isNotBlank()) {
                    checklist_item_customization_selected_members_text.visible()
                }
            }
            checklist_items_customization_only_overdue_switch.isChecked = onlyOverdue
            checklist_items_customization_with_tasks_radio_button.isChecked = withTasks
            checklist_items_customization_with_overdue_tasks_radio_button.isChecked = onlyOverdueTasks
            checklist_items_customization_without_tasks_radio_button.isChecked = withoutTasks
        }

        checklist_items_customization_cancel_button.setOnClickListener {
            // The listener list is copied before iterating, so a callback that adds listeners or
            // calls clearListeners does not disturb the loop.
            listeners.toList().forEach { it.onCancelled(this) }
        }

        checklist_items_customization_submit_button.setOnClickListener {
            // buildCustomization runs once per listener, so each listener receives its own object
            // built from the same widget state.
            listeners.toList().forEach { it.onConfirmed(this, buildCustomization()) }
        }

        checklist_item_customization_reset_filters_button.setOnClickListener {
            resetFilters()
        }

        // The member picker is wired only when the host is ChecklistsActivity, which is then cast
        // to Navigator; the current project's selection is passed to the picker, and the project
        // id falls back to an empty string.
        if (activity is ChecklistsActivity) {
            checklist_items_customization_select_members_radio_button.setOnClickListener {
                (activity as Navigator).goToAssigneePicker(
                    AssigneePickerBundle(
                        args?.projectId ?: "",
                        "",
                        MembersForResourceType.CHECKLIST,
                        MembersForResourceReferer.FILTER_CHECKLIST,
                        null,
                        false,
                        true,
                        filters.projectMembers?.get(currentProjectId)
                    )
                )
            }
        }
    }

    /**
     * Removes every listener, so later button presses notify no one.
     */
    fun clearListeners() {
        listeners.clear()
    }
}
