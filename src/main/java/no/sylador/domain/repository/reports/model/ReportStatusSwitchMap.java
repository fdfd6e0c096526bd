/*
 * Maps each RemoteReportStatus constant to a fixed small integer, indexed by its ordinal, so code
 * can branch on report status with plain int cases. The array is sized from values().length and
 * filled once in the static initializer when the class loads.
 */
package no.sylador.domain.repository.reports.model;

import no.sylador.domain.data.remote.endpoint.reports.RemoteReportStatus;

public final class ReportStatusSwitchMap {
	/**
	 * Read as table[status.ordinal()]: INITIATED gives 1, and so on up to UNKNOWN, which gives 8;
	 * any constant not assigned below reads 0.
	 */
	public static final int[] $SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus = new int[RemoteReportStatus.values().length];

	static {
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.INITIATED.ordinal()] = 1;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.RECEIVED.ordinal()] = 2;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.PROCESSING.ordinal()] = 3;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.GENERATING.ordinal()] = 4;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.GENERATED.ordinal()] = 5;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.SENDING.ordinal()] = 6;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.SENT.ordinal()] = 7;
		$SwitchMap$no$sylador$domain$data$remote$endpoint$reports$RemoteReportStatus[RemoteReportStatus.UNKNOWN.ordinal()] = 8;
	}
}
