// Plain stand-in for the PDF SDK, which no registry serves: only the members that the app calls.
package com.soldebex.pdf.config;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/** Builds the arguments of a PdfViewCtrlTabHostFragment2 for one document. */
public class ViewerBuilder {
    public static final String ARG_URI = "soldebex_uri";
    public static final String ARG_CONFIG = "soldebex_config";
    public static final String ARG_THEME = "soldebex_theme";
    public static final String ARG_NAV_ICON = "soldebex_nav_icon";
    public static final String ARG_TOOLBAR_MENUS = "soldebex_toolbar_menus";
    public static final String ARG_USE_CACHE = "soldebex_use_cache";

    private final Uri uri;
    private ViewerConfig config = new ViewerConfig.Builder().build();
    private int theme;
    private int navIcon;
    private boolean useCacheFolder;
    private int[] toolbarMenus = new int[0];

    private ViewerBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ViewerBuilder withUri(Uri uri) {
        return new ViewerBuilder(uri);
    }

    public ViewerBuilder usingConfig(ViewerConfig config) { this.config = config; return this; }
    public ViewerBuilder usingTheme(int theme) { this.theme = theme; return this; }
    public ViewerBuilder usingNavIcon(int navIcon) { this.navIcon = navIcon; return this; }
    public ViewerBuilder usingCacheFolder(boolean useCacheFolder) { this.useCacheFolder = useCacheFolder; return this; }

    /** Menu resources whose items are added to the viewer's toolbar. */
    public ViewerBuilder usingCustomToolbar(int[] menuResources) { this.toolbarMenus = menuResources; return this; }

    public Bundle createBundle(Context context) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_URI, uri);
        args.putSerializable(ARG_CONFIG, config);
        args.putInt(ARG_THEME, theme);
        args.putInt(ARG_NAV_ICON, navIcon);
        args.putBoolean(ARG_USE_CACHE, useCacheFolder);
        args.putIntArray(ARG_TOOLBAR_MENUS, toolbarMenus);
        return args;
    }
}
