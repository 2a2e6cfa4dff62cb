/*
 * Process-wide holder of one Bluetooth printer connection. It remembers the current printer, owns
 * the printer SDK object that does the actual connect, and notifies listeners when either of these
 * changes. A connect runs connectAndSave, then connect (drop the old SDK, create one through
 * PrintSDKFactory, connect it, record the printer), then an isConnected check, then
 * saveConnectedPrinter. blueToothPrinter, printerSdk and isGeneralPrint are shared state, changed
 * from worker threads and read from the UI. Notifications run directly on the main thread or are
 * posted through the UI handler. A receiver for ACL disconnects tears down the connection when the
 * lost device is the current printer.
 */
package com.eltara.courier.print;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;

import com.eltara.courier.base.util.Handlers;
import com.eltara.courier.common.AppContext;
import com.eltara.courier.print.data.BlueToothPrinter;
import com.eltara.courier.print.db.OwnedPrinterCache;
import com.eltara.courier.print.db.SupportedPrinterCache;
import com.eltara.courier.print.db.UsedDevice;
import com.eltara.courier.print.db.UsedDeviceCache;
import com.eltara.courier.print.sdk.Brand;
import com.eltara.courier.print.sdk.IPrinterSDK;
import com.eltara.courier.print.sdk.PrintSDKFactory;
import com.eltara.courier.print.sdk.PrinterStatusError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * @description 打印机管理器
 */

public class BTPrinterManager {

  /**
   * Read once at class load and used to register the disconnect receiver.
   */
  private static final Context appContext = AppContext.get();
  /**
   * Attempt limit for the reconnect loop in ensureSdkPrintType.
   */
  private static final int TRY_CONNECT_COUNT_MAX = 3;
  private BlueToothPrinter blueToothPrinter;//当前连接的小票打印机或者当前设置中的打印机
  private IPrinterSDK printerSdk;//printer sdk
  /**
   * The kind of SDK the live printerSdk was created as, which ensureSdkPrintType compares against.
   * It is set only after the SDK's connect returns normally.
   */
  private boolean isGeneralPrint = false; //使用通用打印
  /**
   * Copy-on-write lists, so iteration sees a snapshot and a listener may add or remove itself
   * while being notified.
   */
  private final List<PrinterChangedListener> printerChangedListeners = new CopyOnWriteArrayList<>();//printerChangedListeners
  private final List<ConnStatusChangedListener> connStatusChangedListeners = new CopyOnWriteArrayList<>();//connStatusChangedListeners

  public static BTPrinterManager getInstance() {
    return SINGLETON.INSTANCE;
  }

  public IPrinterSDK getPrinterSdk() {
    return printerSdk;
  }

  /**
   * Runs once, when SINGLETON is first touched by getInstance. The listener lists are still empty
   * here, so the change notification from restoring the last saved printer reaches no one.
   */
  private BTPrinterManager() {
    register();
    //init printer sp
    setBlueToothPrinter(BlueToothPrinter.Companion.loadLatest());
  }

  /**
   * 在子线程中连接打印机并且保存，结果在主线程回调
   */
  public void connectAndSave(BlueToothPrinter buletoothPrinter, ConnectResultListener listener) {

    // A new worker thread per call. Both outcomes are posted to the UI handler, so the listener's
    // methods never run on this worker.
    new Thread(() -> {

      String brand = buletoothPrinter.getBrand();
      String model = buletoothPrinter.getModel();
      boolean isUserGeneral =
          SupportedPrinterCache.Companion.isUseNewPrintWay(brand, model);

      Exception exception = null;

      boolean connectSuccess = false;
      try {
        connect(buletoothPrinter,isUserGeneral);
        // connect can return without throwing yet leave the SDK disconnected, so success is read
        // from isConnected.
        connectSuccess = isConnected();
      } catch (Exception e) {
        exception = e;
        e.printStackTrace();
      }

      if (connectSuccess) {
        saveConnectedPrinter(buletoothPrinter);
        Handlers.getUIHandler().post(listener::onConnectSuccess);
      } else {
        // A plain not-connected result carries no exception, so a generic one is built to keep
        // onConnectFail's argument non-null.
        Exception finalE = exception==null ? new Exception("连接失败") : exception;
        Handlers.getUIHandler().post(()->listener.onConnectFail(finalE));
      }
    }).start();
  }

  /**
   * 连接打印机并且保存【耗时操作，请在异步线程调用】
   */
  public void connectAndSave(BlueToothPrinter buletoothPrinter) throws Exception {

    String brand = buletoothPrinter.getBrand();
    String model = buletoothPrinter.getModel();
    boolean isUseGeneralPrintSdk =
            SupportedPrinterCache.Companion.isUseNewPrintWay(brand, model);

    connect(buletoothPrinter,isUseGeneralPrintSdk);
    boolean connected = isConnected();

    // connect has already made the new printer current, so on failure the last saved printer is
    // put back to match storage. An exception from connect propagates before this point.
    if (!connected) {
      setBlueToothPrinter(BlueToothPrinter.Companion.loadLatest());
      throw new Exception("连接失败");
    }
    saveConnectedPrinter(buletoothPrinter);

  }

  public BlueToothPrinter getConnectedPrinter() {
    // Returns null whenever not connected, even if a printer is remembered.
    return isConnected() ? this.blueToothPrinter : null;
  }

  public String getConnectedPrinterName() {
    // Brand and model are joined without a separator, so brand "A" with model "B1" gives "AB1".
    // The result is empty when not connected.
    return isConnected() ? this.blueToothPrinter.getBrand() + this.blueToothPrinter.getModel() : "";
  }


  public void addPrinterChangedListener(PrinterChangedListener listener) {
    printerChangedListeners.add(listener);
  }

  public void removePrinterChangedListener(PrinterChangedListener listener) {
    printerChangedListeners.remove(listener);
  }

  public interface PrinterChangedListener {

    void onPrinterChanged(BlueToothPrinter bluetoothPrinter);

  }

  private void notifyPrinterChanged(BlueToothPrinter printer) {
    List<PrinterChangedListener> copyList = printerChangedListeners;
    // On the main thread listeners are called synchronously; from any other thread they are called
    // later through the UI handler.
    if (Looper.myLooper() == Looper.getMainLooper()) {
      for (PrinterChangedListener listener :copyList) {
        listener.onPrinterChanged(printer);
      }
      return;
    }
    Handlers.getUIHandler().post(() -> {
      for (PrinterChangedListener listener :copyList) {
        listener.onPrinterChanged(printer);
      }
    });
  }


  public void addConnStatusListener(ConnStatusChangedListener listener) {
    connStatusChangedListeners.add(listener);
  }

  public void removeConnStatusListener(ConnStatusChangedListener listener) {
    connStatusChangedListeners.remove(listener);
  }

  public interface ConnStatusChangedListener {

    void onChanged(boolean connStatus);

  }

  private void notifyConnStatusChanged(boolean connStatus) {
    List<ConnStatusChangedListener> copyList = connStatusChangedListeners;
    if (Looper.myLooper() == Looper.getMainLooper()) {
      for (ConnStatusChangedListener listener :copyList) {
        listener.onChanged(connStatus);
      }
      return;
    }
    Handlers.getUIHandler().post(() -> {
      for (ConnStatusChangedListener listener :copyList) {
        listener.onChanged(connStatus);
      }
    });
  }


  public BlueToothPrinter getBlueToothPrinter() {
    return blueToothPrinter;
  }

  public void setBlueToothPrinter(BlueToothPrinter bluetoothPrinter) {
    // Reference comparison: an equal but distinct object still counts as a change and notifies,
    // while the same instance, or null replacing null, does not.
    if (this.blueToothPrinter != bluetoothPrinter) {
      this.blueToothPrinter = bluetoothPrinter;
      notifyPrinterChanged(bluetoothPrinter);
    }
  }

  /**
   * 使用地址连接，请在异步线程调用此方法
   */
  public void connect(BlueToothPrinter newPrinter, boolean useGeneralPrint) throws Exception {

    String brand = newPrinter.getBrand();
    String model = newPrinter.getModel();
    String name = newPrinter.getName();
    String address = newPrinter.getAddress();

    // The old SDK is released first, so listeners see a disconnected state before the new attempt.
    disConnect();

    if (useGeneralPrint) {
      printerSdk = PrintSDKFactory.createPrinter(brand, model, 9);
    } else {
      printerSdk = PrintSDKFactory.createPrinter(brand, model);
    }
    // If createPrinter or this connect throws, printerSdk may already be the new object while
    // isGeneralPrint and the current printer keep their old values.
    printerSdk.connect(name, address);
    this.isGeneralPrint = useGeneralPrint;
    // Recorded even when the connection did not come up; callers decide by isConnected.
    setBlueToothPrinter(newPrinter);
    notifyConnStatusChanged(isConnected());
  }

  /**
   * Persists to three stores: the latest-printer record, a used-device entry built from address,
   * name, brand and model, and the owned-printer cache.
   */
  private void saveConnectedPrinter(BlueToothPrinter newPrinter) {
    BlueToothPrinter.Companion.saveLatest(newPrinter);
    UsedDevice usedDevice = new UsedDevice(newPrinter.getAddress(), newPrinter.getName(),
        newPrinter.getBrand(), newPrinter.getModel());
    UsedDeviceCache.Companion.save(usedDevice);
    OwnedPrinterCache.Companion.save(newPrinter);
  }

  public boolean isConnected() {
    // No SDK means not connected; disConnect() leaves printerSdk null on its normal path.
    if (printerSdk == null) return false;
    return printerSdk.isConnected();
  }

  public interface DisConnectListener {

    void onSuccess();

    void onFail(Throwable e);
  }

  /**
   * 断开蓝牙连接，耗时操作
   */
  public void disConnect(DisConnectListener listener) {
    // After disConnect() the SDK is normally null, so isConnected is false and onSuccess is
    // posted. onFail is posted only when the SDK's disConnect threw and the SDK still reports
    // connected. A null listener just runs the disconnect.
    new Thread() {
      @Override
      public void run() {
        disConnect();
        if (listener != null) {
          if (isConnected()) {
            Handlers.getUIHandler().post(()->listener.onFail(new Exception("断开失败")));
          } else {
            Handlers.getUIHandler().post(listener::onSuccess);
          }
        }
      }
    }.start();
  }

  public void disConnect() {
    if (printerSdk == null) return;
    try {
      // The reference is dropped even if the SDK was already disconnected, so the notification
      // below reports false. If the SDK's disConnect throws, printerSdk stays and no notification
      // is sent.
      if (printerSdk.isConnected())
        printerSdk.disConnect();
      printerSdk = null;
      notifyConnStatusChanged(isConnected());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public String getBrand() {
    return blueToothPrinter == null ? null : blueToothPrinter.getBrand();
  }

  public String getModel() {
    return blueToothPrinter == null ? null : blueToothPrinter.getModel();
  }

  public static boolean isBigPrinter(String brand, String model) {
    // The result depends only on the model's membership in Brand.BIG_MACHINE_MODELS.
    return Brand.BIG_MACHINE_MODELS.contains(model);
  }

  public static boolean isBigPrinter() {
    // Uses the remembered printer whether or not it is connected; isConnectingBigPrinter adds the
    // connected check.
    return getInstance().getModel() != null
        && Brand.BIG_MACHINE_MODELS.contains(getInstance().getModel());
  }

  public static boolean isConnectingBigPrinter() {
    return getInstance().isConnected() && Brand.BIG_MACHINE_MODELS.contains(getInstance().getModel());
  }

  /**
   * 检测打印机状态 【耗时操作，请在异步线程调用】
   */
  public void checkPrinterStatus() throws PrinterStatusError {
    // Returns without error when no SDK exists; otherwise PrinterStatusError from the SDK
    // propagates.
    if (printerSdk == null) return;
    printerSdk.checkPrinterStatus();

  }

  /**
   * 确保打印sdk类型符合传参，耗时操作
   */
  public void ensureSdkPrintType(boolean needGeneralSdk) throws Exception {
    // If connected with the requested SDK kind, returns at once. If connected with the other kind,
    // disconnects the SDK directly and fails if it is still connected. Otherwise it reconnects
    // with the requested kind up to three times, waiting 200 ms after each failure. When not
    // connected, it makes a single attempt.
    if (isConnected()) {
      if (isGeneralPrint == needGeneralSdk) return;
      Timber.e("打印连接sdk类型不一致");
      printerSdk.disConnect();
      if (printerSdk.isConnected()) {
        Timber.e("断开连接失败");
        throw new Exception("断开失败");
      } else {
        boolean connected = false;
        int tryConnectCount = 0;
        while (tryConnectCount < TRY_CONNECT_COUNT_MAX) {
          tryConnectCount++;
          Timber.e("重连:第%d次", tryConnectCount);
          // Each try goes through connect, which first clears the old SDK. An exception from it
          // ends the loop and propagates.
          reConnect(needGeneralSdk);
          connected = isConnected();
          if (connected) break;
          // Also sleeps after the third failure, so three failures wait about 600 ms in total
          // before the throw.
          SystemClock.sleep(200);
        }
        if (!connected) {
          Timber.e("连接三次失败");
          throw new Exception("连接打印机失败");
        }
        Timber.e("重连成功");
      }
    } else {
      reConnect(needGeneralSdk);
      if (!isConnected()) {
        throw new Exception("自动连接打印机失败");
      }
    }
  }

  /**
   * 重连
   */
  public void reConnect() throws Exception {
    // Chooses the SDK kind from SupportedPrinterCache for the remembered printer's brand and
    // model.
    boolean isUseGeneralPrint = SupportedPrinterCache.Companion.isUseNewPrintWay(getBrand(),getModel());
    reConnect(isUseGeneralPrint);
  }

  public void reConnect(boolean isUseGeneralPrint) throws Exception {
    // Needs a non-null current printer, because connect reads its brand, model, name and address.
    connect(blueToothPrinter, isUseGeneralPrint);

  }


  private void register() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

    BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        // Ignores the broadcast when nothing is connected, the intent has no device address, or no
        // printer is remembered.
        if (!isConnected()) //当前没有连接打印机
          return;

        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null || device.getAddress() == null)
          return;

        BlueToothPrinter connectedPrinter = getBlueToothPrinter();
        if (connectedPrinter == null) return;

        // Only a disconnect of the current printer's address acts. disConnect(null) does the
        // teardown on a worker thread, so this callback returns quickly.
        if (device.getAddress().equals(connectedPrinter.getAddress())) {
          //本机连接的蓝牙设备断开连接
          disConnect(null);
        }
      }
    };
    appContext.registerReceiver(bluetoothReceiver, filter);
  }

  /**
   * 更新本地打印机缓存
   */
  public void updateLocalPrinterCache(BlueToothPrinter currentPrinter){
    // Makes the printer current and persists it without connecting.
    setBlueToothPrinter(currentPrinter);
    saveConnectedPrinter(currentPrinter);
  }

  /**
   * 静态内部类单例模式
   */
  private static final class SINGLETON {
    /**
     * The JVM initializes this class on first access only once, even with concurrent callers, so
     * getInstance creates the manager lazily and exactly once.
     */
    private static final BTPrinterManager INSTANCE = new BTPrinterManager();

  }
}
