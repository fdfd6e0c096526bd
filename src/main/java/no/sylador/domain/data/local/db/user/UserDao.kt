package no.sylador.domain.data.local.db.user

import io.reactivex.x

interface UserDao {

    /**
     * upsert treats a result of -1 as a failed insert and retries as an update.
     */
    fun insert(user: UserEntity): Long

    fun update(user: UserEntity): Int

    // Falls back to an update when the insert reports -1
    fun upsert(user: UserEntity) {
        val id = insert(user)
        if (id == -1L) {
            update(user)
        }
    }

    fun getById(id: String): x<UserEntity>
}
