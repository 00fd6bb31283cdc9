/*
 * Maps integer replica state codes to shared, named NDSReplicaState instances. The public int
 * constants give the raw codes, and a fixed set of static instances each pairs a display name,
 * fetched through nds.getString with an rs key, with one code. getNDSReplicaState turns a raw code
 * back into one of those instances. It folds each multi-step phase (split, join, move) into one
 * instance and sends every unmatched code to UNKNOWN, so callers can compare results by reference.
 */
package com.novell.admin.ns.nds;

/**
 * An NDS replica state
 *
 */
public class NDSReplicaState
{

    /**
     * Raw state codes 0 to 8; 4 and 5 (CRT1, CRT2) have constants but no instance of their own.
     */
    public static final int    STATE_ON             = 0;
    public static final int    STATE_NEW            = 1;
    public static final int    STATE_DYING          = 2;
    public static final int    STATE_LOCKED         = 3;
    public static final int    STATE_CRT1           = 4;
    public static final int    STATE_CRT2           = 5;
    public static final int    STATE_TRANS_ON       = 6;
    public static final int    STATE_TRANS_MOVE     = 7;
    public static final int    STATE_TRANS_SPLIT    = 8;

    /**
     * DEAD and BEGIN_ADD reuse the values 7 and 8 of TRANS_MOVE and TRANS_SPLIT, so a lookup of 7
     * or 8 yields DEAD or BEGIN_ADD.
     */
    public static final int    STATE_DEAD           = 7;
    public static final int    STATE_BEGIN_ADD      = 8;

    public static final int    STATE_MASTER_START   = 11;
    public static final int    STATE_MASTER_DONE    = 12;
    public static final int    STATE_FEDERATED      = 13;

    /**
     * Split, join and move are multi-step operations with consecutive codes per step (48-49,
     * 64-66, 80-82), and each family shares one instance.
     */
    public static final int    STATE_SPLIT1         = 48;
    public static final int    STATE_SPLIT2         = 49;

    public static final int    STATE_JOIN1          = 64;
    public static final int    STATE_JOIN2          = 65;
    public static final int    STATE_JOIN3          = 66;

    public static final int    STATE_MOVE1          = 80;
    public static final int    STATE_MOVE2          = 81;
    public static final int    STATE_MOVE3          = 82;

    /**
     * COUNT is 83, one past the highest move code; it has an instance, but the lookup does not
     * return it.
     */
    public static final int    STATE_COUNT          = 83;

    /**
     * -1 matches no case in the switch, so UNKNOWN's own value also maps back to UNKNOWN.
     */
    public static final int    STATE_UNKNOWN        = -1;

    /**
     * Each instance takes its name from nds.getString with an rs key; in NDSResourceBundle's table
     * rs4 pairs with "on", rs10 with "dying", and so on. All instances are built once, when the
     * class is loaded.
     */
    public static final NDSReplicaState ON           = new NDSReplicaState(nds
                                                                   .getString("rs4"),
                                                                   STATE_ON);
    public static final NDSReplicaState NEW          = new NDSReplicaState(nds
                                                                   .getString("rs5"),
                                                                   STATE_NEW);
    public static final NDSReplicaState DYING        = new NDSReplicaState(nds
                                                                   .getString("rs10"),
                                                                   STATE_DYING);
    public static final NDSReplicaState LOCKED       = new NDSReplicaState(nds
                                                                   .getString("rs2"),
                                                                   STATE_LOCKED);
    public static final NDSReplicaState TRANS_ON     = new NDSReplicaState(nds
                                                                   .getString("rs7"),
                                                                   STATE_TRANS_ON);
    public static final NDSReplicaState DEAD         = new NDSReplicaState(nds
                                                                   .getString("rs8"),
                                                                   STATE_DEAD);
    public static final NDSReplicaState BEGIN_ADD    = new NDSReplicaState(nds
                                                                   .getString("rs9"),
                                                                   STATE_BEGIN_ADD);
    /**
     * SPLIT, JOIN and MOVE carry their first-step code, so getState() on them returns 48, 64 or 80
     * even when the lookup started from a later step.
     */
    public static final NDSReplicaState SPLIT        = new NDSReplicaState(nds
                                                                   .getString("rs6"),
                                                                   STATE_SPLIT1);
    public static final NDSReplicaState MASTER_START =  new NDSReplicaState(nds
                                                                   .getString("rs14"),
                                                                   STATE_MASTER_START);
    public static final NDSReplicaState MASTER_DONE    =  new NDSReplicaState(nds
                                                                   .getString("rs15"),
                                                                   STATE_MASTER_DONE);
    public static final NDSReplicaState FEDERATED    =  new NDSReplicaState(nds
                                                                   .getString("rs16"),
                                                                   STATE_FEDERATED);
    public static final NDSReplicaState JOIN         = new NDSReplicaState(nds
                                                                   .getString("rs1"),
                                                                   STATE_JOIN1);
    public static final NDSReplicaState MOVE         = new NDSReplicaState(nds
                                                                   .getString("rs3"),
                                                                   STATE_MOVE1);
    /**
     * Reachable only through this field, because getNDSReplicaState(83) falls to the default and
     * returns UNKNOWN.
     */
    public static final NDSReplicaState COUNT        = new NDSReplicaState(nds
                                                                   .getString("rs12"),
                                                                   STATE_COUNT);
    public static final NDSReplicaState UNKNOWN      = new NDSReplicaState(nds
                                                                   .getString("rs13"),
                                                                   STATE_UNKNOWN);

    // fields
    private String stateN;
    /**
     * Name and code are assigned only in the constructor, so the shared instances keep the values
     * they were built with.
     */
    private int    stateI;

    /**
     * Construct a state
     */
    protected NDSReplicaState(String stateName, int state)
    {
        stateN = stateName;
        stateI = state;

    }

    /**
     * Get the name of this state
     */
    public String getStateName()
    {
        return stateN;
    }

    /**
     * Get the int value of this state
     */
    public int getState()
    {
        return stateI;
    }

    /**
     * Get the appropriate NDSReplicaState object given the int value.
     */
    public static NDSReplicaState getNDSReplicaState(int type)
    {
        // Always returns one of the shared static instances, never null and never a new object.
        // Example: 65 (JOIN2) returns JOIN, whose getState() is 64, so the round trip keeps the
        // family but not the step.
        switch (type)
        {
            case STATE_ON:
                return ON;
            case STATE_NEW:
                return NEW;
            case STATE_DYING:
                return DYING;
            case STATE_LOCKED:
                return LOCKED;
            case STATE_TRANS_ON:
                return TRANS_ON;
            // Value 7 is also STATE_TRANS_MOVE; a switch cannot hold the same label twice, so only
            // the DEAD label appears here.
            case STATE_DEAD:
            	return DEAD;
            case STATE_BEGIN_ADD:
            	return BEGIN_ADD;
            case STATE_MASTER_START:
            	return MASTER_START;
            case STATE_MASTER_DONE:
                return MASTER_DONE;
            case STATE_FEDERATED:
            	return FEDERATED;
            case STATE_SPLIT1:
            case STATE_SPLIT2:
                return SPLIT;
            case STATE_JOIN1:
            case STATE_JOIN2:
            case STATE_JOIN3:
                return JOIN;
            case STATE_MOVE1:
            case STATE_MOVE2:
            case STATE_MOVE3:
                return MOVE;
            // Unlisted codes such as 4, 5, 9, 10, 83 and -1 all land here.
            default:
                return UNKNOWN;
        }
    }

}
