/*
 * Shows quota and space statistics for one storage volume and its pool as a read-only console
 * property page. initAbstractSnapin takes the first selected object and runs the server check in
 * StorageMain. It builds the shared StorageMain.statStorage once if it is still null, then finds
 * the logical volume, and it returns false when the check fails or the volume is unknown. Each
 * activation reloads the pool properties, rebuilds the page with a warning label and formats the
 * volume and pool sizes into labels and pie-chart data. initAbstractSnapin must run first, because
 * setActive and showHelp rely on the fields it sets.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;
import com.novell.nss.c1common.PieChart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Quota statistics page for an NSS volume and its pool.
 */
public class NSSVolStatsQuotaPage extends AbstractPageSnapin
{
    /**
     * One static resource loader, shared by every instance, supplies all the localized text on
     * this page.
     */
    private static final NSSAdminTools adminRes = (new NSSAdminTools());

    /**
     * Set in initAbstractSnapin and used only by showHelp.
     */
    private Shell theShell;

    private Window parentWindow;

    private PageSnapinContext theContext;
    /**
     * VolName first holds the host resource name read from the directory, and activation then
     * replaces it with the logical volume's own name.
     */
    private String VolName = null;
    private String PoolName = null;
    /**
     * Stays null when initAbstractSnapin returned false, and updateFields then leaves every volume
     * label empty.
     */
    private LogicalVolume theLogicalVol = null;
    /**
     * Reloaded on every activation, and a null value leaves the pool labels empty and hides the
     * unlimited message.
     */
    private PoolProperties poolProperties = null;
    /**
     * Each chart receives data only when at least one of its sizes is greater than zero.
     */
    private PieChart volPieChart = new PieChart();
    private PieChart poolPieChart = new PieChart();
    /**
     * These two captions are hidden when the volume has no quota.
     */
    private JLabel volRemainingLabel = new JLabel();
    private JLabel volOverbookedLabel = new JLabel();
    private JLabel volQuota = new JLabel();
    private JLabel volUsedSpace = new JLabel();
    private JLabel volCompressSpace = new JLabel();
    private JLabel volUsedOtherSpace = new JLabel();
    private JLabel volRemaining = new JLabel();
    private JLabel volPurgableSpace = new JLabel();
    private JLabel volAvailable = new JLabel();
    private JLabel volOverbooked = new JLabel();
    private JLabel poolAvailable = new JLabel();
    private JLabel poolFreeSpace = new JLabel();
    private JLabel poolPurgeableSpace = new JLabel();
    private JLabel poolTotalSpace = new JLabel();
    private JLabel poolUsedSpace = new JLabel();
    private JLabel poolOverbookSpace = new JLabel();
    /**
     * Caption switched between the booked and overbooked wording, along with the value shown in
     * poolOverbookSpace.
     */
    private JLabel poolOverbookSpaceLabel = new JLabel();
    /**
     * Starts with the overbooked text, and updateFields replaces it with the wording that matches
     * the pool's state.
     */
    private NWrapLabel poolUnlimitedMsg = new NWrapLabel(adminRes.getString("VolStatQuotaUnlimitedOverbooked"));
    public String getSnapinName()
    {
        return adminRes.getString("VolStatQuotaPageName");
    }

    public String getSnapinDescription()
    {
        return adminRes.getString("VolStatQuotaPageDescription");
    }

    public boolean initAbstractSnapin(InitSnapinInfo initInfo)
    {
        theContext = (PageSnapinContext)initInfo.getSnapinContext();

        // Only the first selected object is used, even when more than one is selected.
        ObjectEntry obj = (ObjectEntry) theContext.getObjectCollection().getFirstElement();
        theContext.getPropertyBook();
        parentWindow = theContext.getParentWindow();

        theShell = initInfo.getShell();
		
        // The check sets the static isNSSAvailable flag that the next line reads, so this call
        // must come first.
        StorageMain.CheckIfServerRunningNSS(obj);
        if(!StorageMain.isNSSAvailable)
        {
            return false;
        }
        
        // statStorage is shared by every page and is built only once, from whichever object first
        // finds it null.
        if(StorageMain.statStorage == null)
        {
            StorageMain.initStorage(obj);
        }

        // Looks up the volume name through the directory's host resource, then finds the matching
        // volume in the shared storage.
        VolName = StorageMain.getHostResourceFromNDS(obj);
        theLogicalVol = StorageMain.statStorage.findLogicalVolume(VolName);
        if (theLogicalVol == null) {
	return false;
        } 

        return true;
    }

    /**
     * Holds no resources, so there is nothing to release.
     */
    public void shutdownAbstractSnapin()
    {
    }

    /** Called when the page is activated or deactivated. */
    public void setActive(boolean activate)
    {
    	// Only activation does any work, so deactivating leaves the page as it was. Pool
    	// properties are fetched by the pool name the volume reports, so every activation shows
    	// current values.
    	if(activate)
    	{
    	if (theLogicalVol != null) {
              poolProperties = StorageMain.buildServerMessage.getPoolProperties(theLogicalVol.getPoolName());
              VolName = theLogicalVol.getVolumeName();
              PoolName = theLogicalVol.getPoolName();
          }
    	 // The page is rebuilt first and the fields are filled afterwards.
    	 initPage();

         updateFields();
    	}           
    }

    /**
     * The page is read-only, so it reports that nothing was saved.
     */
    public boolean saveData()
    {
        // Nothing to save
        return false;
    }

    public String getTabName()
    {
        return adminRes.getString("StatisticsTabName");
    }
   
    /**
     * Uses the same resource key as getTabName, so the tab ID and the tab name are the same
     * string.
     */
    public String getTabID()
    {
        return adminRes.getString("StatisticsTabName");
    }

    public String getMenuName()
    {
        return adminRes.getString("VolStatQuotaMenuName");
    }

    public Dimension getPreferredSize()
    {
        // Fixed preferred size of 100 wide by 300 high.
        return new Dimension(100,300);
    }  

    /**
     * Hides the panel, switches to absolute positioning, adds a wrapped warning message and shows
     * the panel again, and it always returns true.
     */
    private boolean initPage()
    {
        setVisible(false);

        /* set layout manager */
        setLayout(null);

        NWrapLabel warnLabel = new NWrapLabel(adminRes.getString("useOtherMgmtMultiMessage"));

        add(warnLabel);

        warnLabel.setLayout(null);
        // Places the warning at (100, 100) with a size of 400 by 100 pixels.
        warnLabel.setBounds(100, 100, 400, 100);
        
        setVisible(true);
        return true;
    }    

    /**
     * Gathers each value into its own buffer and only then sets every label's text, so any buffer
     * left unfilled clears its label to an empty string.
     */
    private void updateFields() 
    {
        StringBuffer temp = new StringBuffer();
        StringBuffer temp2 = new StringBuffer();
        StringBuffer temp3 = new StringBuffer();

        StringBuffer temp4 = new StringBuffer();
        StringBuffer temp5 = new StringBuffer();      
        StringBuffer temp6 = new StringBuffer();   
        StringBuffer temp7 = new StringBuffer();
        StringBuffer temp8 = new StringBuffer();

        StringBuffer temp9 = new StringBuffer();
        StringBuffer temp10 = new StringBuffer();
        StringBuffer temp11 = new StringBuffer();
        StringBuffer temp12 = new StringBuffer();
        StringBuffer temp13 = new StringBuffer();
        StringBuffer temp14 = new StringBuffer();
        StringBuffer temp15 = new StringBuffer();
        StringBuffer temp16 = new StringBuffer(); // total pool space
        if (theLogicalVol != null) {		
            temp.append(theLogicalVol.getTotalSpace());
            // The total is compared as text with the resource's no-quota string. On a match, the
            // remaining and overbooked captions are hidden and temp2 and temp3 stay empty, so
            // those values show as blank.
            if (temp.toString().compareTo(adminRes.getString("noQuotaSize")) == 0) {
             	volRemainingLabel.setVisible(false);
             	volOverbookedLabel.setVisible(false);
            } else {
        		volRemainingLabel.setVisible(true);
        		volOverbookedLabel.setVisible(true);
                temp2.append(theLogicalVol.getRemainingSpace());
                temp3.append(theLogicalVol.getOverBookedSpace());
            }
            // The quota label shows the same total text that was checked above.
            temp4.append(temp);
            temp5.append(theLogicalVol.getUsedSpace());
            temp6.append(theLogicalVol.getCompressSpace());
            temp7.append(theLogicalVol.getOtherSpace());
            temp8.append(theLogicalVol.getPurgeableSpace());
            temp9.append(theLogicalVol.getAvailableSpace());
            updateVolumePieChart();
        } else {
    		// With no volume, the captions are shown anyway, next to empty values.
    		volRemainingLabel.setVisible(true);
    		volOverbookedLabel.setVisible(true);        	
        }
        
        // pool values and pie chart
        if (poolProperties != null) {
            temp10.append(poolProperties.getAvailableSpace());
            temp11.append(poolProperties.getFreeSpace());
            temp12.append(poolProperties.getPurgeSpace());
            temp13.append(poolProperties.getUsedSpace());
            temp14.append(poolProperties.getBookedSpace());
            temp15.append(poolProperties.getOverbookedSpace());
            temp16.append(poolProperties.getTotalSpace());
            // The unlimited message is shown only when the pool reports the unlimited flag.
            if (poolProperties.getUnlimitedFlag()) { 
               poolUnlimitedMsg.setVisible(true);
            } else {
               poolUnlimitedMsg.setVisible(false);
            }
            updatePoolPieChart();
        } else {
           poolUnlimitedMsg.setVisible(false);
        }

        volRemaining.setText(temp2.toString());
        volOverbooked.setText(temp3.toString());

        volQuota.setText(temp4.toString());
        volUsedSpace.setText(temp5.toString());
        volCompressSpace.setText(temp6.toString());
        volUsedOtherSpace.setText(temp7.toString());
        volPurgableSpace.setText(temp8.toString());
        volAvailable.setText(temp9.toString());
        
        //set pool information
        poolAvailable.setText(temp10.toString());
        poolFreeSpace.setText(temp11.toString());
        poolPurgeableSpace.setText(temp12.toString());
        poolUsedSpace.setText(temp13.toString());
        // There are three cases. With no pool data, the booked caption appears with an empty
        // value. With an overbooked size of 0, the booked caption appears with the booked space.
        // Any other size shows the overbook caption with the overbooked space and the overbooked
        // variant of the unlimited message.
        if (poolProperties == null) {
           poolOverbookSpaceLabel.setText(adminRes.getString("VolStatQuotaBook"));
           poolOverbookSpace.setText("");
           poolUnlimitedMsg.setText(adminRes.getString("VolStatQuotaUnlimitedBooked"));        	
        } else if (poolProperties.getOverbookedSize() == 0) {
           poolOverbookSpaceLabel.setText(adminRes.getString("VolStatQuotaBook"));
           poolOverbookSpace.setText(temp14.toString());
           poolUnlimitedMsg.setText(adminRes.getString("VolStatQuotaUnlimitedBooked"));
        } else {
           poolOverbookSpaceLabel.setText(adminRes.getString("VolStatQuotaOverbook"));
           poolOverbookSpace.setText(temp15.toString());
           poolUnlimitedMsg.setText(adminRes.getString("VolStatQuotaUnlimitedOverbooked"));
        }
        poolTotalSpace.setText(temp16.toString());
    }

    /** update volume pie chart */
    private void updateVolumePieChart() 
    {
          // Builds parallel lists of sizes, descriptions and colors. A size is added only when it
          // is greater than zero, and it goes in at index i, which keeps the fixed order of
          // overbooked, available, purgeable, compressed and other. For example, sizes of 0, 500,
          // 0, 200 and 0 give the parts [500, 200] colored magenta and green.
          Vector pieData = new Vector(5);
          Vector dataDescrip = new Vector(5);
          Vector dataColors = new Vector(5);

          long tempSize;
          int i = 0;
          long sum = 0;
  
          int numPieItems = 5;
   
          // The switch on j visits the five categories in a fixed order, so each slice's color
          // always stays with its category.
          for(int j=0; j < numPieItems; j++)
          {
             switch(j)
             {
               case 0:
                  if((tempSize = theLogicalVol.getOverBookedSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("pieOverbookSpace"), i);
                    dataColors.insertElementAt(Color.black, i);
                    i++;
                  }
                  break;
               case 1:
                  if((tempSize = theLogicalVol.getAvailableSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("pieAvailableSpace"), i);
                    dataColors.insertElementAt(Color.magenta, i);
                    i++;
                  }
                  break;
               case 2:
                  if((tempSize = theLogicalVol.getPurgeableSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("piePurgeSpace"), i);
                    dataColors.insertElementAt(Color.red, i);
                    i++;
                  }
                  break;
               case 3:
                  if((tempSize = theLogicalVol.getCompressSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("pieCompressSpace"), i);
                    dataColors.insertElementAt(Color.green, i);
                    i++;
                  }
                  break;
               case 4:
                  if((tempSize = theLogicalVol.getOtherSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("pieOtherSpace"), i);
                    dataColors.insertElementAt(Color.blue, i);
                    i++;
                  }
                  break;
               default:
                  break;
             }

             // While no slice has been collected, the chart keeps its earlier data, and after that
             // it receives the lists built so far.
             if (i > 0)
             {
                volPieChart.setParts(pieData);
                volPieChart.setDescriptions(dataDescrip);
                volPieChart.setColors(dataColors);
             }
         }
    }

    /** update pool pie chart */
    private void updatePoolPieChart() 
    {
          // Same scheme with four pool slices, in the order overbooked (black), free (magenta),
          // purgeable (red) and used (blue), each added only when greater than zero.
          Vector pieData = new Vector(4);
          Vector dataDescrip = new Vector(4);
          Vector dataColors = new Vector(4);

          long tempSize;
          int i = 0;
          long sum = 0;
  
          int numPieItems = 4;
   
          for(int j=0; j < numPieItems; j++)
          {
             switch(j)
             {
               case 0:
                  if((tempSize = poolProperties.getOverbookedSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("pieOverbookSpace"), i);
                    dataColors.insertElementAt(Color.black, i);
                    i++;
                  }
                  break;
               case 1:
                  if((tempSize = poolProperties.getFreeSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("pieFreeSpace"), i);
                    dataColors.insertElementAt(Color.magenta, i);
                    i++;
                  }
                  break;
               case 2:
                  if((tempSize = poolProperties.getPurgeSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("piePurgeSpace"), i);
                    dataColors.insertElementAt(Color.red, i);
                    i++;
                  }
                  break;
               case 3:
                  if((tempSize = poolProperties.getUsedSize() )> 0)
                  {
                    pieData.insertElementAt(new Long(tempSize), i);
                    dataDescrip.insertElementAt(adminRes.getString("pieUsedSpace"), i);
                    dataColors.insertElementAt(Color.blue, i);
                    i++;
                  }
                  break;
               default:
                  break;
             }

             // The pool chart keeps its earlier data until at least one slice has been collected.
             if (i > 0)
             {
                poolPieChart.setParts(pieData);
                poolPieChart.setDescriptions(dataDescrip);
                poolPieChart.setColors(dataColors);
             }
          }
    }

    /* Help support for this page */
    public boolean hasHelp()
    {
        return true;
    }

    public void showHelp()
    {
        // Opens the help topic through the shell, using the parent window captured in
        // initAbstractSnapin.
        theShell.launchHelp("novellnss", "nssquota", parentWindow);
    }
}
