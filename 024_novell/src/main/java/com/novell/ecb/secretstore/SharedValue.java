package com.novell.ecb.secretstore;

import com.novell.security.sso.SharedEntry;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * This class is used by the Shared Secrets API to interface with the Secret Store.
 * where the values have to be passed as a SharedValue.
 */
public class SharedValue implements Serializable{
	/**
	 * Contruct a <code>SharedValue</code> object.
	 */
	public SharedValue(){
		pairs = new HashSet();
	}

	/**
	 * Add a key-value pair.
	 * @param key The key name
	 * @param value The key value
	 */
	public void addValue(String key, String value) {
		// Any entry with the same key is removed first, because a HashSet keeps the existing equal entry.
		SharedEntry entry = new SharedEntry(key, value);
		pairs.remove(entry);
		pairs.add(entry);
	}

	/**
	 * Remove a key-value pair.
	 * @param key The key to be removed
	 */
	public void removeValue(String key) {
		// The empty value is only a placeholder for the lookup.
		SharedEntry entry = new SharedEntry(key, "");
		pairs.remove(entry); // works as equals only checks key
	}

	/**
	 * Remove all credset key-value pairs from this.
	 */
	public void removeCredSetValues() {
		// Removal goes through the iterator so the set is not changed during iteration.
		for (Iterator it = pairs.iterator(); it.hasNext();)
			if(((SharedEntry)it.next()).isCredSet())
				it.remove();
	}

	/**
	 * Get the value for the specified key.
	 * @param key The key whose value is needed.
	 * @return The value for the key. <b>null</b> if it is not present
	 */
	public String getValue(String key){
		SharedEntry entry = new SharedEntry(key, "");
		// contains lets an absent key return null without a scan.
		if(pairs.contains(entry)) {//an optimization - avoid unnecessary loops
			for (Iterator it = pairs.iterator(); it.hasNext(); ) {
				SharedEntry e = (SharedEntry)it.next();
				if (entry.equals(e))
					return e.getValue();
			}
		}
		return null;
	}

	/**
	 * Get all credsets
	 * @return Array of credset values, empty if none are present
	 */
	public String[] getCredSetValues() {
		// Order follows HashSet iteration, so it is not stable.
		ArrayList values =  new ArrayList();
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			SharedEntry e = (SharedEntry)it.next();
			if (e.isCredSet())
				values.add(e.getValue());
		}
		return (String[])values.toArray(new String[values.size()]);
	}


	/**
	 * Get keys in this
	 * @return Iterator for the keys
	 */
	public Iterator keys(){
		// A new set is returned, so removing through this iterator does not change the pairs.
		HashSet keys = new HashSet();
		for (Iterator it = pairs.iterator(); it.hasNext();) {
			SharedEntry e = (SharedEntry)it.next();
			keys.add(e.getKey());
		}
		return keys.iterator();
	}

	/**
	 * String representation of the SharedValue
	 * @return string representation of the SharedValue
	 */
	public String toString(){
		// The size is only an initial capacity of about 32 bytes per entry; the buffer grows as
		// needed.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(pairs.size()*32);
		try {
			OutputStreamWriter osw = new OutputStreamWriter(bos, NDS_ENCODING);
			for (Iterator it = pairs.iterator(); it.hasNext(); ){
				SharedEntry entry = (SharedEntry)it.next();
				osw.write(entry.toString());
				osw.write(10);//LF
			}
			// The output ends with a NUL character after the last LF.
			osw.write(0);//NULL
			osw.close();
		}
		catch (IOException e) {} // shouldn't happen
		// Decodes the UTF-16LE bytes with the same charset they were written in.
		try {
			return bos.toString(NDS_ENCODING);
		}
		catch (IOException e) { return ""; } // shouldn't happen
	}

	/**
	 * Byte array representation of the SharedValue
	 * @return byte array representation of the SharedValue
	 * @throws IOException if error occurred while writing to byte array stream.
	 */
	byte[] toByteArray()
	throws IOException{
		// Same format as toString: entries separated by LF, then a NUL, all in UTF-16LE.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(pairs.size()*32);
		OutputStreamWriter osw = new OutputStreamWriter(bos, NDS_ENCODING);
		for (Iterator it = pairs.iterator(); it.hasNext(); ){
			SharedEntry entry = (SharedEntry)it.next();
			osw.write(entry.toString());
			osw.write(10);//LF
		}
		osw.write(0);//NULL
		// Closing flushes the writer; without it the buffer can be left incomplete.
		osw.close();
		return bos.toByteArray();
	}

	/**
	 * Two bytes per character, little-endian.
	 */
	private static final String NDS_ENCODING = "UTF-16LE";
	private static final long serialVersionUID = 3642790724251642610L;
	private HashSet pairs;
}
