/*
 * Shows a full-screen dialog whose child container holds a node picker. The presenter decides
 * which picker to show by calling openSelectNode, and picks come back from that picker through
 * onChecklistNodeClicked to presenter.onNodeSelected. The presenter also drives the progress view,
 * the move button's enabled state and the title text. The move button only forwards to
 * presenter.onMoveConfirmed, and cancel dismisses the dialog without telling the presenter. The
 * dialog is opened through start, which stores the bundle with setSerializableArgument before
 * showing it.
 */
package no.sylador.presentation.project_checklists.move_checklist_node

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import kotlinx.android.synthetic.main.fragment_move_checklist_node.*
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.mvp.MvpDialogFragment
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel
import no.sylador.presentation.project_checklists.select_checklist_node.ChecklistNodeListener
import no.sylador.presentation.project_checklists.select_checklist_node.SelectChecklistNodeBundle
import no.sylador.presentation.project_checklists.select_checklist_node.SelectChecklistNodeFragment

/**
 * Dialog that moves a checklist node: the node picker (SelectChecklistNodeFragment) runs inside
 * it, its clicks come back through ChecklistNodeListener, and the move button sends the move.
 */
class MoveChecklistNodeFragment :
    MvpDialogFragment<MoveChecklistNodeView, MoveChecklistNodeBundle, MoveChecklistNodePresenter>(),
    MoveChecklistNodeView,
    ChecklistNodeListener {

    override val layoutResId: Int = R.layout.fragment_move_checklist_node

    override fun inject() {
        DaggerMoveChecklistNodeDialogComponent.builder()
            .setComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Confirming is left to the presenter, which decides what to do with the node picked so
        // far.
        fragment_move_node_move_button.setOnClickListener { presenter.onMoveConfirmed() }
        fragment_move_node_cancel_button.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is resized to fill the screen each time it starts. The safe calls
        // skip this when there is no dialog or window.
        dialog?.window?.setLayout(
            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
            android.view.ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setProgressVisible(isVisible: Boolean) {
        move_checklist_node_progress.visibleOrGone(isVisible)
    }

    override fun setMoveEnabled(enabled: Boolean) {
        fragment_move_node_move_button.isEnabled = enabled
    }

    override fun openSelectNode(bundle: SelectChecklistNodeBundle, animate: Boolean) {
        // Each call replaces whatever picker the child container holds, so only one picker level
        // is shown at a time, with a fade only when animate is true. commitAllowingStateLoss lets
        // the replace run even after state is saved, but then it may be lost when the dialog is
        // restored.
        val transaction = childFragmentManager.beginTransaction()
        if (animate) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction
            .replace(R.id.move_checklist_node_container, SelectChecklistNodeFragment().setSerializableArgument(bundle))
            .commitAllowingStateLoss()
    }

    override fun showMessage(message: String) {
        move_checklist_node_title.text = message
    }

    override fun showError(error: Throwable) {
        alerts?.handleError(error)
    }

    override fun onClear() = Unit

    /**
     * The list position is not needed here; only the picked node goes to the presenter.
     */
    override fun onChecklistNodeClicked(checklistNode: ChecklistNodeItemModel, position: Int) {
        presenter.onNodeSelected(checklistNode)
    }

    companion object {
        private const val TAG = "MoveChecklistNodeFragment"

        /**
         * TAG is the fragment tag the dialog is shown under in the activity's fragment manager.
         */
        fun start(activity: FragmentActivity, bundle: MoveChecklistNodeBundle) {
            MoveChecklistNodeFragment().apply { setSerializableArgument(bundle) }
                .show(activity.supportFragmentManager, TAG)
        }
    }
}
