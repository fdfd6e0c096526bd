/*
 * Converts between Role and its remote form, and gives each role a localized label. The two
 * conversions are not exact inverses, because unmatched values fall back to UNKNOWN on both sides.
 */
package no.sylador.domain.repository.model

import android.content.Context
import no.sylador.R
import no.sylador.domain.data.remote.endpoint.model.RemoteRole

/**
 * The `when` has no else, so a new Role constant must get a string resource here before this
 * compiles.
 */
fun Role.localized(context: Context): String =
    when (this) {
        Role.OWNER -> context.getString(R.string.services_role_owner)
        Role.MASTER_BUILDER -> context.getString(R.string.services_role_master_builder)
        Role.SUPERVISOR -> context.getString(R.string.services_role_supervisor)
        Role.CLIENT -> context.getString(R.string.services_role_client)
        Role.CONTRIBUTOR -> context.getString(R.string.services_role_contributor)
        Role.SUPPLIER -> context.getString(R.string.services_role_supplier)
        Role.SPECTATOR -> context.getString(R.string.services_role_spectator)
        Role.ORGANIZATION_ADMIN -> context.getString(R.string.services_role_organization_admin)
        Role.DEMO -> context.getString(R.string.services_role_demo)
        Role.UNKNOWN -> context.getString(R.string.services_role_unknown)
    }

/**
 * The receiver is nullable. A null role, or any remote value not listed, including the remote
 * UNKNOWN, becomes Role.UNKNOWN.
 */
fun RemoteRole?.toRole(): Role =
    when (this) {
        RemoteRole.OWNER -> Role.OWNER
        RemoteRole.MASTER_BUILDER -> Role.MASTER_BUILDER
        RemoteRole.SUPERVISOR -> Role.SUPERVISOR
        RemoteRole.CLIENT -> Role.CLIENT
        RemoteRole.CONTRIBUTOR -> Role.CONTRIBUTOR
        RemoteRole.SUPPLIER -> Role.SUPPLIER
        RemoteRole.SPECTATOR -> Role.SPECTATOR
        RemoteRole.ORGANIZATION_ADMIN -> Role.ORGANIZATION_ADMIN
        RemoteRole.DEMO -> Role.DEMO
        else -> Role.UNKNOWN
    }

/**
 * Every named role maps to its remote counterpart with the same name. The else branch is reached
 * only by Role.UNKNOWN.
 */
fun Role.toRemote(): RemoteRole =
    when (this) {
        Role.OWNER -> RemoteRole.OWNER
        Role.MASTER_BUILDER -> RemoteRole.MASTER_BUILDER
        Role.SUPERVISOR -> RemoteRole.SUPERVISOR
        Role.CLIENT -> RemoteRole.CLIENT
        Role.CONTRIBUTOR -> RemoteRole.CONTRIBUTOR
        Role.SUPPLIER -> RemoteRole.SUPPLIER
        Role.SPECTATOR -> RemoteRole.SPECTATOR
        Role.ORGANIZATION_ADMIN -> RemoteRole.ORGANIZATION_ADMIN
        Role.DEMO -> RemoteRole.DEMO
        else -> RemoteRole.UNKNOWN
    }
