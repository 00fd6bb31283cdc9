/*
 * Declares an empty package-private class with no members.
 */
package com.novell.emframe.base;

class DGFilterPageClosure
{
}
