/*
 * Collects the annotation descriptions from every page of the document shown in a PDFViewCtrl and
 * delivers them as one list through an RxJava Single. The walk goes page by page. Each read of the
 * document (getting the iterator, advancing it, listing a page's annotations, converting one
 * annotation) takes its own read lock, which is released in a finally block only if the lock call
 * returned. Failed steps are reported to the analytics handler and skipped, so a partly readable
 * document still yields the entries that could be read. Disposal is checked before each page and
 * each annotation, and it ends the walk with what has been gathered so far.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview;

import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.TextExtractor;
import com.soldebex.pdf.PageIterator;
import com.soldebex.pdf.controls.AnnotationDialogFragment;
import com.soldebex.pdf.dialog.annotlist.AnnotationListUtil;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;

import io.reactivex.SingleOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

class SoldeBexAnnotationLoader {

    /**
     * The work runs when the Single is subscribed. No scheduler is applied here, so it runs on
     * whatever thread the caller subscribes on.
     */
    public static Single<List<AnnotationDialogFragment.AnnotationInfo>> loadAnnotations(PDFViewCtrl pdfViewCtrl) {
        return Single.create(new SingleOnSubscribe<List<AnnotationDialogFragment.AnnotationInfo>>() {
            @Override
            public void subscribe(SingleEmitter<List<AnnotationDialogFragment.AnnotationInfo>> emitter) {
                List<AnnotationDialogFragment.AnnotationInfo> annotationList = new ArrayList<>();
                // With no view there is nothing to read, and the result is an empty list rather
                // than an error.
                if (pdfViewCtrl == null) {
                    emitter.onSuccess(annotationList);
                    return;
                }
                // get the page iterator under a read lock
                PageIterator iterator = null;
                // Anything thrown past the inner handlers lands in the outer catch below. It is
                // reported there and turned into an error.
                try {
                    // success records whether docLockRead returned normally, so docUnlockRead runs
                    // only after a successful docLockRead and never unpaired.
                    boolean success = false;
                    try {
                        pdfViewCtrl.docLockRead();
                        success = true;
                        PDFDoc pdfDoc = pdfViewCtrl.getDoc();
                        if (pdfDoc != null) {
                            // The iterator starts at page 1. pageIndex below starts at 0 and is
                            // raised before each lookup, so both stay aligned.
                            iterator = pdfDoc.getPageIterator(1);
                        }
                    } catch (Exception ex) {
                        // Failing to get the document or the iterator is reported but not
                        // rethrown. The iterator stays null and the result is an empty list.
                        AnalyticsHandlerAdapter.getInstance().sendException(ex);
                    } finally {
                        if (success) {
                            pdfViewCtrl.docUnlockRead();
                        }
                    }

                    if (iterator != null) {
                        // One extractor is created for the whole walk and passed to every
                        // conversion.
                        TextExtractor textExtractor = new TextExtractor();
                        int pageIndex = 0;
                        while (iterator.hasNext() || pdfViewCtrl == null) {
                            // An unsubscribed caller stops the walk before the next page, and the
                            // list gathered so far is emitted.
                            if (emitter.isDisposed()) {
                                emitter.onSuccess(annotationList);
                                return;
                            }
                            // Raised before next() is tried, so the first pass asks for page 1,
                            // the second for page 2, and so on.
                            pageIndex = pageIndex + 1;
                            // get the current page
                            Page currPage = null;
                            boolean success2 = false;
                            try {
                                // The lock is taken and released around each short step rather
                                // than held for the whole walk.
                                pdfViewCtrl.docLockRead();
                                success2 = true;
                                currPage = iterator.next();
                            } catch (Exception ex) {
                                AnalyticsHandlerAdapter.getInstance().sendException(ex);
                            } finally {
                                if (success2) {
                                    pdfViewCtrl.docUnlockRead();
                                }
                            }

                            // Each page's entries are collected here and appended only after that
                            // page's loop completes. A disposal in the middle of the page drops
                            // this page's partial entries.
                            final List<AnnotationDialogFragment.AnnotationInfo> annotations = new ArrayList<>();
                            // A page that could not be fetched or is not valid contributes
                            // nothing.
                            if (currPage != null && currPage.isValid()) {
                                // retrieve the annots
                                ArrayList<Annot> annots = new ArrayList<>();
                                boolean success3 = false;
                                try {
                                    pdfViewCtrl.docLockRead();
                                    success3 = true;
                                    // Annotations are looked up by the running pageIndex, not
                                    // through currPage.
                                    annots = pdfViewCtrl.getAnnotationsOnPage(pageIndex);
                                } catch (Exception ex) {
                                    // If the lookup fails, annots keeps its empty list and the
                                    // loop below does nothing.
                                    AnalyticsHandlerAdapter.getInstance().sendException(ex);
                                } finally {
                                    if (success3) {
                                        pdfViewCtrl.docUnlockRead();
                                    }
                                }

                                for (Annot annot : annots) {
                                    if (emitter.isDisposed() || pdfViewCtrl == null) {
                                        emitter.onSuccess(annotationList);
                                        return;
                                    }
                                    // retrieve the annot information
                                    success = false;
                                    // Only PDFNetException is swallowed here. Any other exception
                                    // still unlocks in the finally block, then reaches the outer
                                    // handler and ends the walk.
                                    try {
                                        pdfViewCtrl.docLockRead();
                                        success = true;
                                        AnnotationDialogFragment.AnnotationInfo item = AnnotationListUtil.toAnnotationInfo(annot, currPage, textExtractor, null);
                                        // The conversion can return null, and such annotations are
                                        // left out.
                                        if (item != null) {
                                            annotations.add(item);
                                        }
                                    } catch (PDFNetException ex) {
                                        // annotations that cannot be read are skipped
                                    } finally {
                                        if (success) {
                                            pdfViewCtrl.docUnlockRead();
                                        }
                                    }
                                }
                                annotationList.addAll(annotations);
                            }
                        }
                    }
                } catch (Exception e) {
                    // The exception is reported first and then sent to the subscriber as an error.
                    AnalyticsHandlerAdapter.getInstance().sendException(e);
                    emitter.onError(e);
                } finally {
                    // This runs after every path through the try, including the early returns
                    // above. Only the first terminal call on an RxJava create emitter takes
                    // effect, so a list already emitted or an error already sent is not replaced.
                    emitter.onSuccess(annotationList);
                }
            }
        });
    }
}
