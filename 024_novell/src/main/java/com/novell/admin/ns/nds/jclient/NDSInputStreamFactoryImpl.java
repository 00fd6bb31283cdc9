/*
 * Reads a stream-valued attribute of a directory object all at once and returns it as an in-memory
 * InputStream. The constructor records the object, the attribute definition and an optional
 * server, and takes the namespace from the object's type. Each read opens its own context, reads
 * the stream's full reported size into a byte array and frees the context.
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

/**
 * Input Stream Factory implementation
 */
public class NDSInputStreamFactoryImpl implements NDSInputStreamFactory {
	private ObjectEntry oe;
	private ObjectEntry serverOE;
	private JCValue streamValue;
	private AttributeDefinition attrDef;
	private NDSNamespaceImpl namespace;
	
	public NDSInputStreamFactoryImpl(ObjectEntry obj, JCStreamValue streamValue, AttributeDefinition attrDef,ObjectEntry server) {
		oe = obj;
		this.streamValue = streamValue;
		this.attrDef = attrDef;
		namespace = (NDSNamespaceImpl) obj.getObjectType().getNamespace();
		serverOE = server;
	}

	public InputStream getInputStream(ObjectEntry serverObj)
	throws SPIException,IOException {
		// The passed server replaces the stored one, so later calls to the no-argument form also
		// go through it.
		serverOE=serverObj;
		return getInputStream();
	}
	
	public InputStream getInputStream() 
	throws SPIException,IOException {
		String attrName = attrDef.getName();
	    JCContext context = null;
		
		try {
			// Without a server the context is opened on the object alone; otherwise the stored
			// server is passed too.
			if ( serverOE == null) {
				context = namespace.getContext(oe, 68);
			}
			else {
				context = namespace.getContext(oe, 68,
						serverOE);
			}
			long saveStreamSize;
			byte [] saveStreamBuffer;
			// read the whole stream attribute into memory
			saveStreamSize = JClient.openStream(context, attrName, 1);
			// The buffer is sized from the length openStream reports, so the returned stream holds
			// exactly that many bytes.
			saveStreamBuffer = new byte[(int)saveStreamSize];    
			JClient.readStream(context, 0, saveStreamSize, saveStreamBuffer);
			JClient.closeStream(context);
			return new ByteArrayInputStream(saveStreamBuffer);
		}
		catch (JCException err) {
			throw namespace.resolveSPIException(err, "");
		}
		finally {
			if (context != null) {
				context.free();
			}
		}
    	
	}

}
