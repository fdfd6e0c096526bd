/*
 * Sets the contract between the create-issue screen and its presenter. The screen supplies
 * observable streams of title edits, description edits and form validity. The presenter calls back
 * to show text, errors, an image by Uri and a two-string document entry, and to switch loading,
 * editability, content visibility and the save button.
 */
package no.sylador.presentation.project_issues.create_issue;

import android.net.Uri;

import io.reactivex.Observable;

import no.sylador.core.mvp.MvpView;

public interface CreateIssueView extends MvpView {
   void showTitle(String title);

   Observable<String> titleChanges();

   void showSubtitle(String subtitle);

   Observable<String> descriptionChanges();

   void setDescription(String description);

   Observable<Boolean> validityChanges();

   void showError(String message);

   void setLoading(boolean loading);

   void setEditable(boolean editable);

   void showImage(Uri uri);

   void setContentVisible(boolean visible);

   void showDocument(String first, String second);

   void setSaveEnabled(boolean enabled);
}
