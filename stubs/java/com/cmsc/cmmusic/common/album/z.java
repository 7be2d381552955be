// Stand-in for the CMMusic SDK's music info response (outside code): a song with its singer,
// album and tags.
package com.cmsc.cmmusic.common.album;

public final class z extends BaseRsp
{
  private final String musicId;
  private final String songName;
  private final String singerName;
  private final String albumName;
  private final String tags;

  public z(String resCode, String resMsg, String musicId, String songName, String singerName, String albumName, String tags)
  {
    super(resCode, resMsg);
    this.musicId = musicId;
    this.songName = songName;
    this.singerName = singerName;
    this.albumName = albumName;
    this.tags = tags;
  }

  @Override
  public final String toString()
  {
    return "z [musicId=" + this.musicId + ", songName=" + this.songName + ", singerName=" + this.singerName + ", albumName=" + this.albumName + ", tags=" + this.tags + ", getResCode()=" + getResCode() + ", getResMsg()=" + getResMsg() + "]";
  }
}
