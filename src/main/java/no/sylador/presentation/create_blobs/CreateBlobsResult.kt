/*
 * Holds the result of creating blobs: the chosen files, plus an optional resource id and an
 * optional parent resource id.
 */
package no.sylador.presentation.create_blobs

import java.io.File

import no.sylador.domain.repository.model.BaseModel

data class CreateBlobsResult(
        val files: List<File>,
        val resourceId: String?,
        val parentResourceId: String?
) : BaseModel()
