/*
 * Holds products as four parallel Vectors, description, version, product ID and nlms, kept in step
 * so one index is one row in all four. addProduct appends to each and notifies listeners,
 * removeProduct deletes the same index from each, and clearVectors replaces all four with empty
 * ones. Row count comes from the description vector, and each getter returns an empty string for
 * an index outside 0 to rowCount-1.
 */
package com.novell.application.install.ui;

import com.novell.application.install.images.ZipImage;

import java.awt.Image;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class NITableModel extends AbstractTableModel {

	public Vector desc;

	public Vector version;

	public Vector prodID;

	public Vector nlms;

	/**
	 * Loaded once in the constructor and shared by every row.
	 */
	Image image;

	public NITableModel() {
		super();

		image = new ZipImage().getImage("prdct.gif");

		// The vectors are created here, so getRowCount works from construction on.
		clearVectors();
	}

	public Image getImage() {
		return image;
	}

	public String getDesc(int index) {
		String str = "";
		// With 3 rows, index 3 or -1 fails this check and the empty string is returned.
		if (index >= 0 && index < getRowCount()) {
			return (String) desc.elementAt(index);
		}
		return str;
	}

	public String getProductID(int index) {
		String str = "";
		if (index >= 0 && index < getRowCount()) {
			return (String) prodID.elementAt(index);
		}
		return str;
	}

	public String getVersion(int index) {
		String str = "";
		if (index >= 0 && index < getRowCount()) {
			return (String) version.elementAt(index);
		}
		return str;
	}

	public String getNlm(int index) {
		String str = "";
		if (index >= 0 && index < getRowCount()) {
			return (String) nlms.elementAt(index);
		}

		return str;
	}

	// overide only
	public int getColumnCount() {
		return 0; // no extra columns

	}

	public int getRowCount() {
		return desc.size();
	}

	// overide only
	// Return Value is description, then version
	public Object getValueAt(int row, int column) {

		if (row >= 0 && row < desc.size()) {
			if (column == 0)
				return desc.elementAt(row);
			else if (column == 1)
				return version.elementAt(row);
		}

		// Rows out of range and columns other than 0 and 1 both end here.
		return (Object) new String("");
	}

	public void removeProduct(int nRow) {

		// organize data
		if (nRow >= 0 && nRow < desc.size()) {
			// The same index is removed from all four vectors so later rows stay aligned.
			desc.removeElementAt(nRow);
			version.removeElementAt(nRow);
			nlms.removeElementAt(nRow);
			prodID.removeElementAt(nRow);

		}

	}

	public void addProduct(String aDesc, String aVersion, String aProdID,
			String aNlm) {
		desc.addElement(aDesc);
		version.addElement(aVersion);
		prodID.addElement(aProdID);
		nlms.addElement(aNlm);

		// Tells every attached table to reload all rows.
		fireTableDataChanged();

	}

	public void clearVectors() {

		desc = new Vector();
		version = new Vector();
		prodID = new Vector();
		nlms = new Vector();

	}

}
