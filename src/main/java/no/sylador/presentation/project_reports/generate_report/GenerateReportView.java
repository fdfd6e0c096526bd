/*
 * Operations the report-generation screen exposes to its presenter: picker sections, enabling
 * generation and showing the produced file.
 */
package no.sylador.presentation.project_reports.generate_report;

import no.sylador.core.mvp.MvpView;

public interface GenerateReportView extends MvpView {
    void setUpDayPickerSection();
    void setUpWeekPickerSection();
    void setGenerateEnabled(boolean generateEnabled);
    void showReportFile(String pathToFile);
    void setUpCustomDateRangeSection();
}
