// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.widget.toolbar.builder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Describes one annotation toolbar: its name and its buttons, each with an id. */
public class AnnotationToolbarBuilder implements Serializable {

    public static class Button implements Serializable {
        public final ToolbarButtonType type;
        public final int id;
        public final int titleRes;
        public final int iconRes;
        public final boolean sticky;

        Button(ToolbarButtonType type, int id, int titleRes, int iconRes, boolean sticky) {
            this.type = type;
            this.id = id;
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.sticky = sticky;
        }
    }

    private final String tag;
    private String toolbarName;
    private final List<Button> buttons = new ArrayList<>();

    private AnnotationToolbarBuilder(String tag) {
        this.tag = tag;
    }

    public static AnnotationToolbarBuilder withTag(String tag) {
        return new AnnotationToolbarBuilder(tag);
    }

    public AnnotationToolbarBuilder setToolbarName(String name) {
        toolbarName = name;
        return this;
    }

    public AnnotationToolbarBuilder addToolButton(ToolbarButtonType type, int id) {
        buttons.add(new Button(type, id, 0, 0, false));
        return this;
    }

    /** A button of the app's own: title and icon resources and the id its clicks report. */
    public AnnotationToolbarBuilder addCustomButton(int titleRes, int iconRes, int id) {
        buttons.add(new Button(ToolbarButtonType.CUSTOM, id, titleRes, iconRes, false));
        return this;
    }

    public AnnotationToolbarBuilder addToolStickyButton(ToolbarButtonType type, int id) {
        buttons.add(new Button(type, id, 0, 0, true));
        return this;
    }

    public String getTag() {
        return tag;
    }

    public String getToolbarName() {
        return toolbarName;
    }

    public List<Button> getButtons() {
        return Collections.unmodifiableList(buttons);
    }
}
