/*
 * Renders one issue chat entry as a row in a FlexibleAdapter list. The item wraps an
 * IssueChatEntryItemModel and an optional section header, and its view holder turns the model's
 * entry into several parts: an author header, message text, up to four thumbnails, a document,
 * change request or task card, a read-by line and a menu button. All binding goes through
 * bindModel. It first fills the header and read-by text and resets the image slots and per-bind
 * flags, then shows or hides sections by entry type, and last applies the payload highlight,
 * multi-image upload progress and the failed-upload label. Holders are recycled across entry
 * types, so the reset steps and each branch's hide calls put views back into a known state.
 * Message text is a SpannableString in which #tags and email addresses become colored, clickable
 * spans.
 */
package no.sylador.presentation.project_issues.issue_chat.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.flexibleadapter.items.IHolder
import eu.davidea.flexibleadapter.items.ISectionable
import no.sylador.R
import no.sylador.core.extensions.getColoredProjectMembersInitialsBackground
import no.sylador.core.extensions.gone
import no.sylador.core.extensions.isVisible
import no.sylador.core.extensions.loadImageInternal
import no.sylador.core.extensions.orZero
import no.sylador.core.extensions.toFormattedDateTime
import no.sylador.core.extensions.visible
import no.sylador.core.extensions.visibleOrGone
import no.sylador.core.extensions.visibleOrInvisible
import no.sylador.domain.repository.change_requests.model.ChangeRequestStatus
import no.sylador.domain.repository.change_requests.model.toColorPair
import no.sylador.domain.repository.change_requests.model.toLocalizedDescription
import no.sylador.domain.repository.issues.model.entry.EntryType
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryChangeRequest
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryDocument
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryImage
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryStatus
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryTask
import no.sylador.domain.service.issue_chat_service.model.IssueChatEntryUtils.joinUserNames
import no.sylador.util.flexible.FlexibleViewHolder
import no.sylador.util.flexible_adapter.item.StatefulItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

/**
 * Adapter item for one chat entry. Both equality and hash come from the wrapped model only, so two
 * items holding equal models compare equal and hash alike. The header is a var so it can be
 * attached or replaced after construction through setHeader.
 */
class IssueChatEntryItem(private val model: IssueChatEntryItemModel,
                         private var header: StatefulItem? = null) :
        AbstractFlexibleItem<IssueChatEntryItem.IssueChatEntryItemViewHolder>(), ISectionable<IssueChatEntryItem.IssueChatEntryItemViewHolder, StatefulItem>, IHolder<IssueChatEntryItemModel> {
    /**
     * Visual state for a bind, taken from adapter payloads or, when none arrive, from the entry's
     * own payload field. In bindPayload, DEFAULT hides progress bars and clears the background.
     * REMOVE sets the new-entry background. ADD shows progress bars over visible thumbnails and
     * sets the entry background.
     */
    enum class Payload {
        DEFAULT, REMOVE, ADD
    }

    /**
     * The holder rebinds the whole entry on every call; payloads only change the highlight step
     * near the end of bindModel.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>, holder: IssueChatEntryItemViewHolder, position: Int, payloads: List<Any?>) {
        holder.bindModel(model, payloads)
    }

    override fun equals(other: Any?): Boolean {
        return other is IssueChatEntryItem && other.model == model
    }

    override fun getLayoutRes(): Int = R.layout.recycler_holder_issue_chat_entry

    /**
     * Runs once per inflated layout; the holder performs all of its view lookups and loads its
     * localized strings in its init, not per bind.
     */
    override fun createViewHolder(view: View,
                                  adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder?>?>): IssueChatEntryItemViewHolder {
        return IssueChatEntryItemViewHolder(view, adapter)
    }

    override fun getModel(): IssueChatEntryItemModel {
        return model
    }

    override fun getHeader(): StatefulItem? {
        return header
    }

    /**
     * Kept in step with equals, which also looks only at the model.
     */
    override fun hashCode() = model.hashCode()

    /**
     * Replaces the section header reported by getHeader.
     */
    override fun setHeader(header: StatefulItem?) {
        this.header = header
    }

    /**
     * Holds the looked-up views of the entry layout and refills them from a model in bindModel.
     * The same holder can show any entry type, so every bind has to hide the sections the new
     * entry does not use.
     */
    class IssueChatEntryItemViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
        ) : FlexibleViewHolder(view, adapter, false) {

        /**
         * Marker for the first new entry, toggled near the end of bindModel from
         * entry.isFirstNewEntry.
         */
        private val newMessagesLine: View
        private val initialsView: AppCompatTextView
        private val timeSinceView: AppCompatTextView
        private val authorNameView: AppCompatTextView
        private val moreButton: ImageView
        private val entryMessageView: AppCompatTextView

        // Change request specific data
        private val changeRequestIcon: ImageView
        private val changeRequestTitleView: AppCompatTextView
        private val changeRequestCostView: AppCompatTextView
        private val changeRequestDaysImpactView: AppCompatTextView
        private val changeRequestUniqueIdView: AppCompatTextView
        /**
         * Four thumbnail slots. Each container holds its own image view, progress bar and overlay,
         * found by the same child ids inside it.
         */
        private val imageGridOneContainer: View
        private val imageGridTwoContainer: View
        private val imageGridThreeContainer: View
        private val imageGridFourContainer: View

        /**
         * Slot containers in order one to four. Index i here, in imageViews, in progressBarViews
         * and in imageViewOverlays all address the same slot, and every image helper relies on
         * that shared order and on each list holding four entries.
         */
        private val imageGridContainerViews: List<View>

        private val imageViewOne: ImageView
        private val imageViewTwo: ImageView
        private val imageViewThree: ImageView
        private val imageViewFour: ImageView

        private val imageViews: List<ImageView>
        private val progressBarOne: ContentLoadingProgressBar
        private val progressBarTwo: ContentLoadingProgressBar
        private val progressBarThree: ContentLoadingProgressBar
        private val progressBarFour: ContentLoadingProgressBar
        private val progressBarViews: List<ContentLoadingProgressBar>

        private val uploadingFailedView: AppCompatTextView
        /**
         * Looked up only inside the fourth container, so the "+N" label can appear only over the
         * last slot.
         */
        private val moreImagesCounterView: AppCompatTextView
        private val imageViewOverlayOne: View
        private val imageViewOverlayTwo: View
        private val imageViewOverlayThree: View
        private val imageViewOverlayFour: View
        private val imageViewOverlays: List<View>
        private val documentTitleView: AppCompatTextView
        private val documentSubtitleView: AppCompatTextView
        private val readByView: AppCompatTextView
        private val documentContainer: ConstraintLayout
        private val changeRequestContainer: ConstraintLayout

        private val taskTitleView: AppCompatTextView
        private val taskCommentView: AppCompatTextView

        private val taskAssigneeView: AppCompatTextView
        private val taskContainer: ConstraintLayout

        /**
         * Set from entry.hasHistory in bindModel before any branch calls bindMessage.
         * buildMessageText reads it to append the edited label, so binding the message before
         * setting it would carry over the previous entry's flag.
         */
        private var showEdited = false

        private val rootLayout: ConstraintLayout
        private val context: Context

        /**
         * Localized strings read once per holder in init, then reused on every bind.
         */
        private val readByText: String
        private val readByOthersText: String

        private val documentRemovedText: String
        private val unknownNameText: String
        private val fromText: String
        private val editedText: String


        init {
            context = view.context

            // Main layout
            rootLayout = view.findViewById(R.id.recycler_holder_issue_chat_entry_left_item)

            newMessagesLine = view.findViewById(R.id.view_issue_entry_new_messages_line)
            initialsView = view.findViewById(R.id.view_issue_entry_initials_text_view)
            timeSinceView = view.findViewById(R.id.view_issue_entry_time_since_text_view)
            authorNameView = view.findViewById(R.id.view_issue_entry_author_text_view)
            moreButton = view.findViewById(R.id.view_issue_entry_author_popup_menu)
            entryMessageView = view.findViewById(R.id.view_issue_message_text_view)

            // Change requests
            changeRequestContainer = view.findViewById(R.id.view_issue_entry_change_request_container)
            changeRequestIcon = view.findViewById(R.id.change_request_icon)
            changeRequestTitleView = view.findViewById(R.id.change_request_header_title)
            changeRequestCostView  = view.findViewById(R.id.change_request_header_cost)
            changeRequestDaysImpactView = view.findViewById(R.id.change_request_header_days_impact)
            changeRequestUniqueIdView = view.findViewById(R.id.change_request_unique_id)

            imageGridOneContainer = view.findViewById(R.id.issue_chat_entry_image_grid_image_one)
            imageGridTwoContainer = view.findViewById(R.id.issue_chat_entry_image_grid_image_two)
            imageGridThreeContainer = view.findViewById(R.id.issue_chat_entry_image_grid_image_three)
            imageGridFourContainer = view.findViewById(R.id.issue_chat_entry_image_grid_image_four)

            imageGridContainerViews = listOf(imageGridOneContainer, imageGridTwoContainer,
                    imageGridThreeContainer, imageGridFourContainer)

            // All four slots share the same child ids, so each lookup is scoped to its container
            // rather than to the root view.
            imageViewOne = imageGridOneContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view)
            imageViewTwo = imageGridTwoContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view)
            imageViewThree = imageGridThreeContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view)
            imageViewFour = imageGridFourContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view)

            imageViews = listOf(imageViewOne, imageViewTwo, imageViewThree, imageViewFour)

            progressBarOne = imageGridOneContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view_progress_loading_bar)
            progressBarTwo = imageGridTwoContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view_progress_loading_bar)
            progressBarThree = imageGridThreeContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view_progress_loading_bar)
            progressBarFour = imageGridFourContainer.findViewById(R.id.view_issue_chat_entry_thumbnail_image_view_progress_loading_bar)

            progressBarViews = listOf(progressBarOne, progressBarTwo, progressBarThree, progressBarFour)

            uploadingFailedView = view.findViewById(R.id.view_issue_entry_uploading_failed)
            moreImagesCounterView = imageGridFourContainer.findViewById(R.id.view_issue_chat_entry_more_images_count)

            imageViewOverlayOne = imageGridOneContainer.findViewById(R.id.view_issue_chat_entry_more_images_count_overlay)
            imageViewOverlayTwo = imageGridTwoContainer.findViewById(R.id.view_issue_chat_entry_more_images_count_overlay)
            imageViewOverlayThree = imageGridThreeContainer.findViewById(R.id.view_issue_chat_entry_more_images_count_overlay)
            imageViewOverlayFour = imageGridFourContainer.findViewById(R.id.view_issue_chat_entry_more_images_count_overlay)

            imageViewOverlays = listOf(imageViewOverlayOne, imageViewOverlayTwo, imageViewOverlayThree, imageViewOverlayFour)

            documentContainer = view.findViewById(R.id.view_issue_entry_document_container)
            documentTitleView = view.findViewById(R.id.view_issue_entry_document_title)
            documentSubtitleView = view.findViewById(R.id.view_issue_entry_document_subtitle)

            readByView = view.findViewById(R.id.view_issue_entry_read_by_text_view)

            taskContainer = view.findViewById(R.id.view_issue_entry_task_container)
            taskTitleView = view.findViewById(R.id.view_issue_entry_task_title)
            taskAssigneeView = view.findViewById(R.id.view_issue_entry_task_assignee)
            taskCommentView = view.findViewById(R.id.view_issue_entry_task_comment)

            readByText = context.getString(R.string.issues_chat_read_by)
            readByOthersText = context.getString(R.string.issues_chat_read_by_others)

            documentRemovedText = context.getString(R.string.issues_chat_document_removed)
            unknownNameText = context.getString(R.string.issue_chat_unknown_name)
            fromText = context.getString(R.string.issue_chat_from)
            editedText = context.getString(R.string.issues_chat_edited)

            // Spreads six single views plus the four slot containers into one ten-element vararg
            // for the base holder's bindClickListeners, registered once here rather than on every
            // bind.
            bindClickListeners(*arrayOf(
                    moreButton,
                    changeRequestContainer,
                    documentContainer,
                    readByView,
                    taskContainer,
                    entryMessageView
            ) + imageGridContainerViews)
        }

        /**
         * Hides every slot's image, progress bar and overlay and the counter, so a recycled holder
         * shows no thumbnails from an earlier entry. bindModel calls it before the type switch,
         * and the image branches then reveal only the slots they fill.
         */
        private fun resetImageViews() {
            imageViews.forEach {
                it.gone()
            }

            hideProgressBars()
            hideImageOverlays()
            hideMoreImagesCounter()
        }

        private fun hideImageOverlays() {
            imageViewOverlays.forEach {
                it.gone()
            }
        }


        private fun hideProgressBars() {
            progressBarViews.forEach {
                it.gone()
            }
        }

        private fun hideMoreImagesCounter() {
            moreImagesCounterView.gone()
        }

        /**
         * Loads one slot with a request resized to 200 by 200, center-cropped, with the chat
         * placeholder. The first argument is path2 when it is non-null, else path; the second is
         * path only when it is a String. A local slot passes (File, null), so the file is the
         * source and the second argument is null. A remote slot passes (key, url), so the url is
         * the source when present, else the key, and the key is the second argument.
         */
        private fun loadImage(index: Int, path: Any?, path2: String?) {
            val imageView: ImageView = imageViews[index]
            imageView.loadImageInternal(path2 ?: path, path as? String, R.drawable.issues_chat_image_placeholder) {
                resize(200, 200)
                centerCrop()
            }
        }

        /**
         * A slot gets content when either list reaches its index. Example: two local files and
         * three remote images fill slots 0 to 2 and hide slot 3. Items past the fourth in either
         * list are not shown here; the counter on the last slot stands for them.
         */
        private fun bindImages(images: List<IssueChatEntryImage>, imageFiles: List<File>, imagesCount: Int?) {
            imageViews.forEachIndexed { index, imageView ->
                val shouldHaveTarget = index < images.size || index < imageFiles.size

                if (shouldHaveTarget) {
                    bindImageAt(index, images, imageFiles, imagesCount)
                } else {
                    hideImageSlot(index)
                }
            }
        }

        /**
         * Local files win over remote images at the same index. With two files and four remote
         * images, slots 0 and 1 show the files and slots 2 and 3 show remote images 2 and 3.
         * Returns null only when neither list reaches the index, which bindImages already excludes
         * before calling bindImageAt.
         */
        private fun resolveImageTarget(
            index: Int,
            images: List<IssueChatEntryImage>,
            imageFiles: List<File>
        ): ImageTarget? {
            return if (imageFiles.size > index) {
                LocalImageTarget(imageFiles[index])
            } else if (images.size > index) {
                RemoteImageTarget(images[index].url, images[index].key)
            } else {
                null
            }
        }

        private fun bindImageAt(
            index: Int,
            images: List<IssueChatEntryImage>,
            imageFiles: List<File>,
            imagesCount: Int?
        ) {
            // A null target is logged and returns before the counter update, leaving that slot as
            // resetImageViews left it.
            when (val target = resolveImageTarget(index, images, imageFiles)) {
                null -> {
                    if (timber.log.Timber.treeCount() > 0) timber.log.Timber.e("Issue entry target is null")
                    return
                }
                is LocalImageTarget -> {
                    loadImage(index, target.file, null)
                    imageViews[index].visible()
                }
                is RemoteImageTarget -> {
                    loadImage(index, target.key, target.url)
                    imageViews[index].visible()
                }
            }

            updateMoreImagesCounter(index, imagesCount)
        }

        /**
         * Only the last slot (index 3) with a known imagesCount can show "+N", where N is
         * imagesCount minus 4. Example: imagesCount 7 at index 3 shows "+3" and that slot's
         * overlay; imagesCount 4 gives 0, so both are hidden. Other indexes hide the counter and
         * clear their own overlay. Slots are walked 0 to 3, so the last-slot decision comes last
         * and stands.
         */
        private fun updateMoreImagesCounter(index: Int, imagesCount: Int?) {
            if (index + 1 == imageViews.size && imagesCount != null) {
                val remainingImagesCount = imagesCount - imageViews.size
                if (remainingImagesCount > 0) {
                    moreImagesCounterView.visible()
                    imageViewOverlays[index].visible()
                    moreImagesCounterView.text = "+$remainingImagesCount"
                } else {
                    moreImagesCounterView.gone()
                    imageViewOverlays[index].gone()
                }
            } else {
                moreImagesCounterView.gone()
                imageViewOverlays[index].gone()
            }
        }

        /**
         * Hides only the image and progress bar; the overlay and counter keep the state
         * resetImageViews gave them.
         */
        private fun hideImageSlot(index: Int) {
            imageViews[index].gone()
            progressBarViews[index].gone()
        }

        /**
         * Runs after bindImages and bindPayload, so for MULTI_IMAGE entries it decides the
         * progress bar and overlay of every slot below imagesCount. LOADING shows the bar, FAILED
         * shows the overlay, and SUCCEED and UNKNOWN hide both. Example: imagesCount 2 while
         * LOADING shows bars on slots 0 and 1 and leaves slots 2 and 3 untouched. When imagesCount
         * exceeds 3, slot 3's overlay is also set here, replacing the one chosen by the "+N"
         * counter.
         */
        private fun bindMultiImageProgress(issueModel: IssueChatEntryItemModel) {
            val entry = issueModel.entry

            // Other entry types keep the progress and overlay state left by resetImageViews and
            // bindPayload.
            if (entry == null || entry.entryType != EntryType.MULTI_IMAGE) {
                return
            }

            val imagesCount = entry.imagesCount

            // A null imagesCount skips every slot.
            progressBarViews.forEachIndexed { index, progressBar ->
                if (imagesCount != null && imagesCount > index) {
                    when (entry.status) {
                        IssueChatEntryStatus.LOADING -> {
                            progressBar.visible()
                            imageViewOverlays[index].gone()
                        }
                        IssueChatEntryStatus.SUCCEED -> {
                            progressBar.gone()
                            imageViewOverlays[index].gone()
                        }
                        IssueChatEntryStatus.FAILED -> {
                            progressBar.gone()
                            imageViewOverlays[index].visible()
                        }
                        IssueChatEntryStatus.UNKNOWN -> {
                            progressBar.gone()
                            imageViewOverlays[index].gone()
                        }
                    }
                }
            }
        }



        /**
         * A null entry counts as not failed, so the label is hidden.
         */
        private fun updateUploadFailed(issueModel: IssueChatEntryItemModel) {
            val entry = issueModel.entry
            if (entry?.status == IssueChatEntryStatus.FAILED) {
                uploadingFailedView.visible()
            } else {
                uploadingFailedView.gone()
            }
        }

        /**
         * A null message binds as empty text. LinkMovementMethod is what routes taps to the
         * ClickableSpans from buildMessageText; without it, tags and emails would only be colored.
         */
        private fun bindMessage(message: String?) {
            entryMessageView.visible()
            entryMessageView.text = buildMessageText(message ?: "", showEdited)
            entryMessageView.movementMethod = LinkMovementMethod.getInstance()
        }

        private fun setShowEdited(showEdited: Boolean) {
            this@IssueChatEntryItemViewHolder.showEdited = showEdited
        }

        /**
         * Shows the text, even when it is empty, and then fills the thumbnail slots. Used by both
         * the image and the snippet branches.
         */
        private fun bindImagesAndMessage(entryMessage: String, images: List<IssueChatEntryImage>, imageFiles: List<File>, imagesCount: Int?) {
            bindMessage(entryMessage)
            bindImages(images, imageFiles, imagesCount)
        }

        /**
         * Starts from a transparent background and full alpha, so no earlier highlight survives a
         * rebind. When the adapter passed payloads, each is applied in order and any non-Payload
         * object counts as DEFAULT. Otherwise the entry's own payload is applied. Example:
         * payloads [ADD] show bars over visible thumbnails and set the entry background even when
         * the entry's payload is DEFAULT.
         */
        private fun bindPayload(notifyType: Payload, payloads: List<Any?>?) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
            rootLayout.alpha = 1f

            fun applyPayload(payload: Payload) {
                when (payload) {
                    Payload.DEFAULT -> {
                        hideProgressBars()
                        rootLayout.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    }
                    Payload.REMOVE -> {
                        rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.issues_entry_background_new))
                    }
                    Payload.ADD -> {
                        // Only slots whose thumbnail is already visible get a bar, so this depends
                        // on the image branch in bindModel having run first.
                        imageViews.forEachIndexed { index, imageView ->
                            if (imageView.isVisible) {
                                // Both lists hold four views, so the else branch only logs if they
                                // ever differ.
                                if (progressBarViews.size > index) {
                                    progressBarViews[index].visible()
                                } else {
                                    if (timber.log.Timber.treeCount() > 0) timber.log.Timber.e("index is $index but progressBarViews size is ${progressBarViews.size}")
                                }
                            }
                        }
                        rootLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.issues_entry_background))
                    }

                }
            }


            if(payloads.isNullOrEmpty().not()) {
                payloads?.forEach {
                    val payload = it as? Payload ?: IssueChatEntryItem.Payload.DEFAULT
                    applyPayload(payload)
                }
            } else {
                applyPayload(notifyType)
            }
        }

        /**
         * The value from joinUserNames is used as a format pattern, filled with the two localized
         * strings as positional arguments under the default locale. Null clears and hides the
         * line.
         */
        private fun bindReadBy(maybeReadBy: String?) {
            if (maybeReadBy == null) {
                readByView.text = ""
                readByView.gone()
            } else {
                readByView.visible()

                val readByString = String.format(Locale.getDefault(), maybeReadBy, readByText, readByOthersText)
                readByView.text = readByString
            }
        }

        /**
         * A missing email falls back to the seed "default" for the colored initials background,
         * and missing initials show "??". The SYSTEM and UNKNOWN branches overwrite parts of this
         * afterwards, which is why bindModel calls it before the type switch.
         */
        private fun bindHeader(fullName: String?, initials: String?, timeSince: String?, email: String?, companyName: String?, tradePosition: String?) {
            initialsView.visible()
            timeSinceView.visible()
            authorNameView.visible()

            initialsView.background = getColoredProjectMembersInitialsBackground(context, email ?: "default")
            initialsView.text = initials ?: "??"
            timeSinceView.text = timeSince ?: ""

            authorNameView.text = buildAuthorText(companyName, fullName, tradePosition)
        }

        /**
         * Joins company and title, skipping nulls, with ", " after "name - ", then bolds the first
         * name.length characters. Example: a four-character name with company C and title T gives
         * "name - C, T" with characters 0 to 4 bold. With neither company nor title, the text is
         * just the name.
         */
        private fun buildAuthorText(maybeCompany: String?, name: String?, title: String?): SpannableString {
            val maybeDescription = listOfNotNull(maybeCompany, title)
            val authorDescription = if (maybeDescription.isNotEmpty()) {
                SpannableString("$name - ${maybeDescription.joinToString()}")
            } else {
                SpannableString("$name")
            }
            authorDescription.setSpan(StyleSpan(Typeface.BOLD), 0, name?.length
                ?: 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            return authorDescription
        }

        /**
         * For each match, colors and makes clickable the range from the start of the whole match
         * to the end of group 1, so every pattern passed here needs at least one group. For
         * "#([A-Za-z0-9_-]+)" on "see #ab-1 now", the range is 4 to 9, covering "#ab-1".
         */
        private fun linkifyMatches(string: SpannableString, pattern: String) {
            val matcher = Pattern.compile(pattern).matcher(string)
            while (matcher.find()) {
                val c = matcher.start(0)
                val d = matcher.end(1)
                string.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.issues_entry_highlight)), c, d, 0)
                string.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val textView = widget as TextView
                        val spanString = textView.text.toString()
                        // The tap reads the view's current text and checks the captured offsets
                        // against its length before slicing. The sliced text goes to the base
                        // holder's dispatchTextClick.
                        if (c >= 0 && c < spanString.length && d >= 0 && d <= spanString.length) {
                            dispatchTextClick(textView, spanString.substring(c, d))
                        }
                    }
                }, matcher.start(0), matcher.end(1), 0)
            }
        }

        /**
         * Shows the container on every call. A null or possibly removed document is dimmed to half
         * alpha and titled with the removed text. Otherwise the subtitle is "<parent name>,"
         * followed by " v. <version>" and " <from text> <medium date>" when each is present.
         * Example: parent P, version 3 and a creation date give "P, v. 3 <from text> <date>"; with
         * neither version nor date, just "P,".
         */
        private fun bindDocument(document: IssueChatEntryDocument?) {
            documentContainer.visible()

            if (document == null || document.isPossibleRemoved) {
                documentContainer.alpha = 0.5f
                documentTitleView.text = documentRemovedText
                return
            }

            // Restores full alpha in case this holder last showed a dimmed document.
            documentContainer.alpha = 1f

            val times = document.createdAt?.toString(DateTimeFormat.mediumDate())
            var subtitle = "${document.parent?.name},"
            val revisionString = document.version?.let { "v. $it" }
            val userString = times?.let { "$fromText $it" }

            revisionString?.let { subtitle = "$subtitle $it" }
            userString?.let { subtitle = "$subtitle $it" }

            documentTitleView.text = document.title ?: unknownNameText
            documentSubtitleView.text = subtitle
        }

        /**
         * A null change request returns before touching any view. Rejected and deleted requests
         * show at 0.3 alpha, and the first value of the status color pair is resolved as a color
         * resource to tint the icon. Cost, days impact and unique id each show only when present.
         */
        private fun bindChangeRequest(changeRequest: IssueChatEntryChangeRequest?) {
            if (changeRequest == null) {
                return
            }
            val status = changeRequest.status
            val statusColorAlpha = status.toColorPair().first
            val statusAlpha = if (status == ChangeRequestStatus.REJECTED || status == ChangeRequestStatus.DELETED) {
                0.3f
            } else {
                1f
            }

            changeRequestContainer.visible()
            changeRequestContainer.alpha = statusAlpha


            changeRequestIcon.setColorFilter(ContextCompat.getColor(context, statusColorAlpha))
            changeRequestTitleView.text = changeRequest.title ?: ""

            if (changeRequest.cost != null) {
                changeRequestCostView.visible()
                changeRequestCostView.text = changeRequest.cost
            } else {
                changeRequestCostView.gone()
            }

            if (changeRequest.daysImpact != null) {
                changeRequestDaysImpactView.visible()
                // The same count selects the plural form and is formatted into the text.
                val lastImpactText = context.resources.getQuantityString(R.plurals.issues_days,
                        changeRequest.daysImpact.orZero(), changeRequest.daysImpact.orZero())
                changeRequestDaysImpactView.text = lastImpactText
            } else {
                changeRequestDaysImpactView.gone()
            }


            if (changeRequest.uniqueId != null) {
                changeRequestUniqueIdView.visible()
                changeRequestUniqueIdView.text = changeRequest.uniqueId
            } else {
                changeRequestUniqueIdView.gone()
            }
        }

        /**
         * Shows the container on every call. Without task data, it is dimmed to half alpha with a
         * generic created title. Otherwise a missing assignee name shows as empty and a missing
         * description as the unknown-name text. The comment view is only made visible here;
         * bindModel hides it before each bind, so a blank comment leaves it hidden.
         */
        private fun bindTask(taskData: IssueChatEntryTask?) {
            taskContainer.visible()

            if (taskData == null) {
                taskContainer.alpha = 0.5f
                taskTitleView.text = context.getText(R.string.issues_chat_task_created)
                return
            }

            // Restores full alpha after a dimmed, data-less task on a recycled holder.
            taskContainer.alpha = 1f

            val taskUser = taskData.assignee
            val taskAssignee = taskUser?.fullName ?: ""

            val taskComment = taskData.comment
            val taskTitle = taskData.description

            taskTitleView.text = taskTitle ?: unknownNameText
            taskAssigneeView.text = taskAssignee

            if (taskComment.isNullOrBlank().not()) {
                taskCommentView.text = taskComment
                taskCommentView.visible()
            }
        }

        /**
         * When showEdited is set, appends a space plus the edited label. Then links tags and email
         * addresses, and finally colors and shrinks to 85% the range from msg.length to the end,
         * covering the space and label. Example: an 8-character message with a 6-character label
         * gives 15 characters, styled from 8 to 15.
         */
        private fun buildMessageText(msg: String, showEdited: Boolean): SpannableString {
            val spanString = if (showEdited) {
                SpannableString("$msg $editedText")
            } else {
                SpannableString(msg)
            }

            // Tags are linked before emails, and both passes scan the whole string, the edited
            // label included.
            val repairPattern = "#([A-Za-z0-9_-]+)"
            linkifyMatches(spanString, repairPattern)
            val emailPattern = Patterns.EMAIL_ADDRESS.toString()

            linkifyMatches(spanString, emailPattern)

            if (showEdited) {
                spanString.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.issues_entry_mention)),
                        msg.length,
                        msg.length + editedText.length + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                spanString.setSpan(
                        RelativeSizeSpan(0.85f),
                        msg.length,
                        msg.length + editedText.length + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }

            return spanString
        }

        /**
         * Full rebind in a fixed order. A null entry returns without changing any view. Header,
         * read-by, edited flag, image reset and task-comment reset come before the type switch.
         * The more button and new-messages marker follow it. Payload highlight, multi-image
         * progress and the upload-failure label come last because they act on the thumbnails the
         * switch revealed.
         */
        fun bindModel(issueModel: IssueChatEntryItemModel, payloads: List<Any?>?) {
            val entry = issueModel.entry ?: return

            rootLayout.visible()

            // START init variables
            val versionNumberSuffix: Int? = entry.historyVersionNumber
            val chatEntryTimeSince = entry.entryMessageTimeSince
            // With a history version, the time reads as the version suffix formatted with that
            // number, then " - ", then the time since. Version 3 and "2h" give the formatted
            // suffix followed by " - 2h".
            val entryTimeSince =
                    if (entry.historyVersionNumber != null) {
                        versionNumberSuffix?.let { String.format(context.getString(R.string.issues_chat_version_suffix), it) } +
                                " - $chatEntryTimeSince"
                    } else {
                        chatEntryTimeSince
                    }

            val user = entry.entryAuthor
            val fullName = user?.fullName
            val authorInitials = user?.initials
            val authorEmail = user?.email
            val authorCompanyName = user?.companyName
            val authorTradePosition = user?.tradePosition

            val readByUsers = entry.readByUsers
            // Either a format template or null; bindReadBy fills it or hides the line.
            val readBy = joinUserNames(readByUsers)
            // END init variables

            // START bind data
            bindHeader(fullName, authorInitials, entryTimeSince, authorEmail, authorCompanyName, authorTradePosition)
            bindReadBy(readBy)
            // Must precede the branches below, since every bindMessage call reads this flag.
            setShowEdited(entry.hasHistory)
            resetImageViews()
            taskCommentView.gone()

            // Each branch hides the sections it does not use, because the holder may last have
            // shown another entry type.
            when (entry.entryType) {
                EntryType.TEXT -> {
                    changeRequestContainer.gone()
                    documentContainer.gone()
                    taskContainer.gone()

                    bindMessage(entry.entryMessage)
                }
                EntryType.RESOLVED -> {
                    changeRequestContainer.gone()
                    documentContainer.gone()
                    taskContainer.gone()

                    bindMessage(entry.entryMessage)
                }
                EntryType.REOPENED -> {
                    changeRequestContainer.gone()
                    documentContainer.gone()
                    taskContainer.gone()

                    bindMessage(entry.entryMessage)
                }
                // Both image types share one path: a null message, image list or file list becomes
                // an empty value, null files are dropped, and imagesCount drives the "+N" counter.
                EntryType.IMAGE,
                EntryType.MULTI_IMAGE -> {
                    entryMessageView.gone()
                    changeRequestContainer.gone()
                    documentContainer.gone()
                    taskContainer.gone()

                    // Start display messages
                    val message = entry.entryMessage ?: ""
                    val images = entry.entryImages ?: listOf()
                    val imageFiles = entry.localFileImageFiles?.filterNotNull() ?: listOf()
                    bindImagesAndMessage(message, images, imageFiles, entry.imagesCount)
                    // End display messages
                }
                // Overrides what bindHeader set: initials text cleared, system background, system
                // author name in bold and no read-by line.
                EntryType.SYSTEM -> {
                    bindMessage(entry.entryMessage)
                    changeRequestContainer.gone()
                    documentContainer.gone()
                    taskContainer.gone()

                    initialsView.visible()
                    initialsView.text = ""
                    readByView.gone()

                    initialsView.background = ContextCompat.getDrawable(context, R.drawable.issues_initials_system_background)
                    authorNameView.text = buildAuthorText(null, context.getString(R.string.issues_chat_system_author), null)
                }
                EntryType.DOCUMENT -> {
                    entryMessageView.gone()
                    changeRequestContainer.gone()
                    taskContainer.gone()

                    // Start display attached document
                    bindDocument(entry.entryDocument)
                    // End display attached document
                }
                // Snippets combine the image grid and message with the document card.
                EntryType.DOCUMENT_SNIPPET -> {
                    entryMessageView.gone()
                    changeRequestContainer.gone()
                    taskContainer.gone()

                    // Start display images & message
                    val message = entry.entryMessage ?: ""
                    val images = entry.entryImages ?: listOf()
                    val imageFiles = entry.localFileImageFiles?.filterNotNull() ?: listOf()
                    bindImagesAndMessage(message, images, imageFiles, entry.imagesCount)
                    // End display images & message

                    // Start display attached document
                    bindDocument(entry.entryDocument)
                    // End display attached document
                }
                // The message is the localized status description, or empty when the change
                // request or its status is missing.
                EntryType.CHANGE_REQUEST -> {
                    documentContainer.gone()
                    taskContainer.gone()

                    // Start display attached change request
                    bindChangeRequest(entry.entryChangeRequest)
                    // End display attached change request

                    // Start display messages
                    val message = entry.entryChangeRequest?.status?.toLocalizedDescription(context)
                    bindMessage(message)
                    // End display messages
                }
                // TASK uses the created-with-comment text. TASK_UPDATED uses the reopened text
                // when the task is flagged reopened, else the task's status description, which
                // binds as empty when null.
                EntryType.TASK_UPDATED,
                EntryType.TASK -> {
                    entryMessageView.gone()
                    changeRequestContainer.gone()

                    documentContainer.gone()

                    val statusText = when(entry.entryType) {
                        EntryType.TASK -> context.getString(R.string.issues_chat_task_created_with_comment)
                        else -> {
                            val task = entry.task

                            if (task?.isReopened == true) {
                                context.getString(R.string.issues_chat_task_reopened)
                            } else {
                                entry.task?.status?.getDescription(context)
                            }
                        }
                    }

                    bindMessage(statusText)
                    bindTask(entry.task)
                }
                // Rebinds the header with the enum name as both display name and background seed,
                // "NN" initials and the current time, replacing the header from the first
                // bindHeader call.
                EntryType.UNKNOWN -> {
                    changeRequestContainer.gone()
                    documentContainer.gone()
                    taskContainer.gone()

                    val fullNameString = EntryType.UNKNOWN.name
                    val newTimeSince = DateTime.now().toFormattedDateTime()
                    bindHeader(fullNameString, "NN", newTimeSince, fullNameString, entry.entryAuthor?.companyName, entry.entryAuthor?.tradePosition)
                    bindMessage(fullNameString)
                }
                else -> {}
            }

            // Start bind more button
            val isFailed = entry.status == IssueChatEntryStatus.FAILED
            val canRemove = entry.canRemove
            val canEdit = entry.canEdit
            val canViewHistoryLogInDrawer = entry.canViewHistoryLog && entry.hasHistory

            // Shown when the entry can be removed or edited, failed to upload, or has a history
            // log the user may view.
            moreButton.visibleOrGone(canRemove || canEdit || isFailed || canViewHistoryLogInDrawer)
            // End bind more button

            newMessagesLine.visibleOrInvisible(entry.isFirstNewEntry)
            // END bind data

            // START bind extras
            bindPayload(entry.payload, payloads)
            // Runs after bindPayload, so for multi-image entries its progress-bar choice replaces
            // the ADD payload's bars.
            bindMultiImageProgress(issueModel)
            updateUploadFailed(issueModel)
            // END bind extras

            // START debug logging
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("Can remove: ${entry.canRemove}")
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("Payloads: $payloads")
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("Read by template: ${joinUserNames(entry.readByUsers)}")
            if (timber.log.Timber.treeCount() > 0) timber.log.Timber.d("Read by users: ${entry.readByUsers}")
            // END debug logging
        }
    }
}
