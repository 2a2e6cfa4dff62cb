/*
 * Turns bytes into lowercase hexadecimal text, two digits per byte with no separators. The 1
 * methods format through Integer.toHexString and pad, and the 2 methods map each half-byte through
 * Character.forDigit.
 */
package cn.com.quadarix.corelib;

/**
 * @ClassName: StringToHex
 * @Description: String与Hex转化
 *
 */
public class StringToHex {
	/**
	 * byte[] 转 String
	 */
	public static String toHexString1(byte[] b) {
		if (b == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			buffer.append(toHexString1(b[i]));
		}
		return buffer.toString();
	}
	public static String toHexString1(byte b) {
		// Masking turns -1 into 255, so the text is "ff" and not a sign-extended "ffffffff". A
		// one-digit result such as "a" is padded to "0a".
		String s = Integer.toHexString(b & 0xFF);
		return s.length() == 1 ? ("0" + s) : s;
	}
	/**
	 * byte[] 转 String
	 */
	public static String toHexString2(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; ++i) {
			buffer.append(toHexString2(b[i]));
		}
		return buffer.toString();
	}
	public static String toHexString2(byte b) {
		char[] buffer = new char[2];
		// The shift acts on the sign-extended int, but the 0x0F mask keeps only the high
		// half-byte, so -1 still gives 'f'.
		buffer[0] = Character.forDigit((b >>> 4) & 0x0F, 16);
		buffer[1] = Character.forDigit(b & 0x0F, 16);
		return new String(buffer);
	}
}
