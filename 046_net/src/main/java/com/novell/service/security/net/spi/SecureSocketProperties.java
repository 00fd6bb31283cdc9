/*
 * Holds socket settings as a Properties table limited to a fixed set of String keys given by the
 * subclass, each of which starts as an empty string. Values come from system properties via
 * loadEnvProps, from a stream via load, or from put, and only load and put check keys against the
 * allowed list.
 */
package com.novell.service.security.net.spi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class SecureSocketProperties extends Properties implements java.lang.Cloneable
{
	protected String[] keys;
	/**
	 * Set only while put is inside _put, so a put that is re-entered during that call is rejected
	 * with a RuntimeException.
	 */
	private boolean InPut;
	
	public Object setProperty(String key, String value)
	{
		return put(key, value); 
	}

	public synchronized Object put(Object key, Object value)
	{
		if(InPut){
			throw new RuntimeException("Error in JIT!");
		}
		// Key and value must both be Strings, and the key must match an allowed name ignoring
		// case; the key is stored with the caller's casing, not the casing in keys.
		if((key instanceof String) && (value instanceof String)){
			boolean found = false;
			for(int i = 0; i < keys.length; i++){
				if(((String)key).equalsIgnoreCase(keys[i])){
				found = true;
					break;
				}
			}
			if(!found) throw new IllegalArgumentException((new StringBuffer(String.valueOf(String.valueOf(key)))).append(": unrecognized property").toString());
		}else{
			throw new IllegalArgumentException("Arguments must be Strings");
		}
		Object answer;
		InPut = true;
		try{
			answer = _put(key, value);
		}finally{
			InPut = false;
		}
		return answer;
	}

	private Object _put(Object key, Object value)
	{
		return super.put(key, value);
	}

	public abstract Object clone();

	protected SecureSocketProperties(String keys[], SecureSocketProperties defaults)
	{
		InPut = false;
		this.keys = keys;
		this.defaults = defaults;
		for(int i = 0; i < keys.length; i++){
			super.put(keys[i], "");
		}
	}

	protected void loadEnvProps()
	{
		// Copies each allowed key that is set as a system property and skips validation; a
		// SecurityException ends the copy silently, leaving the remaining keys unchanged.
		try{
			for(int i = 0; i < keys.length; i++){
				String s = System.getProperty(keys[i]);
				if(s != null){
					super.put(keys[i], s);
				}
			}

		}
		catch(SecurityException securityexception) { }
	}

	public synchronized void load(InputStream inputstream)
		throws IOException
	{
		// Only allowed keys, looked up with their exact casing, are copied through put; anything
		// else in the stream is ignored.
		Properties properties = new Properties();
		properties.load(inputstream);
		for(int i = 0; i < keys.length; i++){
			String s = properties.getProperty(keys[i]);
			if(s != null){
				put(keys[i], s);
			}
		}

	}

	static Class secureSocketPropertiesClass;

	protected static InputStream getPropertyFileInputStream(String filename)
		throws SecurityException, FileNotFoundException
	{
		InputStream fio = null;
		Class c = secureSocketPropertiesClass;
		if(c == null){
			c = secureSocketPropertiesClass = classForName("com.novell.service.security.net.spi.SecureSocketProperties");
		}
		// The classpath resource is tried first, then user.home, user.dir and java.home/lib in
		// that order, and the first existing file wins.
		fio = c.getResourceAsStream((new StringBuffer("/")).append(filename).toString());
		if(fio != null){
			return fio;
		}
		try{
			String sep = File.separator;
			String prop[] = new String[3];
			prop[0] = System.getProperty("user.home");
			prop[1] = System.getProperty("user.dir");
			prop[2] = (new StringBuffer(String.valueOf(System.getProperty("java.home")))).append(sep).append("lib").toString();
			int idx = 0;
			File f;
			do{
				f = new File((new StringBuffer(String.valueOf(prop[idx++]))).append(sep).append(filename).toString());
				if(f.exists()){
					break;
				}
			}while(idx < prop.length);
			// If no directory had the file, f still points at the last candidate, so this test
			// fails and the error lists every directory searched.
			if(f.exists()){
				return new FileInputStream(f);
			}
			StringBuffer msg = new StringBuffer();
			msg.append((new StringBuffer(String.valueOf(filename))).append(" not found in\n").toString());
			for(int i = 0; i < prop.length; i++){
				msg.append((new StringBuffer(String.valueOf(prop[i]))).append("\n").toString());
			}

			throw new FileNotFoundException(msg.toString());
		}
		catch(SecurityException e){
			// Security restrictions are reported as FileNotFoundException so callers handle a
			// single exception type.
			throw new FileNotFoundException(e.getMessage());
		}
	}

	static Class classForName(String classname)
	{
		try{
			return Class.forName(classname);
		}
		catch(ClassNotFoundException e){
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
