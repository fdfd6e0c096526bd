/*
 * Converts a remote permissions bundle into the domain bundle, copying its canView value
 * unchanged.
 */
@file:JvmName("CheckInPermissionsMapperKt")

package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.data.remote.endpoint.checkIns.model.RemoteCheckInPermissionsBundle

internal fun RemoteCheckInPermissionsBundle.toCheckInPermissionsBundle(): CheckInPermissionsBundle = CheckInPermissionsBundle(
    canView
)
