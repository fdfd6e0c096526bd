/*
 * Builds a domain TagModel from a remote tag, copying both fields unchanged.
 */
package no.sylador.domain.repository.tags

import no.sylador.domain.data.remote.endpoint.tags.RemoteTag

fun RemoteTag.toLocal() = TagModel(
  tag = tag,
  counter = counter
)
