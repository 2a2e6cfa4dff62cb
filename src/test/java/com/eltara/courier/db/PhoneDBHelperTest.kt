/*
 * Drives PhoneDBHelper's static init and lookups under Robolectric, reaching its private static
 * fields by reflection to wait for an earlier init and undo it. Each test runs init once so the
 * database file gets unpacked. It then writes rows into that file directly with SQLiteDatabase,
 * resets, and runs init again so the lookups see those rows.
 */
package com.eltara.courier.db

import android.database.sqlite.SQLiteDatabase
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The phone-region database that the app's start unpacks from res/raw/phone: a mobile number's region is found by its first seven digits. */
@RunWith(RobolectricTestRunner::class)
class PhoneDBHelperTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The fields are static, hence get(null) and set(null, ...); a renamed field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private fun field(name: String) = PhoneDBHelper::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun awaitInit() {
        (field("downLatch").get(null) as CountDownLatch?)?.await(5, TimeUnit.SECONDS)
    }

    /** Forgets what an earlier init of this JVM loaded (the app's start runs init once). */
    private fun reset() {
        // Waiting first keeps a running init from filling the fields after they have been cleared.
        awaitInit()
        // Closing may fail; the field is nulled regardless.
        runCatching { (field("database").get(null) as SQLiteDatabase?)?.close() }
        field("database").set(null, null)
        field("initialized").set(null, false)
        listOf("regionMapById", "regionMap").forEach { (field(it).get(null) as MutableMap<*, *>).clear() }
    }

    @After
    fun tearDown() = reset()

    @Test
    fun mobileNumberRegionIsFoundAfterInit() {
        reset()
        PhoneDBHelper.init(app)
        awaitInit()
        // The bundled database is unpacked with its tables; it holds no rows in this build, so the test adds one.
        SQLiteDatabase.openDatabase(app.getDatabasePath("phone.db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL("INSERT INTO regions VALUES (1, '北京', '北京', '010')")
            // 1380013 is the first seven digits of the mobile number queried below, pointing at
            // region id 1.
            it.execSQL("INSERT INTO phones VALUES (1380013, 1)")
        }
        // Resetting and running init again makes the helper reopen the file with the new rows
        // instead of reusing what the first init loaded.
        reset()
        PhoneDBHelper.init(app)
        val region = PhoneDBHelper.queryRegion("13800138000")!!
        assertEquals("北京", region.city)
        assertEquals("010", PhoneDBHelper.queryAreaCode("13800138000"))
    }

    @Test
    fun fixedLineWithThreeDigitAreaCodeAndNoHyphenFindsItsRegion() {
        reset()
        PhoneDBHelper.init(app)
        awaitInit()
        SQLiteDatabase.openDatabase(app.getDatabasePath("phone.db").path, null, SQLiteDatabase.OPEN_READWRITE).use {
            // Only a regions row with area code 010 is added and no phones row, so the fixed-line
            // number starting with 010 is expected to be matched by that area code alone.
            it.execSQL("INSERT INTO regions VALUES (1, '北京', '北京', '010')")
        }
        reset()
        PhoneDBHelper.init(app)
        assertEquals("北京", PhoneDBHelper.queryRegion("01062345678")!!.city)
    }
}
