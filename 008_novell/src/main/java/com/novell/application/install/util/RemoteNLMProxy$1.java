/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.novell.application.install.util;

class RemoteNLMProxy$1
{
}
