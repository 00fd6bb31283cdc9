/*
 * Replacement for the maker's JDBC driver over LDAP (outside code), handing on to an LDAP server through JNDI: a
 * connection to jdbc:ldap://host[:port];user=<dn>;password=<pw>;baseDN=<dn>[;...] whose tables are the directory's
 * object classes and whose columns are a class's attributes (with those of its superclasses), read from the server's
 * subschema; the members that 033's CreateReport calls (the connection's metadata, its tables and columns). Settings:
 * jdbc.ldap.url (the LDAP server, e.g. ldap://localhost:3890, in place of the URL's host) and jdbc.ldap.password (the
 * password in place of the URL's).
 */
package com.novell.sql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class LDAPDriver implements Driver
{
	static {
		try {
			DriverManager.registerDriver(new LDAPDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith("jdbc:ldap");
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if (!acceptsURL(url))
			return null;
		String[] parts = url.substring("jdbc:ldap:".length()).split(";");
		Properties p = new Properties();
		for (int i = 1; i < parts.length; i++)
			if (parts[i].indexOf('=') > 0) p.setProperty(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, System.getProperty("jdbc.ldap.url", "ldap:" + parts[0]));
		if (p.getProperty("user") != null) {
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, p.getProperty("user"));
			env.put(Context.SECURITY_CREDENTIALS, System.getProperty("jdbc.ldap.password", p.getProperty("password", "")));
		}
		try {
			return (Connection) proxy(Connection.class, new Directory(new InitialDirContext(env)));
		} catch (NamingException e) {
			throw new SQLException(e.toString(), e);
		}
	}

	/** A JDBC interface whose named methods an object of the same method names answers; the others are not offered. */
	static Object proxy(Class<?> type, final Object target)
	{
		return Proxy.newProxyInstance(LDAPDriver.class.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, java.lang.reflect.Method m, Object[] args) throws Throwable
			{
				for (java.lang.reflect.Method t : target.getClass().getDeclaredMethods())
					if (t.getName().equals(m.getName()) && t.getParameterTypes().length == m.getParameterTypes().length
							&& java.util.Arrays.equals(t.getParameterTypes(), m.getParameterTypes())) {
						try {
							return t.invoke(target, args);
						} catch (java.lang.reflect.InvocationTargetException e) {
							throw e.getCause();
						}
					}
				// isClosed always answers false in this stub, even after close, unlike JDBC, where
				// it is true once the object is closed; close on a result or on the metadata does
				// nothing.
				if (m.getName().equals("close") || m.getName().equals("isClosed")) return m.getReturnType() == boolean.class ? Boolean.FALSE : null;
				if (m.getName().equals("toString")) return target.toString();
				throw new SQLFeatureNotSupportedException(m.getName());
			}
		});
	}

	/** The connection and its metadata: tables (the object classes) and columns (a class's attributes). */
	static final class Directory
	{
		private final DirContext dir;

		Directory(DirContext dir)
		{
			this.dir = dir;
		}

		public DatabaseMetaData getMetaData()
		{
			return (DatabaseMetaData) proxy(DatabaseMetaData.class, this);
		}

		public void close() throws NamingException
		{
			dir.close();
		}

		private List<String> schema(String what) throws SQLException
		{
			try {
				Attribute a = dir.getAttributes("cn=Subschema", new String[] { what }).get(what);
				List<String> l = new ArrayList<String>();
				for (int i = 0; a != null && i < a.size(); i++) l.add(a.get(i).toString());
				return l;
			} catch (NamingException e) {
				throw new SQLException(e.toString(), e);
			}
		}

		private static List<String> field(String def, String key)
		{
			List<String> l = new ArrayList<String>();
			Matcher m = Pattern.compile("\\s" + key + "\\s+(\\([^)]*\\)|'[^']*'|\\S+)").matcher(def);
			if (m.find())
				for (String s : m.group(1).replaceAll("[()']", " ").split("[\\s$]+"))
					if (s.length() > 0) l.add(s);
			return l;
		}

		/** Table names match the pattern ("?" or "%" any, else the name ignoring case). */
		private static boolean matches(String name, String pattern)
		{
			// Only null, "%" or "?" as the whole pattern matches everything here, unlike JDBC,
			// where patterns are LIKE patterns, so a pattern such as "user%" is taken literally.
			return pattern == null || pattern.equals("?") || pattern.equals("%") || pattern.equalsIgnoreCase(name);
		}

		public ResultSet getTables(String catalog, String schemaPattern, String tablePattern, String[] types) throws SQLException
		{
			List<String[]> rows = new ArrayList<String[]>();
			for (String d : schema("objectClasses")) {
				List<String> names = field(d, "NAME");
				if (!names.isEmpty() && matches(names.get(0), tablePattern))
					rows.add(new String[] { null, null, names.get(0), "TABLE" });
			}
			// The third column is named NAME in this stub, unlike JDBC's getTables, which names it
			// TABLE_NAME and adds REMARKS and more; the schema pattern and types are ignored.
			return rows(new String[] { "TABLE_CAT", "TABLE_SCHEM", "NAME", "TABLE_TYPE" }, rows);
		}

		public ResultSet getColumns(String catalog, String schemaPattern, String table, String columnPattern) throws SQLException
		{
			List<String> defs = schema("objectClasses");
			Set<String> columns = new LinkedHashSet<String>();
			for (String cls = table; cls != null; ) {
				String found = null;
				for (String d : defs)
					for (String n : field(d, "NAME"))
						if (n.equalsIgnoreCase(cls)) found = d;
				if (found == null) break;
				columns.addAll(field(found, "MUST"));
				columns.addAll(field(found, "MAY"));
				List<String> sup = field(found, "SUP");
				cls = sup.isEmpty() || sup.get(0).equalsIgnoreCase(cls) ? null : sup.get(0);
			}
			List<String[]> rows = new ArrayList<String[]>();
			for (String c : columns)
				if (matches(c, columnPattern)) rows.add(new String[] { null, null, table, c });
			// Only four columns here, unlike JDBC's getColumns, which also gives DATA_TYPE,
			// TYPE_NAME and others, so reading those by name throws.
			return rows(new String[] { "TABLE_CAT", "TABLE_SCHEM", "TABLE_NAME", "COLUMN_NAME" }, rows);
		}
	}

	static ResultSet rows(final String[] columns, final List<String[]> rows)
	{
		return (ResultSet) proxy(ResultSet.class, new Rows(columns, rows));
	}

	/** A result of rows of strings, read by column name or number. */
	static final class Rows
	{
		private final String[] columns;
		private final List<String[]> rows;
		private int row = -1;

		Rows(String[] columns, List<String[]> rows)
		{
			this.columns = columns;
			this.rows = rows;
		}

		public boolean next()
		{
			return ++row < rows.size();
		}

		public String getString(int column) throws SQLException
		{
			if (row < 0 || row >= rows.size() || column < 1 || column > columns.length)
				throw new SQLException("no column " + column + " in row " + row);
			return rows.get(row)[column - 1];
		}

		public String getString(String column) throws SQLException
		{
			for (int i = 0; i < columns.length; i++)
				if (columns[i].equalsIgnoreCase(column)) return getString(i + 1);
			throw new SQLException("no column " + column);
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException("getParentLogger");
	}
}
