package com.valrotec.client;

//-----------------------------------------------------------------------
// callback Compare                                       interfaceCompare
//-----------------------------------------------------------------------
//
// Callback comparison interface.
//
//-----------------------------------------------------------------------
public interface interfaceCompare {
    //-------------------------------------------------------------------
    // Compare: Returns -1 if less than, 0 if equal, 1 if greater              compare
    //-------------------------------------------------------------------
    public int compare(Object o) 
        throws IllegalArgumentException;
}
