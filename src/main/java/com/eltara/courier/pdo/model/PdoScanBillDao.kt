/*
 * Shares one DAO, taken from the database instance on first access and reused afterwards.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.db.room.CourierDatabase
import com.eltara.courier.db.room.dao.PDOScanBillDao

internal val pdoScanBillDao: PDOScanBillDao by lazy { CourierDatabase.getInstance().pdoScanBillDao() }
