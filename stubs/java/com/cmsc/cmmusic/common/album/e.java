// Stand-in for the CMMusic SDK's chart list response (outside code): the charts (d) the server
// offers.
package com.cmsc.cmmusic.common.album;

import java.util.List;

public final class e extends BaseRsp
{
  private final List<d> charts;

  public e(String resCode, String resMsg, List<d> charts)
  {
    super(resCode, resMsg);
    this.charts = charts;
  }

  /** The charts. */
  public final List<d> a()
  {
    return this.charts;
  }

  @Override
  public final String toString()
  {
    return "e [resCounter=" + (this.charts == null ? 0 : this.charts.size()) + ", charts=" + this.charts + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
