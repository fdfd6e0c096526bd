/*
 * Screen contract for creating a form. It shows the list of SimpleFormTemplate choices, toggles
 * loading, form visibility and button states, reports messages and errors, and exposes title text
 * changes and submit clicks as Observables.
 */
package no.sylador.presentation.project_documents.create_form;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;

import no.sylador.core.mvp.MvpView;
import no.sylador.domain.repository.documents.model.SimpleFormTemplate;

public interface CreateFormView extends MvpView {
  void showDocuments(List<SimpleFormTemplate> documents);

  void setLoading(boolean visible);

  void setFormVisible(boolean visible);

  void setSaveEnabled(boolean enabled);

  void setSubmitEnabled(boolean enabled);

  Observable<String> titleChanges();

  Observable<Unit> submitClicks();

  void closeScreen();

  void showMessage(String message);

  void showError(String error);

  void hideProgress();
}
