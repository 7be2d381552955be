// Stand-in for the CMMusic SDK's id/name entry (outside code): a chart in the chart list, a tag in
// the tag list.
package com.cmsc.cmmusic.common.album;

public final class d
{
  private final String id;
  private final String name;

  public d(String id, String name)
  {
    this.id = id;
    this.name = name;
  }

  /** The id. */
  public final String a()
  {
    return this.id;
  }

  /** The name. */
  public final String b()
  {
    return this.name;
  }

  @Override
  public final String toString()
  {
    return "d [id=" + this.id + ", name=" + this.name + "]";
  }
}
