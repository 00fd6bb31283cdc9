/*
 * A HealthCheckInfo that collects several check infos under the group name and description of the
 * first info, using the name when that description is null. Its run status is read from the first
 * member only, while setSelected is passed on to every member.
 */
package com.novell.application.install.server.checks;

import java.util.Vector;

public class HealthCheckGroup extends HealthCheckInfo {
	private Vector infoList;
	
	public HealthCheckGroup(HealthCheckInfo hci) {
		super();

		String gName = hci.getGroupName();
		setName(gName);

		String gDescription = hci.getGroupDescription();
		if ( gDescription == null)
			gDescription = gName;
		setDescription(gDescription);

		infoList = new Vector(2, 2);
		infoList.addElement(hci);
	}
	
	public void addItem(HealthCheckInfo hci) {
		infoList.addElement(hci);
	}
	
	public boolean getRunStatus() {
		HealthCheckInfo item = (HealthCheckInfo)infoList.elementAt(0);
		boolean rStatus = item.getRunStatus();
		return rStatus;
	}
	
	public void setSelected(boolean state) {
		for( int row=0; row < infoList.size(); row++) {
			HealthCheckInfo item = (HealthCheckInfo)infoList.elementAt(row);
			item.setSelected(state);
		}
	}
}
