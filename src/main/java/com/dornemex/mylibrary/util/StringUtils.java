/*
 * Static helpers for text checks and formatting. They normalize null and "null" strings and match
 * phone, email, ID-card and URL formats with regular expressions. They also convert date strings
 * and epoch milliseconds between formats, pick tracking numbers and phone numbers out of free
 * text, and read a one-time preference flag. Many checks begin with isEmpty, so the literal "null"
 * fails them just as null or "" does. The date helpers build new SimpleDateFormat objects on each
 * call, so no formatter is shared between threads.
 */
package com.dornemex.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;

public class StringUtils {

    /**
     * @function 转换物流公司id到物流公司logo地址
     * */
    public static String getLogoUrl(String comNumber){
        // For example, comNumber "abc" gives MOBILE_API2 +
        // "?method=downloadlogo&comnumberlst=[\"abc\"]"; the value is inserted as it is, without
        // URL encoding.
        return Constants.MOBILE_API2 + "?" + "method=" + Constants.METHOD_DOWNLOAD_LOGO + "&" + "comnumberlst=[\"" + comNumber + "\"]";
    }

	public static String getTitle(String title) {
		if (isEmpty(title)) {
			return "";
		} else {
			// Titles under 6 characters come back whole; 6 or more keep the first 6 plus "...", so
			// "abcdefgh" gives "abcdef..." and a title of exactly 6 characters also gains "...".
			if (title.length() < 6) {
				return title;
			} else {
				return title.substring(0, 6)+"...";
			}
		}
	}

	/**
	 * 检查jsonArray中是否存在特定的变量
	 * @param arr 数组
	 * @param indx 要查找的值
	 * */
	public static int checkHasItem(JSONArray arr, long indx) {
		int res = -1;
		if (arr == null) {
			return res;
		}
		for (int i = 0; i < arr.length(); i++) {
			// optLong reads a non-numeric entry as 0, so searching for 0 also matches such
			// entries; the result is 1 when found and -1 otherwise.
			if (indx == arr.optLong(i)) {
				res = 1;
				break;
			}
		}
		return res;
	}

	/**
	 * 处理null字符串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// The literal four-letter text "null" counts as empty, as do null and "".
		if ("null".equals(str)) {
			return true;
		}
		return TextUtils.isEmpty(str);
	}

	/**
	 * 处理null字符串
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * 将null字符串转换成空字符串
	 * @param str
	 * @return
	 */
	public static String getString(String str) {
		if (isEmpty(str)) {
			return "";
		} else {
			return str;
		}
	}

	/**
	 * 解决使用string=new String(value)的问题
	 * 
	 * @param value
	 * @return
	 */
	public static String copyValue(String value) {
		if (value == null) {
			return null;
		}
		// Returns a distinct String object with the same characters; null passes through.
		return new String(value);
	}

	/**
	 * 校验邮箱
	 * 
	 * @param strEmail
	 * @return
	 */
	public static boolean isEmail(String strEmail) {
		String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(strPattern);
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	/**
	 * 判断是否是数字
	 * @param str
	 * @return
	 */
	public static boolean isNumber(String str) {
		// Only one or more ASCII digits pass, so "", "-1" and "1.5" give false.
		if (str != null && str.matches("[0-9]+")) {
			return true;

		}
		return false;
	}

	/**
	 * 检查手机号是否合法
	 * 
	 * @return boolean 符合则true，不符合false
	 */
	public static boolean isCellPhone(String cellPhone) {
		
		return isMobilePhone(cellPhone);
	}

	/**
	 * 检查座机是否合法
	 * 
	 * @return boolean 合法true，不合法false
	 */
	public static boolean isTelePhone(String teleString) {
		if(isEmpty(teleString)){
			return false;
		}
		
		// Accepts area code, hyphen and number, such as "010-12345678", or 10 to 12 bare digits,
		// which also lets an 11-digit mobile number through.
		boolean isCorrectFormat_1 = teleString.matches("\\d{3,4}-\\d{7,8}");
		boolean isCorrectFormat_2 = teleString.matches("\\d{10,12}");
		if (isCorrectFormat_1 || isCorrectFormat_2) {
			return true;
		}
		return false;
	}

	/**
	 * 将"2014-06-24 09:52:57"格式转化为“06-24/09:52”
	 * 
	 * @param dateStr
	 *            "2014-06-24 09:52:57"
	 * @return dateStr 06-24/09:52
	 */
	public static String formatDate_yMdHms2MdHm(String dateStr) {
		// Empty input gives "", but unparseable input comes back unchanged.
		if (dateStr == null || TextUtils.isEmpty(dateStr)) {
			return "";
		}
		// parse reads from the start and ignores any trailing text, so a value with extra
		// characters after the seconds still converts.
		SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat outputFormatter = new SimpleDateFormat("MM-dd/HH:mm");

		Date date = null;
		try {
			date = inputFormatter.parse(dateStr);
			return outputFormatter.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		return dateStr;
	}

	/**
	 * 将"2014-06-24 09:52:57"格式转化为“2014.06.24 ”
	 * 
	 * @param dateStr
	 *            "2014-06-24 09:52:57"
	 * @return "2014.06.24 "
	 */
	public static String formatDate_yMdHms2DateyMd(Context context, String dateStr) {
		if (dateStr == null || TextUtils.isEmpty(dateStr)) {
			// Unlike formatDate_yMdHms2MdHm, this method gives null for both empty and unparseable
			// input.
			return null;
		}
		SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat outputFormatter = new SimpleDateFormat("yyyy.MM.dd");

		Date date = null;
		try {
			date = inputFormatter.parse(dateStr);
			return outputFormatter.format(date);//返回yyyy.MM.dd格式的日期
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 将毫秒值转换为日期字符串并返回
	 * 
	 * @param milliseconds
	 *            毫秒值
	 * @param pattern
	 *            要转换的字符串格式
	 * @return 转换完成的日期
	 */
	public static String formateDate(long milliseconds, String pattern) {
		SimpleDateFormat dateFormat = null;
		try {
			Date date = new Date(milliseconds);
			// A null or malformed pattern throws inside the try, and the method then returns null;
			// the time is shown in the device's default time zone.
			dateFormat = new SimpleDateFormat(pattern);
			return dateFormat.format(date);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 将"2014-06-24 09:52:57"格式转化为毫秒值
	 * 
	 * @param dateStr
	 *            "2014-06-24 09:52:57"
	 * @return 毫秒
	 */
	public static long formatDate_yMdHms2Long(String dateStr) {
		if (dateStr == null || TextUtils.isEmpty(dateStr)) {
			return 0;
		}
		SimpleDateFormat inputFormatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		Date date = null;
		long milliseconds = 0;
		try {
			date = inputFormatter.parse(dateStr);
			// Empty and unparseable input both give 0, which is also the value of the epoch
			// itself.
			milliseconds = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return milliseconds;
	}

	/**
	 * 将"2014-06-24 09:52:57"格式转化为日期
	 * 
	 * @param dateStr
	 *            "2014-06-24 09:52:57"
	 * @return 日期
	 */
	public static Date formatDate_yMdHms2Date(String dateStr) {
		if (dateStr == null || TextUtils.isEmpty(dateStr)) {
			return null;
		}
		SimpleDateFormat inputFormatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		Date date = null;
		try {
			date = inputFormatter.parse(dateStr);
			return date;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 将"2014-06-24 09:52:57"格式转化为"2014年06月"的格式
	 * 
	 * @param dateStr
	 *            "2014-06-24 09:52:57"
	 * @return 2014年06月
	 */
	public static String formatDate_MdHms2Month(String dateStr) {
		// Only null is checked up front; "" fails to parse, the exception is caught, and the
		// result is also null.
		if (dateStr ==null) {
			return null;
		}
		SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat outputFormatter = new SimpleDateFormat("yyyy年MM月");

		Date date = null;
		try {
			date = inputFormatter.parse(dateStr);
			return outputFormatter.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 将毫秒值转换为{日期, 相对日期, 时间}
	 * 
	 * @param showDate
	 *            毫秒值
	 * @return
	 */
	public static String[] formatDate_MdHms2Date_Time(Context context, Long showDate) {
		if (showDate == null) {
			return null;
		}
		SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat outputFormatter = new SimpleDateFormat("MM-dd");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm");
		try {
			Date show = new Date(showDate);
			Date towDayBefore = new Date();		//今天零点
			towDayBefore.setHours(0);
			towDayBefore.setMinutes(0);
			towDayBefore.setSeconds(0);
			// This is int arithmetic: two days are 172,800,000 ms, well under Integer.MAX_VALUE,
			// so the product can't overflow before it is added to the long.
			long twoDay = towDayBefore.getTime() + 1000 * 60 * 60 * 24 * 2; // 后天零点
			long theDay = towDayBefore.getTime() + 1000 * 60 * 60 * 24 * 1; // 明天零点
			long yesDay = towDayBefore.getTime() - 1000 * 60 * 60 * 24 * 1; // 昨天零点
			// Labels count from local midnight. A time at 10:00 yesterday gives {MM-dd, 昨天,
			// 10:00}. Anything before yesterday or after the day after tomorrow repeats the MM-dd
			// date as its label.
			if (show.getTime() >= twoDay && show.getTime() < twoDay + 1000 * 60 * 60 * 24) {
				return new String[] { outputFormatter.format(show), "后天", time.format(show) };
			} else if (show.getTime() >= theDay && show.getTime() < twoDay) {
				return new String[] { outputFormatter.format(show), "明天", time.format(show) };
			} else if (show.getTime() >= towDayBefore.getTime() && show.getTime() < theDay) {
				return new String[] { outputFormatter.format(show), "今天", time.format(show) };
			} else if (show.getTime() >= yesDay && show.getTime() < towDayBefore.getTime()) {
				return new String[] { outputFormatter.format(show), "昨天", time.format(show) };
			} else {
				return new String[] { outputFormatter.format(show),
						outputFormatter.format(show),
						time.format(show) };
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * 检测名字是否为中文名称，长度2～6个汉字
	 * 
	 * @param nameStr
	 *            名字
	 * @return true匹配成功，flase匹配失败
	 */
	public static boolean isChineseName(String nameStr) {
		if (isEmpty(nameStr)) {
			return false;
		}
		// Matches 2 to 6 characters from the U+4E00 to U+9FA5 block and nothing else, so mixed or
		// Latin names fail; toLowerCase doesn't change those characters.
		String regex = "[\\u4e00-\\u9fa5]{2,6}";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(nameStr.toLowerCase());
		
		if (matcher.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * 获取电话号码
	 * 
	 * @param str
	 * @return
	 */
	public static String getTelnum(String str) {
		if (str.length() <= 0)
			return "";

		Pattern pattern = null;
		pattern = Pattern.compile("(1)([0-9])\\d{9}$*");

		Matcher matcher = pattern.matcher(str);
		StringBuffer bf = new StringBuffer();
		// Each match is appended with a comma and the last comma is then dropped, so two numbers
		// give "first,second" and no match gives "".
		while (matcher.find()) {
			bf.append(matcher.group()).append(",");
		}

		int len = bf.length();
		if (len > 0) {
			bf.deleteCharAt(len - 1);
		}

		return bf.toString();
	}

	public static boolean isURL(String sUrl) {
		if (sUrl == null || "".equals(sUrl)) {
			return false;
		}
		try {
			Pattern pattern = null;
			Matcher matcher = null;
			// Requires letters, then "://", then no whitespace up to the end, so text without a
			// scheme fails.
			pattern = Pattern.compile("^[a-zA-z]+://[^\\s]*");
			matcher = pattern.matcher(sUrl);
			if (matcher.matches()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 去掉数字中的空格与逗号
	 * @param str
	 * @return
	 */
	public static String getStringNoBlankNoCommaNoPeriod(String str) {
		if (str == null || "".equals(str)) {
			return str;
		}
		
		// Drops an ASCII or full-width comma between two digits, with at most one space on either
		// side, then trims the result and removes every remaining ASCII space; periods are left as
		// they are. For example, "1, 234 567" becomes "1234 567", then "1234567".
		Pattern p = Pattern.compile("(\\d)\\s?[,，]\\s?(?=\\d)");// 去掉数字中的空格与逗号
		Matcher m = p.matcher(str);
		String after = m.replaceAll("$1");
		return after.trim().replace(" ", "");
	}

	/**
	 * 从SharedPreferences中获取Flag，一当获取完成之后，从SharedPreferences中清空
	 * @param context
	 * @return
	 */
	public static String getString(Context context) {
		SharedPreferences setting = context.getSharedPreferences(Constants.PREFERENCE_SETTING, Context.MODE_PRIVATE);
		// The value is removed right after it is read, so only the first call after it is stored
		// sees it; later calls get "".
		String value = setting.getString("flag", null);
		setting.edit().remove("flag").commit();
		if (TextUtils.isEmpty(value)) {
			value = "";
		}
		return value;
	}

	/**
	 * 将sp值转换为px值
	 * @param context
	 * @param spValue
	 * @return
	 */
	public static int sp2px(Context context,float spValue) {    
	    final float scale = context.getResources().getDisplayMetrics().scaledDensity;    
	    // Adding 0.5 before truncation rounds positive values to the nearest whole number: 14.5sp
	    // at scaled density 3.0 gives 43.5 + 0.5, so 44.
	    return (int) (spValue * scale + 0.5f);    
	} 

	/**
	 * 短连接是否为扫码登录
	 * @param str 短连接
	 * @return 是否为扫码登录
	 */
	public static boolean isScan2Login(String str) {
		if (isEmpty(str)) {
			return false;
		}
		try {
			Pattern pattern = Pattern.compile("://sso.expressco.example/");
			// find() searches the whole string, so the fragment may come after any scheme or
			// prefix.
			Matcher matcher = pattern.matcher(str);
			if (matcher.find()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 获取单号
	 * @param str 输入的任意字符串
	 * @return 获取单号
	 */
	public static String getExpressNumber(String str) {
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		Pattern pattern = Pattern.compile("[0-9a-zA-Z]{5,24}");
		Matcher matcher = pattern.matcher(str);
		int max = 1;
		String res = null;
		// Scans runs of 5 to 24 letters and digits, skips runs made only of letters and keeps the
		// longest; because of >=, a tie goes to the later run. For example, "SF 1234567 abcdefgh
		// X12345678" gives "X12345678", and text with no such run gives null. A run longer than 24
		// characters is split, and its first 24 characters form one candidate.
		while (matcher.find()) {
			String temp = matcher.group();
			if ((temp != null && temp.matches("[a-zA-Z]+"))
					|| temp == null) {
				continue;
			} else {
				int len = temp.length();
				if (len >= max) {
					max = len;
					res = temp;
				}
			}
		}
		return res;
	}
	
	  // 手机号的格式校验
    public static boolean isMobilePhone(String mobileNumber) {
        if (isEmpty(mobileNumber))
            return false;
        // Eleven digits: 1, then a digit from 3 to 9, then nine more. "13812345678" passes and
        // "12812345678" fails.
        Pattern regex = Pattern
                .compile("^1[3456789]\\d{9}$");
        Matcher matcher = regex.matcher(mobileNumber);
        return matcher.matches();
    }

    // 固定电话的校验
    public static boolean isFixedPhone(String phone) {
        if (isEmpty(phone))
            return false;
        // Accepts an optional 3- or 4-digit area code with an optional hyphen, a 7- or 8-digit
        // number and an optional 3- to 5-digit extension, or 400 followed by 7 digits. For
        // example, "010-12345678-123" passes.
        Pattern regex = Pattern
                .compile("((\\d{3,4}[-]?)?\\d{7,8}([-]?\\d{3,5})?)|(400\\d{7})");
        Matcher matcher = regex.matcher(phone);
        return matcher.matches();
    }

    // 身份证验证
    public static boolean isChinaIdCard(String idcard) {
        if (isEmpty(idcard))
            return false;

        // Accepts the 18-character form or the 15-character form. The 18-character form has a
        // region, a 4-digit year beginning 18, 19, 2 or 3, month, day, three digits and a digit or
        // X; the 15-character form uses a 2-digit year. Only the layout is checked: the last
        // character isn't checked against the rest, and the day isn't checked against the month.
        Pattern regex = Pattern
                .compile("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)");
        Matcher matcher = regex.matcher(idcard);
        return matcher.matches();
    }
    
    public static boolean isLetter(char c) {
        int k = 0x80;
        // c / 0x80 is 0 only for code points below 128, so only ASCII a–z and A–Z count; accented
        // and other letters give false.
        return c / k == 0 ? (('a'<=c&&c<='z')||('A'<=c&&c<='Z')):false;
    }
}
