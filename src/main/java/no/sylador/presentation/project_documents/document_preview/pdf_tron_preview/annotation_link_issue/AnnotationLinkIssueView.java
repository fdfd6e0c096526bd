/*
 * Display contract for the annotation link dialog. It covers loading and action toggles, showing a
 * DocumentAnnotation, errors and messages, and navigation to issues or checklists through their
 * bundles.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotation_link_issue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.documents.model.DocumentAnnotation;
import no.sylador.presentation.project_checklists.checklists.ChecklistsBundle;
import no.sylador.presentation.project_issues.issues.IssuesBundle;

public interface AnnotationLinkIssueView extends MvpView {


	void setLoading(boolean enabled);

	void showAnnotation(DocumentAnnotation documentAnnotation);

	void showError(Throwable throwable);

	/**
	 * The action arrives as a Kotlin Function0 callback returning Unit, for the view to invoke.
	 */
	void showConfirmation(String title, Function0<Unit> action);

	void setActionsEnabled(boolean enabled);

	void openIssues(IssuesBundle bundle);

	void openChecklists(ChecklistsBundle bundle);

	void showMessage(String message);

	void showLinkError(String title, String message);
}
