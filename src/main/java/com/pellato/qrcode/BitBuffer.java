/*
 * Bits fill each byte from its high end; the array doubles when full, and get reads the same
 * layout back.
 */
package com.pellato.qrcode;

/**
 * Growable bit sequence the QR data segments write into, most significant bit first.
 */
public class BitBuffer {
    private byte[] buffer = new byte[32];
    private int length = 0;

    /**
     * Appends the low {@code length} bits of {@code num}, most significant first.
     */
    public void put(int num, int length) {
        for (int i = 0; i < length; i++) {
            put(((num >>> (length - i - 1)) & 1) == 1);
        }
    }

    public void put(boolean bit) {
        if (length == buffer.length * 8) {
            byte[] newBuffer = new byte[buffer.length * 2];
            System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
            buffer = newBuffer;
        }
        if (bit) {
            // Example: bit index 10 ORs 0x80 >>> 2 = 0x20 into buffer[1]; zero bits need no write
            // because new bytes start at 0.
            buffer[length / 8] |= (byte) (0x80 >>> (length % 8));
        }
        length++;
    }

    public boolean get(int index) {
        return ((buffer[index / 8] >>> (7 - index % 8)) & 1) == 1;
    }

    public int getLengthInBits() {
        return length;
    }

    public byte[] getBuffer() {
        // The backing array itself, often longer than getLengthInBits() / 8 bytes.
        return buffer;
    }
}
