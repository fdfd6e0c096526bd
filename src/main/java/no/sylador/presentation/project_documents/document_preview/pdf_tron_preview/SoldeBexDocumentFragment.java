/*
 * Hosts the PDF viewer tab fragment and tells an optional PdfPreviewActions listener when the
 * viewer reports that a document has finished loading.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview;

import android.os.Bundle;

import com.soldebex.pdf.controls.PdfViewCtrlTabHostFragment2;

import no.sylador.presentation.project_documents.document_preview.pdf_preview_fragment.PdfPreviewActions;

public class SoldeBexDocumentFragment extends PdfViewCtrlTabHostFragment2 {

	/**
	 * Stays null until setListener is called, so a load that finishes before then is not reported
	 * to anyone.
	 */
	PdfPreviewActions listener;

	public SoldeBexDocumentFragment() {
	}

	public static SoldeBexDocumentFragment newInstance(Bundle bundle) {
		SoldeBexDocumentFragment fragment = new SoldeBexDocumentFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onDocumentLoaded() {
		if (listener != null){
			listener.onLoadComplete();
		}
	}

	public void setListener(PdfPreviewActions actions) {
		this.listener = actions;
	}
}
