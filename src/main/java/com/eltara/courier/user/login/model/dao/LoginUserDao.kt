/*
 * Room DAO for the local list of users who have logged in.
 */
package com.eltara.courier.user.login.model.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.eltara.courier.user.login.model.po.LoginUser

@Dao
interface LoginUserDao {

    @Insert
    fun insert(log: LoginUser): Long

    @Query("delete from LoginUser")
    fun deleteAll()

    /**
     * Despite the name, it returns only the three highest ids, newest first.
     */
    @Query("select * from LoginUser order by id desc limit 3")
    fun selectAll(): List<LoginUser>

}
