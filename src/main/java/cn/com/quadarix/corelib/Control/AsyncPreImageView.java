/*
 * Renders one page of a Parse document to a bitmap on a background thread and shows it in this
 * ImageView, waiting for requests to stop first. Each setImageBitmap(parse, pageIndex, pageSize)
 * call stores the request and reschedules one runnable 2000 ms later on a HandlerThread that every
 * instance shares. When the runnable fires, it renders with getPageBitmap and passes the bitmap to
 * mSetImageView, which applies it.
 */
package cn.com.quadarix.corelib.Control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.com.quadarix.parse.Parse;

/**
 * 异步读取转换bitmap
 * 连续快速请求改变当前的bitmap时
 * 这里做一个定时器操作 只有请求停止后才会去转换bitmap
 */
public class AsyncPreImageView extends ImageView {

    private Parse mParse;
    /**
     * -1 means no page has been requested, and the render runnable does nothing until a request
     * sets all three of these fields.
     */
    private int mPageIndex = -1;
    private Point mPageSize;

    public AsyncPreImageView(Context context) {
        super(context);
        // Created without a looper, so it delivers on the looper of the thread that constructs the
        // view, not on the render thread; each constructor repeats this.
        mSetImageView = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.obj instanceof  Bitmap){
                    Bitmap bitmap = (Bitmap)msg.obj;
                    setImageBitmap(bitmap);
                }
            }
        };
    }

    public AsyncPreImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSetImageView = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.obj instanceof  Bitmap){
                    Bitmap bitmap = (Bitmap)msg.obj;
                    setImageBitmap(bitmap);
                }
            }
        };
    }

    public AsyncPreImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSetImageView = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.obj instanceof  Bitmap){
                    Bitmap bitmap = (Bitmap)msg.obj;
                    setImageBitmap(bitmap);
                }
            }
        };
    }
    private final int START_INIT = 0;
    private final int START_LOAD = 1;
    private final int START_END  = 2;
    private final int mDelayTimer = 2000;

    private int mStatus = START_END;
    /**
     * Runs on the shared render thread, so renders from all instances execute one after another.
     */
    private Handler mDelayHandler = new Handler(renderLooper());

    private static HandlerThread sRenderThread;

    /**
     * Synchronized so concurrent first calls create and start only one HandlerThread.
     */
    private static synchronized Looper renderLooper() {
        if (sRenderThread == null) {
            sRenderThread = new HandlerThread("AsyncPreImageView");
            sRenderThread.start();
        }
        return sRenderThread.getLooper();
    }

    public void setImageBitmap(Parse parse, int pageIndex, Point pageSize) {

        mStatus = START_INIT;
        mParse = parse;
        mPageIndex = pageIndex;
        mPageSize = pageSize;
        // Removing before reposting restarts the wait: requests at 0, 500 and 1200 ms give one
        // render at 3200 ms.
        mDelayHandler.removeCallbacks(mSetPreviewRunnable);
        mDelayHandler.postDelayed(mSetPreviewRunnable,mDelayTimer);
    }

    public Runnable mSetPreviewRunnable = new Runnable() {
        @Override
        public void run() {
            // The fields are read when the runnable fires, so the last request wins; the page
            // index must also be below countPages.
            if( mPageIndex != -1 && mPageSize != null && mParse != null && mPageIndex < mParse.countPages()) {
                Bitmap bitmap = mParse.getPageBitmap(mPageIndex, mPageSize);
                Message msg = new Message();
                msg.obj = bitmap;
                // A null bitmap fails the handler's instanceof check and leaves the current image
                // unchanged.
                mSetImageView.sendMessage(msg);
            }
        }
    };
    public Handler mSetImageView;
}
