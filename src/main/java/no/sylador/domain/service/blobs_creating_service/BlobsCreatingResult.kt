/*
 * Empty MvpBundle subtype that adds no members of its own.
 */
package no.sylador.domain.service.blobs_creating_service

import no.sylador.core.mvp.bundle.MvpBundle

class BlobsCreatingResult: MvpBundle()
