/*
 * Unwraps the created SAS from its envelope as a SingleSource, so getFileSas can chain it with
 * flatMap.
 */
package no.sylador.files

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import no.sylador.domain.data.remote.endpoint.files.model.RemoteFileSas
import no.sylador.domain.data.remote.endpoint.model.envelope.RemoteEnvelope
import no.sylador.domain.data.remote.endpoint.model.envelope.meta.RemoteEmptyMeta
import no.sylador.domain.repository.files.model.FileSas
import no.sylador.domain.repository.files.model.toLocal

internal object FileSasPageMapper : Function<RemoteEnvelope<RemoteFileSas, RemoteEmptyMeta>, SingleSource<out FileSas>> {

    /**
     * Missing data throws a NullPointerException from !!, which flatMap turns into an error
     * signal.
     */
    override fun apply(t: RemoteEnvelope<RemoteFileSas, RemoteEmptyMeta>): SingleSource<out FileSas> =
        Single.just(t.data!!.toLocal())
}
