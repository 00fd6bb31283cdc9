/*
 * Walks a user through building an SQL SELECT over an LDAP JDBC driver and saves it on a new
 * Report object in the directory. execute opens or reuses a connection, then picks a step from the
 * nextState request parameter. chooseTable lists tables and remembers the report name and
 * container, and chooseColumns lists the chosen table's columns and remembers the table.
 * createReport builds the query, creates the object and writes the query to its ReportQuery
 * attribute. Later steps read fields that earlier steps set on this instance, so createReport
 * depends on chooseTable and chooseColumns having run first.
 */
package com.novell.emframe.base;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.AuthenticationBroker;
import com.novell.emframe.dev.DirUtils;
import com.novell.emframe.dev.Task;
import com.novell.emframe.dev.TaskContext;
import com.novell.emframe.dev.eMFrameUtils;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Task that builds an SQL query from a chosen table and attributes over the
 * LDAP JDBC driver and stores it on a newly created Report object.
 */
public class CreateReport extends Task {

	HttpServletRequest m_req;
	
	TaskContext m_context;

	Properties m_resultStrings;

	/**
	 * Set once per instance from getJDBCConnection and reused on later calls.
	 */
	Connection m_conn;

	String m_table;
	
	String m_reportName;
	
	String m_reportContainer;

	public CreateReport() {
	}

	public boolean execute(TaskContext context, Properties resultStrings) {
		m_context = context;
		m_resultStrings = resultStrings;
		m_req = context.getHttpServletRequest();

		// A failed connection stops the request before any step runs: the exception trace is
		// printed and an error message is set.
		if (m_conn == null) {
			try {
				m_conn = getJDBCConnection(context);
			} catch(Exception eio) {
				eio.printStackTrace();
				eMFrameUtils.setMessage("error", "Error", "Couldn't load driver or establish connection", context);
				return false;
			}
		}

		String nextState = m_req.getParameter("nextState");
		// A missing or initialState step just shows the first page, while an unknown step sets an
		// empty success message.
		if (nextState == null || nextState.equalsIgnoreCase("initialState")) {
			return true;

		} else if (nextState.equalsIgnoreCase("chooseTable")) {			
			return chooseTable();

		} else if (nextState.equalsIgnoreCase("chooseAttributes")) {			
			return chooseColumns();

		} else if (nextState.equalsIgnoreCase("createReport")) {
			return createReport();
			
		} else {
			eMFrameUtils.setMessage("success", "Success", "", context);
			return true;
		}
	}
	
	/**
	 * Reuses the connection stored in the session cache. Otherwise it loads the driver class by
	 * name so it registers with DriverManager, connects, and caches the connection only when it is
	 * not null; a null from connect is still returned.
	 */
	public static Connection getJDBCConnection( TaskContext context ) throws ClassNotFoundException, SQLException {
		Connection conn = (Connection)context.getSessionCache().get("Reporting.JdbcConnection");
		if ( conn == null) {
    		Class.forName("com.novell.sql.LDAPDriver");
    		Driver driver = DriverManager.getDriver("jdbc:ldap");
    		conn = driver.connect("jdbc:ldap://203.0.113.10;user=cn=admin,o=Example;password=PASSWORD_PLACEHOLDER;useCleartext=true;baseDN=o=Example", null);
        	if (conn!= null)
	        	context.getSessionCache().put("Reporting.JdbcConnection", conn);
		}
		return( conn );
	}

	private boolean chooseTable() {
		m_reportName = m_req.getParameter("reportName");
		m_reportContainer = m_req.getParameter("reportContainer");
        
		try {
	        DatabaseMetaData metaData = m_conn.getMetaData();
	        ResultSet tableSet = metaData.getTables(null, null, "?", null);
	        // Each row's NAME column becomes tables.N.name, numbered from 0, and tables.count
	        // holds the total. For example, three tables give keys tables.0.name to tables.2.name
	        // and tables.count "3".
	        int count = 0;
	        while (tableSet.next()) {
	        	String tablename = tableSet.getString("NAME");
	        	m_resultStrings.put("tables."+count+".name", tablename);
	        	count++;
	        }
	        m_resultStrings.put("tables.count", ""+count);
		
		} catch(SQLException sqle) {
			eMFrameUtils.setMessage("error", "Error", "Couldn't establish connection", m_context);
			return false;
		}

		return true;
	}

	private boolean chooseColumns() {
		m_table = m_req.getParameter("table");
		// An absent or empty table parameter is rejected before any metadata call.
		if (m_table == null || m_table.length() < 1) {
			eMFrameUtils.setMessage("error", "Error", "Invalid table", m_context);
			return false;
		}

		try {
	        DatabaseMetaData metaData = m_conn.getMetaData();
	        metaData.getTables(null, null, "?", null);
	        ResultSet columnSet = metaData.getColumns(null, null, m_table, "?");
	        int count =0;
	        while (columnSet.next()) {
	        	// Column 4 of a JDBC getColumns row is the column name. Names go to
	        	// attributes.N.name, with the total in attributes.count.
	        	String columnName = columnSet.getString(4);
	        	m_resultStrings.put("attributes."+count+".name", columnName);	            
	        	count++;
	        }
	        m_resultStrings.put("attributes.count", ""+count);
		
		} catch(SQLException sqle) {
			eMFrameUtils.setMessage("error", "Error", "Couldn't establish connection", m_context);
			return false;
		}

		return true;
	}

	private boolean createReport() {
		String[] attributes = m_req.getParameterValues("attributes");
		String tableName = null;
		Vector columnNames = new Vector();
		try {
			DatabaseMetaData metaData = m_conn.getMetaData();
			ResultSet tableSet = metaData.getTables(null, null, "?", null);
			// Stops at the first table whose name matches m_table ignoring case, and keeps the
			// spelling from the metadata for the query.
			while (tableName == null && tableSet.next()) {
				String name = tableSet.getString("NAME");
				if (m_table != null && m_table.equalsIgnoreCase(name)) {
					tableName = name;
				}
			}
			if (tableName == null) {
				eMFrameUtils.setMessage("error", "Error", "Invalid table", m_context);
				return false;
			}
			// Columns are read using the user's spelling of the table, and each chosen attribute
			// must then match one of these names.
			ResultSet columnSet = metaData.getColumns(null, null, m_table, "?");
			while (columnSet.next()) {
				columnNames.addElement(columnSet.getString(4));
			}
		} catch(SQLException sqle) {
			eMFrameUtils.setMessage("error", "Error", "Couldn't establish connection", m_context);
			return false;
		}

		String query = "SELECT ";
		// Builds the column list in the order given, separated by commas. For example, attributes
		// cn and mail on table User give SELECT cn, mail FROM User. One unknown attribute aborts
		// the step before any object is created.
		for (int i = 0; i < attributes.length; i++) {
			String columnName = findName(columnNames, attributes[i]);
			if (columnName == null) {
				eMFrameUtils.setMessage("error", "Error", "Invalid attribute", m_context);
				return false;
			}
			query += columnName;
			if (i + 1 < attributes.length) {
				query += ", ";
			}
		}
		query += " FROM " + tableName;

		AuthenticationBroker broker = m_context.getAuthenticationBroker();
		ObjectEntry treeOE = (ObjectEntry) broker.getAPIObject("NDSNamespace");

		NDSNamespace defaultNamespace = (NDSNamespace) treeOE.getNamespace();

		ObjectEntry containerOE = null;
		try {
			containerOE = defaultNamespace.getObjectEntry(treeOE, m_reportContainer);
		} catch(SPIException spie) {
			eMFrameUtils.setErrorMessage(spie, m_context);
			return false;
		}

		ObjectEntry oeReport = null;
		try {
			// The object is created before its entry is looked up, so a failure in the later steps
			// leaves a Report without a query.
			DirUtils.createObject(containerOE, m_reportName, "Report", "CN" );
		} catch (Exception e) {
			eMFrameUtils.setMessage("error", "Error", "Creation failed", m_context);
			return false;
		}

		try {
			 // The new entry is found by joining the report name and the container with a dot.
			 oeReport = defaultNamespace.getObjectEntry(treeOE, m_reportName + "." + m_reportContainer);
		} catch(SPIException spie) {
			eMFrameUtils.setMessage("error", "Error", "Creation failed", m_context);
			return false;
		}

		String attrNames[] = new String[] { "ReportQuery" };
		String attrVals[] = new String[] { query };
		try {
			DirUtils.attributeWriter( oeReport, attrNames, attrVals );

		} catch (Exception e) {
			eMFrameUtils.setMessage("error", "Error", "Object was created, but failed to write query to object.", m_context);
			return false;
		}

		// Using message to show results
		eMFrameUtils.setMessage("success", "Success", "SQL Query:" + query, m_context);

		return true;
	}

	/**
	 * Returns the stored spelling of the first name that equals the given one ignoring case.
	 * Returns null when the given name is null or not found.
	 */
	private static String findName(Vector names, String name) {
		for (int i = 0; name != null && i < names.size(); i++) {
			String candidate = (String) names.elementAt(i);
			if (name.equalsIgnoreCase(candidate)) {
				return candidate;
			}
		}
		return null;
	}
}
