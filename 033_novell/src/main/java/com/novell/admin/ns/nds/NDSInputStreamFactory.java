package com.novell.admin.ns.nds;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.InputStreamFactory;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.IOException;
import java.io.InputStream;

/** 
 * Interface to  add input stream to  command bus package. 
 * <p>
 * Some of the commands process an input stream.  This is used to pass the created inputstream
 * to the command bus package which then calls the nds namespace for processing.
 *<p>
 */
public interface NDSInputStreamFactory extends com.novell.admin.ns.InputStreamFactory 
{
    /**
	 * Accepts a Ojbect Entry and process  it to create an InputStream
	 * <P>
	 * @param  objEntry   Object entry to be used to create the InputStream.
	 * <P>
	 */
	InputStream getInputStream(ObjectEntry objEntry) throws IOException, SPIException;
}
