package com.valrotec.client;

//-----------------------------------------------------------------------
// callback Timer                                       interfaceTimerCallback
//-----------------------------------------------------------------------
//
// Callback timer interface.
//
//-----------------------------------------------------------------------
public interface interfaceTimerCallback {
    //-------------------------------------------------------------------
    // Callback On Timer: enter execution of callback                   callbackOnTimer
    //-------------------------------------------------------------------
    public void callbackOnTimer();
}
