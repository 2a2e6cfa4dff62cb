/*
 * Builds ordered lists of service-standard questions, one for the personal contract version and
 * one for the business version. Each question has a styled title and detail, a raw audio resource,
 * and accept and decline button labels. Both factories append to a new ArrayList inside with().
 * They use createTitle for the "(n/total) title" header and createDetail to join styled fragments.
 * Nothing is cached, so every call builds fresh spans and a new list.
 */
package com.eltara.courier.pdo.model.entity

import android.graphics.Color
import android.text.SpannableStringBuilder
import com.eltara.courier.R
import com.eltara.util.SpannableUtil

/**
 * Holds no instance state; everything lives in the companion, so callers use
 * QuestionProvider.createPersonalQuestion() without constructing it.
 */
class QuestionProvider {

    companion object {

        /**
         * Parsed once when the companion initializes, then reused for title indexes and
         * highlighted phrases.
         */
        private val COLOR_ORANGE = Color.parseColor("#ff7f02")

        /**
         * Example: pos 2, count 4, title " 按时上门取件" gives "(2/4) 按时上门取件", with only the "2"
         * colored; callers put the leading space inside title.
         */
        private fun createTitle(pos: Int, count: Int, title: String): CharSequence {
            return SpannableStringBuilder()
                    .append("(")
                    .append(SpannableUtil.color(COLOR_ORANGE, pos.toString()))
                    .append("/").append(count.toString())
                    .append(")").append(title)
        }

        /**
         * Appends the fragments in argument order, keeping any spans they carry; with no arguments
         * it returns an empty builder.
         */
        private fun createDetail(vararg texts: CharSequence): CharSequence {
            val builder = SpannableStringBuilder()
            for (text in texts) {
                builder.append(text)
            }
            return builder
        }

        //个人承包版
        fun createPersonalQuestion(): List<Question> {
            val questions = ArrayList<Question>()

            // with() makes add() below target this list, so questions end up in the order they are
            // added.
            with(questions) {
                // The total 4 is passed by hand to every title here and must match the number of
                // add() calls, or the headers will show a wrong count.
                val title1 = createTitle(1, 4, " 5分钟内接单，10分钟内联系")
                // Plain sentences, orange highlights and 0.94 relative-size notes are joined into
                // one text, with "\n\n" separating paragraphs.
                val detail1 = createDetail(
                        "接到推单后,您需要在",
                        SpannableUtil.color(COLOR_ORANGE, " 5分钟内 "),
                        "接单,在",
                        SpannableUtil.color(COLOR_ORANGE, " 10分钟内 "),
                        "与客户电话沟通,并回填预约的上门时间。请在电话中确认上门时间、取件地址和物品信息。\n\n",
                        SpannableUtil.relativeSize(0.94f,
                                SpannableUtil.color(COLOR_ORANGE, "系统会通过语音提醒、短信、电话提醒您。")),
                        SpannableUtil.relativeSize(0.94f,
                                "如超过5分钟未接单,订单将推送给别的快递员。\n\n"),
                        SpannableUtil.relativeSize(0.94f,
                                "每日2次不接单或拒接单,将被暂停推单1天。"))

                // Each question uses its own raw audio resource, while the two button labels are
                // the same for all four.
                add(Question(title1, detail1, R.raw.pdo_question_1,
                        "可以做到该服务标准", "无法做到该服务要求"))

                val title2 = createTitle(2, 4, " 按时上门取件")
                val detail2 = createDetail(
                        "您需要在回填上门时间内上门取件,取件时请输入取件码,如未能在回填时间内完成取件,系统记1次取件超时。\n\n",
                        SpannableUtil.relativeSize(0.94f,
                                "回填上门时间应结合客户意愿合理安排,无需太急也不应太晚。\n\n"),
                        SpannableUtil.relativeSize(0.94f,
                                SpannableUtil.color(COLOR_ORANGE, "每日2次取件超时,将被暂停推单1天。")))

                add(Question(title2, detail2, R.raw.pdo_question_2,
                        "可以做到该服务标准", "无法做到该服务要求"))


                val title3 = createTitle(3, 4, " 不随意取消订单")
                // The two plain sentences are joined with + into a single fragment, and the orange
                // penalty rule follows it.
                val detail3 = createDetail("快递员自行取消订单,记1次取消订单。" +
                        "如因客户原因需取消订单,请告知客户自行在下单详情页取消订单,快递员无责。\n\n",
                        SpannableUtil.relativeSize(0.94f,
                                SpannableUtil.color(COLOR_ORANGE,
                                        "每日2次取消订单,将被暂停推单1天。")))

                add(Question(title3, detail3, R.raw.pdo_question_3,
                        "可以做到该服务标准", "无法做到该服务要求"))


                val title4 = createTitle(4, 4, " 严格按价格表收费")
                val detail4 = createDetail(
                        "推单价格需按照平台统一定价,并通过收件端完成收款,禁止私下收款。" +
                                "客户下单时需预付首重,或授权平台自动扣费,请尽可能和客户当面确认金额完成收款。\n\n",
                        SpannableUtil.relativeSize(0.94f,
                                "如客户投诉至平台,经客服核实,记1次有效投诉。\n\n"),
                        SpannableUtil.relativeSize(0.94f,
                                SpannableUtil.color(COLOR_ORANGE,
                                        "每日2次有效投诉,将被暂停推单1天。\n\n")))

                add(Question(title4, detail4, R.raw.pdo_question_4,
                        "可以做到该服务标准", "无法做到该服务要求"))
            }

            // The return type is List, so callers get a read-only view of the ArrayList built
            // above.
            return questions
        }

        /**
         * Builds three questions, so the titles use a total of 3 and the _bz audio resources, and
         * the details use no relative sizing.
         */
        fun createBusinessQuestion(): List<Question> {
            val questions = ArrayList<Question>()
            with(questions) {
                val title1 = createTitle(1, 3, " 按时上门取件")
                // Highlights the 30-minute contact deadline and the two pickup cutoffs: orders
                // before 17:00 must be collected by 24:00 that day, and later ones by 24:00 the
                // next day.
                val detail1 = createDetail(
                        "接到推单后，你需要在", SpannableUtil.color(COLOR_ORANGE, "半小时内联系客户"),
                        "沟通上门时间，并按约定时间上门取件。当天",
                        SpannableUtil.color(COLOR_ORANGE, "17点前的订单在当天24点前完成取件"),
                        "，当天", SpannableUtil.color(COLOR_ORANGE, "17点后的订单请在次日24点前"), "完成取件。")
                add(Question(title1, detail1, R.raw.pdo_question_1_bz,
                        "可以做到该服务标准", "无法做到该服务要求"))

                val title2 = createTitle(2, 3, " 不随意取消订单")
                val detail2 = createDetail(
                        "不随意取消订单或引导客户取消订单，",
                        SpannableUtil.color(COLOR_ORANGE, "当月取件率低于80%"),
                        "，次月可能会被取消推单资格。", SpannableUtil.color(COLOR_ORANGE, "引导客户取消订单并线下交易，将被视为撬单，一经发现，永久封号。"))
                add(Question(title2, detail2, R.raw.pdo_question_2_bz,
                        "可以做到该服务标准", "无法做到该服务要求"))

                val title3 = createTitle(3, 3, " 不额外收费")
                val detail3 = createDetail("客户的所有费用都经平台统一收取（如包装费等），再由平台和快递员结算，" +
                        "不应额外向客户收费或和客户商洽折扣。", SpannableUtil.color(COLOR_ORANGE, "如额外收费，一经发现可能会被取消推单资格。"))
                add(Question(title3, detail3, R.raw.pdo_question_3_bz,
                        "可以做到该服务标准", "无法做到该服务要求"))

            }
            // As in the personal list, the order of the add() calls is the display order.
            return questions
        }
    }
}
