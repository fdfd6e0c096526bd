/*
 * Preview screen contract: shows a report, and a share dialog whose delete and add-action choices
 * return through callbacks.
 */
package no.sylador.presentation.project_reports.preview;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.sylador.core.mvp.MvpView;

public interface ProjectReportPreviewView extends MvpView {
	void showReport(Serializable report);
	void showShareDialog(Function0<Unit> onDeleteClicked, Function1<? super Boolean, Unit> onAddActionClicked);
}
