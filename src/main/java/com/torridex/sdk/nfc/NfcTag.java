/*
 * Holds a detected card's type label and UID bytes, and makes them Parcelable so they can be
 * passed between Android components. setType turns the raw discovery byte into a label.
 * writeToParcel and the Parcel constructor must keep the same field order, UID first and then
 * type.
 */
package com.torridex.sdk.nfc;

import android.os.Parcel;
import android.os.Parcelable;

public class NfcTag implements Parcelable {
  protected NfcTag(Parcel in) {
    uid = in.createByteArray();
    type = in.readString();
  }

  public byte[] getId() {
    return uid;
  }

  public void setId(byte[] id) {
    uid = id;
  }

  private String type;
  /**
   * Any byte other than 0x41 or 0x42 becomes "Unknown", the same label the no-argument constructor
   * sets.
   */
  public void setType(byte type) {
    switch (type) {
      case 0x41:
        this.type = "NfcA";
        break;
      case 0x42:
        this.type = "NfcB";
        break;
      default:
        this.type = "Unknown";
    }
  }

  public String getType() {
    return type;
  }

  private byte[] uid;

  public NfcTag() {
    type = "Unknown";
    uid = null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByteArray(uid);
    dest.writeString(type);
  }

  public static final Creator<NfcTag> CREATOR = new Creator<NfcTag>() {
    @Override
    public NfcTag createFromParcel(Parcel in) {
      return new NfcTag(in);
    }

    @Override
    public NfcTag[] newArray(int size) {
      return new NfcTag[size];
    }
  };

  @Override
  public String toString(){
    // The UID is formatted as hex bytes separated by spaces.
    return "type: " + type + " UID " + Hex.bytesToSpacedHexString(uid);
  }

}
