/*
 * Declares a package-private class with no fields or methods.
 */
package com.novell.ark;

class ArkParseArchiveXMLClosure
{
}
