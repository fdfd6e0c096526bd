/*
 * Drives a screen that creates a checklist node under bundle.checklistNodeId. It subscribes to the
 * view's title, SFI, position and type streams, keeps their latest values in fields, and re-checks
 * them on each emission to switch the done action. onViewCreated must run first, since it starts
 * those subscriptions and loads the positions that save, revealPosition and showParentNodes read.
 * save builds a CreateChecklistNode from the stored fields and sends it through ChecklistApi on
 * the io scheduler, handling the result on the main thread.
 */
package no.sylador.presentation.project_checklists.create_checklist_node

import io.reactivex.Observable
import no.sylador.R
import no.sylador.core.extensions.StatusCode
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.getStatusCode
import no.sylador.core.mvp.MvpPresenter
import no.sylador.checklists.repository.ChecklistApi
import no.sylador.domain.repository.checklists.model.ChecklistType
import no.sylador.domain.repository.checklists.model.CreateChecklistNode
import no.sylador.domain.repository.checklists.model.CreateChecklistNodePosition
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider
import timber.log.Timber

class CreateChecklistNodePresenter(
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val checklistsRepository: ChecklistApi
) : MvpPresenter<CreateChecklistNodeView, CreateChecklistNodeBundle>() {
    /**
     * Latest values from the view streams, read by validateInput and save; positions stays empty
     * until loadPositions succeeds and is left empty if it fails.
     */
    private var title: String? = null
    private var sfi: String? = null
    private var selectedPositionName: String? = null
    private var checklistType: ChecklistType = ChecklistType.UNKNOWN
    private var positions: List<CreateChecklistNodePosition> = emptyList()

    override fun onViewCreated() {
        ifViewAttached { view ->
            view.setVisible(bundle.isSfiAvailable)
            // Shows the spinner (see the comment in save) while positions load; the load's success
            // and error paths both turn it off again.
            view.setSaveEnabled(true)
            view.setFieldsEnabled(bundle.canAddChecklist, bundle.canAddChecklistItem)
            // The bindings start before loadPositions so that the first position name the load
            // pushes to the view reaches the name stream.
            bindTitleChanges()
            bindSfiChanges()
            bindPositionChanges()
            bindTypeChanges()
            loadPositions()
        }
    }

    private fun bindTitleChanges() = ifViewAttached {
        // An error becomes an empty title, which fails validation, and the stream then completes.
        it.titleChanges()
            .onErrorReturnItem("")
            .subscribe { input ->
                title = input
                validateInput()
            }.addDisposableTo(disposables)
    }

    private fun bindSfiChanges() = ifViewAttached {
        it.sfiCodeChanges()
            .onErrorReturnItem("")
            .subscribe { input ->
                sfi = input
                validateInput()
            }.addDisposableTo(disposables)
    }

    private fun bindPositionChanges() = ifViewAttached {
        // The picked position (button) and the first loaded position (text) both write
        // selectedPositionName, so the latest emission from either source wins.
        Observable.merge(it.descriptionChanges(), it.nameChanges())
            .onErrorReturnItem("")
            .subscribe { input ->
                selectedPositionName = input
                validateInput()
            }.addDisposableTo(disposables)
    }

    private fun bindTypeChanges() = ifViewAttached {
        it.checklistTypeChanges()
            .subscribe { input ->
                checklistType = input
                validateInput()
            }.addDisposableTo(disposables)
    }

    private fun validateInput() {
        // Title must be non-blank and at most 255 characters, so a 256-character title or "   "
        // disables done; a null SFI counts as length 0 and passes.
        val isTitleValid = !title.orEmpty().isBlank() && title.orEmpty().length <= 255
        val isSfiValid = sfi.orEmpty().length <= 255
        val isNameValid = selectedPositionName != null
        val isTypeValid = checklistType != ChecklistType.UNKNOWN
        // The combined result goes to setLoading, which on this screen enables or disables the
        // done action.
        ifViewAttached { view ->
            view.setLoading(isTitleValid && isSfiValid && isNameValid && isTypeValid)
        }
    }

    private fun loadPositions() = checklistsRepository.fetchChecklistItemTypes(bundle.projectId, bundle.checklistNodeId)
        .subscribeOn(schedulerProvider.io())
        .observeOn(schedulerProvider.mainThread())
        .subscribe({ fetchedPositions ->
            positions = fetchedPositions.sortedWith(PositionComparator())
            ifViewAttached { view ->
                if (fetchedPositions.isNotEmpty())
                    // Seeds the view with the first fetched position's name; an empty result shows
                    // a snackbar instead.
                    view.showNameError(fetchedPositions.first().name)
                else
                    view.alerts?.showSnackbar(stringProvider.getString(R.string.no_available_positions))
                view.setSaveEnabled(false)
            }
        }, { error ->
            Timber.d(error)
            ifViewAttached { view ->
                view.alerts?.handleError(error)
                view.setSaveEnabled(false)
            }
        }).addDisposableTo(disposables)

    fun save() {
        val title = title
        // Finds the stored position by its name; with no loaded positions the save stops after
        // handleError(null) and nothing is sent.
        val selectedPosition: CreateChecklistNodePosition = if (positions.isNotEmpty()) {
            positions.first { position ->
                position.name == selectedPositionName
            }
        } else {
            handleError(null)
            return
        }
        val checklistType = checklistType
        // A null or blank SFI is sent as null, so "  " becomes null while "A1" is kept.
        val sfiCode = sfi.let { if (it.isNullOrBlank()) null else it }
        val parentNodeId = bundle.checklistNodeId
        val createNode = CreateChecklistNode(title, selectedPosition, checklistType, null, sfiCode, parentNodeId)

        // On this screen setSaveEnabled shows the spinner and setLoading enables the done action,
        // so done stays off until the request ends and a second tap sends nothing.
        ifViewAttached {
            it.setSaveEnabled(true)
            it.setLoading(false)
        }
        checklistsRepository.createChecklistNode(bundle.projectId, createNode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe({ checklist ->
                ifViewAttached { view ->
                    view.showCreatedNode(checklist)
                    // Success hides the spinner and leaves done disabled.
                    view.setSaveEnabled(false)
                }
            }, { error ->
                Timber.d(error)
                ifViewAttached { view ->
                    when (error.getStatusCode()) {
                        StatusCode.THIS_SFI_CODE_ALREADY_EXISTS -> {
                            view.alerts?.showSnackbar(stringProvider.getString(R.string.this_sfi_code_already_exists))
                        }
                        else -> view.alerts?.handleError(error)
                    }
                    view.setSaveEnabled(false)
                    // After a failure done is re-enabled so the user can retry; a duplicate SFI
                    // code gets its own message, and other errors go to handleError.
                    view.setLoading(true)
                }
            }).addDisposableTo(disposables)
    }

    fun revealPosition(positionName: String) {

        // Becomes an empty string when no loaded position has this name, which leads to the
        // snackbar branch.
        val selectedPosition = positionName.let { txt ->
            positions.firstOrNull { myPosition -> myPosition.name == txt }
        }?.name.orEmpty()

        ifViewAttached {
            if (selectedPosition.isNotBlank()) {
                it.showError(selectedPosition)
            } else {
                it.alerts?.showSnackbar(stringProvider.getString(R.string.no_available_positions))
            }
        }
    }

    fun showParentNodes() {
        // Offers every loaded position except the selected one, so with a single loaded position
        // that is already selected the list is empty and a snackbar shows.
        val availableNodes = positions.filter { it.name != selectedPositionName }

        ifViewAttached { view ->
            when {
                availableNodes.isNotEmpty() -> view.showParentNodes(availableNodes)
                else -> view.alerts?.showSnackbar(stringProvider.getString(R.string.no_available_positions))
            }
        }
    }

    // Orders positions by number, highest first.
    private class PositionComparator : Comparator<CreateChecklistNodePosition> {
        /**
         * The arguments are swapped, so for numbers 5 and 3 this computes compareValues(3, 5), a
         * negative value, and 5 sorts before 3.
         */
        override fun compare(o1: CreateChecklistNodePosition, o2: CreateChecklistNodePosition): Int =
            compareValues(o2.number, o1.number)
    }
}
