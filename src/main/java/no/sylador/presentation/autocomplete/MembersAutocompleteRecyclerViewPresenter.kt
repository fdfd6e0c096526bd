/*
 * Drives an autocomplete popup that lists project members. Each query from onQuery goes into a
 * subject, and once registerQueryChanges has subscribed, queries that survive a 400 ms debounce
 * start a paged member lookup for the set project, resource type and resource id. Results are
 * mapped to display-name and username pairs. Clearing items on each query makes the adapter show a
 * spinner row until results arrive, then either member rows or one not-found row. projectId,
 * resourceType and resourceId must be set before the first debounced query fires.
 */
package no.sylador.presentation.autocomplete

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.otaliastudios.autocomplete.AutocompletePresenter
import com.otaliastudios.autocomplete.RecyclerViewPresenter
import com.github.ajalt.timberkt.e
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toObservable
import no.sylador.core.extensions.visibleOrGone
import no.sylador.data.projectmembers.ProjectMembersApi
import no.sylador.domain.repository.project_members.model.MembersForResourceReferer
import no.sylador.domain.repository.project_members.model.MembersForResourceType
import no.sylador.util.providers.SchedulerProvider
import java.util.concurrent.TimeUnit

open class MembersAutocompleteRecyclerViewPresenter(
        context: Context,
        private val projectMembersRepository: ProjectMembersApi,
        private val schedulerProvider: SchedulerProvider
) : RecyclerViewPresenter<String>(context) {

    private var querySubject = PublishSubject.create<String>()
    private val disposables = CompositeDisposable()

    lateinit var resourceType: MembersForResourceType
    lateinit var resourceId: String
    lateinit var projectId: String
    /**
     * Sent as the result limit of every lookup.
     */
    private var maxResults = 20
    var adapter: MembersAdapter? = null
        private set

    override fun instantiateAdapter(): RecyclerView.Adapter<*> {
        adapter = MembersAdapter()
        return adapter as MembersAdapter
    }

    /**
     * Setting items to null means the next bind shows the loading row until the lookup stores new
     * items.
     */
    public override fun onQuery(sequence: CharSequence?) {
        adapter?.clearItems()
        querySubject.onNext(sequence.toString())
    }

    private fun fetchMembers(query: String) {
        // A blank query such as "" or "   " is sent as null.
        val q = if (query.isBlank()) null else query
        projectMembersRepository.getPagedMembersForResource(
                projectId,
                resourceType,
                resourceId,
                MembersForResourceReferer.ADD_MEMBER,
                null,
                maxResults,
                q)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .map(MemberPairMapper)
                .subscribe(Consumer<List<Pair<String, String>>> { members ->
                    adapter?.setItems(members)
                    // Needed because setItems only swaps the list reference and does not refresh
                    // the rows; failures go to QueryErrorLogger with the query that was sent.
                    adapter?.notifyDataSetChanged()
                }, QueryErrorLogger(q)).addDisposableTo(disposables)
    }

    override fun getPopupDimensions(): AutocompletePresenter.PopupDimensions {
        val dimensions = AutocompletePresenter.PopupDimensions()
        // Fixed width of 600, while the height wraps the rows.
        dimensions.width = 600
        dimensions.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return dimensions
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it later, so queries and lookups
     * no longer run after this call.
     */
    fun disposeSubscriptions() = disposables.dispose()

    fun registerQueryChanges() {
        // Each new query restarts the 400 ms timer, so only the last query before a pause reaches
        // fetchMembers. An upstream error is replaced by one blank query, which is then fetched,
        // and the stream ends. Calling this twice would fetch each query twice.
        querySubject.debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulerProvider.io())
                .onErrorResumeNext("".toObservable())
                .subscribe(Consumer<String> { queryString -> fetchMembers(queryString) }, Consumer(::e))
                .addDisposableTo(disposables)
    }

    inner class MembersAdapter : RecyclerView.Adapter<MembersAdapter.MemberViewHolder>() {

        /**
         * null means loading, empty means nothing matched, and otherwise there is one row per
         * member.
         */
        private var items: List<Pair<String, String>>? = null

        // A single row is shown while loading and when nothing was found
        override fun getItemCount(): Int = if (items == null || items.isNullOrEmpty()) 1 else items!!.size

        override fun onBindViewHolder(holder: MembersAdapter.MemberViewHolder, position: Int) {
            // The click listener is cleared because recycled holders may still have the listener
            // from a member row.
            if (items == null) {
                holder.textView?.text = ""
                holder.progressBar?.visibleOrGone(true)
                holder.progressBar?.isEnabled = true
                holder.itemView.setOnClickListener(null)
                return
            } else {
                holder.progressBar?.visibleOrGone(false)
                holder.progressBar?.isEnabled = false
            }
            // An empty result shows one row with the not-found text.
            if (items != null && items!!.isEmpty()) {
                val text = context.getText(R.string.chat_entry_no_tags_found)
                holder.textView?.text = text
                holder.itemView.setOnClickListener(null)
                return
            }
            // The position is used as the list index. getItemCount keeps it below the list size.
            val item = itemAt(position)
            holder.textView?.text = if (item != null) item.first else null
            // The row shows the name, but a click dispatches the username.
            holder.itemView.setOnClickListener { dispatchClick(if (item != null) item.second else null) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): MemberViewHolder =
                MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_member_autocomplete, parent, false))

        fun clearItems() {
            items = null
        }

        fun setItems(items: List<Pair<String, String>>?) {
            this.items = items
        }

        private fun itemAt(position: Int?): Pair<String, String>? {
            return if (position != null && position >= 0 && items != null) {
                items!![position]
            } else null
        }

        inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both views are nullable, so binding uses safe calls and skips a view that the layout
             * lacks.
             */
            val textView: TextView? = itemView.findViewById(R.id.row_member_to_add__text_view)
            val progressBar: MaterialProgressBar? = itemView.findViewById(R.id.row_member_to_add__progress_bar)
        }
    }
}
