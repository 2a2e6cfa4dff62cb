package com.torridex.sdk.nfc;

public class JNINfc {

  static {
    // Loaded once, when the class is first used; a missing library makes class initialization
    // fail.
    System.loadLibrary("zdv_nfc");
  }

  /**
   * 打开nfc设备
   * @return 返回0为打开成功，非0打开失败
   */
  native int openDevice();

  /**
   * 开始寻卡，默认寻 NFC_A卡和NFCB卡
   * @return 返回第一个字节为卡片类型：0x41为NFC_A卡，0x42为NFC_B卡，
   * 后面为NFC卡片的UID。当未检测到有效卡片时则返回null。
   */
  native byte[] startDiscovery();

  /**
   * 传输apdu指令到nfc卡片
   * @param apdu nfc卡apdu指令
   * @return 返回nfc卡的apdu执行结果
   *
   */
  native byte[] transmitApdu(byte[] apdu, int lengthOfReceiveApdu);

  /**
   * 关闭nfc设备
   */
  native int closeDevice();

}
