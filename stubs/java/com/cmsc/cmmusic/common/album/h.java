// Stand-in for the CMMusic SDK's phone number query response (outside code): whether the number is
// a China Mobile number, and its operator.
package com.cmsc.cmmusic.common.album;

public final class h extends BaseRsp
{
  private final String msisdn;
  private final String operator;

  public h(String resCode, String resMsg, String msisdn, String operator)
  {
    super(resCode, resMsg);
    this.msisdn = msisdn;
    this.operator = operator;
  }

  @Override
  public final String toString()
  {
    return "h [msisdn=" + this.msisdn + ", operator=" + this.operator + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
