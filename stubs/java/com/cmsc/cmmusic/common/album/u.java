// Stand-in for the CMMusic SDK's singer info response (outside code): a singer's id, name and
// number of songs.
package com.cmsc.cmmusic.common.album;

public final class u extends BaseRsp
{
  private final String singerId;
  private final String singerName;
  private final int songCount;

  public u(String resCode, String resMsg, String singerId, String singerName, int songCount)
  {
    super(resCode, resMsg);
    this.singerId = singerId;
    this.singerName = singerName;
    this.songCount = songCount;
  }

  @Override
  public final String toString()
  {
    return "u [singerId=" + this.singerId + ", singerName=" + this.singerName + ", songCount=" + this.songCount + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
