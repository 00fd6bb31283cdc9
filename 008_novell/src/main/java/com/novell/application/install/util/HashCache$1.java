/*
 * Empty package-private class with no fields or methods.
 */
package com.novell.application.install.util;

class HashCache$1 {

}
