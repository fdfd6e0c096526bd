/*
 * Shows the version history of an issue chat entry as a vertical list. The activity injects its
 * dependencies and sets up the toolbar with up navigation and a RecyclerView. It then receives
 * ready-made items from the presenter through showEntries. Item clicks reach onItemPostClick,
 * which uses the item's model to decide whether the click counts as handled.
 */
package no.sylador.presentation.project_issues.issue_entry_history

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.App
import no.sylador.R
import no.sylador.core.extensions.setupToolbarWithUpNavigation
import no.sylador.core.mvp.MvpAppCompatActivity
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem
import no.sylador.util.flexible.AdapterItemClickListener

class IssueEntryHistoryActivity :
    MvpAppCompatActivity<IssueEntryHistoryView, IssueEntryHistoryBundle, IssueEntryHistoryPresenter>(),
    IssueEntryHistoryView, AdapterItemClickListener {

    /**
     * Starts empty; showEntries replaces its contents each time the presenter delivers items.
     */
    private var adapter = FlexibleAdapter<IssueChatEntryItem>(emptyList())
    private var layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        .apply {
            // Lays items out from the top, so the first delivered item appears first.
            stackFromEnd = false
        }

    override val layoutResId: Int? = R.layout.activity_issue_entry_history

    override fun inject() {
        IssueEntryHistoryComponentImpl
            .builder()
            .appComponent(App.appComponent)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Keeps the soft keyboard hidden when this window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        super.onCreate(savedInstanceState)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbarWithUpNavigation(toolbar)
        adapter.mItemClickListener = this
        val recyclerView = findViewById<RecyclerView>(R.id.issue_entry_recycler_view)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow acts like back, and the true below reports every menu item as handled.
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    override fun showEntries(items: List<IssueChatEntryItem>) {
        // Clears before updating so no earlier items remain.
        adapter.clear()
        adapter.updateDataSet(items)
    }

    /**
     * Reports a click as handled only when the model has a non-null entry; the cast assumes every
     * item is an IssueChatEntryItem.
     */
    override fun onItemPostClick(view: View, position: Int, item: IFlexible<RecyclerView.ViewHolder>?) =
        ((item as IssueChatEntryItem).model.entry != null)

    override fun onItemClick(view: View, position: Int) = false
}
