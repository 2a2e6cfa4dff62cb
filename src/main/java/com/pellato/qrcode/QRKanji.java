/*
 * Encodes a string in QR kanji mode (mode 8). The text is converted to the JIS encoding, each
 * two-byte pair is shifted down from one of two allowed ranges, and the result is packed into 13
 * bits.
 */
package com.pellato.qrcode;

import java.io.UnsupportedEncodingException;

class QRKanji extends QRData
{
  public QRKanji(String data)
  {
    super(8, data);
  }
  
  public void write(BitBuffer buffer)
  {
    try
    {
      byte[] bytes = getData().getBytes(QRUtil.getJISEncoding());
      int i = 0;
      int j;
      for (;;)
      {
        j = i + 1;
        if (j >= bytes.length) {
          break;
        }
        // Worked example: bytes 0x82,0x41 give k=33345, and subtracting 33088 leaves 257 (high
        // byte 1, low byte 1), so 1*192+1=193 is written.
        int k = (0xFF & bytes[i]) << 8 | 0xFF & bytes[j];
        if ((33088 <= k) && (k <= 40956)) {
          k -= 33088;
        } else if ((57408 <= k) && (k <= 60351)) {
          k -= 49472;
        } else {
          throw new IllegalArgumentException("illegal char at " + j + "/" + Integer.toHexString(k));
        }
        k = (k >>> 8 & 0xFF) * 192 + (k & 0xFF);
        buffer.put(k, 13);
        i += 2;
      }
      // A trailing single byte cannot form a pair, so input with an odd byte count fails after its
      // pairs are written.
      if (i < bytes.length) {
        throw new IllegalArgumentException("illegal char at " + j);
      }
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }
  
  public int getLength()
  {
    try
    {
      // Counts characters as byte pairs, matching the two bytes that write consumes per character.
      return getData().getBytes(QRUtil.getJISEncoding()).length / 2;
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException(e.getMessage());
    }
  }
}
