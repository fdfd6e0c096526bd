/*
 * Open serializable marker type for blob metadata, extending the shared base.
 */
package no.sylador.domain.repository.model

open class BlobMeta : BaseModel()
