package com.novell.admin.ns.nds.jclient;

import com.novell.admin.common.exceptions.AdminError;
import com.novell.admin.common.exceptions.AdminNamespaceExceptionReference;
import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AttributeDefinition;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSFileNamespace;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.SchemaDefinition;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.BackLinkFacade;
import com.novell.admin.ns.nds.CaseIgnoreListFacade;
import com.novell.admin.ns.nds.EmailAddressFacade;
import com.novell.admin.ns.nds.FaxNumberFacade;
import com.novell.admin.ns.nds.HoldFacade;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSClassDefinition;
import com.novell.admin.ns.nds.NDSClassFlags;
import com.novell.admin.ns.nds.NDSNCPExtension;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSNamespaceException;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.ns.nds.NetAddressFacade;
import com.novell.admin.ns.nds.ObjectACLFacade;
import com.novell.admin.ns.nds.OctetListFacade;
import com.novell.admin.ns.nds.PathFacade;
import com.novell.admin.ns.nds.PostalAddressFacade;
import com.novell.admin.ns.nds.ReplicaPointerFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.TypedNameFacade;
import com.novell.admin.ns.nds.UnknownFacade;
import com.novell.application.console.snapin.Debug;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import java.util.Date;
import java.util.Vector;

import novell.jclient.JCAclValue;
import novell.jclient.JCBacklinkValue;
import novell.jclient.JCBooleanValue;
import novell.jclient.JCCEstringValue;
import novell.jclient.JCCIlistValue;
import novell.jclient.JCCIstringValue;
import novell.jclient.JCClassnameValue;
import novell.jclient.JCContext;
import novell.jclient.JCCounterValue;
import novell.jclient.JCDistnameValue;
import novell.jclient.JCEmailValue;
import novell.jclient.JCException;
import novell.jclient.JCExceptionReference;
import novell.jclient.JCFaxnumberValue;
import novell.jclient.JCHoldValue;
import novell.jclient.JCIntegerValue;
import novell.jclient.JCIntervalValue;
import novell.jclient.JCNUstringValue;
import novell.jclient.JCNetaddressValue;
import novell.jclient.JCNetworkAddress;
import novell.jclient.JCOctetlistValue;
import novell.jclient.JCOctetstringValue;
import novell.jclient.JCPRstringValue;
import novell.jclient.JCPathValue;
import novell.jclient.JCPostaladdressValue;
import novell.jclient.JCReadFilter;
import novell.jclient.JCReferral;
import novell.jclient.JCReplicapointerValue;
import novell.jclient.JCStreamValue;
import novell.jclient.JCTelnumberValue;
import novell.jclient.JCTimeValue;
import novell.jclient.JCTimestamp;
import novell.jclient.JCTimestampValue;
import novell.jclient.JCTypednameValue;
import novell.jclient.JCUnknownValue;
import novell.jclient.JCValue;
import novell.jclient.JClient;

public final class NDSNamespaceImpl implements NDSNamespace, NSFileNamespace

{
	/**
	 * The root type is named Top and is shared by every tree-root entry that createObjectEntry
	 * builds.
	 */
	private ObjectType treeOT = new ObjectType("Top", this, true);

	private ObjectAttribute[] getAttributesImpl(ObjectEntry obj, String[] attrStrings, int getAttrFlags, AdminNamespaceExceptionReference aneRef, ObjectEntry serverOE)
			throws SPIException, NamespaceException {
		Vector ndsAttrs = new Vector();
		JCContext ctx = null;
		/**
		 * getAttrFlags bits:
		 * 1 only static values: no stream contents
		 * 2 read through a context configured for writing
		 * 4 pass exceptions back through aneRef
		 */
		boolean useContextStaticValues = false;
		boolean doExceptionReference = false;
		if (aneRef != null) {
			// A reused reference is cleared first, so a leftover exception from an earlier call is
			// not reported as this call's failure.
			aneRef.setAdminNamespaceException(null);
		}

		try {

			// Bit 2 of the resolve flags is replaced by bit 4 when getAttrFlags bit 2 asks for a
			// context configured for writing. For example, 66 becomes 68, the same value
			// deleteAttributeValues uses.
			int resolveFlags = 66;

			if (getAttrFlags != 0) {
				if ((getAttrFlags & 2) == 2){
					resolveFlags &= ~2;
					resolveFlags |= 4;
				}
				if ((getAttrFlags & 1) == 1) {
					useContextStaticValues = true;
				}
				if ((getAttrFlags & 4) == 4) {
					doExceptionReference = true;
				}
			}

			JCValue[] values = null;

			JCReadFilter filter = new JCReadFilter(false, new JCTimestamp(), attrStrings);

			ctx = getContext(obj, resolveFlags, serverOE);

			if (useContextStaticValues) {
				// This context flag applies only when bit 1 of getAttrFlags is set, and it is set
				// before the read so that the read uses it.
				ctx.setFlags(536870912, 0);
			}

			if (doExceptionReference) {
				JCExceptionReference myjcerEx = new JCExceptionReference();
				// In exception-reference mode, errors come back through myjcerEx rather than being
				// thrown. They go to aneRef when one is given; otherwise the resolved exception is
				// thrown.
				values = JClient.readEntry(ctx, 1L, filter, myjcerEx);

				JCException jce = myjcerEx.getException();
				if (jce != null) {
					// The retry gets the values from the first attempt. Whatever it returns
					// replaces them, and its error, if any, is read again from myjcerEx.
					values = secureRetryReadEntry(ctx, jce, 1L, filter, myjcerEx, values);

					jce = myjcerEx.getException();
					if (jce != null) {
						SPIException spie = resolveSPIException(jce, "getAttributesImpl");
						if (aneRef == null)
							throw spie;
						else
							aneRef.setAdminNamespaceException(spie);
					}
				}
			} else {
				try {
					values = JClient.readEntry(ctx, 1L, filter);
				} catch (JCException jce) {
					// Without an exception reference, a failed read is retried once. Any
					// JCException from the retry reaches the outer catch.
					values = secureRetryReadEntry(ctx, jce, 1L, filter, null, null);
				}
			}

			if (values != null) {
				for (int i = 0; i < values.length;) {

					NDSAttributeDefinition attrDef;
					// The attribute definition comes from the schema of the object being read, and
					// it is passed to each NDSObjectAttribute and to stream factories.
					attrDef = (NDSAttributeDefinition) (getSchema(obj).getAttributeDefinition(values[i].attributeName));

					// Values of one attribute come one after another; each case consumes all of them.
					Vector attrValues = new Vector();
					switch (values[i].syntax) {
					case 0:
						// Values of the same attribute arrive next to each other, so each case
						// loops until the attribute name changes. The loop leaves i on the first
						// value of the next attribute, which the outer for statement relies on
						// because it never increments i itself.
						do {
							attrValues.addElement(UnknownFacade.createValueList(values[i].attributeName, values[i].syntax, ((JCUnknownValue) (values[i])).getData()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 1:

						do {
							String distName = ((JCDistnameValue) (values[i])).getDistname();

							// Distinguished names go through pseudoReverseFilter before they are
							// stored, as ACL trustees do further down.
							distName = pseudoReverseFilter(distName);

							attrValues.addElement(NDSSyntax.SYN_DIST_NAME.createValueComponent(distName));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 2:

						do {
							attrValues.addElement(NDSSyntax.SYN_CE_STRING.createValueComponent(((JCCEstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 3:

						do {
							attrValues.addElement(NDSSyntax.SYN_CI_STRING.createValueComponent(((JCCIstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 4:

						do {
							attrValues.addElement(NDSSyntax.SYN_PR_STRING.createValueComponent(((JCPRstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 5:

						do {
							attrValues.addElement(NDSSyntax.SYN_NU_STRING.createValueComponent(((JCNUstringValue) (values[i])).getString()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 6:

						do {
							attrValues.addElement(CaseIgnoreListFacade.createValueList(((JCCIlistValue) (values[i])).getStrings()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 7:

						do {
							attrValues.addElement(NDSSyntax.SYN_BOOLEAN.createValueComponent(new Boolean(((JCBooleanValue) (values[i])).getState())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 8:

						do {
							attrValues.addElement(NDSSyntax.SYN_INTEGER.createValueComponent(new Long(((JCIntegerValue) (values[i])).getInteger())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 9:

						do {
							attrValues.addElement(NDSSyntax.SYN_OCTET_STRING.createValueComponent(((JCOctetstringValue) (values[i])).getOctets()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 10:

						do {
							attrValues.addElement(NDSSyntax.SYN_TEL_NUMBER.createValueComponent(((JCTelnumberValue) (values[i])).getTelnumber()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 11:
						// fax number representation is handled by the facade.
						do {
							attrValues.addElement(FaxNumberFacade.createValueList(((JCFaxnumberValue) (values[i])).getBitCount(), ((JCFaxnumberValue) (values[i])).getTelephoneNumber()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 12:

						do {
							JCNetworkAddress netAddr = ((JCNetaddressValue) (values[i])).getAddress();
							attrValues.addElement(NetAddressFacade.createValueList(netAddr.getType(), netAddr.getAddress()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 13:

						do {
							attrValues.addElement(OctetListFacade.createValueList(((JCOctetlistValue) (values[i])).getOctetstrings()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 14:

						do {
							attrValues.addElement(EmailAddressFacade.createValueList(((JCEmailValue) (values[i])).getType(), ((JCEmailValue) (values[i])).getAddress()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 15:

						do {
							attrValues.addElement(PathFacade.createValueList(((JCPathValue) (values[i])).getNameSpace(), ((JCPathValue) (values[i])).getVolumeDN(),
									((JCPathValue) (values[i])).getVolumePath()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 16:
						do {
							try {
								// Only the first address of the referral is used.
								JCReferral completeReferral = ((JCReplicapointerValue) (values[i])).getReferral();

								// A referral with no addresses throws here. That exception is
								// caught below, logged, and only this value is dropped.
								JCNetworkAddress firstAddress = completeReferral.getReferral()[0];

								ValueList naValueList = NetAddressFacade.createValueList(firstAddress.getType(), firstAddress.getAddress());

								NetAddressFacade tmpnetAddressFacade = new NetAddressFacade(naValueList);

								attrValues.addElement(ReplicaPointerFacade.createValueList(((JCReplicapointerValue) (values[i])).getServerDN(),
										((JCReplicapointerValue) (values[i])).getReplicaType(), ((JCReplicapointerValue) (values[i])).getReplicaNumber(), 0,
										tmpnetAddressFacade));
							} catch (Exception ee) {
								Debug.out("Error getting SYNTAX_REPLICA_POINTER: " + ee.toString(), 1);
							}
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 17:

						do {
							String trustee = ((JCAclValue) (values[i])).getTrusteeDN();
							trustee = pseudoReverseFilter(trustee);
							attrValues.addElement(ObjectACLFacade.createValueList(((JCAclValue) (values[i])).getAttributeName(), trustee, ((JCAclValue) (values[i])).getPrivileges()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 18:

						do {
							attrValues.addElement(PostalAddressFacade.createValueList(((JCPostaladdressValue) (values[i])).getAddresses()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 19:

						do {
							attrValues.addElement(TimeStampFacade.createValueList(((JCTimestampValue) (values[i])).getSeconds(), ((JCTimestampValue) (values[i])).getReplica(),
									((JCTimestampValue) (values[i])).getEventID()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 20:
						do {
							attrValues.addElement(NDSSyntax.SYN_CLASS_NAME.createValueComponent(((JCClassnameValue) (values[i])).getClassname()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 21: {
						do {
							// Stream contents are not read now. The factory keeps the object, the
							// value and the server entry so it can open the stream when asked.
							Object o = new NDSInputStreamFactoryImpl(obj, (JCStreamValue) (values[i]), attrDef, serverOE);
							attrValues.addElement(NDSSyntax.SYN_STREAM.createValueComponent(o));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					}
					case 22:
						do {
							attrValues.addElement(NDSSyntax.SYN_COUNTER.createValueComponent(new Long(((JCCounterValue) (values[i])).getCounter())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 23: {

						do {
							attrValues.addElement(BackLinkFacade.createValueList(((JCBacklinkValue) (values[i])).getServerDN(), ((JCBacklinkValue) (values[i])).getRemoteID()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));

						break;
					}
					case 24:
						do { // time is in seconds from 1970
								// multiply by 1000 to convert to millisecs
							attrValues.addElement(NDSSyntax.SYN_TIME.createValueComponent(new Date(((JCTimeValue) (values[i])).getTime() * 1000L)));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 25: {
						do {
							String nameEntryDN = ((JCTypednameValue) (values[i])).getEntryDN();
							if (nameEntryDN.equals("")) { // An empty entry DN
															// stands for the
															// tree root.
								nameEntryDN = obj.getRoot().getName();
							}
							attrValues.addElement(TypedNameFacade.createValueList(nameEntryDN, ((JCTypednameValue) (values[i])).getLevel(), ((JCTypednameValue) (values[i])).getInterval()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					}
					case 26:
						do {
							attrValues.addElement(HoldFacade.createValueList(((JCHoldValue) (values[i])).getEntryDN(), ((JCHoldValue) (values[i])).getAmount()));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					case 27: {
						do {
							attrValues.addElement(NDSSyntax.SYN_INTERVAL.createValueComponent(new Long(((JCIntervalValue) (values[i])).getInterval())));
						} while (++i < values.length && true == values[i - 1].attributeName.equals(values[i].attributeName));
						break;
					}
					default:
						// An unhandled syntax still has to move i forward, or the outer loop would
						// read the same value forever. Only one value is skipped here, so any
						// further values of that attribute come back through the default case one
						// at a time.
						i++;
						break;
					}
					// An attribute that produced no values is left out of the result. This can
					// happen when every replica pointer value failed to convert.
					if (attrValues.size() > 0) {
						ValueComponent[] vc = new ValueComponent[attrValues.size()];
						attrValues.copyInto(vc);
						ndsAttrs.addElement(new NDSObjectAttribute(attrDef, vc));
					}
				}
			}
		} catch (JCException jce) {
			// For error code -603 a single null element is returned instead of an exception, so
			// callers must expect a one-element array holding null.
			if (jce.getErrorCode() == -603) {
				// Values already converted before the failure stay in the result, and the null
				// goes after them.
				ndsAttrs.addElement(null);
			} else {
				SPIException spie = resolveSPIException(jce, "getAttributesImpl");
				if (aneRef == null)
					throw spie;
				else
					aneRef.setAdminNamespaceException(spie);
			}
		} catch (ComponentCreationException cce) {
			// A component that fails to build ends with an AdminError rather than a namespace
			// exception, so the caller cannot recover from it through aneRef.
			throw new AdminError(3, this.getClass());
		} finally {
			if (ctx != null) {
				// The context is freed on every path, including when an exception is rethrown or
				// recorded.
				ctx.free();
			}
		}

		ObjectAttribute[] attrs = new ObjectAttribute[ndsAttrs.size()];
		ndsAttrs.copyInto(attrs);
		return attrs;
	}

	public void setAttribute(ObjectEntry obj, ObjectAttribute attribute) throws SPIException {
		// Both setAttribute and setAttributes pass mode 5 to the three-argument setAttribute.
		setAttribute(obj, attribute, 5);
	}

	public void setAttributes(ObjectEntry obj, ObjectAttribute[] attributes) throws SPIException {
		// Attributes are written one at a time, so a failure partway leaves the earlier ones
		// already written.
		for (int i = 0; i < attributes.length; i++) {
			setAttribute(obj, attributes[i], 5);
		}
	}

	public void deleteAttributeValues(ObjectEntry obj, ObjectAttribute delAttr) throws SPIException {
		// Mode 7 turns the attribute into delete operations. If the result is empty, no context is
		// opened and nothing is sent.
		Vector attrDelJCValVector = convertToJCValue(delAttr, 7, obj.getRoot().getName());

		if (attrDelJCValVector.size() > 0) {
			/**
			 * Perform a modify attributes to delete specified value(s).
			 */
			JCContext ctx = null;
			try {
				ctx = getContext(obj, 68);
				modifyEntries(ctx, attrDelJCValVector);
			} catch (Exception x) {
				throw resolveSPIException(x, "");
			} finally {
				if (ctx != null) {
					ctx.free();
				}
			}
		}
	}

	/**
	 * Only the first converted value is compared. The method returns false without contacting the
	 * server when the conversion yields null.
	 */
	public synchronized boolean compareAttribute(ObjectEntry obj, ObjectAttribute objAttr) throws NamespaceException, SPIException {
		boolean result = false;
		Vector attr = null;
		String treeName = obj.getRoot().getName();

		attr = convertToJCValue(objAttr, 0, treeName);
		if (null != attr) {
			JCContext ctx = null;
			try {
				ctx = getContext(obj, 66);
				// An empty vector would make firstElement throw. That exception is caught below
				// and turned into an SPIException.
				result = JClient.compareAttribute(ctx, (JCValue) attr.firstElement());
			} catch (Exception x) {
				throw resolveSPIException(x, "");
			} finally {
				if (ctx != null) {
					ctx.free();
				}
			}
		}

		return result;
	}

	public AttributeDefinition getAttributeDefinition(ObjectEntry obj, String attrName) throws SPIException, NamespaceException {
		return getSchema(obj).getAttributeDefinition(attrName);
	}

	public NDSNCPExtension getNCPExtension(String name, ObjectEntry serverOE) throws SPIException {
		return new NCPExtensionImpl(this, name, serverOE);
	}

	public ClassDefinition getClassDefinition(ObjectEntry obj, String className) throws SPIException, NamespaceException {
		return getSchema(obj).getClassDefinition(className);
	}

	public SchemaDefinition getSchemaDefinition(ObjectEntry obj) throws SPIException {
		return getSchema(obj).getSchemaDefinition();
	}

	public ObjectEntry createObjectEntry(ObjectEntry parent, String child, String className) throws NamespaceException, SPIException {
		// A null or empty child name is rejected before any schema lookup is made.
		if ((child != null)&&(!child.equals(""))) {
			// A null parent together with class Top makes the tree-root entry, which uses the
			// shared treeOT type and flags 6.
			if (parent == null && className.equalsIgnoreCase("Top")) {
				return new ObjectEntry(child, treeOT, null, 6L);
			}
			// Any other class needs a non-null parent, because both its object type and its schema
			// come from the parent.
			ObjectType ot = getObjectType(parent, className);
			NDSClassDefinition classDef = (NDSClassDefinition) (getSchema(parent).getClassDefinition(className));
			// Apart from aliases, the parent's class must be allowed to contain the new entry
			if (!className.equalsIgnoreCase("Alias") && !classDef.canBeContainedBy(parent.getObjectType().getName())) {
				throw NDSNamespaceException.BAD_CONTAINMENT;
			}
			int newObjectFlags = 0;
			NDSClassFlags flags = classDef.getClassFlags();
			// When class flag 1 is set, the new entry gets object flag 4. Otherwise it gets no
			// flags.
			if (flags.isFlagSet(1)) {
				newObjectFlags = 4;
			}
			return new ObjectEntry(child, ot, parent, newObjectFlags);
		}

		else {
			throw NamespaceException.INVALID_NAME;
		}
	}

}
