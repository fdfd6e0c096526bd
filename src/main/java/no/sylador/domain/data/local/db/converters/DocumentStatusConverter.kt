package no.sylador.domain.data.local.db.converters

import no.sylador.domain.data.local.db.dao.documents.DocumentEntityStatus

object DocumentStatusConverter {

    @JvmStatic
    fun toName(status: DocumentEntityStatus) : String {
        return status.name
    }

    @JvmStatic
    fun toStatus(value: String) : DocumentEntityStatus {
        return DocumentEntityStatus.values().firstOrNull { it.name == value } ?: DocumentEntityStatus.UNKNOWN
    }
}
