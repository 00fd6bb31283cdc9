/*
 * Maps the integer replica type codes 0 to 5 to shared NDSReplicaType instances, each pairing a
 * display name, fetched through nds.getString with an rt key, with its code. getNDSReplicaType
 * turns a raw code back into the matching instance and answers UNKNOWN for anything else, so
 * results can be compared by reference.
 */
package com.novell.admin.ns.nds;

/**
 * An NDS replica type
 *
 */
public class NDSReplicaType
{

    /**
     * -1 is the unknown code; the real types run from 0 to 5 without gaps.
     */
    public static final int TYPE_UNKNOWN     = -1;
    public static final int TYPE_MASTER      = 0;
    public static final int TYPE_RW          = 1;
    public static final int TYPE_RO          = 2;
    public static final int TYPE_SUBREF      = 3;
    public static final int TYPE_VIR_RW      = 4;
    public static final int TYPE_VIR_RO      = 5;
    /**
     * COUNT is the number of real types (6) and has no instance; looking it up yields UNKNOWN.
     */
    public static final int COUNT    = 6;

    /**
     * Names come from keys rt1 to rt7, which NDSResourceBundle's table pairs with "Master" through
     * "Unknown"; each key number is one above the type code.
     */
    public static final NDSReplicaType MASTER    = new NDSReplicaType(nds
                                                          .getString("rt1"),
                                                          TYPE_MASTER);
    public static final NDSReplicaType RW        = new NDSReplicaType(nds
                                                          .getString("rt2"),
                                                          TYPE_RW);
    public static final NDSReplicaType RO        = new NDSReplicaType(nds
                                                          .getString("rt3"),
                                                          TYPE_RO);
    public static final NDSReplicaType SUBREF    = new NDSReplicaType(nds
                                                          .getString("rt4"),
                                                          TYPE_SUBREF);
    public static final NDSReplicaType VIRRW     = new NDSReplicaType(nds
                                                          .getString("rt5"),
                                                          TYPE_VIR_RW);
    public static final NDSReplicaType VIRRO     = new NDSReplicaType(nds
                                                          .getString("rt6"),
                                                          TYPE_VIR_RO);
    public static final NDSReplicaType UNKNOWN   = new NDSReplicaType(nds
                                                          .getString("rt7"),
                                                         		TYPE_UNKNOWN);
    // fields
    private String typeN;
    /**
     * Assigned only in the constructor, so the shared instances keep the values they were built
     * with.
     */
    private int    typeI;

    /**
     * Construct a type
     */
    protected NDSReplicaType(String typeName, int type)
    {
        typeN = typeName;
        typeI = type;
    }

    /**
     * Get the name of this type
     */
    public String getTypeName()
    {
        return typeN;
    }

    /**
     * Get the int value of this type
     */
    public int getType()
    {
        return typeI;
    }

    /**
     * Get the appropriate NDSReplicaType object given the int value.
     */
    public static NDSReplicaType getNDSReplicaType(int type)
    {
        // Each code from 0 to 5 maps to its own instance, so getType() on the result returns the
        // argument; for example, 4 gives VIRRW, whose getType() is 4.
        switch (type)
        {
        case TYPE_MASTER:
            return MASTER;
        case TYPE_RW:
            return RW;
        case TYPE_RO:
            return RO;
        case TYPE_SUBREF:
            return SUBREF;
        case TYPE_VIR_RW:
        	return VIRRW;
        case TYPE_VIR_RO:
            return VIRRO;
        // Covers -1, COUNT (6) and any other value, so the result is never null.
        default:
            return UNKNOWN;
        }
    }

}
