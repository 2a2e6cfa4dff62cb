/*
 * Holds a landmark, its position and a solid-point flag that starts true.
 */
package com.eltara.courier.geofence;

import com.eltara.courier.pojo.LandMark;

public class DataEntity
{
    public boolean boolSolidPoint;
    public LandMark landMark;
    public int position;
    public DataEntity()
    {
        boolSolidPoint = true;
    }
}
