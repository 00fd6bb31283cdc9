/*
 * Stub rights cache: every get returns a new RightsBean(true, true), while readRights loads
 * nothing.
 */
package com.novell.emframe.fw;

public class FakeRightsCache extends RightsCache
{
  public Object get( Object dn )
  {
    return( new RightsBean( true, true ) );
  }

  public void readRights( String[] dn )
  {
  }
}
