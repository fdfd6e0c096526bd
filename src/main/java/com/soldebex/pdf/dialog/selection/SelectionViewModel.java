/*
 * ItemViewModel fixed to SelectionItem, with no members of its own.
 */
package com.soldebex.pdf.dialog.selection;

import com.soldebex.pdf.viewmodel.ItemViewModel;

public class SelectionViewModel extends ItemViewModel<SelectionItem> {

}
