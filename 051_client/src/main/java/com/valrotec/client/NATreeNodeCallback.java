package com.valrotec.client;

/**
 * Provides a form of controlled communication between NATree and its client.
 *
 */
public interface NATreeNodeCallback
{
  /**
   * Implementations return 0 to allow a request; any other value vetoes the ALLOW_* requests.
   */
  public int request(NATreeNodeRequest r);
}
