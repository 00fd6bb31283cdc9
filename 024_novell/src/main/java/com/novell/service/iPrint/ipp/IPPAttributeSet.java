/*
 * Parses an IPP response body, read through an IPPHttp connection, into a list of attribute groups
 * and records the response's status code and request id. readAttributes does the work: it skips
 * interim 100 responses, checks the version, reads status and request id, then walks the tagged
 * attributes, calling createGroup at each group start tag and adding names and values to that
 * group's attributes. Parsed groups build up in attrGroupPtr over repeated calls on one instance.
 * Each failure is raised as an IPPException, and redirect, client-error and server-error statuses
 * are thrown only after the whole body has been parsed.
 */
package com.novell.service.iPrint.ipp;

import java.util.ArrayList;

public class IPPAttributeSet extends IPP {
	/**
	 * Text of the most recent failure, set just before each throw that carries it, so it still
	 * holds the message after the exception propagates. It stays null until such a failure occurs.
	 */
	String error = null;

	short version;

	/**
	 * Status code of the last parsed response, stored by readAttributes before the attribute loop
	 * starts, so it is set even if attribute parsing later throws.
	 */
	short status;

	/**
	 * Request id echoed in the last parsed response, assigned together with status.
	 */
	int requestId;

	byte lastMatchingDelimiterTag;

	/**
	 * Groups made by createGroup, in the order their start tags arrived. The constructor's list is
	 * never replaced, so repeated readAttributes calls on one instance append to it.
	 */
	ArrayList attrGroupPtr;

	/**
	 * Starts with an empty group list so createGroup can append without a null check.
	 */
	public IPPAttributeSet() {
		attrGroupPtr = new ArrayList();
	}

	/**
	 * Reads one complete response from http and fills this set. Each attribute arrives as a tag
	 * byte, a two-byte name length, the name, a two-byte value length and the value. A name length
	 * of zero marks another value for the attribute read just before. The method returns normally
	 * only for version 256 or 257 with a status below 768. Otherwise, and on any failed read or
	 * unlisted tag, it throws IPPException.
	 */
	public void readAttributes(IPPHttp http) throws IPPException {

		Short Tshort;
		Byte Tbyte;
		Integer Tint;
		String Tstr;

		String name;
		IPPValue value;

		IPPAttributeGroup group_ptr = null;

		IPPAttribute currentAttribute = null;

		boolean done = false;

		byte[] input = new byte[2048];

		IPPError.printDebugString("IPPAttributeSet.readAttributes()");
		// HTTP 100 responses carry no IPP body, so headers are read again until a final status
		// arrives; the body reads below must begin right after that final header.
		do {
			http.httpReadResponseHeader();
		} while (http.recvHTTPStatus == 100);

		// The first two body bytes are the IPP version. A null from getShort means the read failed
		// and is reported with 65544, the code every failed short read in this method uses; failed
		// int, string and byte reads use 65545, 65546 and 65543.
		IPPError.printDebugString("IPPAttributeSet.readAttributes() trying getShort");
		// Get the version
		Tshort = http.getShort();
		IPPError.printDebugString("IPPAttributeSet.readAttributes() got getShort");
		if (Tshort == null) {
			error = "IPPAttributeSet.readAttributes - getShort(version) failed";
			IPPError.printDebugString(error);
			throw (new IPPException(error, 65544));
		}
		Short version_ = Tshort;
		short version = version_.shortValue();
		// Only 256 and 257 are accepted, the major version in the high byte and the minor in the
		// low. A response with 512 falls to the default branch and throws 65540. Example: 257 is
		// logged as VERSION=0x101.
		switch (version) {
		// IPP 1.0 and 1.1
		case 256:
		case 257:
			IPPError.printDebugString("IPPAttributeSet.readAttributes (VERSION=0x"
					+ Integer.toHexString((int) version) + ")");

			// Status follows the version as a short. interpretIppStatus only logs it; whether it
			// is an error is decided after the whole attribute list has been read.
			Tshort = http.getShort();
			if (Tshort == null) {
				error = "IPPAttributeSet.readAttributes - getShort(status code) failed";
				IPPError.printDebugString(error);
				throw (new IPPException(error, 65544));
			}
			Short status_ = Tshort;
			short status = status_.shortValue();
			interpretIppStatus(status);

			Tint = http.getInt();
			if (Tint == null) {
				error = "IPPAttributeSet.readAttributes - getInt(request id) failed";
				IPPError.printDebugString(error);
				throw (new IPPException(error, 65545));
			}
			Integer requestID_ = Tint;
			int requestID = requestID_.intValue();
			IPPError.printDebugString("IPPAttributeSet.readAttributes (REQUESTID=0x"
					+ Integer.toHexString(requestID) + ")");
			// Stored before attributes are parsed, so callers that catch a later parse exception
			// can still read status and requestId.
			this.status = status;
			this.requestId = requestID;

			// Each pass consumes one tag byte and, for value tags, the whole name and value after
			// it, leaving the stream at the next tag.
			while (done == false) {
				Tbyte = http.getByte();
				// If the stream ends before the end tag, the loop stops without an error, and the
				// status checks below still run on what was read.
				if (Tbyte == null) {
					break;
				}
				Byte delimiter_ = Tbyte;
				byte delimiter = delimiter_.byteValue();
				// Tags 1, 2, 4, 5, 13, 14 and 15 start a group and tag 3 ends the body; every
				// other tag goes to the nested switch, which throws for any tag it does not list.
				switch (delimiter) {
				// Tag 0 is rejected outright rather than skipped.
				case 0:
					error = "IPPAttributeSet.readAttributes - (DELIMITER_RESERVED - not supported)";
					IPPError.printDebugString(error);
					throw (new IPPException(error, 65542));

				// Each start tag makes a new group even if a group with the same tag already
				// exists, and later attributes attach to it until another start tag arrives.
				case 1:
					IPPError.printDebugString("(START OPERATION ATTRS)");
					group_ptr = createGroup(delimiter);
					break;
				case 5:
					IPPError.printDebugString("(START OF UNSUPPORTED ATTRS)");
					group_ptr = createGroup(delimiter);
					break;
				case 2:
					IPPError.printDebugString("(START JOB ATTRS)");
					group_ptr = createGroup(delimiter);
					break;
				case 4:
					IPPError.printDebugString("(START PRINTER ATTRS)");
					group_ptr = createGroup(delimiter);
					break;
				case 13:
					IPPError.printDebugString("(START IDS ATTRS)");
					group_ptr = createGroup(delimiter);
					break;
				case 14:
					IPPError.printDebugString("(START REPOSITORY ATTRS)");
					group_ptr = createGroup(delimiter);
					break;
				case 15:
					IPPError.printDebugString("(START RESOURCE ATTRS)");
					group_ptr = createGroup(delimiter);
					break;
				// Apart from end of stream, this tag is the only normal way out of the loop; bytes
				// after it are not read.
				case 3:
					IPPError.printDebugString("(END OF ATTRS)");
					done = true;
					break;
				default:
					// Value tags. Every branch reads a name length first, then a value length,
					// then a value laid out according to the tag.
					switch (delimiter) {
					// out-of-band values
					case 16:
					// For these tags the shape of the value is chosen from its declared length,
					// not from the tag.
					case 17:
					case 18:
					case 19: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OUTOFBAND_??) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						// A zero name length means another value for the attribute created last,
						// so no new attribute is made and currentAttribute keeps pointing at it.
						// The placeholder name appears only in log text.
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OUTOFBAND_??) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}
							// A named attribute needs an enclosing group, so a value tag that
							// comes before any group start tag throws 262144.
							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							// The new attribute becomes the target for any following values that
							// have a zero-length name.
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						// In every out-of-band tag the value length comes after the name, or
						// directly after the zero name length.
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OUTOFBAND_??) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short value_length_ = Tshort;
						short value_length = value_length_.shortValue();
						// Example: length 2 reads one short and stores IPPValue(short), and length
						// 3 or 5 falls to the default and reads that many bytes as a string.
						// Length 0 reads nothing and stores an empty IPPValue.
						switch (value_length) {
						case 0:
							IPPError.printDebugString("OUTOFBAND " + name
									+ ":NO VALUE GIVEN");
							value = new IPPValue();
							break;
						case 1:
							Tbyte = http.getByte();
							if (Tbyte == null) {
								error = "IPPAttributeSet.readAttributes - getByte(OUT_OF_BAND_??) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65543));
							} else {
								Byte byte_ = Tbyte;
								byte byte_val = byte_.byteValue();
								IPPError.printDebugString("OUTOFBAND " + name + ":"
										+ Tbyte.toString());
								value = new IPPValue(byte_val);
							}
							break;
						case 2:
							Tshort = http.getShort();
							if (Tshort == null) {
								error = "IPPAttributeSet.readAttributes - getShort(OUT_OF_BAND_??) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error, 65544));
							} else {
								Short short_ = Tshort;
								short short_val = short_.shortValue();
								IPPError.printDebugString("OUTOFBAND " + name + ":"
										+ Tshort.toString());
								value = new IPPValue(short_val);
							}
							break;
						case 4:
							Tint = http.getInt();
							if (Tint == null) {
								error = "IPPAttributeSet.readAttributes - getInt(OUT_OF_BAND_??) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65545));
							} else {
								Integer int_ = Tint;
								int int_val = int_.intValue();
								IPPError.printDebugString("OUTOFBAND " + name + ":"
										+ Tint.toString());
								value = new IPPValue(int_val);
							}
							break;
						default:
							Tstr = http.getString(value_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OUTOFBAND_??) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								IPPError.printDebugString("OUTOFBAND " + name + ":"
										+ Tstr);
								value = new IPPValue(Tstr);
							}
							break;
						}
						// Reached when the first value in the body has a zero name length, because
						// then no attribute exists yet to receive the value.
						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}
						currentAttribute.addAttributeValue(value);
						break;
					}

					// integer and enum values
					case 32:
					// Integer and enum tags share one path, and the tag passed to createAttribute
					// is what tells them apart.
					case 33:
					case 35: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(INTEGER_??) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(INTEGER_??) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}

							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(INTEGER_??) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short value_length_ = Tshort;

						// Exactly four bytes are read as a signed int whatever the declared
						// length, so the stream stays aligned only when that length is 4.
						Tint = http.getInt();
						if (Tint == null) {
							error = "IPPAttributeSet.readAttributes - getInt(INTEGER_??) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65545));
						}
						Integer int_ = Tint;
						int int_value = int_.intValue();

						IPPError.printDebugString("INTEGER/ENUM " + name + ":"
								+ Integer.toString(int_value));
						value = new IPPValue(int_value);

						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}
						currentAttribute.addAttributeValue(value);
						break;
					}

					// boolean value
					case 34: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(INTEGER_BOOLEAN) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(INTEGER_BOOLEAN) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}

							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(INTEGER_BOOLEAN) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}

						// One byte is read as the value whatever the declared length, and it is
						// stored as the raw byte rather than converted to a Java boolean.
						Tbyte = http.getByte();
						if (Tbyte == null) {
							error = "IPPAttributeSet.readAttributes - getByte(INTEGER_BOOLEAN) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65543));
						}
						Byte bool_ = Tbyte;
						byte bool_value = bool_.byteValue();

						IPPError.printDebugString("BOOLEAN " + name + ":"
								+ Byte.toString(bool_value));
						value = new IPPValue(bool_value);

						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}
						currentAttribute.addAttributeValue(value);
						break;
					}

					// octet string with unspecified format
					case 48: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_UNSPECIFIEDFORMAT) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OCTETSTRING_UNSPECIFIEDFORMAT) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}
							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_UNSPECIFIEDFORMAT) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short value_length_ = Tshort;
						short value_length = value_length_.shortValue();

						// getOpaqueData's result is wrapped directly. A null result is detected
						// through value.value and reported as a short response with 196608.
						value = new IPPValue(http.getOpaqueData(value_length));
						if (value.value == null) {
							throw (new IPPException(
									"Unable to read attribute value, short repsonse from server",
									196608));
						}

						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}

						currentAttribute.addAttributeValue(value);

						// Logged after the value has been added. value.value is cast to byte[] and
						// decoded with the platform default charset only for the log text.
						IPPError.printDebugString("OCTETSTRING UNSPECIFIED FORMAT "
								+ name + ":"
								+ new String((byte[]) value.value));
						break;
					}

					// dateTime
					case 49: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_DATETIME) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OCTETSTRING_DATETIME) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}
							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_DATETIME) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}

						// Reads 11 bytes as int, int, short and byte, in that order (4 + 4 + 2 +
						// 1), and packs them into an IPPDateTime. The declared length is not
						// compared with 11.
						Tint = http.getInt();
						if (Tint == null) {
							error = "IPPAttributeSet.readAttributes - getInt(OCTETSTRING_DATETIME) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65545));
						} else {
							Integer year_ = Tint;
							int year = year_.intValue();

							Tint = http.getInt();
							if (Tint == null) {
								error = "IPPAttributeSet.readAttributes - getInt(OCTETSTRING_DATETIME) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65545));
							}
							Integer time_ = Tint;
							int time = time_.intValue();

							// Each field is read only after the one before it succeeds, so a
							// failure at any point leaves the stream partway through this value.
							Tshort = http.getShort();
							if (Tshort == null) {
								error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_DATETIME) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65544));
							}
							Short timezone_ = Tshort;
							short timezone = timezone_.shortValue();

							Tbyte = http.getByte();
							if (Tbyte == null) {
								error = "IPPAttributeSet.readAttributes - getByte(OCTETSTRING_DATETIME) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65543));
							}
							Byte ch_ = Tbyte;
							byte ch = ch_.byteValue();

							IPPError.printDebugString("DATETIME " + name + " "
									+ Integer.toString(year) + ":"
									+ Integer.toString(time) + ":"
									+ Short.toString(timezone) + ":" + Byte.toString(ch)
									+ " (see rfc 1903)");
							value = new IPPValue(new IPPDateTime(year, time, timezone,
									ch));
						}
						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}

						currentAttribute.addAttributeValue(value);
						break;
					}

					// resolution
					case 50: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_RESOLUTION) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OCTETSTRING_RESOLUTION) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}
							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_RESOLUTION) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}

						// Reads two ints and one byte, 9 bytes in all (4 + 4 + 1), as cross-feed,
						// feed and units for IPPResolution.
						Tint = http.getInt();
						if (Tint == null) {
							error = "IPPAttributeSet.readAttributes - getInt(OCTETSTRING_RESOLUTION) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65545));
						} else {
							Integer crossFeed_ = Tint;
							int crossFeed = crossFeed_.intValue();

							Tint = http.getInt();
							if (Tint == null) {
								error = "IPPAttributeSet.readAttributes - getInt(OCTETSTRING_RESOLUTION) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65545));
							}
							Integer valFeed_ = Tint;
							int valFeed = valFeed_.intValue();

							Tbyte = http.getByte();
							if (Tbyte == null) {
								error = "IPPAttributeSet.readAttributes - getByte(OCTETSTRING_RESOLUTION) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65543));
							} else {

								Byte units_ = Tbyte;
								byte units = units_.byteValue();

								IPPError.printDebugString("RESOLUTION " + name
										+ " CrossFeed=" + Integer.toString(crossFeed)
										+ ",valueFeed=" + Integer.toString(valFeed)
										+ ",units=" + Byte.toString(units));
								value = new IPPValue(new IPPResolution(crossFeed,
										valFeed, units));
							}
						}

						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}

						currentAttribute.addAttributeValue(value);
						break;
					}

					// range of integer
					case 51: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_RANGEOFINTEGER) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OCTETSTRING_RANGEOFINTEGER) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}
							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_RANGEOFINTEGER) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}

						// Two consecutive ints become the lower and upper bounds, 8 bytes in all.
						// Their order is taken as sent and not checked.
						Tint = http.getInt();
						if (Tint == null) {
							error = "IPPAttributeSet.readAttributes - getInt(OCTETSTRING_RANGEOFINTEGER) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65545));
						}
						Integer lower_ = Tint;
						int lower = lower_.intValue();

						Tint = http.getInt();
						if (Tint == null) {
							error = "IPPAttributeSet.readAttributes - getInt(OCTETSTRING_RANGEOFINTEGER) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65545));
						}
						Integer upper_ = Tint;
						int upper = upper_.intValue();

						IPPError.printDebugString("INTEGER RANGE " + name + " "
								+ Integer.toString(lower) + ":"
								+ Integer.toString(upper));
						value = new IPPValue(new IPPRange(lower, upper));

						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}

						currentAttribute.addAttributeValue(value);
						break;
					}

					// text and name with language
					case 53:
					case 54: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_????_WITH_LANG) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OCTETSTRING_????_WITH_LANG) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}
							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						// This short is the length of the whole compound value. The parts are then
						// read by their own inner lengths, so for language "en" and message "hi"
						// it would be 2 + 2 + 2 + 2 = 8.
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_????_WITH_LANG) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}

						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_????_WITH_LANG) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65544));
						}
						Short language_length_ = Tshort;
						short language_length = language_length_.shortValue();

						// The language string comes first and the message second, and both go into
						// one IPPStringWithLang.
						Tstr = http.getString(language_length);
						if (Tstr == null) {
							error = "IPPAttributeSet.readAttributes - getString(OCTETSTRING_????_WITH_LANG) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65546));
						} else {
							String language = Tstr;
							// The message length is read only after the language, so a wrong
							// language length shifts every later read in the body.
							Tshort = http.getShort();
							if (Tshort == null) {
								error = "IPPAttributeSet.readAttributes - getShort(OCTETSTRING_????_WITH_LANG) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65544));
							}
							Short message_length_ = Tshort;
							short message_length = message_length_.shortValue();
							Tstr = http.getString(message_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(OCTETSTRING_????_WITH_LANG) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								String message = Tstr;
								IPPError
										.printDebugString("OCTETSTRING TEXT/NAME_W_LANG "
												+ name
												+ " "
												+ language
												+ ":"
												+ message);
								value = new IPPValue(new IPPStringWithLang(language,
										message));
							}
						}

						if (currentAttribute == null) {
							throw (new IPPException("Attribute Group not created",
									262144));
						}

						currentAttribute.addAttributeValue(value);
						break;
					}

					// character string values
					case 64:
					// The ten character-string tags from 64 to 73 all read their value as a string
					// of the declared length. Only the tag passed to createAttribute tells them
					// apart.
					case 65:
					case 66:
					case 67:
					case 68:
					case 69:
					case 70:
					case 71:
					case 72:
					case 73: {
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(CHARACTERSTRING_???) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short name_length_ = Tshort;
						short name_length = name_length_.shortValue();
						if (name_length == 0) {
							name = "Additional Value";
						} else {
							Tstr = http.getString(name_length);
							if (Tstr == null) {
								error = "IPPAttributeSet.readAttributes - getString(CHARACTERSTRING_????) failed";
								IPPError.printDebugString(error);
								throw (new IPPException(error,
										65546));
							} else {
								name = Tstr;
							}
							if (group_ptr == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute = group_ptr.createAttribute(delimiter, name);
						}

						// For these tags the value length follows the name directly, with no other
						// fields between them.
						Tshort = http.getShort();
						if (Tshort == null) {
							error = "IPPAttributeSet.readAttributes - getShort(CHARACTERSTRING_???) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error, 65544));
						}
						Short value_length_ = Tshort;
						short value_length = value_length_.shortValue();
						Tstr = http.getString(value_length);
						if (Tstr == null) {
							error = "IPPAttributeSet.readAttributes - getString(CHARACTERSTRING_????) failed";
							IPPError.printDebugString(error);
							throw (new IPPException(error,
									65546));
						} else {
							String string = Tstr;
							IPPError.printDebugString("CHARACTERSTRING " + name + ":"
									+ string);
							value = new IPPValue(string);
							// Here the group check sits inside the success branch, after the
							// string has already been taken from the stream.
							if (currentAttribute == null) {
								throw (new IPPException("Attribute Group not created",
										262144));
							}
							currentAttribute.addAttributeValue(value);
						}
						break;
					}
					// Any tag not listed above, for example 6 through 12 or 52, stops parsing with
					// 65542 and leaves the stream partway through the body.
					default:
						error = "IPPAttributeSet.readAttributes (UNKNOWN DELIMITER 0x"
								+ Integer.toHexString(delimiter) + ") failed";
						IPPError.printDebugString(error);
						throw (new IPPException(error, 65542));
					};
				}
			}
			// 0x0500 and above: server errors
			if (status >= 1280) {
				// The checks run from the highest threshold down, so each status falls into one
				// band. For 1025 (0x401) the 1280 test fails and the 1024 test throws with 1025 as
				// the code. Statuses below 768, including 0 to 2, reach the break and return
				// normally. Groups parsed so far stay in attrGroupPtr even when one of these
				// throws.
				error = "Request (SERVER_ERROR) - bad status code (0x"
						+ Integer.toHexString(status) + ")";
				IPPError.printDebugString(error);

				throw (new IPPException(error, (int) status));
			}
			// 0x0400 and above: client errors
			if (status >= 1024) {
				error = "Request (CLIENT_ERROR) - bad status code (0x"
						+ Integer.toHexString(status) + ")";
				IPPError.printDebugString(error);
				throw (new IPPException(error, (int) status));
			}
			// 0x0300 and above: redirection
			if (status >= 768) {
				error = "Request (Redirected) - bad status code (0x"
						+ Integer.toHexString(status) + ")";
				IPPError.printDebugString(error);
				throw (new IPPException(error, (int) status));
			}
			break;

		// Any other version is rejected before status or attributes are read, so status and
		// requestId keep their earlier values.
		default:
			error = "IPPAttributeSet.readAttributes (Bad IPP VERSION 0x"
					+ Integer.toHexString(version) + ")";
			IPPError.printDebugString(error);
			throw (new IPPException(error, 65540));
		}
	}

	/**
	 * Wraps the tag in a new IPPAttributeGroup and appends it to attrGroupPtr before returning it,
	 * so the group is kept in the list even if no attribute is ever added to it.
	 */
	private IPPAttributeGroup createGroup(byte group_tag) {

		IPPAttributeGroup group_ptr = new IPPAttributeGroup(group_tag);
		attrGroupPtr.add(group_ptr);
		return group_ptr;
	}

	/**
	 * Logs a readable name for the status. It never throws or changes state, so whether the
	 * response is accepted depends only on the range checks at the end of readAttributes.
	 */
	private void interpretIppStatus(short status) {

		// Each case is the decimal form of the hex printed in its message; for example, 1034 is
		// logged as 0x40a.
		switch (status) {
		case 0:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - successful-ok");
			break;
		case 1:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - successful-ok-ignored-or-substituted-attributes");
			break;
		case 2:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - successful-ok-conflicting-attributes");
			break;
		case 1024:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-bad-request");
			break;
		case 1025:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-forbidden");
			break;
		case 1026:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-not-authenticated");
			break;
		case 1027:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-not-authorized");
			break;
		case 1028:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-not-possible");
			break;
		case 1029:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-timeout");
			break;
		case 1030:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-not-found");
			break;
		case 1031:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-gone");
			break;
		case 1032:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-request-entity-too-large");
			break;
		case 1033:
			IPPError
					.printDebugString("IppStatus (0x"
							+ Integer.toHexString(status)
							+ ") - client-error-request-value-too-long");
			break;
		case 1034:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-document-format-not-supported");
			break;
		case 1035:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-attributes-or-values-not-supported");
			break;
		case 1036:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-uri-scheme-not-supported");
			break;
		case 1037:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-charset-not-supported");
			break;
		case 1038:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-conflicting-attributes");
			break;
		case 1039:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-compression-not-supported");
			break;
		case 1040:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-compression-error");
			break;
		case 1041:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-document-format-error");
			break;
		case 1042:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - client-error-document-access-error");
			break;
		case 1280:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-internal-error");
			break;
		case 1281:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-operation-not-supported");
			break;
		case 1282:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-service-unavailable");
			break;
		case 1283:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-version-not-supported");
			break;
		case 1284:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-device-error");
			break;
		case 1285:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-temporary-error");
			break;
		case 1286:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-not-accepting-jobs");
			break;
		case 1287:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-busy");
			break;
		case 1288:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-job-canceled");
			break;
		case 1289:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - server-error-multiple-document-jobs-not-supported");
			break;
		// Codes without a case, such as 3 or 768, are logged as UNKNOWN.
		default:
			IPPError.printDebugString("IppStatus (0x" + Integer.toHexString(status)
					+ ") - UNKNOWN");
		}
	}
}
