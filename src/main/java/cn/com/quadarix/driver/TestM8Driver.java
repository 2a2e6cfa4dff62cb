package cn.com.quadarix.driver;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TestM8Driver extends AbsDriver {
    private int[] mBWPixels = null;
    private boolean[] mBlankRow = null;
    private int mwidth = 0;
    private int mheight = 0;
    private int mESCM = 0;

    private int mPickPointPerCol = 24;
    private Bitmap mBitmap = null;

    // 机器设置的打印支持纸张大小
    public static List<PageConfig> sPageConfigs = new ArrayList<PageConfig>();

    // 机器设置的打印支持的DPI
    public static List<Point> sPrintDPI = new ArrayList<Point>();

    static {
        sPageConfigs.add(PageConfig.EWidePage);
        sPageConfigs.add(PageConfig.ENarrowPage);
        sPrintDPI.add(new Point(203, 203));
    }

    public TestM8Driver() {
        this.mPrintDPI = sPrintDPI.get(0);
        this.mPageConfig = sPageConfigs.get(0);
    }

    public byte[] RemixBmpInLQ(long width, long height, Bitmap bitmap) {
        Log.d("StartDebug", "进入RemixBmpInLQ");
        byte[] result = null;
        this.mBitmap = bitmap;
        result = new byte[bitmap.getWidth() * bitmap.getHeight() * 2];

        boolean rs = InnerRemixBmpInLQ(width, height, result);
        if (!rs) {
            result = null;
        }
        Log.d("StartDebug", "退出RemixBmpInLQ");
        return result;
    }

    @Override
    public byte[] RemixBmpIn(long x, long y, Bitmap bmp, Point dpi, PageConfig paperConfig) {
        super.RemixBmpIn(x, y, bmp, dpi, paperConfig);
        return RemixBmpInLQ(x, y, bmp);
    }

    @Override
    public byte[] RemixBmpIn(long x, long y, Bitmap bmp, Point dpi, PageConfig paperConfig, int leftPadding) {
        super.RemixBmpIn(x, y, bmp, dpi, paperConfig);
        return RemixBmpInLQ(x, y, bmp);
    }

    /**
     * 对打印的文件做转换,转成黑白像素
     *
     * @param bitmap 要打印的位图
     */
    protected void analysisBitmap(Bitmap bitmap) {
        convertToBlackWhite(bitmap);
        this.mwidth = bitmap.getWidth();
        this.mheight = bitmap.getHeight();
    }

    @Override
    public List<PageConfig> getAllPageSize() {
        return sPageConfigs;
    }

    @Override
    public List<Point> getAllPrintDPI() {
        return sPrintDPI;
    }

    /**
     * 将图片转换为黑白数组
     *
     * @param image 传入的图片
     */
    public void convertToBlackWhite(Bitmap image) {
        Log.d("StartDebug", "进入convertToBlackWhite");
        int px[] = null; // 图片像素数组
        int w = image.getWidth();
        int h = image.getHeight();
        px = DriverUtil.ConvertToBW(image);
        mBlankRow = DriverUtil.getBlankInfo(px, w, h);

        mBWPixels = px;
        Log.d("StartDebug", "退出convertToBlackWhite");
    }

    /**
     * 判断某一行是否为空白行
     *
     * @param h 行序号
     */
    protected boolean isBlankLine(long h) {
        if (h < mheight) {
            return mBlankRow[(int) h];
        } else {
            return true;
        }
    }

    /**
     * 获取图片8行的数据
     *
     * @param h 行序号
     * @return 返回图片的8行是数据
     */
    protected byte[][] get8Rows(long h) {
        byte[][] des = null;
        if (h < mheight) {
            des = new byte[mwidth][];
            for (long x = 0; x < mwidth; x++) {
                while (des[(int) x] == null)
                    des[(int) x] = new byte[1];
            }
            long t_h = h + 8;
            if (t_h > mheight) {
                t_h = mheight;
            }
            for (byte i = 0; h < t_h; i++, h++) {
                byte t_flag = (byte) (0x80 >> ((i) % 8));
                for (long x = 0; x < mwidth; x++) {
                    if (mBWPixels[(int) (x + h * mwidth)] == 0x00) {// 为黑象素
                        des[(int) x][0] |= t_flag;
                    }
                }
            }
        }
        return des;
    }

    /**
     * 获取图片24行的数据
     *
     * @param h 行序号
     * @return 返回图片的24行数据，每列3个字节
     */
    protected byte[][] get24Rows(long h) {
        byte[][] des = null;
        if (h < mheight) {
            des = new byte[mwidth][];
            for (long x = 0; x < mwidth; x++) {
                while (des[(int) x] == null)
                    des[(int) x] = new byte[3];
            }
            long t_h = h + 24;
            if (t_h > mheight) {
                t_h = mheight;
            }
            for (byte i = 0; h < t_h; i++, h++) {
                byte t_flag = (byte) (0x80 >> ((i) % 8));
                for (long x = 0; x < mwidth; x++) {
                    if (mBWPixels[(int) (x + h * mwidth)] == 0x00) {// 为黑象素
                        des[(int) x][i / 8] |= t_flag;
                    }
                }
            }
        }
        return des;
    }

    protected int getMwidth() {
        return mwidth;
    }

    protected int getMheight() {
        return mheight;
    }


    /**
     * 组织24点阵打印命令
     *
     * @param width        未使用
     * @param height       未使用
     * @param pDataSection 保存命令的数组
     * @return 转换结果
     */
    protected boolean InnerRemixBmpInLQ(long width, long height, byte[] pDataSection) {
        Log.d("StartDebug", "进入InnerRemixBmpInLQ");

        mDwPos = 0;

        try {
            for (int b = 0; b < (float) mBitmap.getHeight() / 24.0f; ++b) {
                pDataSection[(int) mDwPos++] = 27;
                pDataSection[(int) mDwPos++] = 42;
                pDataSection[(int) mDwPos++] = 33;
                pDataSection[(int) mDwPos++] = (byte) (mBitmap.getWidth() % 256);
                pDataSection[(int) mDwPos++] = (byte) (mBitmap.getWidth() / 256);
                for (int i = 0; i < mBitmap.getWidth(); ++i) {
                    for (int j = 0; j < 3; ++j) {
                        for (int k = 0; k < 8; ++k) {
                            int y = b * 24 + j * 8 + k;
                            byte t = y < mBitmap.getHeight() ? px2Byte(i, y, mBitmap) : 0;
                            pDataSection[(int) mDwPos] += (pDataSection[(int) mDwPos] + t);
                        }
                        mDwPos++;
                    }
                }
                pDataSection[(int) mDwPos++] = 27;
                pDataSection[(int) mDwPos++] = 51;
                pDataSection[(int) mDwPos++] = 0;
                pDataSection[(int) mDwPos++] = 10;
            }


        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        Log.d("StartDebug", "退出InnerRemixBmpInLQ");
        return true;
    }

    public static byte px2Byte(int x, int y, Bitmap bitmap) {
        byte b;
        int pixel = bitmap.getPixel(x, y);
        int red = (pixel & 0xff0000) >> 16;
        int green = (pixel & 0xff00) >> 8;
        int blue = pixel & 0xff;
        int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
        if (gray < 128)
            b = '\u0001';
        else
            b = '\0';
        return b;
    }

    @Override
    public long getDwPos() {
        return mDwPos;
    }

    protected void setEscMByDPI() {
        if (this.mPrintDPI.x == 101 && this.mPrintDPI.y == 68) {
            this.mESCM = 0;
            this.mPickPointPerCol = 8;
        } else if (this.mPrintDPI.x == 203 && this.mPrintDPI.y == 68) {
            this.mESCM = 1;
            this.mPickPointPerCol = 8;
        } else if (this.mPrintDPI.x == 203 && this.mPrintDPI.y == 101) {
            this.mESCM = 32 + 1;
            this.mPickPointPerCol = 24;
        } else if (this.mPrintDPI.x == 203 && this.mPrintDPI.y == 203) {
            this.mESCM = 32 + 1;
            this.mPickPointPerCol = 24;
        }
    }

    /**
     * 24针模式打印命令
     */
    private void twentyfourPointPerCol(byte[][] pPickDatas, byte[] pOutBuff, float nScale) {
        long dwCount = (long) mwidth - 0;
        int i;

        // 送24行打印
        // cmd = 0x1B + 0x33 + 0x00 + 0x1B + 0x2A + m + (nWidth % 256) + (nWidth / 256)
        // + Data[ Width * 3] + 0x0D
        pOutBuff[(int) mDwPos + 0] = 0x1B;
        pOutBuff[(int) mDwPos + 1] = 0x33;
        pOutBuff[(int) mDwPos + 2] = 0x00;
        mDwPos += 3;

        pOutBuff[(int) mDwPos + 0] = 0x1B;
        pOutBuff[(int) mDwPos + 1] = 0x2A;
        pOutBuff[(int) mDwPos + 2] = (byte) mESCM;
        pOutBuff[(int) mDwPos + 3] = (byte) (dwCount % 256);
        pOutBuff[(int) mDwPos + 4] = (byte) (dwCount / 256);
        mDwPos += 5;

        // 写数据
        // Data[ Width * 3]
        for (i = 0; i < dwCount - 0; i++) {
            pOutBuff[(int) mDwPos + 0] = pPickDatas[i + 0][0];
            pOutBuff[(int) mDwPos + 1] = pPickDatas[i + 0][1];
            pOutBuff[(int) mDwPos + 2] = pPickDatas[i + 0][2];
            mDwPos += 3;
        }

        pOutBuff[(int) mDwPos + 0] = 0x0D;
        ++mDwPos;
    }

    /**
     * 8针模式打印命令
     */
    private void eightPointPerCol(byte[][] pPickDatas, byte[] pOutBuff, float nScale) {
        int i;

        long dwCount = (long) mwidth - 0;

        // 送1行打印
        // cmd = 0x1B + 0x33 + 0x00 + 0x1B + 0x2A + m + (nWidth % 256) + (nWidth / 256)
        // + Data[Width] + 0x0D
        pOutBuff[(int) mDwPos + 0] = 0x1B;
        pOutBuff[(int) mDwPos + 1] = 0x33;
        pOutBuff[(int) mDwPos + 2] = 0x00;
        mDwPos += 3;

        pOutBuff[(int) mDwPos + 0] = 0x1B;
        pOutBuff[(int) mDwPos + 1] = 0x2A;
        pOutBuff[(int) mDwPos + 2] = (byte) mESCM;
        pOutBuff[(int) mDwPos + 3] = (byte) (dwCount % 256);
        pOutBuff[(int) mDwPos + 4] = (byte) (dwCount / 256);
        mDwPos += 5;

        // 写数据
        for (i = 0; i < (dwCount - 0); i++) {
            pOutBuff[(int) mDwPos + 0] = pPickDatas[i][0];
            ++mDwPos;
        }

        pOutBuff[(int) mDwPos + 0] = 0x0D;
        ++mDwPos;
    }

}
