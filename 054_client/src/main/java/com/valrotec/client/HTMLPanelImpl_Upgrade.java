/*
 * Lets the user pick and start an upgrade, showing a tree of server volumes and folders, two
 * upgrade-type checkboxes and two status lines. readSettings clears the tree and posts a volume
 * query. provideServerResponse builds root nodes from that reply, and adds folders and installable
 * files when a listing that request() asked for comes back. runUpgrade and installSP set the
 * status text, mark upgradeUnderway and post an "upgrade" call, whose reply becomes split status
 * messages. initialize must run first, since the other methods use the widget references it sets.
 */
package com.valrotec.client;

import java.awt.CheckboxGroup;
import java.awt.Component;
import java.util.Vector;

public class HTMLPanelImpl_Upgrade extends HTMLPanelImpl
	implements BaseConstants, NATreeNodeCallback {

	/**
	 * Names under which getWidget finds this panel's widgets; initialize casts each widget's
	 * component to a fixed type, so each name must belong to a widget of that type.
	 */
	private static final String UPGRADE_INFO = "UPGRADE INFO";
	private static final String CONTINUE_INFO = "CONTINUE INFO";
	private static final String FILETREE = "FILE TREE SP";
	private static final String FIELD_PATCH = "FIELD PATCH";
	private static final String SUPPORT_PACK = "SUPPORT PACK";
	public final static String TREE_SELECTION = "file tree sp selection";
	private HTMLWidgetContainer upgradeInfo = null, upgradeInfo1 = null;
	/**
	 * Serves both as a string id for BaseCommonMethods.getString, whose text is matched against
	 * the upgrade reply, and as the code returned in that case.
	 */
	private final int MALFORMED_UPDATE_URL = -100;


	private HTMLWidgetContainer awtWidget = null;
	private NAVolumeTree tree = null;
	private HTMLWidgetContainer fieldPatch = null;
	private HTMLWidgetContainer supportPack = null;
	private NACheckbox cbFieldPatch = null;
	private NACheckbox cbSupportPack = null;

	private  CheckboxGroup cbUpgradeType = null;

	/**
	 * Static, so every instance of the panel shares it: once runUpgrade or installSP sets it,
	 * later initialize calls leave the status text as it is.
	 */
	static boolean upgradeUnderway = false;

	//
	// Attach to parents events.
	//
	public int initialize(){
		System.out.println("initialize upgrade");

		upgradeInfo = this.getWidget(UPGRADE_INFO);
		upgradeInfo1 = this.getWidget(CONTINUE_INFO);
		awtWidget = this.getWidget(FILETREE);
		fieldPatch = this.getWidget(FIELD_PATCH);
		supportPack = this.getWidget(SUPPORT_PACK);
		tree = (NAVolumeTree)awtWidget.getComponent();
		cbFieldPatch = (NACheckbox)fieldPatch.getComponent();
		cbSupportPack = (NACheckbox)supportPack.getComponent();

		// Putting both checkboxes in one CheckboxGroup makes them mutually exclusive, with the
		// support-pack choice selected at start.
		cbUpgradeType = new CheckboxGroup();
		cbFieldPatch.setCheckboxGroup(cbUpgradeType);
		cbSupportPack.setCheckboxGroup(cbUpgradeType);
		cbSupportPack.setState(true);

		// Routes tree node requests to request(); uninitialize clears it again.
		tree.setCallback(this);

		if (!upgradeUnderway)
			upgradeInfo.setStringData(BaseCommonMethods.getString(400161));

		((Component)upgradeInfo).repaint();

		return super.initialize();
		}

	public int uninitialize(int reason)
		{
		// The tree's callback is cleared before tree is released, so uninitialize needs a prior
		// initialize to have set tree.
		int ret = super.uninitialize(reason);
		upgradeInfo = null;
		upgradeInfo1 = null;
		awtWidget = null;
		fieldPatch = null;
		supportPack = null;
		cbFieldPatch = null;
		cbSupportPack = null;
		tree.setCallback(null);
		tree = null;

		return ret;
		}

	public int readSettings()
		{
		// Emptying the tree first makes each read rebuild it from the "Volumes" reply instead of
		// adding duplicate roots.
		tree.removeAll();
		m_fmwk.messagePostUnique("TransportInvoke", "Volumes\nget volume");

		return super.readSettings();
		}


	public int provideServerResponse(String method, XMLApplianceSOAPParser serverData )
		{
		// Stays 1 for an "upgrade" reply matching neither known message and for a path that names
		// no tree node; a null parameter list returns -1 instead.
		int response = 1;
		TAPNamedValue[][] aa = serverData.getParamList();
		if(null == aa)
			{
			return -1;
			}

		if(method.equals("upgrade")){
			// On a match the text is split at its first period: "Update failed. Check URL" shows
			// "Update failed." on the first line and "Check URL" on the second, skipping the one
			// character after the period.
			if(((String)((TAPValue)aa[0][0]).getValue()).equals(BaseCommonMethods.getString(MALFORMED_UPDATE_URL)))
				{
				String m = (String)((TAPValue)aa[0][0]).getValue();
				String interMsg = m.substring(0, m.indexOf(".")+1);
				String endMsg = m.substring(m.indexOf(".")+2, m.length());
				upgradeInfo.setStringData(interMsg);
				upgradeInfo1.setStringData(endMsg);
				((Component)upgradeInfo).repaint();
				((Component)upgradeInfo1).repaint();
				response = MALFORMED_UPDATE_URL;
				}

			// Same split as above, but only the first sentence is shown and the second line is
			// blanked.
			if(((String)((TAPValue)aa[0][0]).getValue()).equals(BaseCommonMethods.getString(-103))){
				String m = (String)((TAPValue)aa[0][0]).getValue();
				String interMsg = m.substring(0, m.indexOf(".")+1);
				String endMsg = m.substring(m.indexOf(".")+2, m.length());
				upgradeInfo.setStringData(interMsg);
				upgradeInfo1.setStringData("");
				((Component)upgradeInfo).repaint();
				((Component)upgradeInfo1).repaint();
				response = -103;
			}
		}
		else
			{
			if(method.equalsIgnoreCase("Volumes")){
				// Each value in the first row is a volume path. Type 2 marks the volume to open at
				// start, and the last one wins if several match. Types 4, 3, -1 and 0 stay out of
				// the tree; the rest become root nodes with ":\" appended.
				if(((TAPReturnValue)aa[0][0]).isSuccessNotEmpty())
					{
					String initialSelectedPath = null;
					for(int i=0; i<aa[0].length; i++)
						{
						String filePath = ((TAPValue)aa[0][i]).getStringValue();
						int volType = ParsedFilePath.NASGetVolumeType(filePath);
						if( volType == 2)
							initialSelectedPath = filePath;
						// skip volumes of types that are not listed in the tree
						if(volType != 4 && volType != 3 && 
						volType != -1 && volType != 0)
							{
							String finalPath = filePath + ":" + "\\";
							tree.addNode((NATreeNode)null, finalPath, filePath, new Integer(0), false);
							}
						}
					// The chosen volume is expanded only after all roots exist; if findNode finds
					// nothing it stays collapsed.
					if(null != initialSelectedPath)
						{
						FileNode f = (FileNode)tree.findNode(initialSelectedPath);
						if(null != f)
							{
							f.expand();
							f.updateDisplay();
							}
						}
					}
				tree.updateDisplay();

				return 1;
			}


			// directory listing for a node already in the tree
			FileNode f = (FileNode)tree.findNode(method);


			// Any other method is taken as the path of a node whose folder was listed. Its first
			// value is a Vector of names, each with a kind prefix. "D" entries become child
			// folders keyed by parent path + name + "\". "F" entries are added only when
			// ParsedFilePath reports a ".ips" extension or the name is PINSTALL.NLM. Anything else
			// is dropped.
			if(null != f)
				{
				Vector v = (Vector)((TAPValue)aa[0][0]).getValue();

				for(int i=0; i<v.size(); i++)
					{
					String filePath = (String)v.elementAt(i);
					char first = filePath.charAt(0);
					String filePath1 = filePath.substring(1);
					if(first == 'D')
						{
						tree.addNode(f, method+filePath1+"\\", filePath1, new Integer(1), false);
						}
					else if(first == 'F')
						{
						String szExt = ".ips";

						ParsedFilePath nVars = new ParsedFilePath(1, method, filePath1+szExt, filePath1);
						if((nVars.getFileExtension().equalsIgnoreCase(szExt)))
							tree.addNode(f, method+filePath1, filePath1, new Integer(3), false);
						else
							{
							if( (filePath1).equalsIgnoreCase("PINSTALL.NLM") )
								tree.addNode(f, method+filePath1, filePath1, new Integer(3), false);				
							}

						}

					}
				f.updateDisplay();
				return 1;
				}
			}
		return response;
		}






	public int request( NATreeNodeRequest req )
		{
		switch(req.iType)
			{
		// Code 11 is the only request handled: it posts a quoted "dir" call for the node's path,
		// headed by that path so the reply reaches provideServerResponse under it. Other codes
		// return 0.
		case 11:
			String unixPath = req.node.getName();

			if(null == unixPath)
				{
				DEBUG.snoop("ASSERT: path is null");
				return 0;
				}
			TAPReturnValue[] TaList = new TAPReturnValue[1];
			TaList[0] = new TAPReturnValue('"'+unixPath+'"', null, 1, 16);
			m_fmwk.messagePost("TransportInvoke", unixPath + "\n" + XMLApplianceSOAPParser.renderSOAP("dir",  TaList, null));

			return 1;
			}
		return 0;
		}

	public void runUpgrade()
		{
		upgradeInfo.setStringData(BaseCommonMethods.getString(400162));
		upgradeInfo1.setStringData(BaseCommonMethods.getString(400163));
		((Component)upgradeInfo).repaint();
		((Component)upgradeInfo1).repaint();
		upgradeUnderway = true;
		// Sends the upgrade call with no arguments, unlike installSP, which passes the chosen
		// path.
		m_fmwk.messagePostUnique("TransportInvoke", "upgrade\n" + XMLApplianceSOAPParser.renderSOAP("upgrade", (TAPReturnValue[])null, null));
		}


	public void installSP(String path)
		{
		// Null or empty paths are ignored with no status change.
		if((null != path) && (path.length() > 0) )
			{
			upgradeInfo.setStringData(BaseCommonMethods.getString(400162));
			upgradeInfo1.setStringData(BaseCommonMethods.getString(400163));
			((Component)upgradeInfo).repaint();
			((Component)upgradeInfo1).repaint();
			upgradeUnderway = true;
			// Backslashes become forward slashes before quoting, so VOL:\sp\a.ips is sent as
			// "VOL:/sp/a.ips".
			String strippedString = ((path.replace("\\".charAt(0), "/".charAt(0))));

			TAPReturnValue[] TaList = new TAPReturnValue[1];
			TaList[0] = new TAPReturnValue('"'+strippedString+'"', null, 1, 16);
			m_fmwk.messagePostUnique("TransportInvoke", "upgrade\n" + XMLApplianceSOAPParser.renderSOAP("upgrade",  TaList, null));

			}
		}
	}
