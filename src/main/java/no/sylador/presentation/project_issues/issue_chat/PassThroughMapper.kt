/*
 * RxJava function from a Single of chat entry items paired with blob containers to a SingleSource
 * of the same pair. Because Single implements SingleSource, the input fits the return type without
 * wrapping or subscribing, so no work runs until a downstream operator subscribes.
 */
package no.sylador.presentation.project_issues.issue_chat

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.Single
import no.sylador.domain.repository.blobs.model.BlobContainerWithAllBlobs
import no.sylador.presentation.project_issues.issue_chat.adapter.IssueChatEntryItem

// Identity mapping: hands the source back unchanged so it can be flattened.
internal object PassThroughMapper
    : Function<Single<Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>>, SingleSource<out Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>>> {

    override fun apply(o: Single<Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>>)
            : SingleSource<out Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>> {

        return o.passThrough()
    }

    // Private extension that returns its receiver, widened to SingleSource only by the declared
    // return type.
    private fun Single<Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>>.passThrough()
            : SingleSource<out Pair<List<IssueChatEntryItem>, List<BlobContainerWithAllBlobs>>> {

        return this
    }
}
