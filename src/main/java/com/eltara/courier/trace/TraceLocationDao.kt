/*
 * Room DAO for stored trace locations, where inserts, the bulk delete and reads are scoped by
 * courierId, while delete removes only the rows passed in.
 */
package com.eltara.courier.trace

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TraceLocationDao {

    @Insert
    fun insert(location: TraceLocation): Long

    @Query("DELETE FROM TraceLocation where courierId = :courierId")
    fun deleteAll(courierId: String)

    @Delete
    fun delete(locations: List<TraceLocation>)

    @Query("SELECT * FROM TraceLocation where courierId = :courierId")
    fun selectAll(courierId: String): List<TraceLocation>
}
