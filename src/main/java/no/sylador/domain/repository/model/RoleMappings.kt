package no.sylador.domain.repository.model

import android.content.Context
import no.sylador.domain.data.remote.endpoint.model.RemoteRole

/**
 * Every Role has its own branch and there is no else, so a new role needs a label before this
 * compiles.
 */
fun Role.localized(context: Context): String =
    when (this) {
        Role.OWNER -> context.getString(2131887986)
        Role.MASTER_BUILDER -> context.getString(2131887984)
        Role.SUPERVISOR -> context.getString(2131887988)
        Role.CLIENT -> context.getString(2131887981)
        Role.CONTRIBUTOR -> context.getString(2131887982)
        Role.SUPPLIER -> context.getString(2131887989)
        Role.SPECTATOR -> context.getString(2131887987)
        Role.ORGANIZATION_ADMIN -> context.getString(2131887985)
        Role.DEMO -> context.getString(2131887983)
        Role.UNKNOWN -> context.getString(2131887990)
    }

/**
 * Null and any remote role not listed map to UNKNOWN, so unexpected server values never fail the
 * conversion.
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
 * Only UNKNOWN reaches the else branch today. A Role added later without a branch would also
 * silently become RemoteRole.UNKNOWN.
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
