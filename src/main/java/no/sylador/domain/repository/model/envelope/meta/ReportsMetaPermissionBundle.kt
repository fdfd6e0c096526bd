/*
 * Report permissions with one nullable flag per report kind, so a null flag stays distinct from
 * false.
 */
package no.sylador.domain.repository.model.envelope.meta

import no.sylador.domain.repository.model.BaseModel

data class ReportsMetaPermissionBundle constructor(
    val canGenerateReport: Boolean?,
    val canGenerateDailyReport: Boolean?,
    val canGenerateWeeklyReport: Boolean?,
    val canGenerateTimeRangeReport: Boolean?,
) : BaseModel()
