/*
 * Serializable settings for building a custom package code: start, middle and end each hold one
 * keyword from the companion constants, and frame and area carry optional strings saved with them.
 */
package com.eltara.courier.newcourier.module.dispatch.config

import java.io.Serializable

/**
 *     1.规则如下：
frame：填充为扫描的框架号，例如扫到的单号为PT123456，规则为frame+"-"，则生成的码为PT123456-1
day：填充为今天的日期，例如日期为2020-07-04，规则为day+"-"，则生成的码为20200704-1
week：填充为本月当前周次，例如7月2号~7月9号为第2周，规则为week+"-"，则生成的码为2-1
area：填充为扫到的码的某一位到某一位，例如扫到的码为TO12345678，取3位到6位，则生成的码为2345-1
seq：顺序号，当前码累加，例如Q123456-1+seq+"-",则生成的码为Q123456-1-2,Q123456-1-3,Q123456-1-4....
kuaidinum：快递单号，某区间内，扫过的单号都不重复，生成的框号为
例如当前单号为PT123456，kuaidinum填充到44-46段，框架号长度为12，则生成的框号为PT1234564-1
mobile：电话号码，手机号码到末尾几位，例如扫到这个电话号码为123456789，取6-9这段，则生成的码为6789-1
例如规则为TO+day+area@6-9+mobile@6-9+seq,生成的码为TO29551230541-1，TO29551230749-1，TO29551230842-1，TO29551231056-1
     */
data class CustomCodeRule(
        var start:String = RULE_START_FRAME,
        var middle:String = RULE_MIDDLE_DAY,
        var end:String = RULE_END_SEQ,
        var frame:String? = null,
        var area:String? = null
        ):Serializable{
        /**
         * These strings are what gets saved, so renaming one leaves older stored rules holding a
         * value that no constant matches.
         */
        companion object{
            const val RULE_START_FRAME = "frame"
            /**
             * Same text as RULE_MIDDLE_EMPTY, so a check must know which slot it reads; the end
             * slot has no empty keyword.
             */
            const val RULE_START_EMPTY = "empty"

            const val RULE_MIDDLE_DAY = "day"
            const val RULE_MIDDLE_WEEK = "week"
            const val RULE_MIDDLE_AREA = "area"
            const val RULE_MIDDLE_EMPTY = "empty"

            const val RULE_END_SEQ = "seq"
            const val RULE_END_EXPRESS = "kuaidinum"
            const val RULE_END_MOBILE = "mobile"

        }
}
