package com.valrotec.client;

/**
 * Focus handling for controls that take part in keyboard traversal.
 */
public interface NAFocus
{
    // to process user forward keypresses on forward focussed controls
    public void focusForward();
    // to process user backward keypresses on backward focussed controls
    public void focusBack();
    // the button or link is being requested, do the focus, and any other
    // immediate action desired
    public void requestFocus();
    // whether the control takes part in focus traversal
    public boolean isFocusTraversable();
    // Implementation should perform repaint after adjusting button-focus colour
    public void focusGained();
    // Implementation should perform repaint after adjusting button-focus color back
    public void focusLost();
    public void clickDontWantFocus();
}
