package com.valrotec.client;

/**
 * Applet of a page that holds the page's panel: the widgets of the page belong to it.
 */
public class HTMLPanel extends HTMLApplet {
}
