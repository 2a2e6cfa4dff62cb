/*
 * Expands a print-template string into label text for one order. `parse` splits the template on
 * "|", reads each segment as a prefix plus an argument, and appends the matching value to one
 * `StringBuilder`. Values come from the order and express JSON, from `OrderData` getters, or from
 * fixed text. Prefix "5" can delete earlier output when its own sub-template expands to nothing.
 * `lastIndex` marks where that deletable stretch starts, and prefix "6" either moves that mark or
 * widens everything built so far. The private helpers map the payment mode, look up the courier
 * name, space out digits and spell an amount in Chinese capital numerals.
 */
package com.eltara.courier.print.parser;

import com.eltara.constants.Constants;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.print.BTPrinterManager;
import com.eltara.courier.print.params.OrderData;
import com.eltara.util.StringUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 订单内容解析
 */
public class OrderContentParser {
    /**
     * 1 order
     * 2 express
     * 3 构造字符串
     * 4 一些静态字符串,例如:小:
     * 5 如果前面没有内容,将本条以及本条前没有用的消息去掉
     * 6 特殊， wider wide字
     * 14 文字拼接
     */

    public static String parse(OrderData orderInfo, String input) {
        // Each "|"-separated segment is one instruction; they are handled left to right and their
        // results are appended in that order.
        String[] cmdArray = input.split("\\|");
        StringBuilder constructStr = new StringBuilder();
        int lastIndex = 0;
        for (String cmd : cmdArray) {
            String prefix, obj;
            String[] cmdarrayChild = null;
            // A segment with a dot takes the text before the first dot as its prefix and the text
            // between the first and second dots as its argument. A segment without a dot takes its
            // first character as the prefix. So the two-character prefix "14" works only in dotted
            // form: "14x" is read as prefix "1" with argument "4x".
            if (cmd.contains(".")) {
                cmdarrayChild = cmd.split("\\.");
                // `String.split` drops trailing empty strings, so a segment such as "3." yields a
                // single element and is skipped here.
                if (cmdarrayChild.length < 2) {
                    continue;
                }
                prefix = cmdarrayChild[0];
                obj = cmdarrayChild[1];
            } else {
                if (cmd.length() < 2) {
                    continue;
                }
                prefix = cmd.substring(0, 1);
                obj = cmd.substring(1);
            }
            switch (prefix) {
                case "1":// order object
                    // `optString` returns an empty string for a missing key, so an absent order
                    // field adds nothing.
                    String orderValue = orderInfo.order.optString(obj);
                    constructStr.append(StringUtils.noValue(orderValue) ? "" : orderValue);
                    break;
                case "2":// express object
                    String expressValue = "";
                    // The express object can be null; in that case this prefix adds nothing.
                    if (orderInfo.express != null) {
                        expressValue = orderInfo.express.optString(obj);
                    }
                    constructStr.append(StringUtils.noValue(expressValue) ? "" : expressValue);
                    break;
                case "3":// 构造字符串
                    // Starts as "1". Branches that assign nothing ("anDTB" in its first case,
                    // "notCollection" when there is no collection) therefore append "1".
                    String builtValue = "1";
                    // The argument is the literal "身份证" followed by an order key. `substring(3)`
                    // drops those three characters and reads the rest from the order, but only
                    // when the login's market info has `isPrintCardNum` equal to 1.
                    if (obj.startsWith("身份证")) {
                        if (LoginData.getInstance().getLoginData().getMktInfo().isPrintCardNum() == 1) {
                            builtValue = orderInfo.order.optString(obj.substring(3));
                        } else {
                            builtValue = "";
                        }
                    } else {
                        switch (obj) {
                            case "companyChNameLong":
                                // Looks up the company by the order's `comCode` and prints its
                                // name. "companyChNameLong2" does the same but prints it only when
                                // the order allows a logo.
                                builtValue = DBHelper.getCompanyByNumber(BaseApplication.get(), orderInfo.getComCode()).getName();
                                break;
                            case "companyChNameLong2":
                                if(orderInfo.isPrintLogo()) {
                                    builtValue = DBHelper.getCompanyByNumber(BaseApplication.get(), orderInfo.getComCode()).getName();
                                } else {
                                    builtValue = "";
                                }
                                break;
                            case "serviceType":
                                builtValue = orderInfo.getServiceType();
                                break;
                            case "date":
                                SimpleDateFormat dateStyle = new SimpleDateFormat("yyyy-MM-dd");
                                Date date = new Date();
                                builtValue = dateStyle.format(date);
                                break;
                            case "dateShort":
                                dateStyle = new SimpleDateFormat("MM月dd日");
                                date = new Date();
                                builtValue = dateStyle.format(date);
                                break;
                            case "time":
                                // Keeps the first 16 characters of the creation time, so
                                // `getCreateTime` must return at least 16 characters or
                                // `substring` throws.
                                builtValue = orderInfo.getCreateTime().substring(0, 16);
                                break;
                            case "kuaidinum":
                            case "childOrderKuaidiNum":
                                // Uses the waybill number when it has a value and falls back to
                                // `getExpId` otherwise.
                                builtValue = orderInfo.kuaidiNum;
                                if(StringUtils.noValue(builtValue))
                                {
                                    builtValue = orderInfo.getExpId();
                                }
                                break;
                            case "recPhone":
                                builtValue = orderInfo.getRecMobile();
                                break;
                            case "payway":
                                builtValue = getPayWay(orderInfo);
                                break;
                            // 付款方月结账号
                            case "payaccount":
                                // The account number is printed only when `getPayWay` maps the
                                // payment to "寄方月结".
                                if(getPayWay(orderInfo).equals("寄方月结"))
                                {
                                    builtValue = orderInfo.getPayAccount();
                                }
                                else
                                {
                                    builtValue = "";
                                }
                                break;
                            case "anDTB":
                                // For `comCode` "annengwuliu" with no express object or no
                                // "bulkpen" value, this exits with the initial "1". Every other
                                // case prints nothing.
                                if((orderInfo.getComCode().equals("annengwuliu")) && (orderInfo.express == null || StringUtils.noValue(orderInfo.express.optString("bulkpen"))))
                                {
                                    break;
                                }
                                else
                                {
                                    builtValue = "";
                                }
                                break;
                            case "到付":
                                if(getPayWay(orderInfo).equals("到付"))
                                {
                                    builtValue = "到付";
                                }
                                else
                                {
                                    builtValue = "";
                                }
                                break;
                            case "mainOrderKuaidiNum":
                                builtValue = orderInfo.mainOrderKuaidiNum;
                                break;
                            case "childNumber":
                                // "jd" gets the waybill number plus "-1-1-", "shunfeng" and
                                // "xinfengwuliu" get nothing, and all other companies get the
                                // plain waybill number.
                                if(orderInfo.getComCode().equals("jd"))
                                {
                                    builtValue = orderInfo.kuaidiNum + "-1-1-";
                                }
                                else if(orderInfo.getComCode().equals("shunfeng") || orderInfo.getComCode().equals("xinfengwuliu"))
                                {
                                    builtValue = "";
                                }
                                else
                                {
                                    builtValue = orderInfo.kuaidiNum;
                                }
                                break;
                            case "childOrderPosition":
                            case "orderPosition":
                                builtValue = orderInfo.getOrderPosition();
                                break;
                            case "pkgCount":
                                builtValue = orderInfo.pkgCount;
                                break;
                            case "cargo":
                                builtValue = orderInfo.getCargo();
                                break;
                            case "count":
                                builtValue = orderInfo.getCount();
                                // A missing count prints as "1".
                                if(StringUtils.noValue(builtValue))
                                {
                                    builtValue = "1";
                                }
                                break;
                            case "weight":
                                // Builds "<weight>kg" first, then clears it when the weight has no
                                // value, so no bare "kg" is printed.
                                builtValue = orderInfo.getWeight() + "kg";
                                if(StringUtils.noValue(orderInfo.getWeight()))
                                {
                                    builtValue = "";
                                }
                                break;
                            case "weight2":
                                builtValue = orderInfo.getWeight();
                                if(StringUtils.noValue(orderInfo.getWeight()))
                                {
                                    builtValue = "";
                                }
                                break;
                            case "collection":
                                builtValue = orderInfo.getCollection();
                                break;
                            case "conFreight":
                                // Freight is printed with the "元" suffix only for "到付" orders that
                                // have a freight value. "onlyConFreight" applies the same test but
                                // omits the suffix.
                                if(getPayWay(orderInfo).equals("到付") && StringUtils.hasValue(orderInfo.getFreight()))
                                {
                                    builtValue = orderInfo.getFreight() + "元";
                                }
                                else
                                {
                                    builtValue = "";
                                }
                                break;
                            case "onlyConFreight":
                                if(getPayWay(orderInfo).equals("到付") && StringUtils.hasValue(orderInfo.getFreight()))
                                {
                                    builtValue = orderInfo.getFreight();
                                }
                                else
                                {
                                    builtValue = "";
                                }
                                break;
                            case "freight":
                                // On a big printer the freight is printed whenever it has a value.
                                // Otherwise the order's `isPrintFreight` flag must also be set.
                                // "onlyFreight" repeats this logic and adds "元".
                                if(BTPrinterManager.isBigPrinter())
                                {
                                    if(StringUtils.hasValue(orderInfo.getFreight()))
                                    {
                                        builtValue = orderInfo.getFreight();
                                    }
                                    else
                                    {
                                        builtValue = "";
                                    }
                                }
                                else
                                {
                                    if(orderInfo.isPrintFreight() && StringUtils.hasValue(orderInfo.getFreight()))
                                    {
                                        builtValue = orderInfo.getFreight();
                                    }
                                    else
                                    {
                                        builtValue = "";
                                    }
                                }
                                break;
                            case "onlyFreight":
                                if(BTPrinterManager.isBigPrinter())
                                {
                                    if(StringUtils.hasValue(orderInfo.getFreight()))
                                    {
                                        builtValue = orderInfo.getFreight() + "元";
                                    }
                                    else
                                    {
                                        builtValue = "";
                                    }
                                }
                                else
                                {
                                    if(orderInfo.isPrintFreight() && StringUtils.hasValue(orderInfo.getFreight()))
                                    {
                                        builtValue = orderInfo.getFreight() + "元";
                                    }
                                    else
                                    {
                                        builtValue = "";
                                    }
                                }
                                break;
                            case "取件员":
                                builtValue = getCourierName(orderInfo.order);
                                break;
                            case "收件人电话尾号":
                                try
                                {
                                    // Any exception from the tail lookup is caught and printed as
                                    // an empty string.
                                    builtValue = orderInfo.getRecMobileTail();
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                    builtValue = "";
                                }
                                break;
                            case "notCollection":
                                // Prints nothing when there is a collection amount. Otherwise it
                                // prints the initial "1", which lets a following "5" segment keep
                                // the text before it.
                                if(StringUtils.hasValue(orderInfo.getCollection()))
                                {
                                    builtValue = "";
                                }
                                break;
                            case "moneyTypeDes":
                                if(getPayWay(orderInfo).equals("到付"))
                                {
                                    builtValue = "到付";
                                }
                                else
                                {
                                    builtValue = "快递费用";
                                }
                                break;
                            case "sendCity":
                                try
                                {
                                    // Takes the second "#"-separated part of the order's
                                    // "sendxzq". With fewer than two parts the index throws, the
                                    // exception is caught and nothing is printed.
                                    builtValue = orderInfo.order.optString("sendxzq").split("#")[1];
                                }
                                catch(Exception e)
                                {
                                    e.printStackTrace();
                                    builtValue = "";
                                }
                                break;
                            case "kuaidinumSpace":
                                // Splits the waybill number into groups of 3 separated by spaces,
                                // e.g. "1234567" becomes "123 456 7". "kuaidinumSpace2" puts a
                                // space between every character.
                                builtValue = beWider(orderInfo.kuaidiNum, 3);
                                break;
                            case "kuaidinumSpace2":
                                builtValue = beWider(orderInfo.kuaidiNum, 1);
                                break;
                            case "保价费用":
                                // Prints only the label, and only when the insured-fee value
                                // exists. The amount itself comes from the separate "valinsPay"
                                // instruction.
                                if(StringUtils.noValue(orderInfo.getValinsPay()))
                                {
                                    builtValue = "";
                                }
                                else
                                {
                                    builtValue = "保价费用：";
                                }
                                break;
                            case "保价金额":
                                if(StringUtils.noValue(orderInfo.getValins()))
                                {
                                    builtValue = "";
                                }
                                else
                                {
                                    builtValue = "保价金额：";
                                }
                                break;
                            case "valinsPay":
                                builtValue = orderInfo.getValinsPay();
                                break;
                            case "valins":
                                builtValue = orderInfo.getValins();
                                break;
                            case "collectionBig":
                                // Writes the collection amount in capital numerals. Text that does
                                // not parse as a number prints nothing.
                                builtValue = digitUppercase(orderInfo.getCollection());
                                break;
                            case "sendPhone":
                                builtValue = orderInfo.getSendMobile();
                                break;
                            case "hms":// 时分秒
                                SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
                                builtValue = sf.format(new Date());
                                break;
                            case "stamp":
                                builtValue = orderInfo.getStamp();
                                break;
                            case "com":
                                builtValue = orderInfo.getCompanyNameCh();
                                break;
                            default:
                                builtValue = "";
                                break;
                        }
                    }
                    // A value that `noValue` rejects is dropped instead of appended, so every
                    // branch can safely produce an empty result.
                    constructStr.append(StringUtils.noValue(builtValue) ? "" : builtValue);
                    break;
                case "4":// 一些静态字符串
                case "14":// 文字拼接
                    // Fixed text is copied as written. Prefixes "4" and "14" behave identically.
                    constructStr.append(obj);
                    // 内容本身含有"."时，把被拆开的其余部分拼回去
                    if (cmdarrayChild != null && cmdarrayChild.length > 2) {
                        for (int i = 2; i < cmdarrayChild.length; i++) {
                            constructStr.append(".").append(cmdarrayChild[i]);
                        }
                    }
                    break;
                case "5":
                    //如果前面没有内容,将本条以及本条前没有用的消息去掉
                    String delStr = parse(orderInfo, obj);
                    if (StringUtils.noValue(delStr)) {
                        // Deletes everything appended since `lastIndex`, i.e. since the previous
                        // "5" or "setDependIndex" or since the start of the string.
                        constructStr.replace(lastIndex, constructStr.length(), "");
                    }
                    // Moves the mark past the text kept so far, so a later "5" can only remove the
                    // output that follows it.
                    lastIndex = constructStr.length();
                    break;
                case "6":// 特殊， wider wide字
                    switch (obj) {
                        case "wider":
                            String s = constructStr.toString();
                            // Rebuilds everything built so far with a space between each
                            // character. The rebuilt text can be longer than before, so a
                            // `lastIndex` set earlier may no longer line up with the same
                            // characters.
                            constructStr = new StringBuilder(beWider(s, 1));
                            break;
                        case "setDependIndex":
                            // Sets the start of the stretch that the next "5" segment may delete,
                            // without testing anything.
                            lastIndex = constructStr.length();
                            break;
                    }
                    break;
            }
        }
        return constructStr.toString();
    }

    /**
     * When `isInside` is true, both "现付" and "月结" become "寄方月结". Otherwise "现付" becomes "寄方现付" and
     * "月结" becomes "寄方月结". Any other payment text is returned as is.
     */
    private static String getPayWay(OrderData data) {
        if(isInside())
        {
            if(data.getPaymentCh().equals("现付") || data.getPaymentCh().equals("月结"))
            {
                return "寄方月结";
            }
        }
        else
        {
            if(data.getPaymentCh().equals("现付"))
            {
                return "寄方现付";
            }
            else if(data.getPaymentCh().equals("月结"))
            {
                return "寄方月结";
            }
        }

        return data.getPaymentCh();
    }

    /**
     * 将字符串转成每num个字之间插入空格
     */
    protected static String beWider(String numStr, int num) {
        // Uses ceiling division for the group count, so a shorter last group still appears. For
        // example, length 7 with `num` 3 gives 3 groups. An empty input gives an empty result.
        StringBuilder sb = new StringBuilder();
        int arrayCount = numStr.length() / num;
        if (numStr.length() % num > 0) {
            arrayCount++;
        }
        for (int i = 0; i < arrayCount; i++) {
            sb.append(numStr, i * num, Math.min(numStr.length(), (i + 1) * num));
            // Puts a space between groups only, never after the last one.
            if (i != arrayCount - 1) {
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    /**
     * 获取取件员/上门揽件员
     */
    private static String getCourierName(JSONObject json) {
        // Returns an empty string when the order has no "gotcourier" id, when the courier cache
        // list is null, or when no cached courier has that id.
        String name = "";
        String courierId = json.optString("gotcourier");
        if (StringUtils.noValue(courierId)) {
            return name;
        }
        if (CourierListCache.courierList == null) {
            //极端状态
            return name;
        }
        // Linear scan of the cached list; the first courier with an equal id wins.
        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
            CourierInfo temp = CourierListCache.courierList.get(i);
            if (temp.id.equals(courierId)) {
                name = temp.name;
                break;
            }
        }
        return name;
    }

    private static boolean isInside() {
        // True only when `Constants.COURIER_TYPE` equals 131. This decides which payment mapping
        // `getPayWay` uses.
        return Constants.COURIER_TYPE == 131 ? true : false;
    }

    /**
     * 转大写
     */
    private static String digitUppercase(String num) {
        // `Double.parseDouble` throws on null or non-numeric text. The exception is caught and
        // logged, and an empty string is returned.
        String result = "";
        try {
            result = digitUppercase(Double.parseDouble(num));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * 转大写
     */
    private static String digitUppercase(double n) {
        // Builds the fraction part first, then prepends one four-digit group per big unit ("元",
        // "万", "亿"), then cleans up zero runs with regexes. For example, 12.34 gives "壹拾贰元叁角肆分",
        // and 0 gives "零元整". Negative values get the "负" prefix and are converted from their
        // absolute value.
        String fraction[] = {"角", "分"};
        String digit[] = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
        String unit[][] = {{"元", "万", "亿"}, {"", "拾", "佰", "仟"}};

        String head = n < 0 ? "负" : "";
        n = Math.abs(n);

        String s = "";
        for (int i = 0; i < fraction.length; i++) {
            // `BigDecimal.valueOf` uses the decimal text of the double. Shifting the point right
            // by 1 or 2 and taking the integer mod 10 gives the jiao or fen digit; for 12.34 that
            // is 3 and then 4. A zero digit produces "零角" or "零分", which the regex removes.
            s += (digit[BigDecimal.valueOf(n).movePointRight(1 + i).toBigInteger().mod(BigInteger.TEN).intValue()] + fraction[i]).replaceAll("(零.)+", "");
        }
        // With no jiao and no fen, the fraction part becomes "整".
        if (s.length() < 1) {
            s = "整";
        }
        int integerPart = (int) Math.floor(n);

        // Each outer pass takes four digits, lowest first, and builds them into "digit+unit"
        // pairs. For 12 this gives "零仟零佰壹拾贰". Passes stop once no integer digits remain.
        for (int i = 0; i < unit[0].length && integerPart > 0; i++) {
            String p = "";
            for (int j = 0; j < unit[1].length && n > 0; j++) {
                p = digit[integerPart % 10] + unit[1][j] + p;
                integerPart = integerPart / 10;
            }
            // Strips trailing zeros from the group. A group that ends up empty becomes a single
            // "零" before its big unit.
            s = p.replaceAll("(零.)*零$", "").replaceAll("^$", "零") + unit[0][i] + s;
        }
        // Merges zeros before "元" into "元", removes the first zero run (the leading padding, so
        // "零仟零佰壹拾贰元…" becomes "壹拾贰元…"), collapses any remaining run into one "零", and turns a lone
        // "整" into "零元整".
        return head + s.replaceAll("(零.)*零元", "元").replaceFirst("(零.)+", "").replaceAll("(零.)+", "零").replaceAll("^整$", "零元整");
    }
}
