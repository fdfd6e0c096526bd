package no.sylador.domain.data.local.db.converters

import no.sylador.domain.data.local.db.dao.blobs.BlobContainerStatusEntity

object BlobContainerStatusConverter {

    @JvmStatic
    fun toName(value: BlobContainerStatusEntity) : String {
        return value.name
    }

    @JvmStatic
    fun toStatus(value: String) : BlobContainerStatusEntity {
        // Stored names that match no constant read back as UNKNOWN instead of throwing, so
        // renaming a constant turns existing rows into UNKNOWN.
        return BlobContainerStatusEntity.values().firstOrNull { it.name == value } ?: BlobContainerStatusEntity.UNKNOWN
    }
}
