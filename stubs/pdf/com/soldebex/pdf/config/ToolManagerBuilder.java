// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.config;

import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.tools.ToolManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The settings a viewer's ToolManager is built with. */
public class ToolManagerBuilder implements Serializable {
    private boolean editInkAnnots;
    private boolean autoSelect;
    private boolean copyAnnot;
    private boolean showAuthorDialog;
    private boolean stylusAsPen;
    private boolean inkSmoothing;
    private boolean showRotateHandle;
    private boolean readOnly;
    private final List<ToolManager.ToolModeBase> disabledToolModes = new ArrayList<>();
    private final Map<ToolManager.ToolModeBase, Class<? extends ToolManager.Tool>> customTools = new LinkedHashMap<>();

    public static ToolManagerBuilder from() {
        return new ToolManagerBuilder();
    }

    public ToolManagerBuilder setEditInkAnnots(boolean value) { editInkAnnots = value; return this; }
    public ToolManagerBuilder setAutoSelect(boolean value) { autoSelect = value; return this; }
    public ToolManagerBuilder setCopyAnnot(boolean value) { copyAnnot = value; return this; }
    public ToolManagerBuilder setShowAuthorDialog(boolean value) { showAuthorDialog = value; return this; }
    public ToolManagerBuilder setStylusAsPen(boolean value) { stylusAsPen = value; return this; }
    public ToolManagerBuilder setInkSmoothing(boolean value) { inkSmoothing = value; return this; }
    public ToolManagerBuilder setShowRotateHandle(boolean value) { showRotateHandle = value; return this; }
    public ToolManagerBuilder setReadOnly(boolean value) { readOnly = value; return this; }

    public ToolManagerBuilder disableToolModes(ToolManager.ToolModeBase[] modes) {
        disabledToolModes.addAll(Arrays.asList(modes));
        return this;
    }

    public ToolManagerBuilder addCustomizedTool(ToolManager.ToolModeBase mode, Class<? extends ToolManager.Tool> toolClass) {
        customTools.put(mode, toolClass);
        return this;
    }

    public List<ToolManager.ToolModeBase> getDisabledToolModes() {
        return disabledToolModes;
    }

    public ToolManager build(PDFViewCtrl ctrl) {
        ToolManager toolManager = new ToolManager(ctrl);
        toolManager.setReadOnly(readOnly);
        for (Map.Entry<ToolManager.ToolModeBase, Class<? extends ToolManager.Tool>> entry : customTools.entrySet()) {
            toolManager.addCustomizedTool(entry.getKey(), entry.getValue());
        }
        toolManager.setTool(toolManager.createTool(ToolManager.ToolMode.PAN, null));
        return toolManager;
    }
}
