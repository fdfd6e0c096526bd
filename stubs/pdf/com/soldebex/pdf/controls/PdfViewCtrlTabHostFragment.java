// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.controls;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soldebex.pdf.config.ViewerBuilder;
import com.soldebex.pdf.config.ViewerConfig;
import com.soldebex.pdf.model.FileInfo;
import com.soldebex.pdf.widget.toolbar.builder.AnnotationToolbarBuilder;
import com.soldebex.pdf.widget.toolbar.builder.ToolbarButtonType;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the viewer of one document (one tab) under a toolbar. The toolbar carries the items of
 * the custom menus and the custom buttons of the annotation toolbars; a click goes to the host
 * listeners and, when none of them takes it, to the activity.
 */
public class PdfViewCtrlTabHostFragment extends Fragment {

    /** Told of the host's events. */
    public interface TabHostListener {
        void onTabHostShown();

        void onTabHostHidden();

        void onLastTabClosed();

        void onTabChanged(String tag);

        boolean onOpenDocError();

        void onNavButtonPressed();

        void onShowFileInFolder(String fileName, String filepath, int itemSource);

        boolean canShowFileInFolder();

        boolean canShowFileCloseSnackbar();

        boolean onToolbarCreateOptionsMenu(Menu menu, MenuInflater inflater);

        boolean onToolbarPrepareOptionsMenu(Menu menu);

        boolean onToolbarOptionsItemSelected(MenuItem item);

        void onStartSearchMode();

        void onExitSearchMode();

        boolean canRecreateActivity();

        void onTabPaused(FileInfo fileInfo, boolean isDocModifiedAfterOpening);

        void onJumpToSdCardFolder();

        void onTabDocumentLoaded(String tag);
    }

    public static final String TAB_TAG = "soldebex_tab";

    private final List<TabHostListener> hostListeners = new ArrayList<>();
    private Toolbar toolbar;
    private int containerId;

    public void addHostListener(TabHostListener listener) {
        if (!hostListeners.contains(listener)) hostListeners.add(listener);
    }

    public void removeHostListener(TabHostListener listener) {
        hostListeners.remove(listener);
    }

    /** Null before the view is made. */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Null before the tab is made. */
    public PdfViewCtrlTabFragment getCurrentPdfViewCtrlFragment() {
        if (!isAdded()) return null;
        Fragment tab = getChildFragmentManager().findFragmentByTag(TAB_TAG);
        return tab instanceof PdfViewCtrlTabFragment ? (PdfViewCtrlTabFragment) tab : null;
    }

    protected ViewerConfig getConfig() {
        Bundle args = getArguments();
        Object config = args == null ? null : args.getSerializable(ViewerBuilder.ARG_CONFIG);
        return config instanceof ViewerConfig ? (ViewerConfig) config : new ViewerConfig.Builder().build();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(inflater.getContext());
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout tabContainer = new FrameLayout(inflater.getContext());
        containerId = View.generateViewId();
        tabContainer.setId(containerId);
        root.addView(tabContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolbar();
        if (getChildFragmentManager().findFragmentByTag(TAB_TAG) == null) {
            PdfViewCtrlTabFragment tab = new PdfViewCtrlTabFragment();
            tab.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(containerId, tab, TAB_TAG).commitNow();
        }
    }

    private void setUpToolbar() {
        ViewerConfig config = getConfig();
        toolbar.setTitle(config.getToolbarTitle());
        Bundle args = getArguments();
        int navIcon = args == null ? 0 : args.getInt(ViewerBuilder.ARG_NAV_ICON);
        if (navIcon != 0) toolbar.setNavigationIcon(navIcon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (TabHostListener listener : new ArrayList<>(hostListeners)) listener.onNavButtonPressed();
            }
        });
        int[] menus = args == null ? null : args.getIntArray(ViewerBuilder.ARG_TOOLBAR_MENUS);
        if (menus != null) {
            for (int menu : menus) toolbar.inflateMenu(menu);
        }
        if (config.isDocumentEditingEnabled()) {
            int order = 0;
            for (AnnotationToolbarBuilder builder : config.getToolbarBuilders()) {
                for (AnnotationToolbarBuilder.Button button : builder.getButtons()) {
                    if (undoRedoType(button.id) != null && config.isShowUndoRedo() && toolbar.getMenu().findItem(button.id) == null) {
                        toolbar.getMenu().add(Menu.NONE, button.id, order++, undoRedoType(button.id) == ToolbarButtonType.UNDO ? "Undo" : "Redo");
                    }
                    if (button.titleRes == 0 || toolbar.getMenu().findItem(button.id) != null) continue;
                    toolbar.getMenu().add(Menu.NONE, button.id, order++, button.titleRes);
                }
            }
        }
        for (TabHostListener listener : new ArrayList<>(hostListeners)) {
            listener.onToolbarCreateOptionsMenu(toolbar.getMenu(), new MenuInflater(toolbar.getContext()));
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onToolbarItemClicked(item);
            }
        });
    }

    /** Host listeners first; an item none of them takes goes to the activity's options handling. */
    protected boolean onToolbarItemClicked(MenuItem item) {
        for (TabHostListener listener : new ArrayList<>(hostListeners)) {
            if (listener.onToolbarOptionsItemSelected(item)) return true;
        }
        ToolbarButtonType undoRedo = undoRedoType(item.getItemId());
        PdfViewCtrlTabFragment tab = getCurrentPdfViewCtrlFragment();
        if (undoRedo != null && tab != null && tab.getToolManager() != null) {
            if (undoRedo == ToolbarButtonType.UNDO) tab.getToolManager().undo();
            else tab.getToolManager().redo();
            return true;
        }
        FragmentActivity activity = getActivity();
        return activity != null && activity.onOptionsItemSelected(item);
    }

    /** UNDO or REDO when the id is that of an annotation toolbar's undo or redo button, else null. */
    private ToolbarButtonType undoRedoType(int id) {
        for (AnnotationToolbarBuilder builder : getConfig().getToolbarBuilders()) {
            for (AnnotationToolbarBuilder.Button button : builder.getButtons()) {
                if (button.id == id && (button.type == ToolbarButtonType.UNDO || button.type == ToolbarButtonType.REDO)) return button.type;
            }
        }
        return null;
    }

    /** Called by the tab once its document is open. */
    void onTabDocumentLoaded(PdfViewCtrlTabFragment tab) {
        for (TabHostListener listener : new ArrayList<>(hostListeners)) listener.onTabDocumentLoaded(tab.getTag());
        onDocumentLoaded();
    }

    /** Called by the tab when its document cannot be opened. */
    void onTabDocumentError() {
        for (TabHostListener listener : new ArrayList<>(hostListeners)) listener.onOpenDocError();
    }

    /** Runs after the host listeners were told that the document is loaded. */
    public void onDocumentLoaded() {
    }
}
