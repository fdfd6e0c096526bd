/*
 * Shows one document-tree node as a RecyclerView row for FlexibleAdapter. DocumentNodeItem wraps a
 * DocumentNodeItemModel, turns dimmed models into disabled items, takes its equality and hash from
 * the model and hands the model to its view holder on every bind. The holder looks up its child
 * views once. In bindModel it first hides views a recycled row may have left visible, then runs
 * each bind step in a fixed order, so later steps can override earlier ones.
 */
package no.sylador.presentation.project_documents.adapter.document_node_item

import android.graphics.Typeface
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import no.sylador.R
import no.sylador.core.extensions.getTintedDrawable
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.loadImageWithKey
import no.sylador.core.extensions.logDebug
import no.sylador.core.extensions.logInfo
import no.sylador.core.extensions.logWarning
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.resolveTintedAttrDrawable
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.domain.repository.documents.model.DocumentNodeType
import no.sylador.domain.repository.documents.model.getBackgroundColor
import no.sylador.domain.repository.documents.model.getDrawable
import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.files.model.FileExtensionGroup
import no.sylador.domain.repository.files.model.toFileExtensionGroup
import no.sylador.util.flexible.FlexibleViewHolder

/**
 * Generic over the holder so subclasses can supply their own DocumentNodeItemViewHolder subtype
 * while sharing the layout, binding and equality.
 */
abstract class DocumentNodeItem<VH : DocumentNodeItem.DocumentNodeItemViewHolder>(
    private val model: DocumentNodeItemModel
) : AbstractFlexibleItem<VH>(), IHolder<DocumentNodeItemModel> {

    init {
        // Dimmed models produce disabled items; bindThumbnail separately fades the row to half
        // opacity.
        isEnabled = !model.isDimmed
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: VH,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, even a partial update, rebinds the whole row from
        // the model.
        holder.bindModel(model)
    }

    override fun equals(other: Any?): Boolean {
        // Two items are equal when their models are, which DocumentNodeItemModel decides from
        // documentId, number and title only.
        return other is DocumentNodeItem<*> && other.model == model
    }

    override fun getModel(): DocumentNodeItemModel = model
    /**
     * Hashing through the model keeps hashCode consistent with equals, since equal models share a
     * documentId and the model hashes only that.
     */
    override fun hashCode(): Int = model.hashCode()
    override fun getLayoutRes(): Int = R.layout.item_document_node

    open class DocumentNodeItemViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : FlexibleViewHolder(view, adapter, false) {
        val container: ConstraintLayout = itemView.findViewById(R.id.document_node_item_container)

        private val thumbnail: ImageView = itemView.findViewById(R.id.document_node_item_thumbnail)

        private val favoriteIndicator: ImageView = itemView.findViewById(R.id.document_node_item_favorite_indicator)

        private val title: TextView = itemView.findViewById(R.id.document_node_item_title)

        private val subtitle: TextView = itemView.findViewById(R.id.document_node_item_subtitle)

        private val extension: TextView = itemView.findViewById(R.id.document_node_item_extension)

        private val number: TextView = itemView.findViewById(R.id.document_node_item_number)

        private val moreButton: ImageButton = itemView.findViewById(R.id.document_node_item_more_button)

        private val submittalState: ImageView = itemView.findViewById(R.id.document_node_item_submittal_state)

        private val unreadChip: View = itemView.findViewById(R.id.document_node_item_unread_chip)

        /**
         * bindNumber runs after bindTitle, so for a non-file node with a non-zero number it can
         * show the unread chip even when bindTitle has just hidden it.
         */
        open fun bindModel(model: DocumentNodeItemModel) {
            resetViews()
            bindThumbnail(model)
            bindTitle(model)
            bindExtension(model)
            bindMoreButton(model)
            bindNumber(model)
            bindSubmittalState(model)
            bindFavorite(model)
        }

        /**
         * A recycled holder may still show the counter and menu button from a previous node;
         * hiding them here means only the steps that need them turn them back on.
         */
        fun resetViews() {
            number.gone()
            moreButton.gone()
        }

        fun bindThumbnail(model: DocumentNodeItemModel) {
            // Only the three file node types get a remote thumbnail or a file icon; every other
            // type is drawn as a faded folder icon.
            if (model.nodeType == DocumentNodeType.FILE || model.nodeType == DocumentNodeType.EXTERNAL_FILE || model.nodeType == DocumentNodeType.FORM_FILE) {
                if ((model.image?.url ?: "").isNotEmpty()) {
                    // Clearing the old drawable first stops a recycled row from showing the
                    // previous node's image while the new one loads.
                    thumbnail.setImageDrawable(null)

                    thumbnail.loadImageWithKey(
                        model.image?.url,
                        null,
                        onError = {
                            bindThumbnailIcon(model)
                        }
                    )

                    thumbnail.alpha = 1f
                } else {
                    bindThumbnailIcon(model)
                }
            } else {
                // Folders are drawn at 40% opacity, whereas a loaded file thumbnail is drawn at
                // full opacity.
                thumbnail.alpha = 0.4f
                // Each folder type maps to a theme attribute. A type with no entry yields null,
                // and the elvis below then clears the image; once an attribute is found, run
                // returns Unit rather than null, so the elvis is skipped.
                when (model.nodeType) {
                    DocumentNodeType.SYSTEM_DIRECTORY, DocumentNodeType.CHECKLIST_DIRECTORY, DocumentNodeType.CHECKLIST_ITEM_DIRECTORY -> R.attr.docs_folderSystemIcon
                    DocumentNodeType.EXTERNAL_DIRECTORY -> R.attr.docs_folderExternalIcon
                    DocumentNodeType.ORGANIZATION_DIRECTORY, DocumentNodeType.ORGANIZATION_HSE_DIRECTORY-> R.attr.docs_folderOrganizationIcon
                    DocumentNodeType.PRIVATE_DIRECTORY -> R.attr.docs_folderPrivateIcon
                    DocumentNodeType.CUSTOM_DIRECTORY -> R.attr.docs_folderCustomIcon
                    DocumentNodeType.SUBMITTALS_DIRECTORY -> R.attr.docs_folderSubmittalsIcon
                    DocumentNodeType.FORMS_DIRECTORY -> R.attr.docs_folderFormsIcon
                    else -> null
                }?.run {
                    val drawable = thumbnail.context?.let { context ->
                        resolveTintedAttrDrawable(
                            context = context,
                            attr = this,
                            color = R.color.docs_folder_icon_tint
                        )
                    }

                    thumbnail.setImageDrawable(drawable)
                } ?: thumbnail.setImageDrawable(null)
            }

            // Dimming fades the whole row, not just the thumbnail, and is set on every bind so a
            // recycled row doesn't keep the previous alpha.
            if (model.isDimmed) {
                itemView.alpha = 0.5f
            } else {
                itemView.alpha = 1.0f
            }
        }

        /**
         * External and form files get their own icons. Any other file shows the video icon when
         * its extension belongs to the VIDEO group, and the generic document icon otherwise,
         * including for a null extension.
         */
        private fun bindThumbnailIcon(model: DocumentNodeItemModel) {
            val iconResId =
                when (model.nodeType) {
                    DocumentNodeType.EXTERNAL_FILE -> R.drawable.docs_ic_external_file
                    DocumentNodeType.FORM_FILE -> R.drawable.docs_ic_form
                    else ->
                        if (model.extension?.toFileExtensionGroup() == FileExtensionGroup.VIDEO) R.drawable.docs_ic_video
                        else R.drawable.docs_ic_document
                }

            val drawable = thumbnail.context.getTintedDrawable(
                iconResId,
                R.color.docs_folder_icon_tint,
            )

            thumbnail.setImageDrawable(drawable)
        }

        fun bindTitle(model: DocumentNodeItemModel) {
            title.text = model.title.orEmpty()

            if (model.bold == true) {
                // Typeface.create starts from the current typeface, so the family stays and only
                // the style flips; bold also marks the row as unread with the chip.
                title.typeface = Typeface.create(title.typeface, Typeface.BOLD)
                unreadChip.visible()
            } else {
                title.typeface = Typeface.create(title.typeface, Typeface.NORMAL)
                unreadChip.gone()
            }

            logDebug("binding title&cost for ${model.title}, cost is: ${model.cost}")

            // A non-null cost, even an empty string, shows the subtitle; null hides it.
            model.cost?.let {
                subtitle.text = it
                subtitle.visible()
                logDebug("showing cost")
            } ?: run {
                subtitle.gone()
                logDebug("hiding cost")
            }
        }

        private fun bindExtension(model: DocumentNodeItemModel) {
            // The label is the extension constant's name. A null extension leaves empty but
            // visible text; only UNKNOWN hides the label.
            extension.text = model.extension?.name
                ?: ""
            if (model.extension == FileExtension.UNKNOWN) {
                extension.gone()
            } else {
                extension.visible()
            }
        }

        private fun bindMoreButton(model: DocumentNodeItemModel) {
            // Click listeners are attached to the button only when the node has actions; otherwise
            // the button is hidden and disabled.
            if (model.hasMoreActions) {
                moreButton.visible()
                moreButton.isEnabled = true

                bindClickListeners(moreButton)

            } else {
                moreButton.gone()
                moreButton.isEnabled = false
            }
        }

        private fun bindNumber(model: DocumentNodeItemModel) {
            // orZero treats a null number as zero, which hides the counter. For FILE and
            // EXTERNAL_FILE with, say, number 3, the counter reads "3" in the unread colour with a
            // tinted leading drawable. Any other type, FORM_FILE and folders included, shows the
            // unread chip instead of the count.
            when {
                model.number.orZero() == 0 -> {
                    number.text = ""
                    number.gone()
                }
                model.nodeType == DocumentNodeType.FILE || model.nodeType == DocumentNodeType.EXTERNAL_FILE -> {
                    number.text = model.number.toString()

                    val tintColor = ContextCompat.getColor(contentView.context, R.color.docs_unread_counter)
                    val drawableNewUnread = ContextCompat.getDrawable(number.context, R.drawable.issues_thumbnail_placeholder)
                    drawableNewUnread?.setTint(tintColor)
                    number.setCompoundDrawablesWithIntrinsicBounds(drawableNewUnread, null, null, null)
                    number.setTextColor(tintColor)

                    number.visible()
                }
                else -> {
                    unreadChip.visible()
                    number.gone()
                }
            }
        }

        private fun bindSubmittalState(model: DocumentNodeItemModel) {
            // Nodes without a status hide the icon, and so do statuses for which getDrawable or
            // getBackgroundColor returns null.
            val submittalStatus = model.submittalStatus

            if (submittalStatus == null) {
                submittalState.visibleOrGone(false)
                logWarning("Can't display document submittal state")
                return
            }

            val imageResId = submittalStatus.getDrawable()
            val colorResId = submittalStatus.getBackgroundColor()

            if (imageResId == null || colorResId == null) {
                logInfo("Trying to load unsupported submittal type")
                submittalState.visibleOrGone(false)
                return
            }

            // The status drawable is a theme attribute, resolved here and tinted with the status
            // colour.
            val stateDrawable = resolveTintedAttrDrawable(
                context = submittalState.context,
                attr = imageResId,
                color = colorResId
            )

            submittalState.setImageDrawable(stateDrawable)
            submittalState.visibleOrGone(model.submittalStatus != null)
        }

        private fun bindFavorite(model: DocumentNodeItemModel) {
            favoriteIndicator.visibleOrGone(model.isFavorite)
        }
    }
}
