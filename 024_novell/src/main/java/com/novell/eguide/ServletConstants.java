/*
 * Declares no constants, so implementing it adds no members.
 */
package com.novell.eguide;

public interface ServletConstants
{
}
