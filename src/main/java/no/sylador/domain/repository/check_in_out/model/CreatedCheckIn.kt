/*
 * Holds the created check-in and the finished one; either may be null.
 */
package no.sylador.domain.repository.check_in_out.model

import no.sylador.domain.repository.model.BaseModel

class CreatedCheckIn(
    val createdCheckIn: UserCheckIn? = null,
    val finishedCheckIn: UserCheckIn? = null
) : BaseModel()
