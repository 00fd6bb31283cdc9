/*
 * Gives Framework a final, concrete subclass that adds no members.
 */
package com.valrotec.client;

public final class HTMLFramework
    extends Framework
{
}
