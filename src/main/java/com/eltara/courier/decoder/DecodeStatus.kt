/*
 * States a decode attempt can be in: idle, running, succeeded or failed.
 */
package com.eltara.courier.decoder

enum class DecodeStatus {

  IDLE,
  RUNNING,
  SUCCESS,
  FAILED,
}
