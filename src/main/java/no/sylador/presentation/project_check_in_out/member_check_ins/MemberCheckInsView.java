/*
 * Lists what a member check-ins screen exposes: adding section headers, showing the empty,
 * refreshing and loading states, and handing out its pagination plugin.
 */
package no.sylador.presentation.project_check_in_out.member_check_ins;

import no.sylador.core.mvp.MvpView;
import no.sylador.util.flexible_adapter.item.HeaderItem;
import no.sylador.util.plugins.PaginationManagerPlugin;

public interface MemberCheckInsView extends MvpView {
    void addSectionHeader(HeaderItem headerItem);
    void setEmptyVisible(boolean visible);
    PaginationManagerPlugin getPluginRegistry();
    void setRefreshing(boolean refreshing);
    void setLoading(boolean loading);
}
