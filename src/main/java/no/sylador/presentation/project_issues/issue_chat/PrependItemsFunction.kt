/*
 * Mapping function that places a fixed list of chat entry items ahead of the items in each
 * incoming pair. The blob container list in the pair passes through unchanged.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.functions.Function
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem

internal class PrependItemsFunction(private val items: List<IssueChatEntryItem>)
    : Function<Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>, Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>> {

    override fun apply(pair: Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>): Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>> {
        val (list, second) = pair
        // E.g. items [a, b] and list [c] give [a, b, c].
        return Pair((items + list).toMutableList(), second)
    }
}
