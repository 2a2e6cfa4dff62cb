/*
 * Packs pixels one bit each into a byte array, most significant bit first, behind a write cursor.
 * Callers append with putBit(boolean) or putBytes and read back only bits below the cursor with
 * readBit. array() hands out the packed bytes, and reset rewinds the cursor so the same storage is
 * overwritten from bit 0.
 */
package com.torridex.sdk.print;

import java.nio.BufferUnderflowException;

/**
 * 内部使用的bit buffer,每个像素占1bit
 */
public class BitBuffer {
    private final byte[] buffer;
    private int capacity;
    private int position;

    private BitBuffer(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException();
        }
        // One spare byte beyond capacity/8 leaves room for a partial last byte; capacity 16 gives
        // 3 bytes.
        this.buffer = new byte[(capacity >>> 3) + 1];
        this.capacity = capacity;
    }

    public static BitBuffer allocate(int capacity) {
        return new BitBuffer(capacity);
    }

    /**
     * 当前游标
     */
    public int position() {
        return position;
    }

    /**
     * 在指定位置写入数据
     * @param pos 当前索引指针的位置
     * @param bit true,1 false,0
     */
    public void putBit(int pos, boolean bit) {
        if (pos < 0 || pos >= this.capacity) {
            throw new IllegalArgumentException();
        }
        // Bit pos lives in byte pos/8 under mask 0x80 >> pos%8; pos 10 gives byte 1 and mask 0x20,
        // and clearing it uses 0xDF.
        int idx = pos / 8;
        int i = pos % 8;
        int o = 0;
        if (bit) {
            //1000 0000
            o = (0x80 >> i) & 0xFF;
            buffer[idx] |= o;
        } else {
            //1000 0000 --> 1011 1111
            o = (~(0x80 >> i)) & 0xFF;
            buffer[idx] &= o;
        }
        // The cursor advances on every call, whatever pos was, which is what makes putBit(boolean)
        // write consecutive bits.
        position++;
    }

    /**
     * 重置指针
     */
    public void reset() {
        // Only the cursor moves, so old bytes stay in the array until overwritten, and readBit
        // refuses them until then.
        position = 0;
    }

    public int size() {
        return capacity;
    }

    /**
     * 当前指针向后写入一位
     * @param bit true,1 false,0
     */
    public void putBit(boolean bit) {
        putBit(position, bit);
    }

    /**
     * 读指定位置的bit
     */
    public boolean readBit(final int pos) {
        if (pos < 0) {
            throw new IllegalArgumentException("pos must be greater than zero.");
        }
        if (pos >= this.position) {
            throw new BufferUnderflowException();
        }
        int idx = pos / 8;
        // The shift of 7 - pos%8 mirrors the mask in putBit, so bit 0 is the top bit of byte 0.
        int i = 0x07 - (pos % 8);
        byte ret = (byte) ((this.buffer[idx] >> i) & 0x01);
        return ret == 1 ? true : false;
    }

    @Override
    public String toString() {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < this.position; i++) {
            if (i != 0) {
                if (i % 4 == 0) {
                    out.append(' ');
                }
            }
            if (readBit(i)) {
                out.append(0);
            } else {
                out.append(1);
            }
        }
        return out.toString();
    }

    /**
     * 将前pos个字节的每一位写入,低位在前
     */
    public void putBytes(byte[] bytes, int pos) {
        for (int i = 0; i < pos; i++) {
            byte n = bytes[i];
            // Bit 0 of each byte is written first, so 0x01 appends one set bit followed by seven
            // clear bits.
            for (int j = 0; j < 8; j++) {
                int o = (n >> j) & 0x01;
                boolean ret = o == 1 ? true : false;
                this.putBit(ret);
            }
        }
    }

    /**
     * Returns the backing array itself, so bytes past the cursor may still hold earlier content.
     */
    public byte[] array() {
        return buffer;
    }
}
