/*
 * Callback for a detail search: startDetail, at most one doDetail, then endDetail.
 */
package com.novell.eguide.ldap;

public interface SearchDetail
{
    public void startDetail();
    public void doDetail(DirectoryObject directoryObject);
    public void endDetail();
}
