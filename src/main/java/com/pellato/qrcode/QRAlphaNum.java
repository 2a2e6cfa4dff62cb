/*
 * Encodes a string in QR alphanumeric mode (mode 2). Each character maps to a value from 0 to 44,
 * pairs are packed as 45*first+second into 11 bits, and an odd last character is written alone in
 * 6 bits; for example "AC" gives 45*10+12=462.
 */
package com.pellato.qrcode;

class QRAlphaNum extends QRData {

	public QRAlphaNum(String data) {
		super(2, data);
	}

	public void write(BitBuffer buffer) {
		char[] chars = getData().toCharArray();
		int i = 0;
		int j;
		for (;;) {
			j = i + 1;
			if (j >= chars.length)
				break;
			buffer.put(45 * getCode(chars[i])
					+ getCode(chars[j]), 11);
			i += 2;
		}
		// After the loop, i equals the length for even input; for odd input one character remains,
		// and its value of at most 44 fits in 6 bits.
		if (i < chars.length)
			buffer.put(getCode(chars[i]), 6);
	}

	public int getLength() {
		return getData().length();
	}

	private static int getCode(char c) {
		if (('0' <= c) && (c <= '9'))
			return c - '0';
		if (('A' <= c) && (c <= 'Z'))
			return 10 + (c - 'A');
		switch (c) {
		case '+':
			return 40;
		case '$':
			return 37;
		case ':':
			return 44;
		case '.':
			return 42;
		case '-':
			return 41;
		case '*':
			return 39;
		case '/':
			return 43;
		case '%':
			return 38;
		case ' ':
			return 36;
		}
		throw new IllegalArgumentException("illegal char :" + c);
	}
}
