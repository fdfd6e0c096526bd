/*
 * A bottom-sheet dialog fragment that lists actions in a RecyclerView under an optional header.
 * Items and the listener are collected on the fragment first. When the view is created,
 * `setupRecyclerView` hands both to the shared adapter, and `updateHeader` shows or hides the
 * title.
 */
package pl.elrono.bottomsheetactionmenu

import no.sylador.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BottomSheetActionMenu<ActionItemId: Any?>() : BottomSheetDialogFragment() {
    open val layoutResId = R.layout.bottom_sheet_dialog_menu_action

    open val title: String? = null
    open lateinit var menuActionRecyclerView: RecyclerView
    open lateinit var menuActionHeaderTitle: TextView

    /**
     * This is copied into the adapter only in `setupRecyclerView`, so it must be set before the
     * view is created.
     */
    open var actionListener: ActionSelectedListener = getEmptyListener()

    /**
     * The adapter receives this same list instance, so later additions reach it, but nothing
     * notifies the RecyclerView.
     */
    open val items: MutableList<ActionItem<ActionItemId>> = mutableListOf()

    open val adapter = ActionAdapter<ActionItemId>()

    companion object {
        // One shared no-op listener serves as the default for both the menu and the adapter.
        private val EMPTY_LISTENER = object : ActionSelectedListener {
            override fun onActionSelected(which: Int) {
            }
        }

        fun getEmptyListener() = EMPTY_LISTENER
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):View? {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both ids must exist in layoutResId.
        menuActionRecyclerView = view.findViewById(R.id.menu_action_recycle_view)
        menuActionHeaderTitle = view.findViewById(R.id.menu_action_header)
        setupRecyclerView()
        updateHeader()
    }

    open fun setupRecyclerView() {
        menuActionRecyclerView.apply {
            adapter = this@BottomSheetActionMenu.adapter.apply {
                actions = this@BottomSheetActionMenu.items
                listener = actionListener
            }
            layoutManager = LinearLayoutManager(this@BottomSheetActionMenu.context)
        }
    }

    open fun updateHeader() {
        // The header is hidden first and made visible only when a title is present. `title` is
        // always null here unless a subclass overrides it.
        menuActionHeaderTitle.visibility = View.GONE
        if (title != null) {
            menuActionHeaderTitle.visibility = View.VISIBLE
            menuActionHeaderTitle.text = title
        }
    }
}
