package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.TextExtractor;
import com.soldebex.pdf.h_2;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;

import io.reactivex.a0;
import io.reactivex.x;
import io.reactivex.y;

import java.util.ArrayList;
import java.util.List;

class SoldeBexAnnotationLoader {

    /**
     * Emits the annotation items of every page in one list. Annotations that fail conversion are
     * skipped, not reported.
     */
    public static x<List<com.soldebex.pdf.controls.d_2.t>> loadAnnotations(PDFViewCtrl pdfViewCtrl) {
        return x.g(new a0<List<com.soldebex.pdf.controls.d_2.t>>() {
            @Override
            public void a(y<List<com.soldebex.pdf.controls.d_2.t>> emitter) {
                List<com.soldebex.pdf.controls.d_2.t> annotationList = new ArrayList<>();
                // With no view there is nothing to read, so an empty list is emitted at once.
                if (pdfViewCtrl == null) {
                    emitter.e(annotationList);
                    return;
                }
                // get the page iterator under a read lock
                h_2 iterator = null;
                try {
                    // success records whether X1 returned normally, so c2 runs only after a
                    // successful X1 and never unpaired.
                    boolean success = false;
                    try {
                        pdfViewCtrl.X1();
                        success = true;
                        PDFDoc pdfDoc = pdfViewCtrl.getDoc();
                        if (pdfDoc != null) {
                            // A null document leaves iterator null, and the emitted list stays
                            // empty.
                            iterator = pdfDoc.w(1);
                        }
                    } catch (Exception ex) {
                        AnalyticsHandlerAdapter.k().F(ex);
                    } finally {
                        if (success) {
                            pdfViewCtrl.c2();
                        }
                    }

                    if (iterator != null) {
                        TextExtractor textExtractor = new TextExtractor();
                        // pageIndex is bumped before use, so the first page is queried as 1, the
                        // second as 2.
                        int pageIndex = 0;
                        while (iterator.hasNext() || pdfViewCtrl == null) {
                            // Disposal is checked once per page and once per annotation. The items
                            // gathered so far are emitted before returning.
                            if (emitter.isDisposed()) {
                                emitter.e(annotationList);
                                return;
                            }
                            pageIndex = pageIndex + 1;
                            // get the current page
                            Page currPage = null;
                            boolean success2 = false;
                            try {
                                pdfViewCtrl.X1();
                                success2 = true;
                                // If next throws, currPage stays null and the page is skipped.
                                // pageIndex has still advanced, so later pages keep their numbers.
                                currPage = iterator.next();
                            } catch (Exception ex) {
                                AnalyticsHandlerAdapter.k().F(ex);
                            } finally {
                                if (success2) {
                                    pdfViewCtrl.c2();
                                }
                            }

                            // Items are buffered per page and appended only after that page's loop
                            // completes. A disposal mid-page therefore drops the page's partial
                            // items.
                            final List<com.soldebex.pdf.controls.d_2.t> annotations = new ArrayList<>();
                            if (currPage != null && currPage.s()) {
                                // retrieve the annots
                                ArrayList<Annot> annots = new ArrayList<>();
                                boolean success3 = false;
                                try {
                                    pdfViewCtrl.X1();
                                    success3 = true;
                                    annots = pdfViewCtrl.E2(pageIndex);
                                } catch (Exception ex) {
                                    AnalyticsHandlerAdapter.k().F(ex);
                                } finally {
                                    if (success3) {
                                        pdfViewCtrl.c2();
                                    }
                                }

                                for (Annot annot : annots) {
                                    if (emitter.isDisposed() || pdfViewCtrl == null) {
                                        emitter.e(annotationList);
                                        return;
                                    }
                                    // retrieve the annot information
                                    success = false;
                                    try {
                                        pdfViewCtrl.X1();
                                        success = true;
                                        com.soldebex.pdf.controls.d_2.t item = com.soldebex.pdf.dialog.annotlist.d_2.b(annot, currPage, textExtractor, null);
                                        if (item != null) {
                                            annotations.add(item);
                                        }
                                    } catch (PDFNetException ex) {
                                        // annotations that cannot be read are skipped
                                    } finally {
                                        if (success) {
                                            pdfViewCtrl.c2();
                                        }
                                    }
                                }
                                annotationList.addAll(annotations);
                            }
                        }
                    }
                } catch (Exception e) {
                    AnalyticsHandlerAdapter.k().F(e);
                    emitter.onError(e);
                } finally {
                    // Runs on every exit, so the list gathered so far is emitted after an early
                    // return or onError as well.
                    emitter.e(annotationList);
                }
            }
        });
    }
}
