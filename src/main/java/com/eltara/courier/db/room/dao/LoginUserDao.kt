/*
 * Room data access for saved login entries: reads them all with the highest login_number first,
 * inserts by replacing on a key conflict, and clears rows.
 */
package com.eltara.courier.db.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.eltara.courier.db.room.entity.LoginUser

@Dao
interface LoginUserDao {
  @Query("select * from LoginUser order by login_number desc")
  fun selectAll(): MutableList<LoginUser>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(log: LoginUser): Long

  /**
   * Only rows whose user_id is set are removed; rows with a null user_id stay.
   */
  @Query("delete from LoginUser where user_id is not null")
  fun deleteAll()
}
