/*
 * Shows space, deleted-file and configuration figures for one volume on a read-only property-book
 * page. initAbstractSnapin finds the selected object's LogicalVolume through the shared
 * StorageMain storage. setActive copies the volume's values into labels each time the page is
 * shown. saveData does nothing and returns false.
 */
package com.novell.nss.admin;

import com.novell.application.console.snapin.AbstractPageSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NWrapLabel;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JLabel;

public class NSSVolStatisticsPage
	extends AbstractPageSnapin
{
	private final static NSSAdminTools adminRes = new NSSAdminTools();
	private Shell theShell = null;
	private Window parentWindow = null;
	private PageSnapinContext theContext = null;
	/**
	 * Null when the lookup failed; updateFields then sets every label to an empty string.
	 */
	private LogicalVolume theLogicalVol = null;

    private JLabel compressSpace = new JLabel();
    private JLabel compressNumFiles = new JLabel();
	private JLabel compressDelFiles = new JLabel();
    private JLabel compressNotFiles = new JLabel();
    private JLabel purgeableBytes = new JLabel();
    private JLabel nonPurgeableBytes = new JLabel();
    private JLabel numberDeletedFiles = new JLabel();
    private JLabel oldestDeletedTime = new JLabel();
	private JLabel minKeepSeconds = new JLabel();
	private JLabel maxKeepSeconds = new JLabel();
	private JLabel lowWaterMark = new JLabel();
	private JLabel hiWaterMark = new JLabel();
	private JLabel nssGUID = new JLabel();
	private JLabel volumeBlockSize = new JLabel();
    
	public NSSVolStatisticsPage()
	{
		super();
	}

	public String getSnapinName()
	{
		return NSSAdminTools.getString("NSSVolStatisticsPageName");
	}

	public String getSnapinDescription()
	{
		return NSSAdminTools.getString("NSSVolStatisticsPageDesc");
	}

	/**
	 * Returns false when the server check reports no NSS or no volume matches the object's host
	 * resource name. Unlike the attributes page, it does not store the shell or namespace in
	 * StorageMain, and it builds storage only if no earlier page did.
	 */
	public boolean initAbstractSnapin(InitSnapinInfo info)
	{
		theContext = (PageSnapinContext) info.getSnapinContext();
		ObjectEntry curObject = (ObjectEntry) theContext.getObjectCollection().getFirstElement();
    	theContext.getPropertyBook();
		
		parentWindow = theContext.getParentWindow();
		theShell = info.getShell();
		StorageMain.CheckIfServerRunningNSS(curObject);
		if(!StorageMain.isNSSAvailable)
		{
			return false;
		}
		if (StorageMain.statStorage == null)
		{
			StorageMain.initStorage(curObject);
		}
		String volName = StorageMain.getHostResourceFromNDS(curObject);
		theLogicalVol = StorageMain.statStorage.findLogicalVolume(volName);

		if (theLogicalVol == null)
			return false;
		return true;
	}

	public void shutdownAbstractSnapin()
	{
	}

	/**
	 * Each activation adds the message label again and rereads every value from the cached volume.
	 */
	public void setActive(boolean active)
	{
		if (active)
		{
			if (theLogicalVol != null)
			{
				theLogicalVol.getPoolName();
			}
			initPage();
			updateFields();
		}
	}

	/**
	 * The page has nothing editable, so saving does no work and returns false.
	 */
	public boolean saveData()
	{
		return false;
	}

	public String getTabName()
	{
		return NSSAdminTools.getString("StatisticsTabName");
	}

	public String getTabID()
	{
		return NSSAdminTools.getString("StatisticsTabName");
	}

	public String getMenuName()
	{
		return NSSAdminTools.getString("StatisticsMenuName");
	}

	/**
	 * Fixed 100x300 preferred size, the same as the attributes page.
	 */
	public Dimension getPreferredSize()
	{
		Dimension dim = new Dimension(100, 300);

		return (dim);
	}

	/**
	 * Hides the panel while switching to absolute layout and placing a wrapping message label in a
	 * fixed 400x100 box at (100,100), then shows it again.
	 */
	private boolean initPage()
	{
		setVisible(false);
		setLayout(null);

		NWrapLabel ptl = new NWrapLabel(NSSAdminTools.getString("useOtherMgmtMultiMessage"));
		this.add(ptl);
		ptl.setLayout(null);
		ptl.setBounds(100, 100, 400, 100);
		setVisible(true);
		return true;
	}
	

	/**
	 * Each value goes into its own StringBuffer, so append's overloads turn whatever type a getter
	 * returns into text; with no volume the buffers stay empty. The texts are set on the labels
	 * first, then each label is passed to NConeFactory.novellJLabel with its own current text and
	 * an empty second string.
	 */
	private void updateFields()
	{
		StringBuffer cSpace = new StringBuffer();
		StringBuffer cNumFiles = new StringBuffer();
		StringBuffer cDelFiles = new StringBuffer();
		StringBuffer cNotFiles = new StringBuffer();
		StringBuffer purgeBytes = new StringBuffer();
		StringBuffer nonPurgeBytes = new StringBuffer();
		StringBuffer numberDelFiles = new StringBuffer();
		StringBuffer oldestDelTime = new StringBuffer();
		StringBuffer minSeconds = new StringBuffer();
		StringBuffer maxSeconds = new StringBuffer();
		StringBuffer lowMark = new StringBuffer();
		StringBuffer highMark = new StringBuffer();
		StringBuffer volGUID = new StringBuffer();
		StringBuffer volBlockSize = new StringBuffer();
		
		if (theLogicalVol != null)
		{
			cSpace.append(theLogicalVol.getCompressSpace());
			cNumFiles.append(theLogicalVol.getCompressNumFiles());
			cDelFiles.append(theLogicalVol.getCompressDelFiles());
			cNotFiles.append(theLogicalVol.getCompressNotFiles());
			purgeBytes.append(theLogicalVol.getPurgeableSpace());
			nonPurgeBytes.append(theLogicalVol.getNonPurgeableSpace());
			numberDelFiles.append(theLogicalVol.getNumberDeletedFiles());
			oldestDelTime.append(theLogicalVol.getOldestDeletedTime());
			minSeconds.append(theLogicalVol.getMinKeepSeconds());
			maxSeconds.append(theLogicalVol.getMaxKeepSeconds());
			lowMark.append(theLogicalVol.getLowWaterMark());
			highMark.append(theLogicalVol.getHighWaterMark());
			volGUID.append(theLogicalVol.getNSSVolGUID());
			volBlockSize.append(theLogicalVol.getBlockSize());
		}
		compressSpace.setText(cSpace.toString());
		compressNumFiles.setText(cNumFiles.toString());
		compressDelFiles.setText(cDelFiles.toString());
		compressNotFiles.setText(cNotFiles.toString());
		purgeableBytes.setText(purgeBytes.toString());
		nonPurgeableBytes.setText(nonPurgeBytes.toString());		
		numberDeletedFiles.setText(numberDelFiles.toString());
		oldestDeletedTime.setText(oldestDelTime.toString());
		minKeepSeconds.setText(minSeconds.toString());
		maxKeepSeconds.setText(maxSeconds.toString());
		lowWaterMark.setText(lowMark.toString());
		hiWaterMark.setText(highMark.toString());
		nssGUID.setText(volGUID.toString());
		volumeBlockSize.setText(volBlockSize.toString());
		
		NConeFactory.novellJLabel(compressSpace,compressSpace.getText(),"");
		NConeFactory.novellJLabel(compressNumFiles,compressNumFiles.getText(),"");
		NConeFactory.novellJLabel(compressDelFiles,compressDelFiles.getText(),"");
		NConeFactory.novellJLabel(compressNotFiles,compressNotFiles.getText(),"");
		NConeFactory.novellJLabel(purgeableBytes,purgeableBytes.getText(),"");
		NConeFactory.novellJLabel(nonPurgeableBytes,nonPurgeableBytes.getText(),"");
		NConeFactory.novellJLabel(numberDeletedFiles,numberDeletedFiles.getText(),"");
		NConeFactory.novellJLabel(oldestDeletedTime,oldestDeletedTime.getText(),"");
		NConeFactory.novellJLabel(minKeepSeconds,minKeepSeconds.getText(),"");
		NConeFactory.novellJLabel(maxKeepSeconds,maxKeepSeconds.getText(),"");
		NConeFactory.novellJLabel(lowWaterMark,lowWaterMark.getText(),"");
		NConeFactory.novellJLabel(hiWaterMark,hiWaterMark.getText(),"");
		NConeFactory.novellJLabel(nssGUID,nssGUID.getText(),"");
		NConeFactory.novellJLabel(volumeBlockSize,volumeBlockSize.getText(),"");
	}

	/**
	 * The page offers help, which showHelp opens.
	 */
	public boolean hasHelp()
	{
		return (true);
	}
	/**
	 * Opens the statistics help topic with the parent window as owner.
	 */
	public void showHelp()
	{
		theShell.launchHelp("novellnss", "nssstats", parentWindow);
	}
}
