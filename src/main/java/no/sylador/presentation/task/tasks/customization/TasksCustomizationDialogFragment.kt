/*
 * Shows a dialog of radio buttons for filtering tasks by assignee and by who assigned them. The
 * dialog should be built through newInstance, which puts a TasksCustomizationModel in the
 * arguments. onViewCreated reads that model back to pre-check the matching buttons. If the host
 * context implements TasksCustomizationListener, onAttach keeps it as the listener. Cancel then
 * calls the listener's onCancel, and submit calls its onSubmit with a model rebuilt from the
 * checked buttons. With no listener, both buttons do nothing.
 */
package no.sylador.presentation.task.tasks.customization

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RadioButton

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment

import no.sylador.R

class TasksCustomizationDialogFragment: DialogFragment() {

    companion object Factory {

        fun newInstance(tasksCustomizationModel: TasksCustomizationModel): TasksCustomizationDialogFragment {
            val tasksCustomizationDialogFragment = TasksCustomizationDialogFragment()

            val b = Bundle()
            // This key must match the one read in onViewCreated. putSerializable requires the
            // model to be Serializable.
            b.putSerializable("tasksCustomizationBundleKey", tasksCustomizationModel)

            tasksCustomizationDialogFragment.arguments = b
            return tasksCustomizationDialogFragment
        }

    }

    /**
     * This is null when the host context does not implement the listener, and then button clicks
     * are ignored.
     */
    private var listener: TasksCustomizationListener? = null

    /**
     * The returned model always has a null projectId. Because projectId is a var, a listener can
     * set it on the result.
     */
    private fun buildModel(): TasksCustomizationModel {
        return TasksCustomizationModel(
            projectId = null, taskAssignee = readAssignee(), taskAssignedBy = readAssignedBy()
        )
    }

    /**
     * If neither button is checked, this returns ANYONE, the same as the model's default and the
     * null branch in onViewCreated.
     */
    private fun readAssignedBy(): TaskAssignedBy {
        val createdByMeRadioButton = requireView().findViewById<RadioButton>(R.id.created_by_me_radio_button)
        if(createdByMeRadioButton.isChecked) return TaskAssignedBy.ME

        val createdByAnyoneRadioButton = requireView().findViewById<RadioButton>(R.id.created_by_anyone_radio_button)
        if(createdByAnyoneRadioButton.isChecked) return TaskAssignedBy.ANYONE

        return TaskAssignedBy.ANYONE
    }

    /**
     * Buttons are checked in the order me, anyone-but-me, anyone. If none is checked, this returns
     * ME, matching the model's default.
     */
    private fun readAssignee(): TaskAssignee {
        val assignedToMeRadioButton = requireView().findViewById<RadioButton>(R.id.assigned_to_me_radio_button)
        if(assignedToMeRadioButton.isChecked) return TaskAssignee.ME

        val assignedToAnyoneButMe = requireView().findViewById<RadioButton>(R.id.assigned_to_anyone_but_me_radio_button)
        if(assignedToAnyoneButMe.isChecked) return TaskAssignee.ANYONE_BUT_ME

        val assignedToAnyone = requireView().findViewById<RadioButton>(R.id.assigned_to_anyone_radio_button)
        if(assignedToAnyone.isChecked) return TaskAssignee.ANYONE

        return TaskAssignee.ME
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the listener leaves it null rather than failing.
        listener = when(context) {
            is TasksCustomizationListener -> context
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tasks_customization_dialog_fragment, container)
    }

    override fun onStart() {
        super.onStart()

        // Wrap the dialog to its content and let it draw the system bar backgrounds itself
        dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Cancelling with back or an outside touch only calls DialogFragment's own cancel
        // handling, so the listener's onCancel is not notified.
        dialog?.setCancelable(true)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or a value of another type gives null. Both when blocks then take
        // their null branches, for example checking assigned-to-me and created-by-anyone.
        val model = arguments?.getSerializable("tasksCustomizationBundleKey") as? TasksCustomizationModel

        when(model?.taskAssignee) {
            null -> requireView().findViewById<RadioButton>(R.id.assigned_to_me_radio_button).isChecked = true
            TaskAssignee.ME -> requireView().findViewById<RadioButton>(R.id.assigned_to_me_radio_button).isChecked = true
            TaskAssignee.ANYONE -> requireView().findViewById<RadioButton>(R.id.assigned_to_anyone_radio_button).isChecked = true
            TaskAssignee.ANYONE_BUT_ME -> requireView().findViewById<RadioButton>(R.id.assigned_to_anyone_but_me_radio_button).isChecked = true
        }

        when(model?.taskAssignedBy) {
            null -> requireView().findViewById<RadioButton>(R.id.created_by_anyone_radio_button).isChecked = true
            TaskAssignedBy.ME -> requireView().findViewById<RadioButton>(R.id.created_by_me_radio_button).isChecked = true
            TaskAssignedBy.ANYONE -> requireView().findViewById<RadioButton>(R.id.created_by_anyone_radio_button).isChecked = true
        }

        // Neither click handler dismisses the dialog directly. Dismissal depends on the listener,
        // whose default methods call dismiss.
        requireView().findViewById<AppCompatButton>(R.id.cancel_button).setOnClickListener {
            listener?.onCancel(this)
        }

        requireView().findViewById<AppCompatButton>(R.id.submit_button).setOnClickListener {
            listener?.onSubmit(this, buildModel())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
