/*
 * Builds AMap info windows from a layout for markers that carry a LandMark, and shows a close
 * control only for solid points. The listener given to setOnListener goes on that control, with
 * the landmark as its tag, so one handler can tell which point was tapped.
 */
package com.eltara.courier.geofence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.eltara.courier.R;
import com.eltara.courier.pojo.LandMark;

public class CustomInfoWindow implements AMap.InfoWindowAdapter {
    private final Context context;
    private View.OnClickListener clickListener;

    public CustomInfoWindow(Context context){
        this.context=context;
    }

    public void setOnListener(View.OnClickListener listener){
        clickListener = listener;
    }
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = LayoutInflater.from(context).inflate(R.layout.layout_info_window,null);
        setViewContent(marker,infoWindow);
        return infoWindow;
    }

    private void setViewContent(Marker marker, View infoWindow) {
        // Each marker shown with this adapter must hold a LandMark as its object, or this cast
        // throws.
        LandMark landMark= (LandMark) marker.getObject();
        TextView ivClose= infoWindow.findViewById(R.id.iv_marker_close);
        if (landMark.boolSolidPoint){
            ivClose.setVisibility(View.VISIBLE);
        }else {
            ivClose.setVisibility(View.GONE);
        }
        ivClose.setTag(landMark);
        // The listener must be set before windows are shown, or the control gets a null listener.
        ivClose.setOnClickListener(clickListener);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow always supplies the full window.
        return null;
    }
}
