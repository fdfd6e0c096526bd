/*
 * Copies the company's name, logo URL and website URL from RemoteSimpleCompany into SimpleCompany,
 * with no defaulting or validation applied.
 */
package no.sylador.domain.repository.projects.model

import no.sylador.domain.data.remote.endpoint.projects.model.RemoteSimpleCompany

object SimpleCompanyMapper {
    fun toSimpleCompany(remoteSimpleCompany: RemoteSimpleCompany): SimpleCompany {
        with(remoteSimpleCompany) {
            return SimpleCompany(
                name = name,
                logoUrl = logoUrl,
                websiteUrl = websiteUrl,
            )
        }
    }
}
