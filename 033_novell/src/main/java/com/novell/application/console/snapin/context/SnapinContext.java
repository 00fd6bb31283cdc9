/*
 * Empty class with no fields or methods, so instances hold no state.
 */
package com.novell.application.console.snapin.context;

public class SnapinContext
{
}
