// Stand-in for the CMMusic SDK's ring info response (outside code): a song's ring price and
// whether the user has it in the ring library.
package com.cmsc.cmmusic.common.album;

public final class i extends BaseRsp
{
  private final String crbtId;
  private final String crbtName;
  private final String singerName;
  private final String price;
  private final boolean ordered;

  public i(String resCode, String resMsg, String crbtId, String crbtName, String singerName, String price, boolean ordered)
  {
    super(resCode, resMsg);
    this.crbtId = crbtId;
    this.crbtName = crbtName;
    this.singerName = singerName;
    this.price = price;
    this.ordered = ordered;
  }

  @Override
  public final String toString()
  {
    return "i [crbtId=" + this.crbtId + ", crbtName=" + this.crbtName + ", singerName=" + this.singerName + ", price=" + this.price + ", ordered=" + this.ordered + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
