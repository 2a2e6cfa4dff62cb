/*
 * Package-private base class holding one immutable int position, set at construction and read
 * back.
 */
package com.eltara.courier.BarDecode.oned.rss.expanded.decoders;

abstract class DecodedObject
{
  protected final int newPosition;
  
  DecodedObject(int newPosition)
  {
    this.newPosition = newPosition;
  }
  
  int getNewPosition()
  {
    return this.newPosition;
  }
}
