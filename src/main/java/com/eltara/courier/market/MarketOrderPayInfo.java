/*
 * Carries an order form's payment choices (payer unit, payment mode, valins, sender company and
 * department, account) and passes them between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order. getPayText maps a unit
 * and mode pair to display text.
 */
package com.eltara.courier.market;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketOrderPayInfo implements Parcelable {
	// 寄件方式 SHIPPER:寄付, CONSIGNEE:到付 MONTHLY:月结
	private String payment;

	public static final String PAYMENT_SHIPPER = "SHIPPER";// 寄付
	public static final String PAYMENT_CONSIGNEE = "CONSIGNEE";// 到付
	public static final String PAYMENT_MONTHLY = "MONTHLY";// 月结

	public static final String SENTUNIT_COMPANY = "COMPANY";// 公司
	public static final String SENTUNIT_PERSONAL = "PERSONAL";// 个人

	public static final String PAYSTATUS_WAITPAY = "WAITPAY";// 待支付
	public static final String PAYSTATUS_PAYED = "PAYED";// 已支付

	// 寄件单位（COMPANY 公司，PERSONAL 个人）
	private String sentunit;

	private float valins = 0.0f;

	private String sendCompany;// 寄件人公司
	private String sendDepartment;// 寄件人部门

	private String payaccount;

	/**
	 * Leaves payment and sentunit null; reset gives the personal, shipper-paid defaults.
	 */
	public MarketOrderPayInfo() {
	}

	protected MarketOrderPayInfo(Parcel in) {
		// Reads in the order writeToParcel writes: payment, sentunit, valins, sendCompany,
		// sendDepartment; payaccount is not in the parcel, so a rebuilt copy has it null.
		payment = in.readString();
		sentunit = in.readString();
		valins = in.readFloat();
		sendCompany = in.readString();
		sendDepartment = in.readString();
	}

	public void reset() {
		payment = PAYMENT_SHIPPER;
		sentunit = SENTUNIT_PERSONAL;
		valins = 0.0f;
		sendCompany = null;
		sendDepartment = null;
		payaccount = null;
	}

	public String getPayaccount() {
		return payaccount;
	}

	public void setPayaccount(String payaccount) {
		this.payaccount = payaccount;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public String getSendDepartment() {
		return sendDepartment;
	}

	public void setSendDepartment(String sendDepartment) {
		this.sendDepartment = sendDepartment;
	}

	public float getValins() {
		return valins;
	}

	public void setValins(float valins) {
		this.valins = valins;
	}

	public String getPayment() {
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public String getSentunit() {
		return sentunit;
	}

	public void setSentunit(String sentunit) {
		this.sentunit = sentunit;
	}

	/**
	 * 得到支付方式显示文字，sentunit PERSONAL:个人; COMPANY:公司, payment SHIPPER:寄付,
	 * CONSIGNEE:到付 MONTHLY:月结
	 */
	public static String getPayText(String sentunit, String payment) {
		// Four pairs give full text, for example PERSONAL with SHIPPER gives "本人寄付"; PERSONAL with
		// MONTHLY gives only "本人", and COMPANY with SHIPPER or an unknown unit gives an empty
		// string.
		StringBuilder builder = new StringBuilder();
		if (SENTUNIT_PERSONAL.equals(sentunit)) {
			builder.append("本人");
			if (PAYMENT_SHIPPER.equals(payment)) {
				builder.append("寄付");
			} else if (PAYMENT_CONSIGNEE.equals(payment)) {
				builder.append("到付");
			}
		} else if (SENTUNIT_COMPANY.equals(sentunit)) {
			if (PAYMENT_MONTHLY.equals(payment)) {
				builder.append("公司件月结");
			} else if (PAYMENT_CONSIGNEE.equals(payment)) {
				builder.append("公司件到付");
			}
		}
		return builder.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(payment);
		dest.writeString(sentunit);
		dest.writeFloat(valins);
		dest.writeString(sendCompany);
		dest.writeString(sendDepartment);
	}

	/**
	 * Required by Parcelable: the framework calls createFromParcel to rebuild an instance and
	 * newArray to allocate typed arrays.
	 */
	public static final Creator<MarketOrderPayInfo> CREATOR = new Creator<MarketOrderPayInfo>() {
		@Override
		public MarketOrderPayInfo createFromParcel(Parcel in) {
			return new MarketOrderPayInfo(in);
		}

		@Override
		public MarketOrderPayInfo[] newArray(int size) {
			return new MarketOrderPayInfo[size];
		}
	};
}
