/*
 * Builds JPL page commands in the shared `_cmd` buffer inherited from BaseJPL and sends them
 * through `_port`. Each method fills only the leading bytes it needs, writes that prefix, and
 * returns the write result. The `start` variants also record the page width and height in
 * `_param`. All commands begin with 0x1a, followed by a letter that selects the command.
 */
package com.eltara.courier.print.sdk.yundaprint.jq.printer.jpl;

import com.eltara.courier.print.sdk.yundaprint.jq.printer.PrinterParam;

/**
 * JPL页指令
 *
 */
public class Page extends BaseJPL {
    public Page(PrinterParam param) {
        super(param);
    }

    /**
     * 设置页范围（使用默认范围）
     *
     * @return
     */
    public boolean start() {
        // The default page records 576 by 640 in `_param`, but the command itself carries no size;
        // a third byte of 0 selects the printer's default range.
        _param.pageWidth = 576;
        _param.pageHeight = 640;

        _cmd[0] = 0x1a;
        _cmd[1] = '[';
        _cmd[2] = 0;

        return _port.write(_cmd, 0, 3);
    }

    /**
     * 打印起始动作
     *
     * @param x      页方位X
     * @param y      页方位Y
     * @param w      页宽度
     * @param h      页高度
     * @param rotate 页旋转模式
     * @return
     */
    // 检查入参，如果超出范围，就给个默认值
    public boolean start(int x, int y, int w, int h, PAGE_ROTATE rotate) {
        // Only the axis that lies across the 576-dot width is clamped: x and w at 0 degrees, y and
        // h at 90 degrees. For example, at 0 degrees x=500 and w=200 gives x+w=700, so w becomes
        // 76.
        if (x < 0) x = 0;
        if (y < 0) y = 0;

        if (rotate == PAGE_ROTATE.x0) {
            if (x > 575) x = 0;
            if (x + w > 576) w = 576 - x;
        } else {
            if (y > 575) y = 0;
            if (y + h > 576) h = 576 - y;
        }

        _param.pageWidth = w;
        _param.pageHeight = h;

        _cmd[0] = 0x1a;
        _cmd[1] = '[';
        _cmd[2] = 1;
        // Each value is sent as two bytes, low then high; for example, w=576 becomes 0x40, 0x02.
        _cmd[3] = (byte) x;
        _cmd[4] = (byte) (x >> 8);
        _cmd[5] = (byte) y;
        _cmd[6] = (byte) (y >> 8);
        _cmd[7] = (byte) w;
        _cmd[8] = (byte) (w >> 8);
        _cmd[9] = (byte) h;
        _cmd[10] = (byte) (h >> 8);
        // The ordinal gives 0 for x0 and 1 for x90, so reordering the enum changes the byte sent.
        _cmd[11] = (byte) rotate.ordinal();

        return _port.write(_cmd, 0, 12);
    }

    /**
     * 页旋转模式
     */
    public enum PAGE_ROTATE {
        /**
         * 页旋转模式-0度
         */
        x0,
        /**
         * 页旋转模式-90度
         */
        x90
    }

    /**
     * 结束页
     *
     * @return
     */
    public boolean end() {
        _cmd[0] = 0x1a;
        _cmd[1] = ']';
        _cmd[2] = 0;

        return _port.write(_cmd, 0, 3);
    }

    /**
     * 打印出 纸
     *
     * @return
     */
    public boolean print() {
        _cmd[0] = 0x1a;
        _cmd[1] = 'O';
        _cmd[2] = 0;

        return _port.write(_cmd, 0, 3);
    }

    /**
     * 打印出纸
     *
     * @param i 打印份数
     * @return
     */
    public boolean print(int i) {
        _cmd[0] = 0x1a;
        _cmd[1] = 'O';
        _cmd[2] = 1;
        // Only the low byte of the copy count is sent, so 256 copies would go out as 0.
        _cmd[3] = (byte) i;

        return _port.write(_cmd, 0, 4);
    }
}
