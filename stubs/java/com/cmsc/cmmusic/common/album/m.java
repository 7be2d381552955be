// Stand-in for the CMMusic SDK's song entry (outside code): id, name and singer of a song in a
// song list.
package com.cmsc.cmmusic.common.album;

public final class m
{
  private final String musicId;
  private final String songName;
  private final String singerName;

  public m(String musicId, String songName, String singerName)
  {
    this.musicId = musicId;
    this.songName = songName;
    this.singerName = singerName;
  }

  /** The music id. */
  public final String a()
  {
    return this.musicId;
  }

  /** The song name. */
  public final String d()
  {
    return this.songName;
  }

  /** The singer name. */
  public final String e()
  {
    return this.singerName;
  }

  @Override
  public final String toString()
  {
    return "m [musicId=" + this.musicId + ", songName=" + this.songName + ", singerName=" + this.singerName + "]";
  }
}
