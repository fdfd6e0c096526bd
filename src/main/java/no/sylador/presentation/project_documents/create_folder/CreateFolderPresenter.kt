/*
 * Drives the create-folder screen. onViewCreated subscribes to the view's name stream and its
 * Boolean click stream, keeps their latest values in folderName and isPrivate, and sets up the
 * first control states from the bundle. createFolder later reads those values, picks a node type
 * and calls the repository on the io scheduler, handling the result on the main thread. Each
 * subscription is added to disposables.
 */
package no.sylador.presentation.project_documents.create_folder

import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.presentation.project_members.ProjectMembersBundle
import no.sylador.presentation.project_members.ViewMode
import no.sylador.util.providers.StringProvider

/**
 * Used for making an api request to create a folder for a project.
 * This can be an organization folder, a private folder or a custom folder.
 */
class CreateFolderPresenter(
    private val documentsRemoteResource: DocumentsRepository,
    private val stringProvider: StringProvider
) : MvpPresenter<CreateFolderView, CreateFolderBundle>() {

    /**
     * Used as the name if createFolder runs before the name stream has emitted.
     */
    private var folderName = "DefaultFolderName"
    private var isPrivate = false

    override fun onViewCreated() {
        ifViewAttached { view ->
            view.folderNameChanges()
                .orEmptyObservable()
                .subscribe({ name ->
                    folderName = name
                    // A name is accepted when it is not blank and 3 to 64 characters long
                    view.setLoading(name.isNotBlank() && name.isNotEmpty() && name.length in 3..64)
                }, Timber::e)
                .addDisposableTo(disposables)

            view.createClicks()
                .orEmptyObservable()
                .subscribe({ isPrivate = it }, Timber::e)
                .addDisposableTo(disposables)

            view.setProgressVisible(false)
            view.setCreateEnabled(bundle.canMakePrivate)
            updateViewState()
            view.setButtonsEnabled(bundle.forceOrganization.not())
        }
    }

    fun createFolder() = ifViewAttached { view ->
        val projectId = bundle.projectId
        val parentId = bundle.parentId
        // forceOrganization takes precedence, so with it set, an isPrivate of true still gives
        // ORGANIZATION_DIRECTORY.
        val type = when {
            bundle.forceOrganization -> DocumentNodeType.ORGANIZATION_DIRECTORY
            isPrivate -> DocumentNodeType.PRIVATE_DIRECTORY
            else -> DocumentNodeType.CUSTOM_DIRECTORY
        }
        // These two calls set the view before the request. The error path passes the opposite
        // values, while success closes the screen instead.
        view.setFolderNameError(true)
        view.setLoading(false)
        documentsRemoteResource.createDocumentNode(projectId, folderName, parentId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.closeScreen()
            }) { error ->
                view.setLoading(true)
                view.setFolderNameError(false)
                // When alerts is null, the error is not shown.
                view.alerts?.handleError(error)
            }
            .addDisposableTo(disposables)
    }


    private fun updateViewState() {
        // Each local is true only when exactly one permission is granted. With both or neither
        // set, both locals are false and showSuccess runs.
        val canMakePrivate = bundle.canMakePrivate && bundle.canMakePublic.not()
        val canMakePublic = bundle.canMakePrivate.not() && bundle.canMakePublic
        ifViewAttached {
            when {
                canMakePrivate -> it.onCreateClicked()
                canMakePublic -> it.hideKeyboard()
                else -> it.showSuccess()
            }
        }
    }

    fun openProjectMembers() = ifViewAttached {
       it.goToProjectMembers(bundle = ProjectMembersBundle(
           title = stringProvider.getString(R.string.project_members_title),
           projectId = bundle.projectId,
           viewMode = ViewMode.EDIT
       ))
    }
}
