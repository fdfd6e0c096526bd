/*
 * Drives a screen that creates a form document from a project form template. When the view is
 * created, it loads the project's templates on the io scheduler and delivers them on the main
 * thread, and it listens to title edits and submit clicks. Three fields shared by the handlers
 * hold the state: the current title, the chosen template and the loaded template list. Template
 * choice and title together decide whether the form is shown. Submitting sends the bundle's
 * project and folder ids with the chosen template id. Every subscription is added to disposables.
 */
package no.sylador.presentation.project_documents.create_form

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.github.ajalt.timberkt.e
import io.reactivex.functions.Consumer
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.orEmptyObservable
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.data.users.UserRepository
import no.sylador.domain.repository.documents.model.SimpleFormTemplate
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class CreateFormPresenter(
    private val usersRepository: UserRepository,
    private val documentsRemoteResource: DocumentsRepository,
    private val schedulerProvider: SchedulerProvider,
    val stringProvider: StringProvider
) : MvpPresenter<CreateFormView, CreateFormBundle>() {

    /**
     * Holds the latest title emission and stays null until the first one arrives.
     */
    private var formName: String? = null
    /**
     * Becomes null again when a name matches no loaded template, and submitForm stops while it is
     * null.
     */
    private var selectedTemplate: SimpleFormTemplate? = null
    /**
     * Starts empty, so a selection made before loading finds nothing. It is replaced only inside
     * ifViewAttached in showTemplates.
     */
    private var availableTemplates: List<SimpleFormTemplate> = emptyList()

    private fun showInitialState() {
        ifViewAttached(ResetViewAction())
    }

    /**
     * Stores the template even when it is null. With templates [A, B] and a null template, the
     * view gets showError("A"). With a single template the same fallback name goes to showMessage
     * instead.
     */
    private fun selectTemplate(template: SimpleFormTemplate?) {
        selectedTemplate = template
        ifViewAttached {
            if (availableTemplates.size == 1) {
                it.showMessage(template?.name ?: availableTemplates[0].name)
            }

            if (availableTemplates.size > 1) {
                it.showError(template?.name ?: availableTemplates[0].name)
            }

            refreshSubmitButton()
        }
    }

    /**
     * Chooses one of three cases. For null, it reports an error, disables both buttons and keeps
     * the old list. For an empty list, submit is off and save is on. For any other list, the
     * templates are shown, submit is on and save is off.
     */
    private fun showTemplates(templates: List<SimpleFormTemplate>?) {
        if (templates == null) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("availableFormTemplates are null")
            }

            ifViewAttached {
                handleError(null)
                it.setSubmitEnabled(false)
                it.setSaveEnabled(false)
            }
            return
        }

        if (templates.isEmpty()) {
            ifViewAttached {
                availableTemplates = templates
                it.showMessage(stringProvider.getString(R.string.docs_form_templates_loaded))
                it.setSubmitEnabled(false)
                it.setSaveEnabled(true)
            }

            return
        }

        ifViewAttached {
            availableTemplates = templates
            it.showDocuments(templates)
            it.setSubmitEnabled(true)
            it.setSaveEnabled(false)
            it.showError(stringProvider.getString(R.string.docs_form_no_templates))
        }
    }

    /**
     * For example, "ab" gives false because it is too short, "abc" with a chosen template gives
     * true, and 65 characters gives false.
     */
    private fun refreshSubmitButton() {
        val name = formName
        // Name must be 3 to 64 characters long and a template must be chosen
        view.setFormVisible(
            name != null
                    && name.isNotBlank()
                    && name.length >= 3
                    && name.length <= 64
                    && selectedTemplate != null
        )
    }

    /**
     * Takes the title and template id as they are at call time. On failure, it logs the error,
     * passes it to handleError and stops the loading indicator.
     */
    private fun createDocument() {
        ifViewAttached(ShowLoadingAction())

        documentsRemoteResource.createDocument(
            bundle.getProjectId(),
            formName,
            null,
            bundle.getFolderId(),
            false,
            selectedTemplate?.id
        )
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(Consumer {
                // Closes the screen first, then turns loading off.
                ifViewAttached(OnDocumentCreatedAction())
            }, Consumer { error: Throwable ->
                timber.log.Timber.e(error)
                ifViewAttached { view ->
                    handleError(error)
                    view.setLoading(false)
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * A response whose data is null reaches the null branch of showTemplates. Errors here go to
     * handleError without being logged.
     */
    private fun loadTemplates() {
        ifViewAttached(ShowTemplatesLoadingAction())

        documentsRemoteResource.getProjectFormTemplates(bundle.getProjectId(), null, null, null)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(Consumer {
                val templates = it.data

                ifViewAttached(HideTemplatesLoadingAction())
                showTemplates(templates)
            }, Consumer { error: Throwable ->
                ifViewAttached { view ->
                    handleError(error)
                    view.setLoading(false)
                }
            })
            .addDisposableTo(disposables)
    }

    /**
     * A null name is logged only when a Timber tree is planted, and the selection stays unchanged.
     * An unmatched name clears the selection. With duplicate names, the first match wins.
     */
    fun selectFormTemplate(name: String?) {
        if (null == name) {
            if (timber.log.Timber.treeCount() > 0) {
                timber.log.Timber.e("can't select form because formName is null")
            }

            return
        }

        selectTemplate(availableTemplates.firstOrNull { it.name == name })
    }

    fun submitForm() {
        if (selectedTemplate == null) {
            handleError(null)
            return
        }

        createDocument()
    }

    /**
     * Template loading starts before the stream subscriptions. Those subscriptions are made only
     * if a view is attached at this point.
     */
    override fun onViewCreated() {
        loadTemplates()

        ifViewAttached {
            it.titleChanges()
                .orEmptyObservable()
                .subscribe(Consumer {
                    // Each emission overwrites the name and reevaluates form visibility right
                    // away.
                    formName = it
                    refreshSubmitButton()
                }, Consumer(com.github.ajalt.timberkt.Timber::e))
                .addDisposableTo(disposables)

            it.submitClicks()
                .subscribe(Consumer {
                    // A click only hides the progress indicator through ResetViewAction.
                    showInitialState()
                }, Consumer(::e))
                .addDisposableTo(disposables)
        }
    }

    // region VIEW ACTIONS

    private class ShowLoadingAction() : ViewAction<CreateFormView> {
        override fun run(view: CreateFormView) {
            view.setLoading(true)
        }
    }

    private class OnDocumentCreatedAction() : ViewAction<CreateFormView> {
        override fun run(view: CreateFormView) {
            view.closeScreen()
            view.setLoading(false)
        }
    }

    private class ShowTemplatesLoadingAction() : ViewAction<CreateFormView> {
        override fun run(view: CreateFormView) {
            view.setLoading(true)
        }
    }

    private class HideTemplatesLoadingAction() : ViewAction<CreateFormView> {
        override fun run(view: CreateFormView) {
            view.setLoading(false)
        }
    }

    private class ResetViewAction : ViewAction<CreateFormView> {
        override fun run(view: CreateFormView) {
            view.hideProgress()
        }
    }

    // endregion
}
