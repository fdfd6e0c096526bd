/*
 * Common base type for checklist items shown through a FlexibleAdapter, each bound to ViewHolder
 * type H; it adds no members of its own.
 */
package no.sylador.presentation.project_checklists.adapter;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public abstract class ChecklistAbstractItem<H extends RecyclerView.ViewHolder>
    extends AbstractFlexibleItem<H> {
}
