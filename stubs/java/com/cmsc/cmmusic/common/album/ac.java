// Stand-in for the CMMusic SDK's ring entry (outside code): id, name and singer of a ring, and
// whether it is the default ring.
package com.cmsc.cmmusic.common.album;

public final class ac
{
  private final String crbtId;
  private final String crbtName;
  private final String singerName;
  private final boolean isDefault;

  public ac(String crbtId, String crbtName, String singerName, boolean isDefault)
  {
    this.crbtId = crbtId;
    this.crbtName = crbtName;
    this.singerName = singerName;
    this.isDefault = isDefault;
  }

  /** The ring (music) id. */
  public final String a()
  {
    return this.crbtId;
  }

  /** The ring name. */
  public final String b()
  {
    return this.crbtName;
  }

  /** The singer name. */
  public final String c()
  {
    return this.singerName;
  }

  @Override
  public final String toString()
  {
    return "ac [crbtId=" + this.crbtId + ", crbtName=" + this.crbtName + ", singerName=" + this.singerName + ", isDefault=" + this.isDefault + "]";
  }
}
