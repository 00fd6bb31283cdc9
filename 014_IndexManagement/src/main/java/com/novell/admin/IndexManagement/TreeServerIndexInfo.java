package com.novell.admin.IndexManagement;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;

import java.util.Enumeration;
import java.util.Vector;

/**
 * One server's index definitions, each paired with a per-server record of which servers in the
 * list hold the same index.
 */
public class TreeServerIndexInfo
{
   NSObject m_nsObj;
   ObjectEntry m_serverOE;
   Vector m_indexInfo;
   NDSNamespace m_ns;
   TaskContext m_taskContext;   

   public TreeServerIndexInfo( NSObject nsObj, TaskContext taskContext ) 
   {
      m_taskContext = taskContext;
      m_nsObj = nsObj;
      m_serverOE = m_nsObj.getObjectEntry();
      m_ns = (NDSNamespace)m_serverOE.getObjectType().getNamespace();
      m_indexInfo = null;
   }
   
   /**
    * serverList must hold ServerToIndexInfoList.ServerIndexInfo elements whose indexes are already
    * loaded. Earlier entries are discarded on every call.
    */
   public void Load( Vector serverList )
   {
      // Each value of the indexDefinition attribute describes one index
      ObjectAttribute serverIndexOA = m_nsObj.getAttribute("indexDefinition");
      
      if( m_indexInfo == null )
      {
         m_indexInfo = new Vector();
      }
      // Clear out any stray indexes
      m_indexInfo.removeAllElements();

      // OK, there is something in the indexAttribute 
      if( serverIndexOA != null )
      {
         
         Enumeration enumIndexDef = serverIndexOA.getValueComponents();
         while(enumIndexDef.hasMoreElements())
         {
            ValueList vl = (ValueList)enumIndexDef.nextElement();
            if(FlaimIndex.isValid(vl))   
            {
               IndexInfo currentIndexInfoItem = new IndexInfo();
               currentIndexInfoItem.m_FI = new FlaimIndex(vl, m_taskContext );
               currentIndexInfoItem.Load( serverList );
               m_indexInfo.add( currentIndexInfoItem );
            } // if isValidIndex
         } // while more items in indexDef value
      } // if serverOA != null
   } // Load() method

   /**
    * Matches with FlaimIndex.compareTo; returns null when nothing compares equal, including on an
    * empty list. Calling it before Load() throws NullPointerException.
    */
   public IndexInfo find( FlaimIndex FI )
   {
      IndexInfo indexInfoItem = null;
      int i;
      for( i = 0; i < m_indexInfo.size(); i++)
      {
         indexInfoItem = (IndexInfo)m_indexInfo.elementAt(i);
         if( indexInfoItem.m_FI.compareTo( FI ) == 0 )
         {            
            break;
         }
      }
      // Only reached without a break, so the last element examined is not a match.
      if( i == m_indexInfo.size() )
         indexInfoItem = null;
         
      return( indexInfoItem );
   }
   
   /**
    * The index of this name among the indexes loaded for the page's server (the server entry names whose
    * list the caller works on; the names are those of the page's server); null when none has the name or
    * nothing is loaded.
    */
   public FlaimIndex find( ObjectEntry serverOE, String indexName )
   {
      for( int i = 0; m_indexInfo != null && indexName != null && i < m_indexInfo.size(); i++ )
      {
         FlaimIndex fi = ((IndexInfo)m_indexInfo.elementAt(i)).m_FI;
         if( fi.m_name != null && fi.m_name.equalsIgnoreCase( indexName ) )
         {
            return fi;
         }
      }
      return null;
   }

   class IndexInfo
   {
      FlaimIndex m_FI;

      // list of servers we have found so far that contain this index
      Vector m_serverInfo;      
      /**
       * Adds one entry per server in serverList, in the same order, whether or not that server
       * holds the index.
       */
      void Load( Vector serverList )
      {
         if( m_serverInfo == null )
         {
            m_serverInfo = new Vector();
         }
         m_serverInfo.removeAllElements();
         
         for( int i = 0; i < serverList.size(); i++ )
         {
            ServerToIndexInfoList.ServerIndexInfo serverInList = (ServerToIndexInfoList.ServerIndexInfo)serverList.elementAt(i);
            ServerInfo serverInfo = new ServerInfo();
            serverInfo.OE = serverInList.m_serverOE;
            serverInfo.old_containsThisIndex = false;
            serverInfo.new_containsThisIndex = false;
            // A server's m_vecFlaimIndex is assumed non-null, meaning loadIndexes() has run for
            // it.
            for( int j = 0; j < serverInList.m_vecFlaimIndex.size(); j++ )
            {
               ServerToIndexInfoList.ServerIndexInfo.FlaimIndexInfo flaimIndexFound = 
               (ServerToIndexInfoList.ServerIndexInfo.FlaimIndexInfo)serverInList.m_vecFlaimIndex.elementAt(j);
               // Same attribute and rule test as findIndexInfoByAttrAndRule, so a server holding
               // the index under a different name still counts as containing it.
               if( (flaimIndexFound.FI.m_attribute.equalsIgnoreCase( m_FI.m_attribute ) == true) &&
                   (flaimIndexFound.FI.m_rule.getValue() == m_FI.m_rule.getValue())  )
               {
                  serverInfo.old_containsThisIndex = true;
                  serverInfo.new_containsThisIndex = true;
                  break;
               }
            } // for each flaim index in server
            m_serverInfo.add( serverInfo );
         } // for each server                
      } // Load() method (vector of ServerInfo)
      
      class ServerInfo
      {
         ObjectEntry OE;
         boolean old_containsThisIndex;
         boolean new_containsThisIndex;
         // initialize NEW = OLD. User can then change it.
         // then diff between them determines the action we take on a server
         // ( OLD new   Action )
         //    0   0       0   No change
         //    0   1      +1   Add it
         //    1   0      -1   Delete it
         //    1   1       0   no change
      }
   } // class IndexInfo
   
} // class TreeServerIndexInfo
