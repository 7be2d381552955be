// Stand-in for the CMMusic SDK's song list response (outside code): the songs (m) of a chart,
// album, singer, tag or keyword search.
package com.cmsc.cmmusic.common.album;

import java.util.List;

public final class o extends BaseRsp
{
  private final List<m> songs;

  public o(String resCode, String resMsg, List<m> songs)
  {
    super(resCode, resMsg);
    this.songs = songs;
  }

  /** The songs. */
  public final List<m> a()
  {
    return this.songs;
  }

  @Override
  public final String toString()
  {
    return "o [resCounter=" + (this.songs == null ? 0 : this.songs.size()) + ", musicInfos=" + this.songs + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
