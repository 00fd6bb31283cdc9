/*
 * Runs the license check as a PleaseWaitAction: action() records whether an SCL license exists,
 * and probes for MLA only when none is found.
 */
package com.novell.application.install;

import com.novell.application.install.util.PleaseWaitAction;

class MyPleaseWait extends PleaseWaitAction
{
	private final LicenseEnvelope envelope;

	MyPleaseWait(LicenseEnvelope licEnvelope)
	{
		super();
		envelope = licEnvelope;
	}

	public void action() throws Exception
	{
		envelope.foundSCLLic = envelope.hasSCL();
		if (envelope.foundSCLLic == false)
			envelope.mlaContext = envelope.hasMLA();
	}
}
