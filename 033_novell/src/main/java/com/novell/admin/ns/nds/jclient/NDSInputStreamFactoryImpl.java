package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.nds.NDSInputStreamFactory;
import com.novell.application.console.snapin.ObjectEntry;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import novell.jclient.JCContext;
import novell.jclient.JCException;
import novell.jclient.JCStreamValue;
import novell.jclient.JCValue;
import novell.jclient.JClient;

/**
 * NDSInputStreamFactoryImpl is the implementation of an NDSInputStreamFactory.
 * It reads the content of a stream attribute into memory.
 */

public class NDSInputStreamFactoryImpl implements NDSInputStreamFactory
{
	private ObjectEntry oe;
	private ObjectEntry serverOE;
	private JCValue streamValue;
	private AttributeDefinition attrDef;
	private NDSNamespaceImpl namespace;

	/**
	 * @param obj - @link ObjectEntry 
	 * @param streamValue
	 * @param attrDef - @link AttributeDefinition
	 * @param serverOE an ObjectEntry specifying the server that will be used
	 * for the operation on this object.
	 */
	public NDSInputStreamFactoryImpl(ObjectEntry obj, JCStreamValue streamValue,
			AttributeDefinition attrDef, ObjectEntry serverOE)
	{
		this.oe = obj;
		this.streamValue = streamValue;
		this.attrDef = attrDef;
		// The namespace comes from the object's type and must be an NDSNamespaceImpl, or this cast
		// throws ClassCastException.
		this.namespace = (NDSNamespaceImpl) obj.getObjectType().getNamespace();
		this.serverOE = serverOE; // may be null
	}

	/**
	 * @param serverObj ObjectEntry of the server desired to perform the get
	 *            operation.
	 * @return an InputStream. The InputStream is a ByteArrayInputStream holding
	 *         the content of the attribute.
	 */
	public InputStream getInputStream(ObjectEntry serverObj) throws SPIException, IOException
	{
		// The server given here replaces the one from the constructor, so later calls to the
		// no-argument form also use it.
		serverOE = serverObj;
		return getInputStream();
	}

	/**
	 * @return an InputStream. The InputStream is a ByteArrayInputStream holding
	 *         the content of the attribute.
	 */
	public InputStream getInputStream() throws SPIException, IOException
	{
		String attrName = attrDef.getName();
		JCContext context = null;
		long saveStreamSize;

		byte[] saveStreamBuffer;

		try
		{
			// With no server, the namespace picks one; otherwise the read is pinned to serverOE.
			if (serverOE == null) // typically
				context = namespace.getContext(oe, 68);
			else
				context = namespace.getContext(oe, 68, serverOE);

			// Read the whole stream into memory and close it again.
			saveStreamSize = JClient.openStream(context, attrName, 1);
			// The size is cast to int, so a stream over Integer.MAX_VALUE bytes gives a wrong or
			// negative array size.
			saveStreamBuffer = new byte[(int) saveStreamSize];
			JClient.readStream(context, 0, saveStreamSize, saveStreamBuffer);
			// The stream is closed only on the success path; on a JCException only the context is
			// freed in finally.
			JClient.closeStream(context);
			return new ByteArrayInputStream(saveStreamBuffer);
		}
		catch (JCException e)
		{
			throw namespace.resolveSPIException(e, ""); 
		}
		finally
		{
			if(context != null)
				context.free();
		}
	}
}
