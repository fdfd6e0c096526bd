/*
 * Turns one upload-queue entry into a FlexibleAdapter row. The item wraps an immutable model and
 * inflates the upload queue item layout. On each bind it hands the model to its view holder, which
 * writes the name, localized status text, tinted status icon and creation time into cached views.
 * Status text and icon come from the UploadQueueStatus extensions, and only ERROR and WARNING rows
 * get click listeners on the more view.
 */
package no.sylador.presentation.upload_queue.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import no.sylador.R
import no.sylador.core.extensions.invisible
import no.sylador.core.extensions.visible
import no.sylador.util.flexible.FlexibleViewHolder

class UploadQueueItem(private val model: UploadQueueItemModel) :
    AbstractFlexibleItem<UploadQueueItem.UploadQueueViewHolder>(),
    IHolder<UploadQueueItemModel> {

    /**
     * Identity is the whole data-class model, so an entry with the same id but a changed status
     * counts as a different item to the adapter.
     */
    override fun equals(other: Any?) = other is UploadQueueItem && other.model == model
    override fun hashCode(): Int = model.hashCode()
    override fun getModel(): UploadQueueItemModel = model
    override fun getLayoutRes(): Int = R.layout.layout_upload_queue_item

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) = UploadQueueViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: UploadQueueViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        // Position and payloads are ignored, so every bind, including a partial update, rewrites
        // all views from the model.
        holder.bindModel(model)
    }

    inner class UploadQueueViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, false) {

        /**
         * Views are looked up once per holder and reused when the holder is recycled for another
         * row.
         */
        private val titleView = view.findViewById<TextView>(R.id.upload_queue_title)
        private val subtitleView = view.findViewById<TextView>(R.id.upload_queue_subtitle)
        private val statusIconView = view.findViewById<ImageView>(R.id.upload_queue_status_icon)
        private val moreView = view.findViewById<ImageView>(R.id.upload_queue_more)
        private val createdAtView = view.findViewById<TextView>(R.id.upload_queue_created_at)

        fun bindModel(model: UploadQueueItemModel) {
            titleView.text = model.name
            subtitleView.text = model.status.localized(statusIconView.context)
            statusIconView.setImageDrawable(model.status.drawable(statusIconView.context))
            createdAtView.text = model.createdAt
            when (model.status) {
                UploadQueueStatus.ERROR,
                UploadQueueStatus.WARNING -> {
                    moreView.visible()
                    bindClickListeners(moreView)
                }
                else -> moreView.invisible()
            }
            moreView.invisible()
        }
    }
}
