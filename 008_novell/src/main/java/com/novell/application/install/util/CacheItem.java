package com.novell.application.install.util;

/*
   A Generic container used in a double linked list object cache.
*/

class CacheItem
{
	Object obj		= null;
	Object key		= null;

	CacheItem next 	= null;
	CacheItem prev 	= null;

	/**
	 * The links start null; the owning list sets next and prev.
	 */
	CacheItem(Object ky, Object o) { obj = o; key = ky; }
}
