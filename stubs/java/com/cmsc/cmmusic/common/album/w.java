// Stand-in for the CMMusic SDK's user profile response (outside code): membership, ringback
// service, ring count and default ring of this app's user.
package com.cmsc.cmmusic.common.album;

public final class w extends BaseRsp
{
  private final String memberType;
  private final boolean ringbackOpened;
  private final int ringCount;
  private final String defaultRing;

  public w(String resCode, String resMsg, String memberType, boolean ringbackOpened, int ringCount, String defaultRing)
  {
    super(resCode, resMsg);
    this.memberType = memberType;
    this.ringbackOpened = ringbackOpened;
    this.ringCount = ringCount;
    this.defaultRing = defaultRing;
  }

  @Override
  public final String toString()
  {
    return "w [memberType=" + this.memberType + ", ringbackOpened=" + this.ringbackOpened + ", ringCount=" + this.ringCount + ", defaultRing=" + this.defaultRing + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
