/*
 * Declares an admin panel type with no members of its own, inheriting all behaviour.
 */
package com.valrotec.client;

public class HTMLPanelImpl_Admin extends     HTMLPanelImpl 
								   implements BaseConstants
{
}
