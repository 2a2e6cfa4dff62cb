package com.eltara.courier.user.login.model.dao

import androidx.room.Room
import com.eltara.courier.db.room.CourierDatabase
import com.eltara.courier.user.login.model.po.LoginUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The recent logins offered on the login screen: the three newest stored logins. */
@RunWith(RobolectricTestRunner::class)
class LoginUserDaoTest {

    @Test
    fun selectAllGivesTheThreeNewestLogins() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CourierDatabase::class.java)
            .allowMainThreadQueries().build()
        db.openHelper.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS `login_user` (`mobile` TEXT NOT NULL, " +
            "`avatar` TEXT, `login_time` INTEGER NOT NULL, PRIMARY KEY(`mobile`))")
        val dao = LoginUserDao_Impl(db)
        for (i in 1..4) dao.insert(LoginUser("1380013800$i", null, i * 1000L))

        assertEquals(listOf("13800138004", "13800138003", "13800138002"), dao.selectAll().map { it.mobile })
        db.close()
    }
}
