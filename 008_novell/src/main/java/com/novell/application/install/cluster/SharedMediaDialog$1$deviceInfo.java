/*
 * Counts how many times one device Guid is seen. The count starts at 1 when the entry is created.
 * InfoCompare adds 1 to the count whenever it is given a matching Guid, so calling it both checks
 * for a match and records one.
 */
package com.novell.application.install.cluster;

class SharedMediaDialog$1$deviceInfo
{
    Guid guid;
    int count;
    private final SharedMediaDialog owner;

    public SharedMediaDialog$1$deviceInfo( SharedMediaDialog owner, Guid GUID )
    {
        super();
        this.owner = owner;
        guid = GUID;
        count = 1;
    }

    /**
     * Returns 0 and increases count when guid.compare reports a match (0). Returns -1 otherwise
     * and leaves count unchanged.
     */
    public int InfoCompare ( Guid GUID )
    {
        if ( guid.compare( GUID ) == 0 )
        {
            count++;
            return 0;
        }
        else
        {
            return -1;
        }
    }

    public int getCount ()
    {
        return count;
    }
}
