package no.sylador.presentation.create_blobs;

import no.sylador.core.mvp.MvpView;
import no.sylador.presentation.create_blobs.adapter.NewBlobItemModel;

/**
 * Screen contract for the blob list; updateBlobItem replaces the item at the given list position,
 * and showMenuActions receives the whole permissions bundle at once.
 */
public interface CreateBlobsView extends MvpView {
    void setRefreshing(boolean isRefreshing);

    void showTitle(String title);

    void addBlobItem(NewBlobItemModel item);

    void updateBlobItem(NewBlobItemModel model, int position);

    void setSaveEnabled(boolean isEnabled);

    void setLoading(boolean isLoading);

    void setProgressVisible(boolean isVisible);

    void showMenuActions(CreateBlobsPermissionsBundle permissionsBundle);

    void showMessage(String message);
}
