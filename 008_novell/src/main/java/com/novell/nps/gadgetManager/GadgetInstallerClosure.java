/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.novell.nps.gadgetManager;

class GadgetInstallerClosure
{
}
