// Stand-in for the CMMusic SDK's album info response (outside code): an album's id, name, singer,
// publish date and song count.
package com.cmsc.cmmusic.common.album;

public final class b extends BaseRsp
{
  private final String albumId;
  private final String albumName;
  private final String singerName;
  private final String publishTime;
  private final int songCount;

  public b(String resCode, String resMsg, String albumId, String albumName, String singerName, String publishTime, int songCount)
  {
    super(resCode, resMsg);
    this.albumId = albumId;
    this.albumName = albumName;
    this.singerName = singerName;
    this.publishTime = publishTime;
    this.songCount = songCount;
  }

  @Override
  public final String toString()
  {
    return "b [albumId=" + this.albumId + ", albumName=" + this.albumName + ", singerName=" + this.singerName + ", publishTime=" + this.publishTime + ", songCount=" + this.songCount + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
