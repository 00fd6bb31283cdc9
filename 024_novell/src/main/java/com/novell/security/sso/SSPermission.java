/*
 * A named permission checked by the security manager. BasicPermission ignores the actions string
 * of the two-argument form, which policy files use.
 */
package com.novell.security.sso;

import java.security.BasicPermission;

/**
 * Permission to use the secret store: "read" for reading secrets and store information,
 * "write" for changing secrets, "admin" for managing the store itself.
 */
public final class SSPermission extends BasicPermission
{
    public SSPermission(String name)
    {
        super(name);
    }

    public SSPermission(String name, String actions)
    {
        super(name, actions);
    }
}
