/*
 * Drives the dialog that moves one checklist node: it opens the node picker, records what the user
 * taps, and sends the move request. Tapping a normal node makes it selectedNode and reopens the
 * picker on it, while tapping a gap item toggles parentNodeId and parentSfi as the parent target.
 * onMoveConfirmed disables the move control and calls performMove. performMove builds
 * MoveChecklistNode from those three fields, runs the repository call on the io scheduler and
 * handles the result on the main thread. Every view update goes through ifViewAttached.
 */
package no.sylador.presentation.project_checklists.move_checklist_node

import no.sylador.AppConfig
import no.sylador.R
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.domain.repository.checklists.model.MoveChecklistNode
import no.sylador.presentation.project_checklists.adapter.checklist_node_item.ChecklistNodeItemModel
import no.sylador.presentation.project_checklists.select_checklist_node.SelectChecklistNodeBundle
import no.sylador.util.AppFlavor
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class MoveChecklistNodePresenter(
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val checklistsRepository: ChecklistApi
) : MvpPresenter<MoveChecklistNodeView, MoveChecklistNodeBundle>() {

    /**
     * Fallback title for the picker, resolved once when the presenter is built, used whenever no
     * node is selected.
     */
    private val title = stringProvider.getString(R.string.nothing_selected)
    /**
     * Parent target chosen by tapping a gap item; both fields stay null until toggleSelection sets
     * them, and both go into the move request.
     */
    private var parentNodeId: Int? = null
    private var parentSfi: String? = null

    /**
     * Node that the moved node is placed relative to; readable from outside, written only by
     * onNodeSelected.
     */
    var selectedNode: ChecklistNodeItemModel? = null
        private set

    override fun onViewCreated() {
        // Opens the picker on the current selection and passes true, where onNodeSelected passes
        // false; with nothing selected the bundle carries a null id, an empty ordinal and the
        // fallback title.
        ifViewAttached { view ->
            view.openSelectNode(
                SelectChecklistNodeBundle(
                    selectedNode?.id, bundle.projectId,
                    selectedNode?.subtitle ?: "",
                    selectedNode?.title ?: title,
                    bundle.checklistType
                ), true
            )
        }
    }

    fun onMoveConfirmed() {
        // Disabled before the request starts so repeated taps cannot send a second move; the error
        // branch enables it again.
        ifViewAttached { view ->
            view.setMoveEnabled(false)
        }
        performMove()
    }

    /**
     * A null item counts as a normal selection: it clears selectedNode and reopens the picker with
     * the fallback title.
     */
    fun onNodeSelected(item: ChecklistNodeItemModel?) {
        if (item != null && item.isGap) {
            toggleSelection(item)
        } else {
            selectedNode = item
            ifViewAttached { view ->
                view.openSelectNode(
                    SelectChecklistNodeBundle(
                        item?.id,
                        bundle.projectId,
                        item?.subtitle ?: "",
                        item?.title ?: title,
                        bundle.checklistType
                    ), false
                )
            }
        }
    }

    private fun toggleSelection(item: ChecklistNodeItemModel) {
        // A difference in either field means a new gap was tapped. Example: a gap at position 3
        // titled A stores 3 and A and shows progress; tapping that same gap again clears both and
        // hides progress; tapping another gap just replaces them.
        if (parentNodeId != item.position || parentSfi != item.title) {
            parentNodeId = item.position
            parentSfi = item.title
            ifViewAttached { view -> view.setProgressVisible(true) }
        } else {
            parentNodeId = null
            parentSfi = null
            ifViewAttached { view -> view.setProgressVisible(false) }
        }
    }

    private fun performMove() {
        // Sends the node id from the bundle together with selectedNode's id and the gap target;
        // any of the last three may be null.
        val disposable = checklistsRepository.moveChecklistNode(
            bundle.projectId,
            bundle.checklistNodeId,
            MoveChecklistNode(
                selectedNode?.id,
                parentNodeId,
                // The SFI is only sent for the marine flavor
                if (AppConfig.FLAVOR == AppFlavor.MARINE_MANAGER) parentSfi else null
            )
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    ifViewAttached { view ->
                        view.setMoveEnabled(false)
                        view.dismiss()
                        view.alerts?.showSnackbar(stringProvider.getString(R.string.nodes_moved))
                    }
                }, { throwable ->
                    ifViewAttached { view ->
                        when (throwable.getStatusCode()) {
                            StatusCode.UPDATE_PARENT_CHECKLISTS_DISABLED -> view.alerts?.showSnackbar(
                                stringProvider.getString(R.string.marine_move_checklist_disabled_message)
                            )
                            StatusCode.UPDATE_PARENT_ITEM_NOT_FOUND -> view.alerts?.showSnackbar(
                                stringProvider.getString(R.string.marine_move_checklist_not_found_message)
                            )
                            StatusCode.UPDATE_PARENT_FORBIDDEN -> view.alerts?.showSnackbar(
                                stringProvider.getString(R.string.marine_move_checklist_forbidden_message)
                            )
                            StatusCode.UPDATE_PARENT_PARENT_NODE_NOT_FOUND -> view.alerts?.showSnackbar(
                                stringProvider.getString(R.string.marine_move_checklist_parent_not_found_message)
                            )
                            StatusCode.UPDATE_PARENT_WRONG_DATA -> view.alerts?.showSnackbar(
                                stringProvider.getString(R.string.marine_move_checklist_wrong_data_message)
                            )
                            StatusCode.UPDATE_PARENT_WRONG_SFI -> view.alerts?.showSnackbar(
                                stringProvider.getString(R.string.marine_move_checklist_wrong_sfi_message)
                            )
                            else -> handleError(null)
                        }
                        // After any failure the move control is enabled again so the user can
                        // retry.
                        view.setMoveEnabled(true)
                        view.showError(throwable)
                        view.setProgressVisible(true)
                    }
                }
            )
        // Registered with the presenter's disposables so the request is cleared together with
        // them.
        disposable.addDisposableTo(disposables)
    }
}
