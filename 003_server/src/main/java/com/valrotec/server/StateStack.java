package com.valrotec.server;

import com.valrotec.client.DEBUG;

import java.util.Vector;

/**
* This class supports operations on a stack of state variables,
* with the maximum being the size of int.
* <p>
*/
public class
 StateStack
     implements BaseServerConstants
{
 /**
  * Semaphore used to protect accesses to the state stack.
  */
 private Object m_oStateSemaphore;

 /**
  * Stack of individual state counts.
  */
 private int m_rgiStateCounts[] = new int[MAX_STATE_FLAGS];

 /**
  * Full state stack of flags. The individual counts are implied by
  * the binary 1 bits in the m_rgiStateCounts counts.
  */
 private int m_fState = 0;
 
 /**
  * Maximum number of state flags
  */  
 public static final int MAX_STATE_FLAGS = 31;
 
 /**
  * Constructor for the StateStack class.
  */
 StateStack()
 {
    m_oStateSemaphore = new Object();
    
    for (int i = 0; i < MAX_STATE_FLAGS; ++i)
    {       
        m_rgiStateCounts[i] = 0;  
    }
 }


 /**
  * Given one or more state flags, gets the array of the corresponding
  * state flag indices.
  * <p>
  * @param   <strong>fFlags</strong> bitmask of ORed state flags.
  * @return Array of flag indices, or null if none.
  */
 private Integer []
 getStateFlagIndexAll(
     int        fFlags
     )
 {
    Integer   rgiFlagIndex[] = null;
    Vector    vctFlagIndex = new Vector();
 
    // Zero and negative masks are rejected, so the array returned is never null in practice.
    if ( fFlags <= 0 )
    {
         DEBUG.snoopTrace("Flags cannot be less than or equal to ZERO");
         throw new IllegalArgumentException("Flags cannot be less than or equal to ZERO");
     }
     for (int i = 0; i < MAX_STATE_FLAGS; i++ )
     {
        if ( ( fFlags & 0x1 ) != 0 )
        {
            vctFlagIndex.addElement(new Integer(i));
        }
        fFlags = fFlags >> 1;
     }
     if( !vctFlagIndex.isEmpty() )
     {
         rgiFlagIndex = new Integer[vctFlagIndex.size()];
         vctFlagIndex.copyInto(rgiFlagIndex);
     }
     
     return( rgiFlagIndex );
 }


 /**
  * Given one state flag index, gets the index of the one bit that
  * was set. We throw an error if more than one
  * bit is set. If none if the bits are set then we return -1.
  * <p>
  * @param   <strong>fFlag</strong> state flag.
  * @return Flag index, or -1.
  */
 private int
 getStateFlagIndex(
     int        fFlag
     )
 {
     if ( fFlag <= 0 )
     {
         DEBUG.snoopTrace("Flags cannot be less than or equal to ZERO");
         throw new IllegalArgumentException("Flags cannot be less than or equal to ZERO");
     }
     // Scans from the low bit upward and returns the index only if no higher bit remains. For
     // example, 64 gives index 6, and 65 throws.
     for (int i = 0; i < MAX_STATE_FLAGS; i++ )
     {
        int fOneBit = 0;
        
        fOneBit = ( fFlag & 0x1 );
        fFlag = fFlag >> 1;

        if ( 0 == fOneBit )
          continue;

        if ( 0 != fFlag ) // If we still have set bits throw an exception
        {
            DEBUG.snoopTrace("Only one flag can be specified in a request");
            throw new IllegalArgumentException("Only one flag can be specified in a request");
        }

        return i;
    }

    return -1;
 }


 /**
  * Add the flags to the state stack. Each of the individual state
  * counts for the specified state bits is incremented.
  * <p>
  * @param   <strong>fFlags</strong> bitmask of ORed state flags to add.
  * @return  <strong>void</strong> declared void because it does not
  *              return a value
  */
 public void
 addAll(
     int        fFlags
     )
 {
     Integer    rgiFlagIndex[] = getStateFlagIndexAll( fFlags );

     synchronized(m_oStateSemaphore )
     {

       // Adding is reference counted: two add(64) calls need two remove(64) calls before bit 6
       // clears.
       m_fState |= fFlags;

       for (int i = 0; i < rgiFlagIndex.length; i++)
       {
         DEBUG.snoop("Adding state: "+Integer.toHexString(rgiFlagIndex[i].intValue())+", new state: "+Integer.toHexString(m_fState));
         m_rgiStateCounts[rgiFlagIndex[i].intValue()]++;
       }
     }
 }


 /**
  * Add the specified state flag to the state array. Note that only
  * one flag can be specified in a request.
  * <p>
  * @param   <strong>fFlag</strong> state flag to add to the stack.
  * @return  <strong>void</strong> declared void because it does not
  *              return a value
  */
 public void
 add(
     int        fFlag
     )
 {
     int iFlag = getStateFlagIndex(fFlag);

     synchronized( m_oStateSemaphore )
     {
       m_fState |= fFlag;
       m_rgiStateCounts[iFlag]++;
       DEBUG.snoop("Adding state: "+Integer.toHexString(fFlag)+", new state: "+Integer.toHexString(m_fState));
     }
 }


 /**
  * Test whether all of the specified flags is set.
  * <p>
  * @param   <strong>fFlags</strong> state flags to test.
  * @return  <strong>boolean</strong> true if all of the flags are set
  */
 public boolean
 test(
     int        fFlags
     )
 {
     synchronized( m_oStateSemaphore )
     {
       DEBUG.snoop("Current state: "+Integer.toHexString(m_fState)+", test state: "+Integer.toHexString(fFlags));
       // Despite the javadoc names, test requires all the bits and testAll requires any of them.
       return ( ( fFlags & m_fState ) == fFlags );
     }
 }


 /**
  * Test whether any of the specified flags is set.
  * <p>
  * @param   <strong>fFlags</strong> state flags to test.
  * @return  <strong>boolean</strong> true if any of the flags is set
  */
 public boolean
 testAll(
     int        fFlags
     )

 {
     synchronized( m_oStateSemaphore )
     {
       DEBUG.snoop("Current state: "+Integer.toHexString(m_fState)+", test all state: "+Integer.toHexString(fFlags));
       return ( ( fFlags & m_fState ) != 0 );
     }
 }


 /**
  * Get the count of specified state flag.
  * <p>
  * @param   <strong>fFlag</strong> state flag to test.
  * @return  <strong>int</strong> count of state
  */
 public int
 getCount(
     int        fFlag
     )
 {
     int iFlag = getStateFlagIndex( fFlag );

     synchronized( m_oStateSemaphore )
     {
         return m_rgiStateCounts[iFlag];
     }
 }


 /**
  * Test whether the specified flag is set. If it is not, then
  * set the flag and return true to the caller, which is the
  * indication that the thread claimed dibs on the specified
  * state (the thread is the first to set the state). Otherwise,
  * return false (another thread beat the current thread to the
  * punch).
  * <p>
  * @param   <strong>fFlag</strong> state flag(s) to test and set.
  * @return  <strong>boolean</strong> true if the flag was set
  */
 public boolean
 testAndSet(
     int        fFlag
     )

 {
     // This calls test and add, which take the same monitor again. Java monitors are reentrant, so
     // the check and the set happen as one atomic step.
     synchronized( m_oStateSemaphore )
     {
        if ( test(fFlag) )
          return false; // Flag already is set...

        add(fFlag); // Add the state and return success

        return true;
     }
 }


 /**
  * Test whether any of the specified flags is set. If none
  * is, then set them all and return true to the caller, which is the
  * indication that the thread claimed dibs on the specified
  * state (the thread is the first to set the state). Otherwise,
  * return false (another thread beat the current thread to the
  * punch).
  * <p>
  * @param   <strong>fFlags</strong> state flags to test and set.
  * @return  <strong>boolean</strong> true if all were set
  */
 public boolean
 testAndSetAll(
     int        fFlags
     )
 {
     synchronized( m_oStateSemaphore )
     {
        if ( testAll(fFlags) )
          return false; // Flag(s) already is set...

        addAll(fFlags); // Add the state(s) and return success

        return true;
     }
 }


 /**
  * Get the state stack bitstring. Each bit represent a component
  * of the overall state. A 1 bit indices that the component's
  * state is non-zero.
  * <p>
  * @return  State stack bitstring.
  */
 public int
 get()
 {
     synchronized( m_oStateSemaphore )
     {
        return m_fState;
     }
 }



 /**
  * Remove the specified state flags in the state stack.
  * If the state count drops to zero, then remove the state
  * bitstring.
  * <p>
  * @param   <strong>fFlags</strong> state flags to remove.
  * @return  <strong>void</strong> method returns no value
  */
 public void
 removeAll(
     int        fFlags
     )
 {
     Integer    rgiFlagIndex[] = getStateFlagIndexAll( fFlags );

     synchronized( m_oStateSemaphore )
       {
           for (int i = 0; i < rgiFlagIndex.length; i++)
           {
             // The count is decremented before the underflow check. A flag whose count was already
             // zero is left at -1 when the exception is thrown, and any flags processed earlier in
             // the loop stay decremented.
             if ( 0 == m_rgiStateCounts[rgiFlagIndex[i].intValue()]-- )
             {
                DEBUG.snoopTrace("Underflow of state: "+Integer.toHexString(rgiFlagIndex[i].intValue()));
                throw new IllegalStateException("Underflow of state: "+Integer.toHexString(rgiFlagIndex[i].intValue()));
             }
             else if ( 0 == m_rgiStateCounts[rgiFlagIndex[i].intValue()] )
             { // Count is zero, so clear the bits
                m_fState &= ~( 0x1 << (rgiFlagIndex[i].intValue()));
             }
             DEBUG.snoop("Remove of state: "+Integer.toHexString(rgiFlagIndex[i].intValue())+", new state: "+Integer.toHexString(m_fState));
           }
         }
 }


 /**
  * Remove the specified state flag from the state stack.
  * Only one flag can be specified per request.
  * If the state count drops to zero, then remove the state
  * bitstring.
  * <p>
  * @param   <strong>fFlag</strong> state flag to remove.
  * @return  <strong>void</strong> method returns no value
  */
 public void
 remove(
     int        fFlag
     )
 {
     int iFlag = getStateFlagIndex(fFlag);

     synchronized( m_oStateSemaphore )
     {
         if ( 0 == m_rgiStateCounts[iFlag]-- )
         {
             DEBUG.snoopTrace("Underflow of state: "+Integer.toHexString(fFlag));
             throw new IllegalStateException("Underflow of state: "+Integer.toHexString(fFlag));
         }
         else if ( 0 == m_rgiStateCounts[iFlag] )
           { // Count is zero, so clear the bits
            m_fState &= ~fFlag;
           }
        DEBUG.snoop("Removal of state: "+Integer.toHexString(fFlag)+", new state: "+Integer.toHexString(m_fState));
     }
}
 
 public boolean
 waitAndSet(
	 int		fFlag,
	 long		lSleepTime,
	 long		lTimeout
     )
 {
	 return( wait(fFlag, lSleepTime, lTimeout, false, true) );
}
 
 public boolean
 waitAndSetAll(
	 int		fFlag,
	 long		lSleepTime,
	 long		lTimeout
     )
 {
	 return( wait(fFlag, lSleepTime, lTimeout, true, true) );
}

 public boolean
 waitAll(
	 int		fFlag,
	 long		lSleepTime,
	 long		lTimeout
     )
{
	 return( wait(fFlag, lSleepTime, lTimeout, true, false) );
}

 public boolean
 wait(
	 int		fFlag,
	 long		lSleepTime,
	 long		lTimeout
     )
{
	 return( wait(fFlag, lSleepTime, lTimeout, false, false) );
}
 
/**
 * polls until the state allows us to return (or set it), sleeping
 * between the tests; a timeout of zero or less waits forever.
 */
private boolean
wait(
	int			fFlag,
	long		lSleepTime,
	long		lTimeout,
	boolean		fAll,
	boolean		fSet
	)
{
    long				  lTimeoutActual, lNow;
    boolean				  zRetVal, zExit;

    zExit = true;
    zRetVal = false;
    
    // The sleep interval is clamped to between 2 and 300 seconds, so a timeout shorter than one
    // interval can still block for a full interval.
    if ( lSleepTime < 2000L )
    { lSleepTime = 2000L; }
    else if ( lSleepTime > 300000L )
    { lSleepTime = 300000L; }
    
    lNow = BaseApplianceConfigure.getCurrentTicksAsMillis();
      
    if ( lTimeout <= 0 )
    { lTimeoutActual = Long.MAX_VALUE; }
    else
    { lTimeoutActual = lNow + lTimeout; }
            
    while ( zExit )
    {
        if ( fSet )
        {
            if ( fAll )
            { 
                if ( testAndSetAll(fFlag) )
                { zExit = false; }
            }
            else
            { 
                if ( testAndSet(fFlag) )
                { zExit = false; }
            }
        }
        else
        {
            if ( fAll )
            { 
                if ( !testAll(fFlag) )
                { zExit = false; }
            }
            else
            { 
                if ( !test(fFlag) )
                { zExit = false; }
            }
        }
        
        if ( !zExit )
        { 
            zRetVal = true; 
        }
        else
        {
            DEBUG.snoop("Couldn't return -- state still set: " + Integer.toHexString(fFlag));
            
            //  sleep one interval
            try 
            { 
                DEBUG.snoop("Sleep for " + lSleepTime + " milliseconds...");
                java.lang.Thread.currentThread().sleep(lSleepTime); 
            }
            catch ( InterruptedException e )
            {
                DEBUG.snoop(e);
                DEBUG.snoop("Sleep was interrupted -- bailing");
                zRetVal = false;
                break;
            }

            // The timeout is checked only after a sleep, so the total wait can overrun the timeout
            // by up to one sleep interval.
            if ( BaseApplianceConfigure.getCurrentTicksAsMillis() > lTimeoutActual )
            {
                zRetVal = false;
                break;
            }
        }
         
    }

    DEBUG.snoop("Returning: " + zRetVal);
    return( zRetVal );
}

}
