/*
 * Drives an autocomplete popup that suggests a project's tag names as the user types. Each query
 * clears the list to a loading row and is pushed into a subject. registerQueryChanges debounces
 * that stream and calls fetchTags, which loads tags and fills the inner adapter with their names.
 * projectId must be set and registerQueryChanges called before queries give results, and
 * disposeSubscriptions ends the stream and pending fetches through one shared CompositeDisposable.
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
import timber.log.Timber
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import no.sylador.R
import no.sylador.core.extensions.addDisposableTo
import no.sylador.core.extensions.toObservable
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.tags.TagModel
import no.sylador.domain.repository.tags.TagRepository
import no.sylador.util.providers.SchedulerProvider

open class TagsAutocompleteRecyclerViewPresenter(
        context: Context,
        private val tagsRepository: TagRepository,
        private val schedulerProvider: SchedulerProvider
) : RecyclerViewPresenter<String>(context) {

    /**
     * Set only by instantiateAdapter, so it stays null until the library asks for an adapter, and
     * onQuery and fetchTags skip adapter updates before then.
     */
    var adapter: TagsAdapter? = null
        private set
    private var querySubject: PublishSubject<String> = PublishSubject.create()
    private val disposables = CompositeDisposable()
    /**
     * Every fetchTags call reads this, and reading it before it is assigned throws, so callers
     * must assign it before any debounced query reaches fetchTags.
     */
    lateinit var projectId: String

    override fun getPopupDimensions(): AutocompletePresenter.PopupDimensions {
        val dimensions = AutocompletePresenter.PopupDimensions()
        // The popup has a fixed width of 600, while its height follows the rows' content.
        dimensions.width = 600
        dimensions.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return dimensions
    }

    public override fun onQuery(sequence: CharSequence?) {
        // Resetting the items to null puts the adapter in its loading state, so a progress row
        // shows until the new results arrive.
        adapter?.clearItems()
        querySubject.onNext(sequence.toString())
    }

    override fun instantiateAdapter(): RecyclerView.Adapter<*> {
        adapter = TagsAdapter()
        return adapter as RecyclerView.Adapter<*>
    }

    fun disposeSubscriptions() {
        disposables.dispose()
    }

    fun registerQueryChanges() {
        // The 400 ms debounce passes on only the last query once typing pauses: typing "ab" and
        // then "abc" within 400 ms fetches only "abc". Errors go to the e logger.
        querySubject
                .debounce(400, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .onErrorResumeNext("".toObservable())
                .subscribe({ query: String ->
                    fetchTags(query)
                }, ::e)
                .addDisposableTo(disposables)
    }

    private fun fetchTags(query: String) {
        // Blank input such as "  " becomes null, and that null is passed to the repository in
        // place of a text filter.
        val finalQuery = if (query.isBlank()) {
            null
        } else {
            query
        }

        tagsRepository.getTags(projectId, finalQuery)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.mainThread())
                .map(TagNamesMapper)
                .subscribe(Consumer { tags: ArrayList<String> ->
                    adapter?.setItems(tags)
                    // This is a full refresh, since the row count can switch between one loading
                    // row and any number of names.
                    adapter?.notifyDataSetChanged()
                }, QueryErrorLogger(finalQuery))
                .addDisposableTo(disposables)
    }

    private object TagNamesMapper : Function<List<TagModel>, ArrayList<String>> {
        /**
         * Tags whose name is null are skipped: names "a", null and "b" give ["a", "b"].
         */
        override fun apply(t: List<TagModel>): ArrayList<String> {
            val tagsNames = ArrayList<String>()
            for (tag in t) {
                val name = tag.tag
                if (name != null) {
                    tagsNames.add(name)
                }
            }
            return tagsNames
        }
    }

    private class QueryErrorLogger(val query: String?) : Consumer<Throwable> {
        override fun accept(thr: Throwable) {
            e(thr)
            // The debug line, which carries the failed query, is written only when at least one
            // Timber tree is planted.
            if (Timber.treeCount() > 0) {
                Timber.d("no available tags for query: $query")
            }
        }
    }

    inner class TagsAdapter : RecyclerView.Adapter<TagsAdapter.TagViewHolder>() {
        // null while a query is loading
        private var items: List<String>? = null

        private fun getItem(position: Int?): String? {
            // The position must be below the list size; a null or negative position, or an unset
            // list, gives null.
            return if (position == null || position < 0 || items == null) null else items!![position]
        }

        // a single row shows the progress indicator or the empty message
        override fun getItemCount(): Int {
            // For example, null or [] gives 1, and ["x", "y"] gives 2.
            return if (items == null || items!!.isEmpty()) 1 else items!!.size
        }

        fun clearItems() {
            items = null
        }

        override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
            if (items == null) {
                holder.textView?.text = ""
                holder.progressBar?.visibleOrGone(true)
                holder.progressBar?.setEnabled(true)
                // Clearing the listener stops the loading row from dispatching a click left over
                // from an earlier recycled binding.
                holder.itemView.setOnClickListener(null)
                return
            } else {
                holder.progressBar?.visibleOrGone(false)
                holder.progressBar?.setEnabled(false)
            }

            if (items != null && items!!.isEmpty()) {
                holder.textView?.text = context.getText(R.string.autocomplete_nothing_found)
                holder.itemView.setOnClickListener(null)
                return
            }

            val member = getItem(position)
            holder.textView?.text = member
            // Only real name rows are clickable, and a click passes the name to the presenter's
            // dispatchClick.
            holder.itemView.setOnClickListener { dispatchClick(member) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
            val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.row_tag_autocomplete, parent, false)
            return TagViewHolder(v)
        }

        fun setItems(items: List<String>?) {
            // Passing null returns the adapter to its loading state.
            this.items = items
        }

        inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView? = itemView.findViewById(R.id.autocomplete_placeholder)
            val progressBar: MaterialProgressBar? = itemView.findViewById(R.id.autocomplete_progress)
        }
    }
}
