// Stand-in for JPush/JCore (JCommonService): the service the app subclasses; there is no push connection behind it (not the vendor's code).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
