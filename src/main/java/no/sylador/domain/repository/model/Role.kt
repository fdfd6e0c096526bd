package no.sylador.domain.repository.model

import no.sylador.util.TimeSource

/**
 * A role a user can have; each role carries its own bit flag.
 */
enum class Role(val value: String, private val bit: Long) : TimeSource {
    /**
     * Bits are distinct powers of two from 2 to 1024, so any set of roles ORs into a unique Long;
     * OWNER plus CLIENT gives 18.
     */
    OWNER("Owner", 2),

    MASTER_BUILDER("MasterBuilder", 4),

    SUPERVISOR("Supervisor", 8),

    CLIENT("Client", 16),

    CONTRIBUTOR("Contributor", 32),

    SUPPLIER("Supplier", 64),

    SPECTATOR("Spectator", 128),

    /**
     * Fallback for remote roles that are not represented in this enum.
     */
    UNKNOWN("unknown", 256),

    ORGANIZATION_ADMIN("unknown", 512),

    DEMO("Demo", 1024);

    // Returns the bit flag of this role.
    override fun getTimeMillis(): Long {
        return bit
    }

    override fun toString(): String = value
}
