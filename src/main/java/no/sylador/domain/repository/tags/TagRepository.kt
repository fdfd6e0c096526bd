/*
 * Declares project tag lookup, delivered once through an RxJava Single.
 */
package no.sylador.domain.repository.tags

import io.reactivex.Single

interface TagRepository {

	fun getTags(projectId: String, query: String?, limit: Int? = null): Single<List<TagModel>>
}
