// Stand-in for the CMMusic SDK's membership query response (outside code): "000000" when the user
// is a member, with the member type.
package com.cmsc.cmmusic.common.album;

public final class k extends BaseRsp
{
  private final String memberType;

  public k(String resCode, String resMsg, String memberType)
  {
    super(resCode, resMsg);
    this.memberType = memberType;
  }

  @Override
  public final String toString()
  {
    return "k [memberType=" + this.memberType + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
