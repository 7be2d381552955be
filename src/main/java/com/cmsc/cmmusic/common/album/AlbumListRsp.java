/*
 * Holds a result count and a list of album entries on top of the inherited result code and
 * message, and prints all four in its text form.
 */
package com.cmsc.cmmusic.common.album;

import java.util.List;

public final class AlbumListRsp extends BaseRsp
{
  private String resCounter;
  private List albumInfos;

  public final void setResCounter(String resCounter)
  {
    this.resCounter = resCounter;
  }

  public final void setAlbumInfos(List albumInfos)
  {
    this.albumInfos = albumInfos;
  }

  @Override
  public final String toString()
  {
    // The list goes in through its own toString, so each element's toString decides how the albums
    // look here.
    return "AlbumListRsp [resCounter=" + this.resCounter + ", albumInfos=" + this.albumInfos + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
