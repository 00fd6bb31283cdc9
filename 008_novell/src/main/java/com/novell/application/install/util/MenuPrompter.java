/*
 * Two overloads for the same popup: one at a caller-given x, y position, and one that leaves the
 * position to the implementation.
 */
package com.novell.application.install.util;

import java.awt.Component;

/**
 * Pops up the choices for a browsed object (BrowserMenu is the popup form).
 */
public interface MenuPrompter {

    public void showMenu(Browsable browsable, Browser thisbrowser, Component dlog);

    public void showMenu(Browsable browsable, int x, int y, Browser thisbrowser, Component dlog);
}
