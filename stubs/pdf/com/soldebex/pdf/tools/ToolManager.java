// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.tools;

import android.os.Bundle;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the current tool of a PDFViewCtrl, the annotation selection and the listeners told of
 * annotation changes.
 */
public class ToolManager {

    public interface ToolModeBase extends Serializable {
        int getValue();
    }

    public enum ToolMode implements ToolModeBase {
        PAN(1), ANNOT_EDIT(2), LINE_CREATE(3), ARROW_CREATE(4), RECT_CREATE(5), OVAL_CREATE(6),
        INK_CREATE(7), TEXT_ANNOT_CREATE(8), LINK_ACTION(9), TEXT_SELECT(10), FORM_FILL(11),
        TEXT_CREATE(12), STAMPER(13), SIGNATURE(14), AREA_MEASURE_CREATE(15), RULER_CREATE(16),
        PERIMETER_MEASURE_CREATE(17);

        private final int value;

        ToolMode(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        /** A mode for a custom tool; the value is offset so it never meets a built-in one. */
        public static ToolModeBase addNewMode(int value) {
            return new CustomToolMode(1000 + value);
        }
    }

    private static final class CustomToolMode implements ToolModeBase {
        private final int value;

        CustomToolMode(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CustomToolMode && ((CustomToolMode) other).value == value;
        }

        @Override
        public int hashCode() {
            return value;
        }
    }

    /** A tool the user works with on the view. */
    public interface Tool {
        ToolModeBase getToolMode();
    }

    public interface AnnotationModificationListener {
        void onAnnotationsAdded(Map<Annot, Integer> annots);

        void onAnnotationsPreModify(Map<Annot, Integer> annots);

        void onAnnotationsModified(Map<Annot, Integer> annots, Bundle extra);

        void onAnnotationsPreRemove(Map<Annot, Integer> annots);

        void onAnnotationsRemoved(Map<Annot, Integer> annots);

        void onAnnotationsRemovedOnPage(int pageNumber);

        void annotationsCouldNotBeAdded(String errorMessage);
    }

    public interface QuickMenuListener {
        boolean onQuickMenuClicked(QuickMenuItem menuItem);

        boolean onShowQuickMenu(QuickMenu quickMenu, Annot annot);

        void onQuickMenuShown();

        void onQuickMenuDismissed();
    }

    private final PDFViewCtrl pdfViewCtrl;
    private final Map<ToolModeBase, Class<? extends Tool>> customTools = new HashMap<>();
    private final List<AnnotationModificationListener> listeners = new ArrayList<>();
    private final List<QuickMenuListener> quickMenuListeners = new ArrayList<>();
    private Tool tool;
    private boolean readOnly;
    private boolean canOpenEditToolbarFromPan = true;
    private String authorName;
    private String authorId;
    private Annot selectedAnnot;
    private int selectedPage;
    /** The added and removed annotations, newest last, that undo takes back and redo makes again. */
    private final List<Change> undoSteps = new ArrayList<>();
    private final List<Change> redoSteps = new ArrayList<>();
    private boolean replaying;

    /** One add (or removal) of annotations, each with its page number. */
    private static final class Change {
        final Map<Annot, Integer> annots;
        final boolean added;

        Change(Map<Annot, Integer> annots, boolean added) {
            this.annots = new java.util.LinkedHashMap<>(annots);
            this.added = added;
        }
    }

    public ToolManager(PDFViewCtrl pdfViewCtrl) {
        this.pdfViewCtrl = pdfViewCtrl;
        pdfViewCtrl.setToolManager(this);
    }

    public PDFViewCtrl getPDFViewCtrl() {
        return pdfViewCtrl;
    }

    public void addCustomizedTool(ToolModeBase mode, Class<? extends Tool> toolClass) {
        customTools.put(mode, toolClass);
    }

    /**
     * A registered custom tool is built from its (PDFViewCtrl) constructor; any other mode gives a
     * tool that only reports its mode.
     */
    public Tool createTool(ToolModeBase mode, Tool previousTool) {
        Class<? extends Tool> toolClass = customTools.get(mode);
        if (toolClass != null) {
            try {
                Constructor<? extends Tool> constructor = toolClass.getConstructor(PDFViewCtrl.class);
                return constructor.newInstance(pdfViewCtrl);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create tool " + toolClass.getName(), e);
            }
        }
        final ToolModeBase builtIn = mode;
        return new Tool() {
            @Override
            public ToolModeBase getToolMode() {
                return builtIn;
            }
        };
    }

    public Tool getTool() {
        return tool;
    }

    public void setTool(Tool tool) {
        this.tool = tool;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public void setCanOpenEditToolbarFromPan(boolean canOpen) {
        this.canOpenEditToolbarFromPan = canOpen;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void addAnnotationModificationListener(AnnotationModificationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAnnotationModificationListener(AnnotationModificationListener listener) {
        listeners.remove(listener);
    }

    public void addQuickMenuListener(QuickMenuListener listener) {
        quickMenuListeners.add(listener);
    }

    public List<QuickMenuListener> getQuickMenuListeners() {
        return quickMenuListeners;
    }

    public void deselectAll() {
        selectedAnnot = null;
        selectedPage = 0;
    }

    /** Selects the annotation with that unique id on that page; nothing when it is not there. */
    public void selectAnnot(String annotId, int pageNumber) {
        for (Annot annot : pdfViewCtrl.getAnnotationsOnPage(pageNumber)) {
            if (annotId != null && annotId.equals(annot.getUniqueID())) {
                selectedAnnot = annot;
                selectedPage = pageNumber;
                return;
            }
        }
    }

    public Annot getSelectedAnnot() {
        return selectedAnnot;
    }

    public int getSelectedAnnotPageNum() {
        return selectedPage;
    }

    public void raiseAnnotationsAddedEvent(Map<Annot, Integer> annots) {
        record(annots, true);
        for (AnnotationModificationListener listener : new ArrayList<>(listeners)) listener.onAnnotationsAdded(annots);
    }

    public void raiseAnnotationsPreModifyEvent(Map<Annot, Integer> annots) {
        for (AnnotationModificationListener listener : new ArrayList<>(listeners)) listener.onAnnotationsPreModify(annots);
    }

    public void raiseAnnotationsModifiedEvent(Map<Annot, Integer> annots, Bundle extra) {
        for (AnnotationModificationListener listener : new ArrayList<>(listeners)) listener.onAnnotationsModified(annots, extra);
    }

    public void raiseAnnotationsPreRemoveEvent(Map<Annot, Integer> annots) {
        record(annots, false);
        for (AnnotationModificationListener listener : new ArrayList<>(listeners)) listener.onAnnotationsPreRemove(annots);
    }

    public void raiseAnnotationsRemovedEvent(Map<Annot, Integer> annots) {
        for (AnnotationModificationListener listener : new ArrayList<>(listeners)) listener.onAnnotationsRemoved(annots);
    }

    private void record(Map<Annot, Integer> annots, boolean added) {
        if (replaying || annots == null || annots.isEmpty()) return;
        undoSteps.add(new Change(annots, added));
        redoSteps.clear();
    }

    public boolean canUndo() {
        return !undoSteps.isEmpty();
    }

    public boolean canRedo() {
        return !redoSteps.isEmpty();
    }

    /** Takes the last add or removal back, telling the listeners as a user's own change would. */
    public void undo() {
        if (undoSteps.isEmpty()) return;
        Change change = undoSteps.remove(undoSteps.size() - 1);
        replay(change, !change.added);
        redoSteps.add(change);
    }

    /** Makes the last undone add or removal again. */
    public void redo() {
        if (redoSteps.isEmpty()) return;
        Change change = redoSteps.remove(redoSteps.size() - 1);
        replay(change, change.added);
        undoSteps.add(change);
    }

    private void replay(Change change, boolean add) {
        replaying = true;
        try {
            if (add) {
                for (Map.Entry<Annot, Integer> entry : change.annots.entrySet()) {
                    pdfViewCtrl.getDoc().getPage(entry.getValue()).annotPushBack(entry.getKey());
                }
                raiseAnnotationsAddedEvent(change.annots);
            } else {
                raiseAnnotationsPreRemoveEvent(change.annots);
                for (Map.Entry<Annot, Integer> entry : change.annots.entrySet()) {
                    pdfViewCtrl.getDoc().getPage(entry.getValue()).annotRemove(entry.getKey());
                    if (entry.getKey() == selectedAnnot) deselectAll();
                }
                raiseAnnotationsRemovedEvent(change.annots);
            }
        } finally {
            replaying = false;
        }
    }
}
