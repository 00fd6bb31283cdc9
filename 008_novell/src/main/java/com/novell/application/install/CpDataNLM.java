/*
 * Declares a keyed string store: each value is read, written or deleted by key, with UTF-8
 * variants of get and set.
 */
package com.novell.application.install;

public interface CpDataNLM
{
    public String CPDataGet(String sKey);
    public void CPDataSet(String sKey, String sPassword);
    public void CPDataDelete(String sKey);
    public String CPDataGetUTF8(String sKey);
    public void CPDataSetUTF8(String sKey, String sPassword);
}
