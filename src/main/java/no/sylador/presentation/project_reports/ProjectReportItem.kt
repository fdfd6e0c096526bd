/*
 * Turns one ProjectReportItemModel into a FlexibleAdapter list row. The item sets the layout, the
 * enabled state and equality. Its nested holder caches the row's views and fills them on each
 * bind. The report status sets the label text, the icon, a shared tint colour and whether the more
 * button shows.
 */
package no.sylador.presentation.project_reports

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.flexible.FlexibleViewHolder

class ProjectReportItem(
    val model: ProjectReportItemModel
) : AbstractFlexibleItem<ProjectReportItem.ProjectReportViewHolder>() {

    /**
     * Only generated reports are enabled, so rows for generating, failed or unknown reports are
     * marked not enabled for the adapter.
     */
    init {
        isEnabled = model.status == ProjectReportStatus.GENERATED
    }

    override fun getLayoutRes(): Int {
        return R.layout.project_reports_list_item
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ): ProjectReportViewHolder {
        return ProjectReportViewHolder(view, adapter)
    }

    /**
     * A recycled holder is bound again, so every view is set from the model each time, including
     * the more button's visibility.
     */
    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: ProjectReportViewHolder,
        position: Int,
        payloads: MutableList<Any>?
    ) {
        holder.bindModel(model)
        holder.bindClickListeners(holder.moreButton)
    }

    /**
     * Equality and hash both come from the model alone, so two items wrapping equal models count
     * as the same row; the two methods must stay in step.
     */
    override fun equals(other: Any?): Boolean {
        return other is ProjectReportItem && other.model == model
    }

    override fun hashCode(): Int {
        return model.hashCode()
    }

    class ProjectReportViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
    ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * Views are looked up once per holder and reused for every model bound to it.
         */
        private val titleView = itemView.findViewById<TextView>(R.id.project_report_title)
        private val typeView = itemView.findViewById<TextView>(R.id.project_report_type)
        private val statusView = itemView.findViewById<TextView>(R.id.project_report_status)
        private val statusIcon = itemView.findViewById<ImageView>(R.id.project_report_status_icon)
        val moreButton = itemView.findViewById<ImageView>(R.id.project_report_more_button)

        fun bindModel(model: ProjectReportItemModel) {
            titleView.text = model.title
            typeView.text = model.type
            statusView.text = itemView.context.getString(model.status.stringRes)
            statusIcon.setImageResource(model.status.iconRes)

            // A null permissions bundle or a null canDownload hides the button, because only a
            // strict true passes the check.
            val canDownloadAndItemIsGenerated =
                model.status == ProjectReportStatus.GENERATED &&
                    model.reportPermissionsBundle?.canDownload == true

            moreButton.visibleOrGone(canDownloadAndItemIsGenerated)

            // This holds a resolved colour value, not a resource id, and the same value tints both
            // the status text and the icon.
            val colorRes = ContextCompat.getColor(itemView.context, model.status.colorRes)
            statusView.setTextColor(colorRes)
            ImageViewCompat.setImageTintList(statusIcon, ColorStateList.valueOf(colorRes))
        }
    }
}
