/*
 * Carries three nullable permission flags for camera, gallery and file picker, each null unless
 * given.
 */
package no.sylador.presentation.create_blobs

import no.sylador.domain.repository.model.BaseModel

data class CreateBlobsPermissionsBundle(
    val canOpenCamera: Boolean? = null,
    val canOpenGallery: Boolean? = null,
    val canOpenFilePicker: Boolean? = null,
) : BaseModel()
