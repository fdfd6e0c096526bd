package no.sylador.domain.repository.model

/**
 * Optional invite actions; null leaves each permission unspecified.
 */
data class SimpleUserPermissionsBundle(
    val canCancel: Boolean? = null,
    val canAdd: Boolean? = null,
    val canResend: Boolean? = null,
) : BaseModel()
