/*
 * Limits typed text to digits and the letters X or x by acting as an Android InputFilter. It
 * counts the rejected bytes in the incoming text. It returns null to accept the text unchanged
 * when none are rejected, an empty string when all are, and otherwise a copy that keeps only the
 * accepted bytes in order.
 */
package com.eltara.martin.text_filter;

import android.text.InputFilter;
import android.text.Spanned;

public class IdNumberFilter implements InputFilter {
	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String cardNumber = source.toString();

		//the result that will be return to user input
		String returnValue = null;

		byte[] numberBytes = cardNumber.getBytes();
		int invalidateCount = 0;

		for (byte n : numberBytes){
			if(!isIdCardNumber(n))
				invalidateCount++;
		}

		if (invalidateCount == 0){
			returnValue = null;
		}else {
			// Example: "12a3" has one rejected byte, so a three-byte array is filled and "123" is
			// returned.
			int totalLength = numberBytes.length - invalidateCount;
			if (totalLength == 0){
				returnValue = "";
			}else {
				int i = 0;
				byte[] filteredByte = new byte[totalLength];
				for (byte b : numberBytes) {
					if (isIdCardNumber(b)){
						filteredByte[i] = b;
						i++;
					}
				}
				returnValue = new String(filteredByte);
			}
		}
		return returnValue;
	}

	private boolean isIdCardNumber(byte input){

		//define legal characters
		String validCharacters = "1234567890Xx";
		byte[] validBytes = validCharacters.getBytes();

		boolean isLegal = false;

		//check whether if this character is valid
		for (int i = 0; i < validBytes.length; i++) {
			if (validBytes[i] == input){
				isLegal = true;
				break;
			}
		}

		return isLegal;
	}
}
