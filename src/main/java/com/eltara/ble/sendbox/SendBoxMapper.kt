/*
 * Parses a pipe-separated list of comma-separated records, keeping the first field of each.
 */
package com.eltara.ble.sendbox

import android.text.TextUtils

/**
 * 发件盒数据映射
 */

class SendBoxMapper {

    companion object{

        /**
         * 映射 wifi列表结果
         */
        fun mapWifiListResult(result: String) : ArrayList<String>{
            val list = arrayListOf<String>()
            // For example, "a,1|b|c,2" yields [a, c], because "b" has fewer than two fields and
            // maps to null.
            result.split(Regex("\\|")).map {
                val x = it.split(",")
                if (x.size >= 2){
                    x[0]
                }else{
                    null
                }
            }.filter {
                // Drops nulls and empty first fields, so the !! below cannot fail.
                !TextUtils.isEmpty(it)
            }.forEach {

                list.add(it!!)
            }
            return list
        }
    }
}
