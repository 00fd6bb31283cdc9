/*
 * AWT button that takes its label and the shared button background from GlobalGuiConstants.
 */
package com.valrotec.client;

import java.awt.Button;

/**
 * Push button of the widget set (a table column's title button).
 */
public class NAButton extends Button
{
    public NAButton(String sLabel)
    {
        super(sLabel);
        setBackground(GlobalGuiConstants.backgroundButton);
    }
}
