/*
 * Builds a list of every NCP Server object returned by a filtered children query on the tree root,
 * each wrapped in a ServerIndexInfo holding the FLAIM index definitions read from its
 * indexDefinition attribute, then applies per-index add or delete actions to those servers. load()
 * fills the list once, find and findIndex look servers and indexes up in it, and the action field
 * of each FlaimIndexInfo, which starts as none, decides what doIndexActions does. The page's own
 * server object (m_PBNSO) is reused instead of fetching details again, with isPrimaryTarget
 * deciding which server that is. load must run before find, findIndex or doIndexActions, because
 * the list is null until then.
 */
package com.novell.admin.IndexManagement;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.FilterResultModifier;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSFilterResultModifier;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.ObjectFlags;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Vector;

// Define list of servers and indexes that must be added or deleted by user action on
//  a tree with multiple servers services.
public class ServerToIndexInfoList
{
   /**
    * Stays null until load() runs; find, findIndex and doIndexActions iterate it without a null
    * check, so load must be called first.
    */
   Vector m_serverList;
   ObjectEntry m_treeOE;
   /**
    * The page's server object, with its entry, unrooted name and namespace derived from it in
    * setPBNSO; these four fields must change together.
    */
   NSObject m_PBNSO;
   ObjectEntry m_PBOE;
   String m_strPBUnrootedName;
   NDSNamespace m_ns;
   TaskContext m_taskContext;

   public ServerToIndexInfoList( NSObject PBNSO, ObjectEntry treeOE, TaskContext taskContext )
   {
      m_treeOE = treeOE;
      // setPBNSO reads the entry and namespace from PBNSO at once, so PBNSO must not be null.
      setPBNSO( PBNSO );
      m_serverList = null;
      m_taskContext = taskContext;

   }
   
   /**
    * Replacing the page object also replaces the namespace doIndexActions uses and the name
    * isPrimaryTarget matches against.
    */
   public void setPBNSO(NSObject PBNSO)
   {
      m_PBNSO = PBNSO;
      m_PBOE = m_PBNSO.getObjectEntry();
      m_ns = (NDSNamespace)m_PBOE.getObjectType().getNamespace();
      m_strPBUnrootedName = m_ns.getUnrootedName(m_PBOE);
   }
      
   public Vector getVector() 
   {
      return( m_serverList );
   }

   /**
    * Returns the first listed server whose unrooted name equals serverOE's, ignoring case, or
    * null; an alias is compared by the name of the object it points to.
    */
   public ServerIndexInfo find( ObjectEntry serverOE )
   {
      NDSNamespace ns = (NDSNamespace)serverOE.getObjectType().getNamespace();
      String unrootedName = ns.getUnrootedName(serverOE);
      ServerIndexInfo serverFound = null;

      if ( ObjectFlags.isAlias( serverOE.getObjectFlags() ) ) {
         try {
            // Compare against the object the alias points to
            unrootedName = ns.getDereferencedAliasObjectDN( serverOE );
         } catch (SPIException spiex) {
            // On failure the error is recorded and the search goes on with the alias's own
            // unrooted name.
            IMErr.setMsgBodyID("IndexManager.ERR_EXCEPTION");
            IMErr.setMsgArg0(spiex.getLocalizedMessage());
            System.err.println("Caught Exception: " + spiex.getMessage());
            spiex.printStackTrace();
         } // catch
      } // if alias
         
      for ( int i = 0; i < m_serverList.size(); i++ )
      {
         ServerIndexInfo serverInfo = (ServerIndexInfo)m_serverList.elementAt(i);
         // Names of listed servers are taken through serverOE's namespace, not the namespace each
         // entry came from.
         if( unrootedName.equalsIgnoreCase( ns.getUnrootedName(serverInfo.m_serverOE) ) )
         {
            serverFound = serverInfo;
            break;
         }
      } // for each server
      return( serverFound );
   }

   /**
    * Null both when the server is not in the list and when it has no index of that name.
    */
   public FlaimIndex findIndex( ObjectEntry serverOE, String strIndexName )
   {
      FlaimIndex FIndex = null;
      ServerIndexInfo serverIter = find( serverOE );
      if( serverIter == null )
         return( FIndex );
      FIndex = serverIter.findIndexByName( strIndexName );
      return( FIndex );
   }
   
   /**
    * Loads only once: later calls return the same vector without reading the tree again. If an
    * exception escapes mid-way, the servers added before it stay in the list; for example, a
    * failure on the third server leaves two entries.
    */
   Vector load()
   {
      NSObject PBNSO = null;
      
      if( m_serverList == null )
      {
         PBNSO = null;
         m_serverList = new Vector();   
         try
         {
            NDSNamespace ns = (NDSNamespace)m_treeOE.getNamespace();
            
            ObjectEntry rootOE = m_treeOE.getRoot();
            // only NCP Server objects
            FilterResultModifier.FilterItemGroup ObjectClass = new FilterResultModifier.FilterItemGroup();
            // Keeps only entries whose Object Class is NCP Server.
            ObjectClass.addFilterItem("Object Class", "=", "NCP Server", null);
            
            FilterResultModifier.Filter filter = new FilterResultModifier.Filter();
            filter.addFilterItemGroupPair(ObjectClass, null);
            
            ObjectEntryEnumeration treeenum = ns.getChildren(rootOE, new 
                                      NDSFilterResultModifier("",filter,true));
                                    
            // Load the indexes of each server found and add it to our list.
            while(treeenum.hasMoreElements())
            {
               ObjectEntry serverOE = treeenum.next();
               ServerIndexInfo serverinfo = new ServerIndexInfo( serverOE, m_taskContext );
               // Indexes are loaded before the server is added, so every listed server has a
               // non-null index vector.
               serverinfo.loadIndexes();
               m_serverList.add( serverinfo );
            }
         }
         catch(Exception ex)
         {
            // General exception
            IMErr.setMsgBodyID("IndexManager.ERR_EXCEPTION");
            IMErr.setMsgArg0(ex.toString());
            System.err.println("Caught Exception: " + ex.getMessage());
            ex.printStackTrace();
         } // catch()
      } // if m_serverList is null
      return( m_serverList );   
   }

   /**
    * Matches by exact, case-sensitive comparison of unrooted names, unlike find, which ignores
    * case and resolves aliases.
    */
   public boolean isPrimaryTarget( ObjectEntry serverOE )
   {
      boolean onPB = false;
      NDSNamespace ns = (NDSNamespace)serverOE.getObjectType().getNamespace();   
      String unrootedName = ns.getUnrootedName(serverOE);      
      if ( m_strPBUnrootedName.compareTo( unrootedName ) == 0 )
      {
         onPB = true;
      }
      return( onPB );      
   }

   /**
    * Walks each server and its indexes, skipping those whose action is none. The first index
    * needing a change creates one NDSAction on that server's object; later indexes are queued on
    * the same action. For a server holding [none, add X, delete Y], X is added, Y is deleted, and
    * update and runLimberNow each run once.
    */
   public void doIndexActions() 
   {
      NSObject nns = null;      
      NSObject serverPBNSO = null;
      ObjectEntry service_oe = null;
      NDSAction action = null;
   
      for( int serverIdx = 0; serverIdx < m_serverList.size(); serverIdx++ )
      {
         ServerIndexInfo serverInfo = (ServerIndexInfo)m_serverList.elementAt(serverIdx);
         // Servers with no FLAIM indexes need no action.
         if( (serverInfo.m_vecFlaimIndex == null) || (serverInfo.m_vecFlaimIndex.size() <= 0 ) )
            continue;
         for( int flaimIdx = 0; flaimIdx < serverInfo.m_vecFlaimIndex.size(); flaimIdx++ )
         {
            ServerIndexInfo.FlaimIndexInfo indexInfo = (ServerIndexInfo.FlaimIndexInfo)serverInfo.m_vecFlaimIndex.elementAt(flaimIdx);
            if( indexInfo.action == gc.index.action.none ) continue;
            
            // Create one action per server, on the first index that needs a change
            if( action == null )
            {
               if( isPrimaryTarget(serverInfo.m_serverOE ) )
               {
                  // The page's server uses the object already held, so its in-memory state is what
                  // gets updated.
                  nns = m_PBNSO;
               }
               else
               {
                  try
                  {
                     // If getDetails fails, the error is recorded and this server is skipped.
                     nns = m_ns.getDetails( serverInfo.m_serverOE );                  
                  }
                  catch( SPIException spiex )
                  {
                     IMErr.setMsgBodyID("IndexManager.ERR_EXCEPTION");
                     IMErr.setMsgArg0(spiex.getLocalizedMessage());
                     System.err.println("Caught Exception: " + spiex.getMessage());
                     spiex.printStackTrace();
                     // Leaves the index loop with action still null, so this server gets no update
                     // while later servers are still processed.
                     break;
                  }
               }// try/catch
               
               
               action = new NDSAction(m_ns, nns);               
            }
            // Skips indexes when no action could be created.
            if( action == null ) continue;
            
            // We must add or delete some indexes
            if( indexInfo.action == gc.index.action.addThisIndex )
            {
               action.addIndex( indexInfo.FI );
            }
            else if( indexInfo.action == gc.index.action.deleteThisIndex )
            {
               action.deleteIndex( indexInfo.FI );
            }
         } // for each indexInfo
         // Runs only when at least one index on this server needed a change.
         if( action != null )
         {
            // set the indexes to be deleted and added.
            action.update();
            action.runLimberNow();
         } //if( action != null )
         // Reset so the next server gets its own object and action.
         nns = null;
         action = null;         
      } // for each server to process
   } // do IndexActions()   
   
   /**
    * One server entry and its FLAIM indexes; an inner class, so it reads the outer list's page
    * object and isPrimaryTarget.
    */
   public class ServerIndexInfo
   {
      ObjectEntry m_serverOE;
      Vector m_vecFlaimIndex;
      TaskContext m_taskContext;      

      public ServerIndexInfo( ObjectEntry serverOE, TaskContext taskContext )
      {
         m_taskContext = taskContext;
         m_serverOE = serverOE;
      } 

      /**
       * Rebuilds the list from scratch, keeping only indexDefinition values that
       * FlaimIndex.isValid accepts, each with action none. On SPIException the list stays empty or
       * holds only the indexes read before the failure.
       */
      public void loadIndexes()
      {
         NSObject nns = null;
         NDSNamespace ns = (NDSNamespace)m_serverOE.getObjectType().getNamespace();
         
         if( m_vecFlaimIndex == null )
         {
            m_vecFlaimIndex = new Vector();
         }
         // Clear out any stray indexes
         m_vecFlaimIndex.removeAllElements();

         try {
            // The page's server reads its attribute from the held object rather than a fresh
            // getDetails.
            if( isPrimaryTarget( m_serverOE ) )
            {
               // Since it already there, trust me...
               nns = m_PBNSO;
            }
            else
            {
               nns = ns.getDetails( m_serverOE );
            }
            
            ObjectAttribute IndexOA = nns.getAttribute("indexDefinition");
            // OK, there is something in the indexAttribute 
            if( IndexOA != null )
            {
               
               Enumeration enumIndexDef = IndexOA.getValueComponents();
               while(enumIndexDef.hasMoreElements())
               {
                  ValueList vl = (ValueList)enumIndexDef.nextElement();
                  // Is this an FLAIM IndexDefinition??  
                  if(FlaimIndex.isValid(vl))   
                  {
                     FlaimIndex FI = new FlaimIndex(vl, m_taskContext );
                     addIndexInfo( FI );
                  }
               } // while(
            } // if IndexOA != null
         } // try
         catch( SPIException e )
         { /* just say we didn't find it. */ } // catch
      } // loadIndexes method
      
      /**
       * Appends without checking for duplicates; the new entry starts with no pending action.
       */
      public FlaimIndexInfo addIndexInfo( FlaimIndex newIndex )
      {
         FlaimIndexInfo indexInfo = new FlaimIndexInfo();
         indexInfo.FI = newIndex;
         indexInfo.action = gc.index.action.none;
         m_vecFlaimIndex.add( indexInfo );
         return( indexInfo );
      } // addIndexInfo method
     

      public FlaimIndex findIndexByName( String strIndexName )
      {   FlaimIndex FI = null;
         FlaimIndexInfo indexInfo = findIndexInfoByName( strIndexName );
         if( indexInfo != null ) FI = indexInfo.FI;         
         return( FI );
      } // findIndexByName method
      
      /**
       * Loads indexes when none are loaded yet, then returns the first entry whose name matches
       * ignoring case, or null.
       */
      public FlaimIndexInfo findIndexInfoByName( String strIndexName )
      {
         FlaimIndexInfo indexFound = null;
         
         if( m_vecFlaimIndex == null )
         {
            loadIndexes();
         } // if( m_vecFlaimIndex == null )
         if( ( m_vecFlaimIndex != null ) && ( m_vecFlaimIndex.size() > 0 ) )
         {  
            for( int i = 0; i < m_vecFlaimIndex.size(); i++ )
            {
               FlaimIndexInfo indexCurrent = (FlaimIndexInfo)m_vecFlaimIndex.elementAt(i);
               if( indexCurrent.FI.m_name.equalsIgnoreCase( strIndexName ) )
               {
                  indexFound = indexCurrent;
                  break;
               }
            }
         } // if( m_vecFlaimIndex.size > 0 )
         return( indexFound );
      } // findIndexInfoByName 
      
      
      public FlaimIndex  findIndexByAttrAndRule( FlaimIndex newIndex )
      {   FlaimIndex FI = null;
         FlaimIndexInfo indexInfo = findIndexInfoByAttrAndRule( newIndex );
         if( indexInfo != null ) FI = indexInfo.FI;         
         return( FI );
      } // findIndexByAttrAndRule method
      
      /**
       * Matches on attribute name, ignoring case, and the rule's value, not on index name, so an
       * index with another name but the same attribute and rule counts as found.
       */
      public FlaimIndexInfo findIndexInfoByAttrAndRule( FlaimIndex newIndex )
      {
         FlaimIndexInfo indexFound = null;
         
         if( m_vecFlaimIndex == null )
         {
            loadIndexes();
         } // if( m_vecFlaimIndex == null )
         if( ( m_vecFlaimIndex != null ) && ( m_vecFlaimIndex.size() > 0 ) )
         {  
            for( int i = 0; i < m_vecFlaimIndex.size(); i++ )
            {
               FlaimIndexInfo indexCurrent = (FlaimIndexInfo)m_vecFlaimIndex.elementAt(i);
               if(  ( newIndex.m_attribute.equalsIgnoreCase( indexCurrent.FI.m_attribute ) == true ) &&
                    ( newIndex.m_rule.getValue() == indexCurrent.FI.m_rule.getValue() )  )
               {
                  indexFound = indexCurrent;
                  break;
               }
            }
         } // if( m_vecFlaimIndex.size > 0 )
         return( indexFound );
      } // findIndexByAttrAndRule method

      
      
      // Define object to client to add and delete a FlaimIndex to the indexDefinition
      class FlaimIndexInfo
      {
         /**
          * Index definition parsed from one indexDefinition value.
          */
         FlaimIndex FI;
         int action; // set to none when loaded, addThisIndex or deleteThisIndex
      } // class FlaimIndexInfo
      
      
   } // class ServerIndexInfo

}// list class
