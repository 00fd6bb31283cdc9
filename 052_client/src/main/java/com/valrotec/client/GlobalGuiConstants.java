/*
 * Holds the client's shared AWT look: fixed background colours, a set of fonts built from the
 * name, style and size constants at the bottom, and font metrics taken from the default toolkit
 * for three of those fonts. The fonts and metrics are static fields filled in once, when the class
 * is first loaded, so each metrics field describes its font as it was at that moment. Assigning a
 * new font to one of these non-final fields later leaves the matching metrics field unchanged.
 */
package com.valrotec.client;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;

/**
 * Has no instance state and no methods; callers read its static fields directly.
 */
public class GlobalGuiConstants
    implements BaseConstants
{
    //
    // Global GUI Colors and Fonts...
    //

    /**
     * Global Background color constant.
     */
    public static Color background = new Color(219, 219, 219);

    /**
     * Global button background color constant.
     */

    public static Color backgroundButton = new Color(192, 192, 192);

    /**
     * Global dialog background color constant.
     */
    public static Color backgroundDialog = new Color(219, 219, 219);

    /**
     * Global font constant.
     */
    public static Font font =
        new Font(GlobalGuiConstants.FONT_NAME, GlobalGuiConstants.FONT_TYPE,
                 GlobalGuiConstants.FONT_SIZE);

    /**
     * Global bold font constant.
     */
    public static Font fontBold =
        new Font(GlobalGuiConstants.FONT_NAME, GlobalGuiConstants.FONT_TYPE_BOLD,
                 GlobalGuiConstants.FONT_SIZE);

    /**
     * product version font constant.
     */
    public static Font fontVersion =
        new Font(GlobalGuiConstants.FONT_NAME_VERSION, GlobalGuiConstants.FONT_TYPE,
                 GlobalGuiConstants.FONT_SIZE_VERSION);

    /**
     * patent font constant.
     */
    public static Font fontPatents =
        new Font(GlobalGuiConstants.FONT_NAME_PATENTS, GlobalGuiConstants.FONT_TYPE,
                 GlobalGuiConstants.FONT_SIZE_PATENTS);

    /**
     * wait font constant.
     */
    public static Font fontWait =
        new Font(GlobalGuiConstants.FONT_NAME, GlobalGuiConstants.FONT_TYPE,
                 GlobalGuiConstants.FONT_SIZE_WAIT);

    /**
     * System font constant.
     */
    public static Font fontFixed =
        new Font(GlobalGuiConstants.FONT_NAME_FIXED, GlobalGuiConstants.FONT_TYPE,
                 GlobalGuiConstants.FONT_SIZE);

    /**
     * Global font metrics constant.
     */
    public static FontMetrics fontMetrics =
        Toolkit.getDefaultToolkit().getFontMetrics(font);

    /**
     * Version font metrics constant.
     */
    public static FontMetrics fontMetricsVersion =
        Toolkit.getDefaultToolkit().getFontMetrics(fontVersion);

    /**
     * Patent font metrics constant.
     */
    public static FontMetrics fontMetricsPatents =
        Toolkit.getDefaultToolkit().getFontMetrics(fontPatents);

    /**
     * The int and String constants below are compile-time constants, so the font fields above can
     * use them even though they are declared later in the class.
     */
    public static final int FONT_TYPE =
        Font.PLAIN;

    public static final int FONT_TYPE_BOLD =
        Font.BOLD;

    public static final int FONT_SIZE =
        12;

    public static final int FONT_SIZE_VERSION =
        30;

    public static final int FONT_SIZE_PATENTS =
        10;

    public static final int FONT_SIZE_WAIT =
        20;

    /**
     * Lower-case logical font name shared by font, fontBold and fontWait.
     */
    public static final String FONT_NAME =
        "dialog";

    public static final String FONT_NAME_VERSION =
         "Serif";

    public static final String FONT_NAME_PATENTS =
         "Arial";

    public static final String FONT_NAME_FIXED =
         "System";
}
