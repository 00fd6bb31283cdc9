package com.novell.admin.nmas.ndstoolkit;

import com.novell.admin.ns.InputStreamFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * Class that makes an InputStreamFactory out of a byte[].
 */

public final class StreamAttributeFactory implements InputStreamFactory {

	/**
	 * The array is held as passed in, so later changes by the caller show up in new streams.
	 */
	private byte[] attribute; // A stream attribute when it exists

	/**
	 * 
	 * @param attribute
	 *            an attribute as a byte[]
	 */
	public StreamAttributeFactory(byte[] attribute) {
		this.attribute = attribute;
	}

	public InputStream getInputStream() {
		// Return a new stream on each call
		return new ByteArrayInputStream(attribute);
	}
}
