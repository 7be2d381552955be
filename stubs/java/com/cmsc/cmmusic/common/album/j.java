// Stand-in for the CMMusic SDK's download address response (outside code): the URL of a preview,
// vibrate ring or full song, when the server gives one.
package com.cmsc.cmmusic.common.album;

public final class j extends BaseRsp
{
  private final String downUrl;

  public j(String resCode, String resMsg, String downUrl)
  {
    super(resCode, resMsg);
    this.downUrl = downUrl;
  }

  /** The download URL, null when none was given. */
  public final String a()
  {
    return this.downUrl;
  }

  @Override
  public final String toString()
  {
    return "j [downUrl=" + this.downUrl + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
