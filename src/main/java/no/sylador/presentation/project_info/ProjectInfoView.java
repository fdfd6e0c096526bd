/*
 * Lists the display calls the project-info presenter makes: title, description, address and a
 * loading indicator.
 */
package no.sylador.presentation.project_info;

import no.sylador.core.mvp.MvpView;

public interface ProjectInfoView extends MvpView {
   void showTitle(String title);

   void showDescription(String description);

   void showAddress(String address);

   void setLoading(boolean loading);
}
