/*
 * Contract for supplying a GenerateReportActivity with its dependencies before use.
 */
package no.sylador.presentation.project_reports.generate_report;

public interface GenerateReportActivityInjector {
    void inject(GenerateReportActivity activity);
}
