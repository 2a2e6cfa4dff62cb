/*
 * Produces random or fixed sample values for demo pages. Small helpers draw digits, booleans,
 * names and company codes from one Random. The two builders combine these into an order with a
 * wrong express number and into a monthly price table. Each instance has its own unseeded Random,
 * so the values differ between runs.
 */
package com.eltara.util;

import com.eltara.courier.mine.view.month.v2.MonthPriceListPage;
import com.eltara.courier.order_detail.bean.FakeExpressNumberOrderInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Made-up data for the fake-express-number demo pages (FakeExpressNumberPage,
 * FakeExpressNumberOrderInfoPage): random numbers, a company code, and one sample order.
 */
public class FakeDataFactory {

    private static final String[] COMCODES = {
            "shunfeng", "yuantong", "zhongtong", "shentong", "yunda", "jd", "debangwuliu", "ems"
    };

    private final Random random = new Random();

    /** A random express number of {@code length} digits, never starting with 0. */
    public String getFakeExpressNumber(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // The first digit is drawn from 1..9 and the rest from 0..9, so
            // getFakeExpressNumber(4) yields 1000..9999. Length 0 gives an empty string, and a
            // negative length makes the StringBuilder constructor throw.
            sb.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        }
        return sb.toString();
    }

    private static final String[] NAMES = {"张三", "李四", "王五", "赵六", "孙七", "周八", "吴九", "郑十"};

    /** A random int in [0, bound). */
    public int getRandomInt(int bound) {
        // bound must be positive, or Random.nextInt throws IllegalArgumentException.
        return random.nextInt(bound);
    }

    /** A random true / false. */
    public boolean getRandomBoolean() {
        return random.nextBoolean();
    }

    /** One of a few sample person names, picked at random. */
    public String getFakeName() {
        return NAMES[random.nextInt(NAMES.length)];
    }

    /** One of the common company codes, picked at random. */
    public String getFakeComcode() {
        return COMCODES[random.nextInt(COMCODES.length)];
    }

    /** A sample order whose express number was found to be wrong. */
    public FakeExpressNumberOrderInfo getFakeExpressNumberOrderInfo() {
        FakeExpressNumberOrderInfo info = new FakeExpressNumberOrderInfo();
        info.senderName = "张三";
        // Three fixed digits plus eight random ones make an 11-digit phone number.
        info.senderPhone = "138" + getFakeExpressNumber(8);
        info.senderAddress = "广东省深圳市南山区科技园";
        info.receiverName = "李四";
        info.receiverPhone = "139" + getFakeExpressNumber(8);
        info.receiverAddress = "北京市海淀区中关村大街";
        info.note = "";
        info.exceptionExpressNumber = getFakeExpressNumber(12);
        info.exceptionReason = "单号与快递公司不匹配";
        // The pickup address copies the sender address.
        info.getthingAddress = info.senderAddress;
        info.cargo = "文件";
        // The order time is the current time, formatted to the minute.
        info.time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        return info;
    }

    /** A sample exclusive price table for MonthPriceListPage: company, prices and use count at random. */
    public MonthPriceListPage.MonthPriceInfo getFakeMonthPriceInfo() {
        MonthPriceListPage.MonthPriceInfo info = new MonthPriceListPage.MonthPriceInfo();
        info.comcode = getFakeComcode();
        info.serviceType = "标准快递";
        info.sign = "月结专享";
        // First price 8..15, additional price 1..5 and use count 0..49, all stored as strings.
        info.minFirstPrice = String.valueOf(8 + random.nextInt(8));
        info.minAddPrice = String.valueOf(1 + random.nextInt(5));
        info.state = getRandomBoolean();
        info.priceName = getFakeName() + "的专属价格表";
        info.priceUseCount = String.valueOf(random.nextInt(50));
        return info;
    }
}
