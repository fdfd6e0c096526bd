/*
 * Room entity for the users table, with one row per user keyed by id. The migrations' projects and
 * documents tables reference this id through their user_id foreign keys.
 */
package no.sylador.domain.data.local.db.user

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

/**
 * Every column except id is nullable, so partial profiles can be stored. A REPLACE insert from
 * UserDao writes those nulls over any previously stored values.
 */
@Entity(tableName = "users")
data class UserEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "user_name") val username: String?,
    @ColumnInfo(name = "first_name") val firstName: String?,
    @ColumnInfo(name = "last_name") val lastName: String?,
    @ColumnInfo(name = "culture") val culture: String?,
    @ColumnInfo(name = "phone") val phone: String?,
    @ColumnInfo(name = "company_name") val companyName: String?,
    @ColumnInfo(name = "address_street") val addressStreet: String?,
    @ColumnInfo(name = "address_city") val addressCity: String?,
    @ColumnInfo(name = "address_post_code") val addressPostCode: String?,
    @ColumnInfo(name = "address_country") val addressCountry: String?,
    @ColumnInfo(name = "tax_id") val taxId: String?,
    @ColumnInfo(name = "hse_card_number") val hseCardNumber: String?,
    @ColumnInfo(name = "trade_position") val tradePosition: String?,
    @ColumnInfo(name = "auth_token") val authToken: String?,
    @ColumnInfo(name = "created_at") val createdAt: DateTime?,
    @ColumnInfo(name = "updated_at") val updatedAt: DateTime?
)
