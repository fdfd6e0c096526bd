/*
 * Shows and edits the single link between a document annotation and either an issue or a checklist
 * item, with the mode chosen by bundle.annotationLinkResource. When the view is created, the
 * presenter fetches the annotation's links and keeps the first one in linkedResource. It then
 * either shows that link or, when nothing is linked and linking is allowed, opens the matching
 * picker. Picker results arrive through linkChecklistItem or linkIssueResult and create a link,
 * while the link button leads to an unlink confirmation when a link exists. Every remote call runs
 * on the io scheduler, reports back on the main thread, toggles the view's loading state and is
 * added to disposables.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue

import io.reactivex.Completable
import io.reactivex.Single
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.mvp.MvpPresenter
import no.sylador.data.mapper.envelope.DocumentsRepository
import no.sylador.domain.repository.checklists.model.ChecklistStatus
import no.sylador.domain.repository.documents.model.AnnotationResource
import no.sylador.domain.repository.issues.model.issue.IssueStatus
import no.sylador.domain.repository.model.envelope.Envelope
import no.sylador.domain.repository.model.envelope.meta.PaginationMeta
import no.sylador.presentation.project_checklists.adapter.checklist_item.ChecklistItemModel
import no.sylador.presentation.project_checklists.checklist_item_details.ChecklistItemDetailsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle
import no.sylador.presentation.project_checklists.checklists.ChecklistsViewMode
import no.sylador.presentation.project_issues.issue_chat.IssueChatBundle
import no.sylador.presentation.project_issues.issues.IssuesBundle
import no.sylador.presentation.project_issues.issues.IssuesPickerRelatedResource
import no.sylador.presentation.project_issues.issues.IssuesPickerRelatedResourceType
import no.sylador.presentation.project_issues.issues.IssuesPickerResult
import no.sylador.presentation.project_issues.issues.IssuesViewMode
import no.sylador.util.providers.SchedulerProvider
import no.sylador.util.providers.StringProvider

class AnnotationLinkIssuePresenter(
    private val documentsRemoteResource: DocumentsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : MvpPresenter<AnnotationLinkIssueView, AnnotationLinkIssueBundle>() {

    /**
     * The one link currently known for the annotation, or null when there is none. It changes only
     * through setLinkedResource after a load, link or unlink succeeds, and every choice between
     * linking and unlinking reads it.
     */
    private var linkedResource: AnnotationResource? = null

    override fun onViewCreated() {
        // Loading starts as soon as the view exists, so the shown link state and any auto-opened
        // picker both come from this first request.
        loadLinkedResource()
    }

    /**
     * A null item or a null or blank id ends in handleError(null) with no request. Otherwise the
     * annotation id and the item id go to linkIssue, which routes by the bundle's resource type
     * rather than by which method was called.
     */
    fun linkChecklistItem(checklistItem: ChecklistItemModel?) {
        val checklistId = checklistItem?.id
        if (checklistId.isNullOrBlank()) {
            handleError(null)
            return
        }

        linkIssue(
            bundle.documentAnnotation.id,
            checklistId
        )
    }

    /**
     * Follows the same rule as linkChecklistItem, but takes the issue id from the picker result.
     */
    fun linkIssueResult(result: IssuesPickerResult?) {
        val resultIssueId = result?.issueId
        if (resultIssueId.isNullOrBlank()) {
            handleError(null)
            return
        }

        linkIssue(bundle.documentAnnotation.id, resultIssueId)
    }

    /**
     * With a link present, the button asks to confirm an unlink. Without one, it opens the picker
     * for the bundle's resource type directly and does not consult canLink, which openPicker does
     * check.
     */
    fun onLinkButtonClicked() {
        if (linkedResource != null) {
            confirmUnlink()
        } else {
            ifViewAttached { view ->
                when (bundle.annotationLinkResource) {
                    AnnotationLinkResource.ISSUE ->
                        view.openIssues(createIssuesBundle())
                    AnnotationLinkResource.CHECKLIST ->
                        view.openChecklists(createChecklistsBundle())
                }
            }
        }
    }

    fun openLinkedItemDetails() {
        ifViewAttached { view ->
            val linkedResource = linkedResource
            when (bundle.annotationLinkResource) {
                AnnotationLinkResource.ISSUE -> {
                    view.goToIssueChat(
                        IssueChatBundle(
                            bundle.projectId,
                            linkedResource?.title.orEmpty(),
                            linkedResource?.id.orEmpty(),
                            IssueStatus.UNKNOWN
                        )
                    )
                }
                // The checklist fields are passed as they are and are all null when no checklist
                // item is linked; the status is always UNKNOWN here.
                AnnotationLinkResource.CHECKLIST -> {
                    val checklist = linkedResource?.checklist
                    val checklistBundle = ChecklistItemDetailsBundle(
                        bundle.projectId,
                        checklist?.parentId,
                        checklist?.id,
                        checklist?.name,
                        checklist?.positionName,
                        ChecklistStatus.UNKNOWN
                    )
                    view.goToChecklistItemDetails(checklistBundle)
                }
            }
        }
    }

    /**
     * Sends the annotation back with only the flag for the current mode recomputed. For example,
     * an issue-mode screen with a link yields hasLinkedIssue = true, and copy keeps
     * hasLinkedCheckpoints as it was in the bundle.
     */
    fun applyLinkToAnnotation() {
        ifViewAttached { view ->
            when (bundle.annotationLinkResource) {
                AnnotationLinkResource.ISSUE -> {
                    view.showAnnotation(
                        bundle.documentAnnotation.copy(
                            hasLinkedIssue = linkedResource != null
                        )
                    )
                }
                AnnotationLinkResource.CHECKLIST -> {
                    view.showAnnotation(
                        bundle.documentAnnotation.copy(
                            hasLinkedCheckpoints = linkedResource != null
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs after the initial load and does nothing when a link already exists or linking is not
     * permitted.
     */
    fun openPicker() {
        if (canLink() && linkedResource == null) {
            when (bundle.annotationLinkResource) {
                AnnotationLinkResource.ISSUE ->
                    ifViewAttached { it.openIssues(createIssuesBundle()) }
                AnnotationLinkResource.CHECKLIST ->
                    ifViewAttached { it.openChecklists(createChecklistsBundle()) }
            }
        }
    }

    /**
     * In issue mode a missing permissionsBundle or flag counts as false, so linking is refused;
     * checklist mode always allows it.
     */
    private fun canLink(): Boolean {
        return when (bundle.annotationLinkResource) {
            AnnotationLinkResource.ISSUE ->
                bundle.documentAnnotation.permissionsBundle?.canLinkIssue ?: false
            AnnotationLinkResource.CHECKLIST -> true
        }
    }

    /**
     * Same rule as canLink, but it reads the unlink permission.
     */
    private fun canUnlink(): Boolean {
        return when (bundle.annotationLinkResource) {
            AnnotationLinkResource.ISSUE ->
                bundle.documentAnnotation.permissionsBundle?.canUnlink ?: false
            AnnotationLinkResource.CHECKLIST -> true
        }
    }

    // String resources are referenced by their raw ids
    private fun showLinkedTitle(linkedResource: AnnotationResource) {
        // Shows the mode's label together with the linked issue title or checklist item name,
        // which is empty when missing, through showLinkError. It then enables actions when either
        // unlinking or linking is permitted.
        ifViewAttached { view ->
            when (bundle.annotationLinkResource) {
                AnnotationLinkResource.ISSUE -> {
                    view.showLinkError(
                        stringProvider.getString(R.string.docs_annotation_linked_issue),
                        linkedResource.title.orEmpty()
                    )
                }
                AnnotationLinkResource.CHECKLIST -> {
                    view.showLinkError(
                        stringProvider.getString(R.string.docs_annotation_linked_checklist),
                        linkedResource.checklist?.name.orEmpty()
                    )
                }
            }

            view.setActionsEnabled(canUnlink() || canLink())
        }
    }

    /**
     * Shared redraw after load, link and unlink: a non-null resource shows the linked title, and
     * null shows the mode's prompt message; both paths set the actions' enabled state the same
     * way.
     */
    private fun showLinkState(linkedResource: AnnotationResource?) {
        if (linkedResource != null) {
            showLinkedTitle(linkedResource)
        } else {
            ifViewAttached { view ->
                when (bundle.annotationLinkResource) {
                    AnnotationLinkResource.ISSUE -> view.showMessage(
                        stringProvider.getString(R.string.docs_annotation_link_issue_message)
                    )
                    AnnotationLinkResource.CHECKLIST -> view.showMessage(
                        stringProvider.getString(R.string.docs_annotation_link_checklist_message)
                    )
                }

                view.setActionsEnabled(canUnlink() || canLink())
            }
        }
    }

    private fun createChecklistsBundle() = ChecklistsBundle(
        projectId = bundle.projectId,
        viewMode = ChecklistsViewMode.PICKER
    )

    /**
     * The issue picker gets the project id twice, once as its project and once as the related
     * resource id tagged as an annotation relation.
     */
    private fun createIssuesBundle() = IssuesBundle(
        projectId = bundle.projectId,
        mode = IssuesViewMode.PICKER,
        relatedResource = IssuesPickerRelatedResource(
            bundle.projectId,
            IssuesPickerRelatedResourceType.ANNOTATION
        )
    )

    /**
     * The first parameter receives the annotation id and the second the picked issue or checklist
     * item id; together with documentKey and documentId they go to the create call for the mode.
     * The returned resource becomes the link on success, and on failure the error goes to the
     * view's alerts handler when one exists.
     */
    private fun linkIssue(issueId: String?, checklistOrIssueId: String?) {
        ifViewAttached { it.setLoading(true) }

        val observable: Single<AnnotationResource> = when (bundle.annotationLinkResource) {
            AnnotationLinkResource.ISSUE ->
                documentsRemoteResource.createAnnotationResource(
                    bundle.documentKey,
                    bundle.documentId,
                    issueId,
                    checklistOrIssueId
                )
            AnnotationLinkResource.CHECKLIST ->
                documentsRemoteResource.createAnnotationChecklist(
                    bundle.documentKey,
                    bundle.documentId,
                    issueId,
                    checklistOrIssueId
                )
        }

        observable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { resource ->
                    setLinkedResource(resource)
                    // showLinkState reads the field that the previous line just set, so this order
                    // must stay.
                    showLinkState(linkedResource)
                    ifViewAttached { it.setLoading(false) }
                },
                { error ->
                    ifViewAttached {
                        it.setLoading(false)
                        it.alerts?.handleError(error)
                    }
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * Requests the annotation's issues or checklists with the fixed arguments 0 and 10 and keeps
     * only the first element of the envelope's data. Null data or an empty list yields null, which
     * is treated as unlinked.
     */
    private fun loadLinkedResource() {
        ifViewAttached { it.setLoading(true) }

        val observable: Single<Envelope<List<AnnotationResource>, PaginationMeta>> =
            when (bundle.annotationLinkResource) {
                AnnotationLinkResource.ISSUE ->
                    documentsRemoteResource.annotationIssues(
                        bundle.documentKey,
                        bundle.documentAnnotation.id,
                        bundle.documentId,
                        0,
                        10
                    )
                AnnotationLinkResource.CHECKLIST ->
                    documentsRemoteResource.annotationChecklists(
                        bundle.documentKey,
                        bundle.documentAnnotation.id,
                        bundle.documentId,
                        0,
                        10
                    )
            }

        observable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                { envelope ->
                    setLinkedResource(envelope.data?.getOrNull(0))
                    showLinkState(linkedResource)
                    // Runs after the field and state are set, so with an existing link it opens
                    // nothing; a failed load never reaches this step.
                    openPicker()
                    ifViewAttached { it.setLoading(false) }
                },
                { error ->
                    ifViewAttached {
                        it.setLoading(false)
                        // Load failures go to showError, while link and unlink failures go to the
                        // alerts handler.
                        it.showError(error)
                    }
                }
            )
            .addDisposableTo(disposables)
    }

    /**
     * The id to delete depends on the mode: the resource's own id for issues, and its nested
     * checklist id for checklist items. A missing id ends in handleError(null) with no dialog
     * shown.
     */
    private fun confirmUnlink() {
        val linkedResourceId = when (bundle.annotationLinkResource) {
            AnnotationLinkResource.ISSUE -> linkedResource?.id
            AnnotationLinkResource.CHECKLIST -> linkedResource?.checklist?.id
        }

        if (linkedResourceId == null) {
            handleError(null)
            return
        }

        val messageResource = when (bundle.annotationLinkResource) {
            AnnotationLinkResource.ISSUE -> R.string.docs_annotation_unlink_issue_message
            AnnotationLinkResource.CHECKLIST -> R.string.docs_annotation_unlink_checklist_message
        }

        ifViewAttached {
            it.showConfirmation(stringProvider.getString(messageResource)) {
                // The delete request starts only from the confirmation callback, so dismissing the
                // dialog leaves the link unchanged.
                unlinkIssue(bundle.documentAnnotation.id, linkedResourceId)
            }
        }
    }

    /**
     * Uses the same parameter roles as linkIssue, with the annotation id first and the linked id
     * second. Success only clears the field and redraws the unlinked prompt; the annotation's
     * flags are updated later through applyLinkToAnnotation.
     */
    private fun unlinkIssue(issueId: String?, checklistOrIssueId: String?) {
        ifViewAttached { it.setLoading(true) }

        val observable: Completable = when (bundle.annotationLinkResource) {
            AnnotationLinkResource.ISSUE ->
                documentsRemoteResource.deleteAnnotationIssue(
                    bundle.documentKey,
                    bundle.documentId,
                    issueId,
                    checklistOrIssueId
                )
            AnnotationLinkResource.CHECKLIST ->
                documentsRemoteResource.deleteAnnotationChecklist(
                    bundle.documentKey,
                    bundle.documentId,
                    issueId,
                    checklistOrIssueId
                )
        }

        observable
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.mainThread())
            .subscribe(
                {
                    // The field must be cleared before the redraw so that later button clicks and
                    // applyLinkToAnnotation see no link.
                    setLinkedResource(null)
                    showLinkState(null)
                    ifViewAttached { it.setLoading(false) }
                },
                { error ->
                    ifViewAttached {
                        it.setLoading(false)
                        it.alerts?.handleError(error)
                    }
                }
            )
            .addDisposableTo(disposables)
    }

    private fun setLinkedResource(linkedResource: AnnotationResource?) {
        // The parameter shadows the field, so the qualified this is needed to assign the property
        // rather than the parameter.
        this@AnnotationLinkIssuePresenter.linkedResource = linkedResource
    }
}
