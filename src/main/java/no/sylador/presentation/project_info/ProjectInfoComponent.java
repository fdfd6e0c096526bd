/*
 * Declares the injection entry point that DaggerProjectInfoComponent implements for
 * ProjectInfoActivity.
 */
package no.sylador.presentation.project_info;

public interface ProjectInfoComponent {
   void inject(ProjectInfoActivity activity);
}
