/*
 * Orders printers for display: device type 0 before type 1, then Bluetooth pairs newest first by
 * time and cloud pairs by a rank derived from deviceStatus; any other pair compares equal.
 */
package com.eltara.courier.print.db

import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.IPrinter

/**
 * Description: 打印机排序规则
 *
 * 1. 设备类型0排在设备类型1前面；
 * 2. 蓝牙打印机按时间倒序排；
 * 3. 云打印机按设备状态排序；
 */
class PrinterComparator : Comparator<IPrinter> {
  override fun compare(o1: IPrinter, o2: IPrinter): Int {
    val type1 = o1.getDeviceType()
    val type2 = o2.getDeviceType()
    // The type check runs first, so a pair with types 0 and 1 is ordered by type alone.
    when {
      //类型0在前
      type1 == 0 && type2 == 1 -> return -1
      type1 == 1 && type2 == 0 -> return 1
      //都是蓝牙
      o1 is BlueToothPrinter && o2 is BlueToothPrinter -> {
        return compareTo(o1, o2)
      }
      //都是云
      o1 is CloudPrinter && o2 is CloudPrinter -> {
        return compareTo(o1, o2)
      }
      else -> return 0
    }
  }

  fun compareTo(o1: BlueToothPrinter, o2: BlueToothPrinter): Int {
    // Order is reversed: times 200 and 100 give 100, which returns -1, so the newer printer comes
    // first.
    val time = o1.time - o2.time
    return when {
      time < 0L -> 1
      time > 0L -> -1
      else -> 0
    }
  }

  fun compareTo(o1: CloudPrinter, o2: CloudPrinter): Int {
    // Lower rank sorts first: status 2 (rank 1), then 0, 3, 1; any other status ranks 0 and
    // precedes them all.
    val s1 = when (o1.deviceStatus) {
      0 -> 2
      1 -> 4
      2 -> 1
      3 -> 3
      else -> 0
    }
    val s2 = when (o2.deviceStatus) {
      0 -> 2
      1 -> 4
      2 -> 1
      3 -> 3
      else -> 0
    }
    return s1 - s2
  }
}
