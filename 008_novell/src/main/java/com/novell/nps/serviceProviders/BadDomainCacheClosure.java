/*
 * An empty package-private class with no members.
 */
package com.novell.nps.serviceProviders;

class BadDomainCacheClosure
{
}
