package no.sylador.presentation.project_documents.create_documents;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.project_documents.create_documents.adapter.NewDocumentItemModel;

/**
 * Display calls made by the create-documents presenter. updateDocument replaces the item at the
 * given position, while addDocument appends a new one.
 */
public interface CreateDocumentsView extends MvpView {

	void setLoading(boolean isLoading);
	void setEnabled(boolean enabled);
	void showTitle(String title);
	void showError(String message);
	void addDocument(NewDocumentItemModel data);
	void setVisible(boolean visible);
	Observable<Boolean> getFileNameChanges();
	void setProgressVisible(boolean isLoading);
	void showMessage(String message);
	void updateDocument(NewDocumentItemModel data, int position);
}
