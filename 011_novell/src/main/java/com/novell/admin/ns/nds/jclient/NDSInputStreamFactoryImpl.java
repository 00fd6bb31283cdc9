/*
 * Reads a stream attribute of a directory object entirely into memory and returns it as a
 * ByteArrayInputStream. The constructor records the object, its namespace, the attribute
 * definition and an optional server. getInputStream(server) replaces that server and delegates to
 * getInputStream(), which obtains a context, then opens, reads and closes the stream in that
 * order. Each step that throws a JCException is retried once through the matching secureRetry
 * method of the namespace, and the context is freed in a finally block.
 */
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

public class NDSInputStreamFactoryImpl
	implements NDSInputStreamFactory
{

	private NDSNamespaceImpl namespace;

	private AttributeDefinition attrDef;

	private JCValue streamValue;

	private ObjectEntry serverOE;

	private ObjectEntry oe;

	/**
	 * Creates a factory for the stream attribute of the given object,
	 * optionally read through the given server.
	 */
	public
	NDSInputStreamFactoryImpl(ObjectEntry obj, JCStreamValue streamValue, AttributeDefinition attrDef, ObjectEntry serverOE)
	{
		this.oe = obj;
		this.streamValue = streamValue;
		this.attrDef = attrDef;
		this.namespace = (NDSNamespaceImpl)obj.getObjectType().getNamespace();
		this.serverOE = serverOE;
	}

	public InputStream
	getInputStream(ObjectEntry server) 
		throws SPIException, IOException 
	{
		// The stored server is overwritten, so later no-argument calls also read through this
		// server.
		this.serverOE = server;
		return getInputStream();
	}

	public InputStream
	getInputStream() 
		throws SPIException, IOException
	{
		String attrName = this.attrDef.getName();
		JCContext context = null;
		try
		{
			// Open, read and close the stream, using the secureRetry methods on failure
			long saveStreamSize;
			byte [] saveStreamBuffer;
			
			// Without a server the context is taken for the object alone; otherwise it is routed
			// through the given server.
			if (this.serverOE == null)
			{
				context = this.namespace.getContext(this.oe, 68);
			} 
			else
			{
				// use the server
				context = this.namespace.getContext(this.oe, 68, this.serverOE);
			}
			try 
			{
				saveStreamSize = JClient.openStream(context, attrName, 1);
			} 
			catch (JCException jce) 
			{
				saveStreamSize = this.namespace.secureRetryOpenStream(context, jce, attrName, 1);
			}
			
			// The buffer is sized from the length reported by openStream, and readStream fills it
			// from offset 0.
			saveStreamBuffer = new byte[(int)saveStreamSize];
			try 
			{
				JClient.readStream(context, 0, saveStreamSize, saveStreamBuffer);
			} 
			catch (JCException jce) 
			{
				this.namespace.secureRetryReadStream(context, jce, 0, saveStreamSize, saveStreamBuffer);
			}
			
			try 
			{
				JClient.closeStream(context);
			} 
			catch (JCException jce) 
			{
				
				this.namespace.secureRetryCloseStream(context, jce);
			}
			
			return new ByteArrayInputStream(saveStreamBuffer);
		}	
		catch (JCException e) 
		{
			// Any JCException that the retries did not absorb leaves here as an SPIException.
			throw this.namespace.resolveSPIException(e, "");
		}
		finally 
		{
			if (context != null) 
			{
				context.free();
			}
		}
	}
}
