// Stand-in for the CMMusic SDK's tag list response (outside code): the tags (d) under a parent
// tag.
package com.cmsc.cmmusic.common.album;

import java.util.List;

public final class ab extends BaseRsp
{
  private final List<d> tags;

  public ab(String resCode, String resMsg, List<d> tags)
  {
    super(resCode, resMsg);
    this.tags = tags;
  }

  @Override
  public final String toString()
  {
    return "ab [resCounter=" + (this.tags == null ? 0 : this.tags.size()) + ", tagInfos=" + this.tags + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
