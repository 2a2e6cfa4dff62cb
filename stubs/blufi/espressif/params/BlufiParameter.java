// Stand-in for Espressif BluFi (blufi.espressif): the GATT UUIDs and operation modes of the
// published BluFi protocol (not the vendor's code).
package blufi.espressif.params;

import java.util.UUID;

public final class BlufiParameter {

    public static final UUID UUID_SERVICE = UUID.fromString("0000ffff-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_WRITE_CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_NOTIFICATION_CHARACTERISTIC = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");

    public static final int OP_MODE_NULL = 0x00;
    public static final int OP_MODE_STA = 0x01;
    public static final int OP_MODE_SOFTAP = 0x02;
    public static final int OP_MODE_STASOFTAP = 0x03;

    private BlufiParameter() {
    }
}
