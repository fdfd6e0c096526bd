/*
 * Room access to the users table: writes keyed by id, and a Single lookup that errors when no row
 * matches.
 */
package no.sylador.domain.data.local.db.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import io.reactivex.Single

@Dao
interface UserDao {

    /**
     * REPLACE deletes any row with the same id and inserts this one, so every column is
     * overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(user: UserEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(user: UserEntity): Int

    // Falls back to an update when the insert reports -1
    @Transaction
    fun upsert(user: UserEntity) {
        val id = insert(user)
        if (id == -1L) {
            update(user)
        }
    }

    @Query("SELECT * FROM users WHERE id = :id")
    fun getById(id: String): Single<UserEntity>
}
