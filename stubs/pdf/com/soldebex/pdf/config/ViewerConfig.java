// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.config;

import com.soldebex.pdf.widget.toolbar.builder.AnnotationToolbarBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a viewer shows and allows; only the toolbars, the tool manager and the title act here. */
public class ViewerConfig implements Serializable {
    private final List<AnnotationToolbarBuilder> toolbarBuilders = new ArrayList<>();
    private ToolManagerBuilder toolManagerBuilder = ToolManagerBuilder.from();
    private String toolbarTitle = "";
    private boolean documentEditingEnabled = true;
    private boolean longPressQuickMenuEnabled = true;
    private boolean showUndoRedo;

    public List<AnnotationToolbarBuilder> getToolbarBuilders() {
        return Collections.unmodifiableList(toolbarBuilders);
    }

    public ToolManagerBuilder getToolManagerBuilder() {
        return toolManagerBuilder;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public boolean isDocumentEditingEnabled() {
        return documentEditingEnabled;
    }

    public boolean isLongPressQuickMenuEnabled() {
        return longPressQuickMenuEnabled;
    }

    public boolean isShowUndoRedo() {
        return showUndoRedo;
    }

    public static class Builder {
        private final ViewerConfig config = new ViewerConfig();

        public Builder addToolbarBuilder(AnnotationToolbarBuilder builder) { config.toolbarBuilders.add(builder); return this; }
        public Builder toolManagerBuilder(ToolManagerBuilder builder) { config.toolManagerBuilder = builder; return this; }
        public Builder toolbarTitle(String title) { config.toolbarTitle = title; return this; }
        public Builder documentEditingEnabled(boolean value) { config.documentEditingEnabled = value; return this; }
        public Builder longPressQuickMenuEnabled(boolean value) { config.longPressQuickMenuEnabled = value; return this; }
        public Builder showUndoRedo(boolean value) { config.showUndoRedo = value; return this; }
        // Options of the SDK's own screens, which the stand-in does not have
        public Builder fullscreenModeEnabled(boolean value) { return this; }
        public Builder multiTabEnabled(boolean value) { return this; }
        public Builder showPageNumberIndicator(boolean value) { return this; }
        public Builder showBottomNavBar(boolean value) { return this; }
        public Builder showThumbnailView(boolean value) { return this; }
        public Builder showBookmarksView(boolean value) { return this; }
        public Builder showSearchView(boolean value) { return this; }
        public Builder showShareOption(boolean value) { return this; }
        public Builder showAnnotationsList(boolean value) { return this; }
        public Builder showOutlineList(boolean value) { return this; }
        public Builder showUserBookmarksList(boolean value) { return this; }
        public Builder showDocumentSettingsOption(boolean value) { return this; }
        public Builder showOpenFileOption(boolean value) { return this; }
        public Builder showOpenUrlOption(boolean value) { return this; }
        public Builder showEditPagesOption(boolean value) { return this; }
        public Builder showPrintOption(boolean value) { return this; }
        public Builder showCloseTabOption(boolean value) { return this; }
        public Builder showAnnotationToolbarOption(boolean value) { return this; }
        public Builder rightToLeftModeEnabled(boolean value) { return this; }
        public Builder showRightToLeftOption(boolean value) { return this; }
        public Builder showReflowOption(boolean value) { return this; }
        public Builder showSaveCopyOption(boolean value) { return this; }
        public Builder showCropOption(boolean value) { return this; }

        public ViewerConfig build() {
            return config;
        }
    }
}
