package com.talsavel.widget.camera.open;

/** Which camera to try to open. */
public enum CameraFacing {
  BACK,
  FRONT
}
