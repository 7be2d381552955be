// Stand-in for the CMMusic SDK's base response (outside code): a result code ("000000" is
// success) and its message, as the music server answers them.
package com.cmsc.cmmusic.common.album;

public class BaseRsp
{
  private String resCode;
  private String resMsg;

  public BaseRsp()
  {
  }

  public BaseRsp(String resCode, String resMsg)
  {
    this.resCode = resCode;
    this.resMsg = resMsg;
  }

  public final String getResCode()
  {
    return this.resCode;
  }

  public final String getResMsg()
  {
    return this.resMsg;
  }

  @Override
  public String toString()
  {
    return "BaseRsp [resCode=" + this.resCode + ", resMsg=" + this.resMsg + "]";
  }
}
