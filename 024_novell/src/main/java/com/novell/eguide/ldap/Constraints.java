/*
 * Declares an empty abstract base type for constraint objects in this package; it adds no members.
 */
package com.novell.eguide.ldap;

public abstract class Constraints
{
}
