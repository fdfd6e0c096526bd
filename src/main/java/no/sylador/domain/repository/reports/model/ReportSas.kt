/*
 * Holds a report's nullable key, file extension and url, each null by default; status is only a
 * constructor parameter, not a property.
 */
package no.sylador.domain.repository.reports.model

import no.sylador.domain.repository.files.model.FileExtension
import no.sylador.domain.repository.model.BaseModel

class ReportSas(
        val key: String? = null,
        val extension: FileExtension? = null,
        val url: String? = null,
        status: String? = null
) : BaseModel()
