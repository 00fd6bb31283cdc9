package com.valrotec.client;

/**
 * This interface is implemented by any component that 
 * directly updates the configuration settings in the
 * setting cache and needs to notify widgets that registered
 * an interest in these setting that they have changed
 */
public interface SettingCacheAware {
    TAPReturnValue [] getValue(Framework framework, String sPath);
    boolean setValue(Framework framework, TAPReturnValue trvValue);
    boolean addValue(Framework framework, TAPReturnValue trvValue);
    boolean removeValue(Framework framework, TAPReturnValue trvValue);
    boolean clearValue(Framework framework, String sPath);
}
