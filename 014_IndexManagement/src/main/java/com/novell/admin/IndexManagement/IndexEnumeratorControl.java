package com.novell.admin.IndexManagement;

import com.novell.admin.ns.NSObject;

import java.util.Properties;

/**
* Parameters and apparatus for IndexEnumerator
 */


public class IndexEnumeratorControl
{
    public boolean m_BuildTable;        // build the index table
    public boolean m_Delete;            // delete the indexes in m_strSelected
    public boolean m_ChangeState;       // change the state of indexes in m_strSelected
    public boolean m_FindDuplicate;     // take m_FI in and exit with m_FIResult set to its duplicate, or null if there isn't one
    public boolean m_Validate;          // only check for errors during enumeration, without acting
    public boolean m_actOnSelected;     // act only on the indexes in m_strSelected
    /**
     * Set through setStop; reset clears it before each pass.
     */
    public boolean m_stop;

    private TableBuildFields m_TBFields;
    private IndexFilter m_Filter;

    public int  m_index;

    public Properties m_resultStrings;
    public String [] m_strSelected;
    public NSObject m_target;              // object whose available indexes are to be enumerated (inspected) and acted upon
    public FlaimIndex m_FI;                // Flaim index specified by user of this class
    public FlaimIndex m_FIResult;          // Result of a findDuplicate.  When findDuplicate is complete this = NULL if and only if NO DUPLICATE.


    /**
     * Clears the per-pass state, including m_ChangeState, but leaves the table-build fields and the
     * filter untouched.
     */
    void reset()
    {
        m_BuildTable = false;
        m_Delete = false;
        m_Validate = false;
        m_actOnSelected = false;
        m_FindDuplicate = false;
        m_ChangeState = false;



        m_stop = false;
        m_index = 0;
        m_resultStrings = null;
        m_strSelected = null;
        m_target = null;
        m_FI = null;
        m_FIResult = null;
    }


     /**
      * reset runs before the helpers exist, which is fine because it never touches m_TBFields or
      * m_Filter.
      */
     public IndexEnumeratorControl()
    {
        reset();
        m_TBFields = new TableBuildFields();
        m_Filter = new IndexFilter();
    }

     // inner class TableBuildFields
    class TableBuildFields
    {
        public boolean m_State;
        public boolean m_Type;
        public boolean m_Rule;
        public boolean m_Attr;


                                // initially, just give user all the info there is about selected indexes
        public TableBuildFields()
        {
            setAll();
        }

        void resetAll() {m_State = false; m_Type = false; m_Rule = false;  m_Attr = false;}
        void setAll()   {m_State = true;  m_Type = true;  m_Rule = true;   m_Attr = true;}
    }

    /**
     * Returns the shared instance, so changes made through it persist across passes.
     */
    TableBuildFields buildTableFields()
    {
        return m_TBFields;
    }


    // inner class IndexFilter
    class IndexFilter
    {
        class IndexFilterItem
        {
            public boolean m_Enabled;     //   is the whole item enabled? (used in conjunction m_include)
            public boolean m_Include;


           /**
            * An item starts off disabled and excluded, so it has no effect until SetFilterItem or
            * EnableAll turns it on.
            */
           IndexFilterItem() { m_Include = false; m_Enabled = false;}
        }

        public IndexFilterItem m_Selected;          // Process only those selected
        public IndexFilterItem m_IndexTypeUser;
        public IndexFilterItem m_IndexTypeAutoAdded;


        IndexFilter()
        {
            m_Selected = new IndexFilterItem();
            m_IndexTypeUser = new IndexFilterItem();
            m_IndexTypeAutoAdded = new IndexFilterItem();

            EnableAll(false);
            SetIncludeAll(false);
        }

        void EnableAll(boolean newState)
        {
            m_Selected.m_Enabled = newState;
            m_IndexTypeUser.m_Enabled = newState;
            m_IndexTypeAutoAdded.m_Enabled = newState;
        }

        void SetIncludeAll(boolean newState)
        {
            m_Selected.m_Include = newState;
            m_IndexTypeUser.m_Include = newState;
            m_IndexTypeAutoAdded.m_Include = newState;

        }

        void SetFilterItem(IndexFilterItem fi, boolean enabled, boolean include)
        {
            fi.m_Include = include;
            fi.m_Enabled = enabled;
        }

        /**
         * True when the user-type item is both enabled and included, otherwise when the auto-added
         * item is; the user item is checked first.
         */
        boolean IncludeTypesOf()
        {
            boolean includeType = false;

            // They are exclusive: if User, then AutoAdded cannot be included
            if (m_IndexTypeUser.m_Enabled  && m_IndexTypeUser.m_Include)
                includeType = true;
            else if  (m_IndexTypeAutoAdded.m_Enabled && m_IndexTypeAutoAdded.m_Include)
                includeType = true;

            return includeType;
        }

        /**
         * True if any one of the three items is enabled, regardless of its include setting.
         */
        boolean Enabled()
        {
            boolean enabled = false;

            if (m_Selected.m_Enabled)
                enabled = true;
            else if (m_IndexTypeUser.m_Enabled)
                enabled = true;
            else if  (m_IndexTypeAutoAdded.m_Enabled)
                enabled = true;

            return enabled;
        }
    }


    IndexFilter filter()
    {
        return m_Filter;
    }


    boolean stop()
      {return m_stop;}
     void    setStop(boolean stop)
     {m_stop = stop;}


     FlaimIndex FIArg()
     {return m_FI;}
     void setFIArg(FlaimIndex fi)
     {m_FI = fi;}
     FlaimIndex FIResult()
     {return m_FIResult;}
     void setFIResult(FlaimIndex fi)
     {m_FIResult = fi;}


    NSObject target()
    {return m_target;}
    void setTarget(NSObject nso)
    {m_target = nso;}


    String[] selected()
   {return m_strSelected;}
   void setSelected(String [] selected)
   {m_strSelected = selected;}

    Properties results()
    {return m_resultStrings;}
    void setResults(Properties ps)
    {m_resultStrings = ps;}

     int index()
     {return m_index;}
     void setIndex(int index)
     {m_index = index;}


    void setValidate(boolean tF)
    {m_Validate = tF;}
    boolean validate()
    {return m_Validate;}

    void setActOnSelected(boolean tF)
    {m_actOnSelected = tF;}
    boolean actOnSelected()
    {return m_actOnSelected;}

    boolean delete()
     {return m_Delete;}

     /**
      * Setting true first clears the other action flags so that only one action is active; setting
      * false leaves the others as they are.
      */
     void setDelete(boolean newValue)
     {
         if (newValue == true)
             clearActionFlags();

         m_Delete = newValue;
     }

     boolean changeState()
         {return m_ChangeState;}

     void setChangeState(boolean newValue)
     {
         if (newValue == true)
             clearActionFlags();

         m_ChangeState = newValue;
     }


     boolean findDuplicate()
       {return m_FindDuplicate;}

     void setFindDuplicate(boolean newValue)
     {
         if (newValue == true)
             clearActionFlags();

         m_FindDuplicate = newValue;
     }


     boolean buildTable()
         {return m_BuildTable;}

     void setBuildTable(boolean newValue)
     {
         if (newValue == true)
              clearActionFlags();      // only one of these can be true at a time

         m_BuildTable = newValue;
     }


     /**
      * m_Validate and m_actOnSelected are modifiers, not actions, so they survive this.
      */
     void clearActionFlags()
     {
         m_BuildTable = false;
         m_Delete = false;
         m_ChangeState = false;
         m_FindDuplicate = false;
     }

}
