// Stand-in for the CMMusic SDK's music file response (outside code): a song's preview file, its
// format, size and address.
package com.cmsc.cmmusic.common.album;

public final class n extends BaseRsp
{
  private final String musicId;
  private final String format;
  private final long fileSize;
  private final String fileUrl;

  public n(String resCode, String resMsg, String musicId, String format, long fileSize, String fileUrl)
  {
    super(resCode, resMsg);
    this.musicId = musicId;
    this.format = format;
    this.fileSize = fileSize;
    this.fileUrl = fileUrl;
  }

  @Override
  public final String toString()
  {
    return "n [musicId=" + this.musicId + ", format=" + this.format + ", fileSize=" + this.fileSize + ", fileUrl=" + this.fileUrl + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
