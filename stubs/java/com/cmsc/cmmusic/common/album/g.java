// Stand-in for the CMMusic SDK's ring list response (outside code): the rings (ac) of the user's
// ring library, or those a number may order.
package com.cmsc.cmmusic.common.album;

import java.util.List;

public final class g extends BaseRsp
{
  private final List<ac> rings;

  public g(String resCode, String resMsg, List<ac> rings)
  {
    super(resCode, resMsg);
    this.rings = rings;
  }

  /** The rings. */
  public final List<ac> a()
  {
    return this.rings;
  }

  @Override
  public final String toString()
  {
    return "g [resCounter=" + (this.rings == null ? 0 : this.rings.size()) + ", toneInfos=" + this.rings + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
