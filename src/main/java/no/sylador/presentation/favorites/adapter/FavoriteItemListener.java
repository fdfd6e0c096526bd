/*
 * Callback for taps and long presses on a favorite list item.
 */
package no.sylador.presentation.favorites.adapter;

public interface FavoriteItemListener {

  void onItemClick(FavoriteItemModel item);

  void onItemLongClick(FavoriteItemModel item);
}
