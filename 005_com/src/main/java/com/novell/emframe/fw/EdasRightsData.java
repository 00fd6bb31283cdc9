/*
 * Gives map-style access to rights caches in one of two modes, chosen by the constructor. With a
 * target collection, the key is a target name and that target's cache is returned. With a single
 * cache, the key is ignored.
 */
package com.novell.emframe.fw;

/**
 * This class implements a Map interface against the rights cache.  The key is
 * the target's DN.  The value is the RightsCache
 *_____________________________________________________________________________
 */
public class EdasRightsData extends MapHelper
{
   TargetCollection m_targetCollection = null;
   RightsCache m_rightsCache = null;

   public EdasRightsData( TargetCollection targetCollection)
   {
      m_targetCollection = targetCollection;
   }
   public EdasRightsData( RightsCache rightsCache)
   {
      m_rightsCache = rightsCache;
   }

	/**
	 * Gets a value from the target rights cache
	 * 
	 * @return Returns a RightsCache object
	 */
   public Object get( Object key)
   {
      // The collection mode applies whenever a collection was given, and the key must then be a
      // String.
      if( m_targetCollection != null)
      {
         Target target = m_targetCollection.getTarget( (String)key);
         return target.m_rightsCache;
      }
      else
      {
         return m_rightsCache;
      }
   }
}
