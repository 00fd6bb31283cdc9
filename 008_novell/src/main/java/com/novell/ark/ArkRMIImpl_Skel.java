/*
 * Server-side RMI dispatcher for ArkRMIImpl. dispatch identifies the requested remote method,
 * unmarshals its arguments from the call stream, calls read or write on the server object, and
 * marshals the String result back. The operations array lists the two method signatures in the
 * same index order the switch uses: 0 for read and 1 for write. Before any readObject,
 * acceptOnlyStrings restricts the argument stream to String objects.
 */
package com.novell.ark;

public final class ArkRMIImpl_Skel implements java.rmi.server.Skeleton {
	private static final java.rmi.server.Operation[] operations = { new java.rmi.server.Operation(
			"java.lang.String read(java.lang.String, int, java.lang.String, int, java.lang.String)"), new java.rmi.server.Operation(
			"java.lang.String write(java.lang.String, int, java.lang.String, int, java.lang.String, int, java.lang.String)") };

	/**
	 * Must match the interface hash sent by callers that identify methods by number; any other
	 * value is rejected in dispatch.
	 */
	private static final long interfaceHash = 1794676763403045253L;

	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call,
			int opnum, long hash) throws java.lang.Exception {
		// A negative opnum means the caller named the method by its per-method hash instead of by
		// number. Each known hash maps to its operations index.
		if (opnum < 0) {
			if (hash == -6353240050179239399L) {
				opnum = 0;
			} else if (hash == 1762724936720730734L) {
				opnum = 1;
			} else {
				throw new java.rmi.UnmarshalException("invalid method hash");
			}
		} else {
			// When a method number is given, the caller's interface hash must equal interfaceHash;
			// otherwise SkeletonMismatchException is thrown.
			if (hash != 1794676763403045253L) {
				throw new java.rmi.server.SkeletonMismatchException(
						"interface hash mismatch");
			}
			;
		}
		ArkRMIImpl server = (ArkRMIImpl) obj;
		switch (opnum) {
		case 0: // read(String, int, String, int, String)
		{
			java.lang.String $param_String_1;
			int $param_int_2;
			java.lang.String $param_String_3;
			int $param_int_4;
			java.lang.String $param_String_5;

			try {
				java.io.ObjectInput in = call.getInputStream();
				// Installed before the first readObject, so a non-String argument is rejected and
				// surfaces as an UnmarshalException.
				acceptOnlyStrings(in);
				// Arguments are read in declared order, objects with readObject and ints with
				// readInt. This order must match the order the caller wrote them in.
				$param_String_1 = (java.lang.String) in.readObject();
				$param_int_2 = in.readInt();
				$param_String_3 = (java.lang.String) in.readObject();
				$param_int_4 = in.readInt();
				$param_String_5 = (java.lang.String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException(
						"error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException(
						"error unmarshalling arguments", e);
			} finally {
				// The input stream is released in every case before the server method runs.
				call.releaseInputStream();
			}

			java.lang.String $result = server.read($param_String_1,
					$param_int_2, $param_String_3, $param_int_4,
					$param_String_5);
			try {
				// Passing true asks for a normal-return result stream, so the String is sent as a
				// return value rather than as an exception.
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException(
						"error marshalling return", e);
			}
			break;
		}

		case 1: // write(String, int, String, int, String, int, String)
		{
			java.lang.String $param_String_1;
			int $param_int_2;
			java.lang.String $param_String_3;
			int $param_int_4;
			java.lang.String $param_String_5;
			int $param_int_6;
			java.lang.String $param_String_7;

			try {
				java.io.ObjectInput in = call.getInputStream();
				acceptOnlyStrings(in);
				$param_String_1 = (java.lang.String) in.readObject();
				$param_int_2 = in.readInt();
				$param_String_3 = (java.lang.String) in.readObject();
				$param_int_4 = in.readInt();
				$param_String_5 = (java.lang.String) in.readObject();
				$param_int_6 = in.readInt();
				$param_String_7 = (java.lang.String) in.readObject();
			} catch (java.io.IOException e) {
				throw new java.rmi.UnmarshalException(
						"error unmarshalling arguments", e);
			} catch (java.lang.ClassNotFoundException e) {
				throw new java.rmi.UnmarshalException(
						"error unmarshalling arguments", e);
			} finally {
				call.releaseInputStream();
			}

			java.lang.String $result = server.write($param_String_1,
					$param_int_2, $param_String_3, $param_int_4,
					$param_String_5, $param_int_6, $param_String_7);
			try {
				java.io.ObjectOutput out = call.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException(
						"error marshalling return", e);
			}
			break;
		}

		default:
			throw new java.rmi.UnmarshalException("invalid method number");
		}

	}

	/**
	 * Returns a copy, so callers cannot alter the shared operations array.
	 */
	public java.rmi.server.Operation[] getOperations() {
		try {
			return operations.clone();
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	// Limits the argument stream to String objects
	private static void acceptOnlyStrings(java.io.ObjectInput in) {
		// The filter applies only when the stream is an ObjectInputStream; other ObjectInput types
		// are not filtered.
		if (in instanceof java.io.ObjectInputStream) {
			((java.io.ObjectInputStream) in).setObjectInputFilter(info -> {
				Class<?> c = info.serialClass();
				// Filter checks that carry no class, such as depth or reference checks, are left
				// undecided. Any class other than String is rejected.
				if (c == null)
					return java.io.ObjectInputFilter.Status.UNDECIDED;
				return c == java.lang.String.class
						? java.io.ObjectInputFilter.Status.ALLOWED
						: java.io.ObjectInputFilter.Status.REJECTED;
			});
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// The unchecked cast lets a checked exception escape without a throws clause. The
		// RuntimeException return type lets callers write throw rethrow(t).
		throw (T) t;
	}
}
