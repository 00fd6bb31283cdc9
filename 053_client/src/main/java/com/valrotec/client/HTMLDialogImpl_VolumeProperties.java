/*
 * Shows how a volume's space is split in a properties dialog. initialize takes the node that the
 * file panel saved as the tree selection, and it goes on only for node type 0. readSettings fills
 * the name table and posts a volume "get" request tagged "info". provideServerResponse turns the
 * size, free and purgeable values in the reply into table rows and pie slices. m_filenode is set
 * in initialize and read by readSettings, so initialize must succeed first.
 */
package com.valrotec.client;

public class HTMLDialogImpl_VolumeProperties
    extends HTMLPanelImpl
    implements BaseConstants
{

    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Constructors, Destructors, Initialization and assignments.
    //////////////////////////////////////////////////////////////////////////////////////////////////


    public HTMLDialogImpl_VolumeProperties()
    {
        super();
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Inherited methods.
    //////////////////////////////////////////////////////////////////////////////////////////////////


    public int initialize()
    {
        //get the current selected node
        TAPReturnValue[] selectedNodeTemp = super.m_fmwk.getTemporary(HTMLPanelImpl_File.TREE_SELECTION);
        // The file panel's saveState writes this temporary; if it is missing or failed, the dialog
        // returns -1 without setting up any widgets.
        if(selectedNodeTemp[0].isSuccess())
        {
            m_filenode = (FileNode) ((TAPValue) selectedNodeTemp[0]).getValue();
            // Type 0 is the value the file panel passes when it adds volume root nodes; any other
            // type falls out of the switch and returns -1.
            switch (m_filenode.nodeType)
            {
                // only volume nodes have properties to show
                case 0:
                    // provideServerResponse writes into both widgets and gets them only from these
                    // fields, so they must be fetched here before any reply arrives.
                    m_VolumePieChart = getWidget("DATA PIE");
                    m_VolumeDataTable = getWidget("DATA TABLE");
                    return super.initialize();
            }
        }
        return -1;
    }

    public int readSettings()
    {

        //first initialize static table with image of file node and name
        NAStaticTable staticTable = (NAStaticTable) getWidget("FILE OBJECT NAME TABLE").getComponent();
        // Row 0 gets the node's closedImage in column 0 and its display name in column 1; the
        // render, display and repaint calls then push the data to the screen.
        staticTable.setItemData(0,0, new TAPValue (((NATreeNode) m_filenode).closedImage));
        staticTable.setItemStringData(0,1, ((NATreeNode) m_filenode).getDisplayName());
        staticTable.renderTable();
        staticTable.displayTable();
        staticTable.repaint();

        // The node's name is its path key, so ParsedFilePath can pick out the volume to ask about.
        ParsedFilePath path = new ParsedFilePath (((NATreeNode) m_filenode).getName());

        TAPReturnValue[] volume = new TAPReturnValue[1];
        volume[0] = new TAPReturnValue("volume " + path.getVolumeName(), null, 1, 16);
        // The text before the newline, "info", comes back as typedata in provideServerResponse and
        // selects the branch that fills the widgets.
        super.m_fmwk.messagePost ("TransportInvoke",
                                 "info" + '\n' +
                                 XMLApplianceSOAPParser.renderSOAP("get", volume, null));

        return 200001;   // state complete
    }

    /**
     * Fills the table and pie chart from the "info" reply; a failure returns -1 or the reply's
     * status, and other reply types change nothing and return 200001.
     */
    public int provideServerResponse(String typedata, XMLApplianceSOAPParser parser)
    {
        // values[0] holds the reply's named values; its first entry carries the overall success
        // flag and status, which are checked before any value is read.
        TAPNamedValue[][] values = parser.getParamList();
        if (values == null)
        {
            return -1;
        }
        else if (!values[0][0].isSuccess())
        {
            return values[0][0].getStatus();
        }
        else if (typedata.equalsIgnoreCase("info"))
        {
            String errMsg = null;

            long size = 0;
            long used = 0;
            long free = 0;
            long purgeable = 0;
            // Only size, free and purgeable are taken from the reply; other names are ignored, a
            // missing value stays 0, and used is worked out below instead of read.
            for (int i =0; i < values[0].length; i++)
            {
                String name = values[0][i].getName();
                if (name.equals ("size"))
                    size = ((TAPValue) values[0][i]).getlongValue();
                else if (name.equals ("free"))
                    free = ((TAPValue) values[0][i]).getlongValue();
                else if (name.equals ("purgeable"))
                    purgeable = ((TAPValue) values[0][i]).getlongValue();
            }
            // A size of -1 marks the figures as unavailable: each row's value cell gets the
            // not-available text and each pie slice gets 0.
            if (size == -1)
            {
                String sNotAvailable= BaseCommonMethods.getString (400028);
                m_VolumeDataTable.setItemStringData (COL_VOL_USED, COL_VALUES_INDEX, sNotAvailable);
                m_VolumePieChart.setStringData (COL_VOL_USED, "0");
                m_VolumeDataTable.setItemStringData (COL_VOL_PURGEABLE, COL_VALUES_INDEX, sNotAvailable);
                m_VolumePieChart.setStringData (COL_VOL_PURGEABLE, "0");
                m_VolumeDataTable.setItemStringData (COL_VOL_FREE, COL_VALUES_INDEX, sNotAvailable);
                m_VolumePieChart.setStringData (COL_VOL_FREE, "0");

                // Row 3 is the total row: its percent cell is blanked and its value cell gets the
                // same not-available text.
                m_VolumeDataTable.setItemStringData (3, COL_PERCENT_INDEX, "");
                m_VolumeDataTable.setItemStringData (3, COL_VALUES_INDEX, sNotAvailable);
            }
            else
            {
                // Used is whatever is neither free nor purgeable; size 1000, purgeable 200 and
                // free 300 give used 500.
                used = size - purgeable - free;
                int percentage = BaseCommonMethods.getRoundedPercent (used, size);
                m_VolumeDataTable.setItemStringData (COL_VOL_USED, COL_PERCENT_INDEX, BaseCommonMethods.getPercentString (used, size));
                m_VolumeDataTable.setItemStringData (COL_VOL_USED, COL_VALUES_INDEX, BaseCommonMethods.formatBytes (used));
                // The pie takes an angle, not a percent, so the rounded percent goes through
                // percentToAngle first.
                m_VolumePieChart.setStringData (COL_VOL_USED, Integer.toString (BaseCommonMethods.percentToAngle (percentage)));

                int percentage2 = BaseCommonMethods.getRoundedPercent (purgeable, size);
                m_VolumeDataTable.setItemStringData (COL_VOL_PURGEABLE, COL_PERCENT_INDEX, BaseCommonMethods.getPercentString (purgeable, size));
                m_VolumeDataTable.setItemStringData (COL_VOL_PURGEABLE, COL_VALUES_INDEX, BaseCommonMethods.formatBytes (purgeable));
                m_VolumePieChart.setStringData (COL_VOL_PURGEABLE, Integer.toString (BaseCommonMethods.percentToAngle (percentage2)));

                m_VolumeDataTable.setItemStringData (COL_VOL_FREE, COL_PERCENT_INDEX, BaseCommonMethods.getPercentString (free, size));
                m_VolumeDataTable.setItemStringData (COL_VOL_FREE, COL_VALUES_INDEX, BaseCommonMethods.formatBytes (free));
                // The free slice takes what is left of the two rounded percents instead of being
                // rounded itself, so the three slices add up to exactly 100 percent before
                // conversion; if used rounds to 50 and purgeable to 20, free gets 30.
                m_VolumePieChart.setStringData (COL_VOL_FREE, Integer.toString (BaseCommonMethods.percentToAngle (100 - percentage2 - percentage)));

                // Row 3 shows the total size and no percent.
                m_VolumeDataTable.setItemStringData (3, COL_VALUES_INDEX, BaseCommonMethods.formatBytes (size));
            }

            // The repaints come after every cell is set, so each widget redraws once with the
            // complete data.
            m_VolumeDataTable.repaint ();
            m_VolumePieChart.repaint ();

            return 200001;
        }

        return 200001;
    }


    //////////////////////////////////////////////////////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private static final int COL_VOL_USED = 0;
    private static final int COL_VOL_PURGEABLE = 1;
    private static final int COL_VOL_FREE = 2;

    /**
     * These are column indices in the data table: column 2 holds the percent text and column 3 the
     * formatted byte count, while rows 0 to 2 come from the COL_VOL constants and row 3 is the
     * total.
     */
    private static final int COL_PERCENT_INDEX = 2;
    private static final int COL_VALUES_INDEX = 3;

    private HTMLWidgetContainer m_VolumePieChart;
    private HTMLWidgetContainer m_VolumeDataTable;

    /**
     * This is the tree node saved by the file panel; initialize sets it and readSettings reads it.
     */
    private FileNode m_filenode;

}
