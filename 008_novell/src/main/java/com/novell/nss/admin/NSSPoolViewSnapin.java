/*
 * Shows a pool's volumes as a left-flowing row of icon labels inside a console view and tracks
 * which one is selected. initSnapin must run first: it stores the shell and builds the shared
 * panel in static fields, and label constructors and handlers read them. getView clears that panel
 * and fills it from getChildren, which reads the volume list from pool properties found through
 * the storage helpers. Each label listens to its own mouse events. A click selects a label and
 * records it as the selected objects, a right press opens the shell's popup menu, and a
 * double-click opens a container or runs the default action.
 */
package com.novell.nss.admin;

import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.ViewSnapinContext;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

public class NSSPoolViewSnapin implements ViewSnapin, FocusListener {
	/**
	 * Never read in this class; the strings come from static methods on the same class.
	 */
	final static private NSSAdminTools adminRes = new NSSAdminTools();
	/**
	 * Static, so every instance of this snapin shares one panel, and initSnapin replaces it.
	 */
	private static MyPanel mainPanel_p;
	private static Shell theShell = null;
	/**
	 * Starts empty, so getSelectedObjects returns a zero-length array until a label is clicked.
	 */
	ObjectEntry[] entries = new ObjectEntry[0];
	class MyLabel extends JLabel implements MouseListener {
		final int MENU_OFFSET=2;
		ObjectEntry entry;
		boolean isSelected = false;

		public MyLabel(ObjectEntry e1)	{
			entry = e1;
			// The trailing spaces widen the label's preferred size, so each label takes a wider
			// area under the flow layout.
			setText(theShell.getDisplayName(e1) + "                                    ");
			setIcon(new ImageIcon(uicommon.getImageAsync("Volume.gif")));
			this.setOpaque(true);
		}
		
		public MyLabel(String name) {
			String[] names = { "Volume" };
			ObjectType[] objTypes = new ObjectType[names.length];
			// The type array is never filled, so this entry is created with a null object type; a
			// double-click on such a label is treated as a non-container.
			entry = new ObjectEntry(name, objTypes[0]);

			setText(name + "                                    ");
			setIcon(new ImageIcon(uicommon.getImageAsync("Volume.gif")));
			this.setOpaque(true);
		}

		public void setObjectEntry(ObjectEntry e1) {
			entry = e1;
			return;
		}

		public ObjectEntry getObjectEntry() {
			return entry;
		}

		public void setSelected(boolean state) {
			isSelected = state;
			repaint();
			return;
		}

		public boolean isSelected() {
			return isSelected;
		}
		
		/**
		 * Assumes the label has been added to a parent; it clears the selection on the other
		 * labels there, gives the shared panel focus, then selects this one, so at most one label
		 * is selected.
		 */
		public void paintSelections()	{
			Component mc[] = this.getParent().getComponents();
			MyLabel ml;
			
			for( int i = 0; i < mc.length; i++) {
				if(mc[i] instanceof MyLabel) {
					ml = (MyLabel)mc[i];
					if(ml.isSelected) {
						ml.setSelected(false);
					}
				}
			}
			mainPanel_p.gainFocus();
			setSelected(true);
		}
		
		/**
		 * The colours are set before super.paint so this paint already uses them. With a selected
		 * label, focus state 2 gives selection colours, and state 1 keeps plain text colours but
		 * adds an outline.
		 */
		public void paint(Graphics g) {
			if(isSelected && theShell.getFocusState() == 1) {
				setBackground(UIManager.getColor("Tree.textBackground"));
				setForeground(UIManager.getColor("Tree.textForeground"));
			}
			else if(isSelected && theShell.getFocusState() == 2) {
				setBackground(UIManager.getColor("Tree.selectionBackground"));
				setForeground(UIManager.getColor("Tree.selectionForeground"));
			}
			else {
				setBackground(UIManager.getColor("Tree.textBackground"));
				setForeground(UIManager.getColor("Tree.textForeground"));
			}
			
			super.paint(g);

			if(isSelected && theShell.getFocusState() == 1) {
				g.drawRect(0, 0, getWidth() + 10, getHeight() - 1);
			}
		}

		public void mousePressed(java.awt.event.MouseEvent e) {
			// Exact equality: this returns on any press whose modifiers are not META_MASK alone,
			// which AWT sets for a right-button press.
			if(e.getModifiers() != MouseEvent.META_MASK) {
				return;
			}
			MyLabel l1 = (MyLabel)e.getComponent();
			ObjectEntry oeList[] = {l1.getObjectEntry()};
			if(oeList[0] != null) {
				DefaultObjectEntryCollection oec = new DefaultObjectEntryCollection(oeList);
				JPopupMenu pm = theShell.getPopupMenu(oec);
				Point p = l1.getLocationOnScreen();

				if(pm != null) {
					// Places the popup two pixels right of and below the label's top-left corner
					// on screen.
					pm.setLocation(p.x + MENU_OFFSET, p.y + MENU_OFFSET);
					pm.setVisible(true);
				}
			}

			return;
		}

		public void mouseEntered(java.awt.event.MouseEvent e) {
			return;
		}

		public void mouseExited(java.awt.event.MouseEvent e) {
			return;
		}

		public void mouseReleased(java.awt.event.MouseEvent e) {
			return;
		}

		public void mouseClicked(java.awt.event.MouseEvent e) {
			// A double-click also delivers a click with count 1 first, so the label is already
			// selected and recorded by the time the count-2 branch runs.
			if(e.getClickCount() == 1) {
				MyLabel l1 = (MyLabel)e.getComponent();
				entries = new ObjectEntry[1];
				entries[0] = l1.getObjectEntry();
				l1.paintSelections();
			}
			else if ((e.getClickCount() == 2) && ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)) {
				MyLabel l1 = (MyLabel)e.getComponent();
				ObjectEntry objectEntry = l1.getObjectEntry();
				
				// A null type, as from the name-only constructor, falls to the default-action
				// branch.
				if(objectEntry.getObjectType() != null && objectEntry.getObjectType().isContainer()) {
					Container p = l1.getParent();
					Cursor cursor;

					// Saved so the original cursor comes back after the wait cursor, even when
					// getChildren throws.
					cursor = p.getCursor();

					p.setCursor(new Cursor(Cursor.WAIT_CURSOR));
					p.removeAll();

					theShell.setTreeSelection(l1.getObjectEntry());
					try {
						// Reads children from the tree selection just set, so the panel is
						// refilled with the double-clicked container's children.
						ObjectEntryEnumeration e2 = theShell.getChildren(theShell.getTreeSelection(), null);
						while(e2.hasMoreElements()) {
							ObjectEntry e3 = e2.next();
							
							MyLabel nl = new MyLabel(e3);
							
							nl.addMouseListener(nl);
							p.add(nl);
						}
					}
					catch (SnapinException ex) {
						theShell.handleSnapinException(ex);
					}

					// validate is needed after removing and adding components, or the new labels
					// would not be laid out.
					p.validate();
					p.repaint();
					p.setCursor(cursor);
				} 
				else	{
					theShell.executeDefaultPopupMenuItemAction(l1.getObjectEntry());
				}
			}

			return;
		}
	}

	class MyPanel extends JPanel {
		public MyPanel() {
			super();
			this.enableEvents(AWTEvent.MOUSE_EVENT_MASK); 
		}

		protected void processMouseEvent(MouseEvent e) {
			// Only clicks reach this; when the focus state is already 2 the panel does not ask for
			// focus again.
			if((e.getID() == MouseEvent.MOUSE_CLICKED) && (theShell.getFocusState() != 2))
			{
				this.gainFocus();
			}
		}

		public void gainFocus() {
			this.requestFocus();
			theShell.viewGainedFocus();
		}

		public boolean isFocusTraversable() {
			return true;
		}
	}
	
	public String getSnapinName() {
		return NSSAdminTools.getString("PoolViewSnapin");
	}

	public String getSnapinDescription() {
		return NSSAdminTools.getString("PoolViewSnapinDescription");
	}

	public String getUniqueID() {
		return "com.novell.nss.admin.NSSPoolViewSnapin";
	}

	public String getViewMenuName() {
		return NSSAdminTools.getString("NSSPoolMenuName");
	}

	public boolean initSnapin(InitSnapinInfo i1) {
      theShell = i1.getShell();
      // Looked up only once; later calls keep the namespace already stored.
      if(StorageMain.ndsNS == null) 
			StorageMain.ndsNS = (NDSNamespace)theShell.getNamespaceSnapin(NDSNamespace.name);

		mainPanel_p = new MyPanel();
		mainPanel_p.addFocusListener(this);
		mainPanel_p.setLayout(new FlowLayout(FlowLayout.LEFT));
		mainPanel_p.setBackground(UIManager.getColor("Tree.textBackground"));

		return true;
	}

	public Component getView(ViewSnapinContext e1) {
		// Each request returns the same shared panel, cleared of labels from the previous view and
		// filled with a label per volume of the pool.
		mainPanel_p.removeAll();
		Vector vols = getChildren(e1.getObjectEntry());
		for (int i = 0; vols != null && i < vols.size(); i++) {
			MyLabel nl = new MyLabel((String) vols.elementAt(i));
			nl.addMouseListener(nl);
			mainPanel_p.add(nl);
		}
		return mainPanel_p;
	}

	public ObjectEntry[] getSelectedObjects() {
		return entries;
	}

	public void setInactive(Component context) {
		return;
	}

	public void shutdownSnapin() {
		return;
	}

	/**
	 * Returns null for a null entry, when storage cannot be set up, or when the host has no pool
	 * properties. Otherwise it returns the volume list, whose elements getView casts to String.
	 */
	public Vector getChildren(ObjectEntry oe1) {
		Object volList = null;
		String host;
		
		if(oe1 == null) {
			return null;
		}
		if(StorageMain.statStorage == null) {
			// Storage is set up on first use, and a second null check catches a setup that did not
			// take.
			StorageMain.initStorage(oe1);
			if(StorageMain.statStorage == null) {
				return null;
			}
		}

		host = StorageMain.getHostResourceFromNDS(oe1);

		PoolProperties poolProps;
		if((poolProps = StorageMain.buildServerMessage.getPoolProperties(host)) != null) {
			return poolProps.getVolList();
		}

		return null;
	}

   public void focusGained(FocusEvent e1) {
		theShell.viewGainedFocus();
		return;
	}

   public void focusLost(FocusEvent e1) {
		return;
	}
}
