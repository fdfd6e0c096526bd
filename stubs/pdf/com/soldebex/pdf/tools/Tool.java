// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.annots.Markup;

import java.util.Collections;
import java.util.UUID;

/** Base of the tools: the annotation being made and the events it raises. */
public abstract class Tool implements ToolManager.Tool {
    protected final PDFViewCtrl mPdfViewCtrl;
    /** Where the user touched, in screen points; null when the tool was not started by a touch. */
    protected PointF mTargetPoint;
    protected Annot mAnnot;
    protected int mAnnotPageNum;

    public Tool(PDFViewCtrl ctrl) {
        this.mPdfViewCtrl = ctrl;
    }

    public static SharedPreferences getToolPreferences(Context context) {
        return context.getSharedPreferences("soldebex_tool_preferences", Context.MODE_PRIVATE);
    }

    public void setTargetPoint(PointF point) {
        mTargetPoint = point;
    }

    /** Gives a new markup annotation its unique id. */
    protected void setUniqueID(Markup markup) {
        markup.setUniqueID(UUID.randomUUID().toString());
    }

    protected void setAnnot(Annot annot, int pageNumber) {
        mAnnot = annot;
        mAnnotPageNum = pageNumber;
    }

    protected void buildAnnotBBox() {
    }

    protected void raiseAnnotationAddedEvent(Annot annot, int pageNumber) {
        ToolManager toolManager = mPdfViewCtrl.getToolManager();
        if (toolManager != null) {
            toolManager.raiseAnnotationsAddedEvent(Collections.singletonMap(annot, pageNumber));
        }
    }

    /** After one use the view goes back to panning. */
    protected void safeSetNextToolMode() {
        ToolManager toolManager = mPdfViewCtrl.getToolManager();
        if (toolManager != null && toolManager.getTool() == this) {
            toolManager.setTool(toolManager.createTool(ToolManager.ToolMode.PAN, this));
        }
    }

    public boolean canAddRotateView(Annot annot) {
        return true;
    }

    @Override
    public abstract ToolManager.ToolModeBase getToolMode();
}
