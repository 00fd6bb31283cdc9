/*
 * Declares a public class that has no fields or methods.
 */
package com.novell.emframe.dev.utils;

public class XmlUtils {
}
