/*
 * Shows a dialog where the user edits a ProjectGroupsCustomization handed in through the fragment
 * arguments. newInstance serializes the model into the bundle, and onViewCreated reads it back,
 * sets the checkboxes, radio buttons and offline-only switch from it, and wires the two buttons.
 * Submit builds a new customization from the current control states and passes it, with the
 * initial one, to every registered listener, while cancel only notifies them. Listeners must be
 * added before a button is pressed, and the interface's default callbacks clear the list and
 * dismiss the dialog.
 */
package no.sylador.presentation.projects.project_groups_list_fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Switch
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import no.sylador.R

class ProjectGroupsCustomizationDialog : DialogFragment() {

    companion object {
        fun newInstance(model: ProjectGroupsCustomization): ProjectGroupsCustomizationDialog {
            val args = Bundle()
            // The key is written here and read back under the same string in onViewCreated.
            args.putSerializable("ProjectGroupsCustomizationDialog", model)
            val fragment = ProjectGroupsCustomizationDialog()
            fragment.arguments = args
            return fragment
        }

        fun show(activity: FragmentActivity, model: ProjectGroupsCustomization): ProjectGroupsCustomizationDialog {
            val instance = newInstance(model)
            instance.show(activity.supportFragmentManager, ProjectGroupsCustomizationDialog::class.java.simpleName)
            return instance
        }
    }

    /**
     * Stays null if the argument is missing or not a ProjectGroupsCustomization; submit then
     * reports a default-constructed instance as the initial value.
     */
    private var customization: ProjectGroupsCustomization? = null
    /**
     * A plain field that is not part of the arguments, so a recreated fragment starts with no
     * listeners.
     */
    private val listeners = mutableListOf<ProjectGroupsCustomizationDialogListener>()

    fun addListener(listener: ProjectGroupsCustomizationDialogListener): Boolean = listeners.add(listener)
    fun clearListeners() { listeners.clear() }

    // DialogFragment
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.dialog_project_groups_customization, container)
    /**
     * The dialog window only exists by onStart, so sizing and flags are applied here. Back-press
     * cancellation closes the dialog without the listener calls made by the cancel button.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCancelable(true)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast skips the whole block on a bad or absent argument, leaving the controls at
        // their layout defaults and attaching no change listener to the offline-only switch.
        customization = (arguments?.getSerializable("ProjectGroupsCustomizationDialog") as? ProjectGroupsCustomization)?.also {
            requireView().findViewById<CheckBox>(R.id.project_groups_customization_upload_using_wifi).isChecked = it.isGrouped
            // This checkbox and the next two show the negation of their model flag, so building
            // the result negates them again.
            requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_ignored_switch).isChecked = !it.isWatched
            requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_finished_switch).isChecked = !it.hideFinished
            requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_images_switch).isChecked = !it.isProjectNodeItemImageHidden

            requireView().findViewById<AppCompatRadioButton>(R.id.project_groups_customization_sort_by_name_radio_button).isChecked = !it.isSortedByLastUpdated
            requireView().findViewById<AppCompatRadioButton>(R.id.project_groups_customization_sort_by_last_updated_radio_button).isChecked = it.isSortedByLastUpdated

            requireView().findViewById<Switch>(R.id.project_groups_customization_show_only_offline_projects_switch).isEnabled = it.isOnlyOfflineProjectsEnabled
            // While the switch is disabled, it is always shown unchecked, whatever the model's
            // flag says.
            requireView().findViewById<Switch>(R.id.project_groups_customization_show_only_offline_projects_switch).isChecked = if (!it.isOnlyOfflineProjectsEnabled) false else it.isOnlyOfflineProjects

            // The initial enabled state of the filters follows the model's offline-only flag, and
            // the listener below keeps them in step with later toggles.
            setFiltersEnabled(it.isOnlyOfflineProjects)
            requireView().findViewById<Switch>(R.id.project_groups_customization_show_only_offline_projects_switch).setOnCheckedChangeListener {
                _, isChecked -> setFiltersEnabled(isChecked)
            }
        }

        // toList() iterates over a copy because the default listener callbacks call
        // clearListeners(), which would otherwise modify the list during the loop.
        requireView().findViewById<AppCompatButton>(R.id.project_groups_customization_cancel_button).setOnClickListener { listeners.toList().forEach { it.onCustomizationCancelled(this) } }
        requireView().findViewById<AppCompatButton>(R.id.project_groups_customization_submit_button).setOnClickListener {
            // Each listener triggers its own read of the controls, so every one receives an equal
            // but separate result object.
            listeners.toList().forEach { listener ->
                listener.onCustomizationApplied(this,
                    buildCustomizationFromViews(),
                    customization ?: ProjectGroupsCustomization()
                )
            }
        }
    }

    // Helpers
    private fun setFiltersEnabled(showAll: Boolean) {
        // A checked offline switch (showAll = true) disables all six filter and sort controls, and
        // unchecking it enables them again.
        requireView().findViewById<CheckBox>(R.id.project_groups_customization_upload_using_wifi).isEnabled = !showAll
        requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_ignored_switch).isEnabled = !showAll
        requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_finished_switch).isEnabled = !showAll
        requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_images_switch).isEnabled = !showAll
        requireView().findViewById<AppCompatRadioButton>(R.id.project_groups_customization_sort_by_name_radio_button).isEnabled = !showAll
        requireView().findViewById<AppCompatRadioButton>(R.id.project_groups_customization_sort_by_last_updated_radio_button).isEnabled = !showAll
    }
    /**
     * Reads the controls positionally, including the switch's enabled state. Disabled controls
     * still contribute their last checked value.
     */
    private fun buildCustomizationFromViews(): ProjectGroupsCustomization {
        return ProjectGroupsCustomization(
            requireView().findViewById<Switch>(R.id.project_groups_customization_show_only_offline_projects_switch).isEnabled,
            requireView().findViewById<Switch>(R.id.project_groups_customization_show_only_offline_projects_switch).isChecked,
            !requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_ignored_switch).isChecked,
            requireView().findViewById<CheckBox>(R.id.project_groups_customization_upload_using_wifi).isChecked,
            !requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_finished_switch).isChecked,
            requireView().findViewById<AppCompatRadioButton>(R.id.project_groups_customization_sort_by_last_updated_radio_button).isChecked,
            !requireView().findViewById<CheckBox>(R.id.project_groups_customization_show_images_switch).isChecked
        )
    }
}
