/*
 * Sealed MVP bundle holding the project id and the screen's permission flags.
 */
package no.sylador.presentation.create_blobs

import no.sylador.core.mvp.bundle.MvpBundle

sealed class CreateBlobsBundle(
    val projectId: String,
    val permissionsBundle: CreateBlobsPermissionsBundle
) : MvpBundle()
