/*
 * Base for QR data segments: holds the mode number and the raw string, while subclasses give the
 * character count and write the encoded bits. getLengthInBits picks the width of the
 * character-count field from the mode and the type range 1-9, 10-26 or 27-40; for example, mode 2
 * at type 15 gives 11 bits and mode 8 at type 30 gives 12.
 */
package com.pellato.qrcode;

abstract class QRData
{
  private final int mode;
  private final String data;
  
  protected QRData(int mode, String data)
  {
    this.mode = mode;
    this.data = data;
  }
  
  public int getMode()
  {
    return this.mode;
  }
  
  public String getData()
  {
    return this.data;
  }
  
  public int getLengthInBits(int type)
  {
    if ((1 <= type) && (type < 10)) {
      switch (this.mode)
      {
      case 1: 
        return 10;
      case 2: 
        return 9;
      case 4: 
        return 8;
      case 8: 
        return 8;
      }
      throw new IllegalArgumentException("mode:" + this.mode);
    }
    if (type < 27) {
      switch (this.mode)
      {
      case 1: 
        return 12;
      case 2: 
        return 11;
      case 4: 
        return 16;
      case 8: 
        return 10;
      }
      throw new IllegalArgumentException("mode:" + this.mode);
    }
    if (type < 41)
    {
      switch (this.mode)
      {
      case 1: 
        return 14;
      case 2: 
        return 13;
      case 4: 
        return 16;
      case 8: 
        return 12;
      }
      throw new IllegalArgumentException("mode:" + this.mode);
    }
    // Types of 41 and above reach this line and are rejected.
    throw new IllegalArgumentException("type:" + type);
  }
  
  public abstract int getLength();
  
  public abstract void write(BitBuffer buffer);
}
