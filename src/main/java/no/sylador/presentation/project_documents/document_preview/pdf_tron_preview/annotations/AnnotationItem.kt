/*
 * Renders one annotation row in a FlexibleAdapter list. AnnotationItem wraps an
 * AnnotationItemModel and inflates item_annotation. On each bind it hands the model to its view
 * holder, which fills the title, author, date and icon views and hides the optional ones that have
 * nothing to show. Equality and hash code come from the model alone, so the adapter treats two
 * items with equal models as the same item.
 */
package no.sylador.presentation.project_documents.document_preview.pdf_tron_preview.annotations

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import no.sylador.R
import no.sylador.core.extensions.visibleOrGone
import no.sylador.util.flexible.FlexibleViewHolder

class AnnotationItem(
  val model: AnnotationItemModel
) : AbstractFlexibleItem<AnnotationItem.AnnotationViewHolder>() {

  override fun getLayoutRes(): Int = R.layout.item_annotation

  override fun createViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ): AnnotationViewHolder = AnnotationViewHolder(view, adapter)

  override fun bindViewHolder(
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>>,
    holder: AnnotationViewHolder,
    position: Int,
    payloads: MutableList<Any?>?
  ) = with(holder) {
    bind(model)
    bindClickListeners(moreButton)
  }

  override fun equals(other: Any?): Boolean = other is AnnotationItem && other.model == model

  override fun hashCode(): Int = model.hashCode()

  class AnnotationViewHolder(
    view: View,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>
  ) : FlexibleViewHolder(view, adapter, false) {
    private val titleView: TextView = view.findViewById<AppCompatTextView>(R.id.annotation_title)
    private val authorView: TextView = view.findViewById<AppCompatTextView>(R.id.annotation_author)
    private val dateView: TextView = view.findViewById<AppCompatTextView>(R.id.annotation_date)
    private val iconView: androidx.appcompat.widget.AppCompatImageView = view.findViewById(R.id.annotation_icon)
    val moreButton: ImageView = view.findViewById<AppCompatImageView>(R.id.annotation_more_button)

    // Holders are recycled, so every bind resets the state it touches: the color filter is cleared
    // when there is no color, and visibility is set for all three optional views. The image and
    // alpha are set only when present, so a recycled icon keeps its previous alpha when opacity is
    // null.
    fun bind(model: AnnotationItemModel) = with(model) {
      titleView.text = title
      authorView.text = createdBy
      dateView.text = createdAt
      annotResId?.let { iconView.setImageResource(it) }
      // setColorFilter returns Unit, never null, so the clearColorFilter branch runs only when
      // color itself is null.
      color?.let { iconView.setColorFilter(it) } ?: iconView.clearColorFilter()
      opacity?.let { iconView.alpha = it }

      // The icon shows only when a resource id exists. Author and date show only when they are
      // non-null and non-blank.
      iconView.visibleOrGone(annotResId != null)
      authorView.visibleOrGone(!createdBy.isNullOrBlank())
      dateView.visibleOrGone(!createdAt.isNullOrBlank())
    }
  }
}
