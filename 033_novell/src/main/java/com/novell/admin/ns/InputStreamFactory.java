package com.novell.admin.ns;

import com.novell.admin.common.exceptions.SPIException;

import java.io.IOException;
import java.io.InputStream;

/** A generator capable of making multiple InputStreams. */
public interface InputStreamFactory
{
	/** Creates a new InputStream each time it is called. */
	public abstract InputStream getInputStream() throws IOException, SPIException;
}
