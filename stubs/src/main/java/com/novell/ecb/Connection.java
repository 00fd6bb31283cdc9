/*
 * Stand-in for the command base of the maker's command beans (outside code, not in any part):
 * the type of a command bean that holds the connection (URLs, credentials) other commands use.
 * No caller uses a member of its own.
 */
package com.novell.ecb;

public interface Connection
{
}
