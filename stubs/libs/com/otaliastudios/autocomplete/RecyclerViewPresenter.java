package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A presenter whose popup content is a RecyclerView with the adapter the subclass provides.
 */
public abstract class RecyclerViewPresenter<T> extends AutocompletePresenter<T> {

    private RecyclerView recycler;

    public RecyclerViewPresenter(Context context) {
        super(context);
    }

    @Override
    protected ViewGroup getView() {
        // Built once and reused here; the library builds a new RecyclerView on every getView call.
        if (recycler == null) {
            recycler = new RecyclerView(getContext());
            recycler.setLayoutManager(instantiateLayoutManager());
            recycler.setAdapter(instantiateAdapter());
        }
        return recycler;
    }

    protected RecyclerView getRecyclerView() {
        return recycler;
    }

    protected abstract RecyclerView.Adapter<?> instantiateAdapter();

    protected RecyclerView.LayoutManager instantiateLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }
}
