/*
 * Full-screen, non-cancelable confirmation dialog whose title, button labels and colours come from
 * a ChangeRequestConfirmationDialogType. show puts the type into the fragment arguments;
 * onViewCreated reads it back and applies it to the views, and onStart, which runs after
 * onViewCreated, uses the same type to colour the status bar. Button clicks go to the hosting
 * context when it implements ChangeRequestConfirmationListener.
 */
package no.sylador.presentation.change_request.change_request_confirmation_dialog_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import no.sylador.R

class ChangeRequestConfirmationDialog : DialogFragment() {

    /**
     * Null until onViewCreated reads it from the arguments; a listener can read it to tell an
     * accept from a reject.
     */
    var type: ChangeRequestConfirmationDialogType? = null
        private set

    private var listener: ChangeRequestConfirmationListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves this null, and the buttons then do
        // nothing.
        listener = context as? ChangeRequestConfirmationListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.issues_FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_change_request_confirmation, container, false)

    override fun onDetach() {
        super.onDetach()
        // Dropped on detach so the dialog keeps no reference to its former host.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Back and outside taps cannot close it, so the dialog closes only when a listener
        // dismisses it.
        dialog?.setCancelable(false)
        dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // If type is still null, the status bar keeps its default colour.
        context?.let { ctx ->
            type?.let {
                dialog?.window?.statusBarColor =
                        ContextCompat.getColor(ctx, it.statusBarColor)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading from the arguments lets the type survive the fragment being recreated, since the
        // framework restores arguments.
        type = arguments?.getSerializable(ChangeRequestConfirmationDialogType::class.java.simpleName) as? ChangeRequestConfirmationDialogType
        type?.let { applyType(it) }
        requireView().findViewById<AppCompatButton>(R.id.change_request_confirmation_positive_button).setOnClickListener {
            listener?.onPositiveClick(this)
        }
        requireView().findViewById<AppCompatButton>(R.id.change_request_confirmation_negative_button).setOnClickListener {
            listener?.onNegativeClick(this)
        }
    }

    private fun applyType(type: ChangeRequestConfirmationDialogType) {
        requireView().findViewById<AppCompatTextView>(R.id.change_request_confirmation_dialog_title).text = getString(type.title)
        requireView().findViewById<AppCompatButton>(R.id.change_request_confirmation_positive_button).let { it.text = getString(type.positiveAction) }
        requireView().findViewById<AppCompatButton>(R.id.change_request_confirmation_negative_button).let { it.text = getString(type.negativeAction) }
        context?.let {
            requireView().findViewById<ConstraintLayout>(R.id.change_request_confirmation_dialog_root_view)
                .setBackgroundColor(ContextCompat.getColor(it, type.backgroundColor))
        }
    }


    companion object {

        /**
         * The type's simple class name is the argument key, and the dialog's own simple class name
         * tags the fragment in the activity's fragment manager.
         */
        fun show(appCompatActivity: AppCompatActivity, type: ChangeRequestConfirmationDialogType) {
            val fragment = ChangeRequestConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        ChangeRequestConfirmationDialogType::class.java.simpleName,
                        type
                    )
                }
            }
            fragment.show(appCompatActivity.supportFragmentManager, ChangeRequestConfirmationDialog::class.java.simpleName)
        }
    }
}
