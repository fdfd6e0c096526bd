/*
 * Fetches a project's tags from the remote tag API and turns the enveloped response into a list of
 * domain TagModels. getTags passes its arguments straight through and hands the result to one
 * shared mapper that unwraps the envelope.
 */
package no.sylador.domain.repository.tags

import io.reactivex.Single
import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.model.envelope.Envelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.data.remote.endpoint.tags.RemoteTag
import no.sylador.domain.data.remote.endpoint.tags.RemoteTagApi

class TagRepositoryImpl(
  private val tagsRemoteDataSource: RemoteTagApi
) : TagRepository {

    /**
     * The query becomes search and the limit becomes top; null values for either are passed on as
     * they are.
     */
    override fun getTags(projectId: String, query: String?, limit: Int?): Single<List<TagModel>> =
      tagsRemoteDataSource.listTags(
        projectId = projectId,
        search = query,
        top = limit
      ).map(TagListMapper.instance)

    private class TagListMapper : Function<Envelope<List<RemoteTag>, RemoteEmptyMeta>, List<TagModel>> {

        companion object {
            /**
             * One stateless mapper instance is shared by every getTags call.
             */
            val instance = TagListMapper()
        }

        // A null data field yields null here, which RxJava's map turns into an error on the Single
        // rather than an emitted list.
        override fun apply(envelope: Envelope<List<RemoteTag>, RemoteEmptyMeta>): List<TagModel>? =
                envelope.data?.map { it.toLocal() }
    }
}
