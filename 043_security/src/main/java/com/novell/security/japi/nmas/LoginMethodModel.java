/*
 * A plain bean that the setters fill from the configuration and the getters read back; it does no
 * parsing or checking of its own. Each platform has a pair of byte arrays, m_lcm* behind the
 * getLoginClientMethod* accessors and m_lsm* behind the getLoginServerMethod* accessors, each with
 * a matching status int. Fields start at Java defaults, so every byte array and string is null and
 * every status is 0. The exceptions are the version, which starts at -1, and the method id, which
 * stays null until set.
 */
package com.novell.security.japi.nmas;

/**
 * What a login method's configuration file (and its directory object) says about the method:
 * names, id, type, version, the files that come with it, the client and server method code per
 * platform, and the status of each install step (0 not done, 1 done, -1 failed).
 */
public class LoginMethodModel
{
	private String m_configDirectory;
	private String m_methodName;
	private String m_methodVendor;
	private String m_methodGrade;
	/**
	 * A Long rather than a long, so null can mean that no id is set. getMethodIdEncoded depends on
	 * that.
	 */
	private Long m_methodId;
	/**
	 * Kept as a long. NMASConfigData writes only the low 32 bits of such a value.
	 */
	private long m_methodType;
	/**
	 * -1 marks "no version given", so a real version of 0 stays distinguishable from a missing
	 * one.
	 */
	private int m_methodVersion = -1;
	private String m_schemaFile;
	private String m_descriptionFile;
	private String m_licenseFile;
	private String m_supportFile;
	private String m_logoFile;
	/**
	 * The arrays are stored and returned by reference, with no copy. A caller that changes an
	 * array after setting it, or after getting it, changes what this model holds.
	 */
	private byte[] m_lcmWINNT, m_lsmWINNT, m_lcmNetWare, m_lsmNetWare, m_lcmSolaris, m_lsmSolaris,
		m_lcmLinux, m_lsmLinux, m_lcmAIX, m_lsmAIX, m_lcmHPUX, m_lsmHPUX;
	/**
	 * Each status starts at 0 and keeps whatever int a setter passes; no range check is made here.
	 */
	private int m_lcmWINNTStatus, m_lsmWINNTStatus, m_lcmNetWareStatus, m_lsmNetWareStatus,
		m_lcmSolarisStatus, m_lsmSolarisStatus, m_lcmLinuxStatus, m_lsmLinuxStatus, m_lcmAIXStatus,
		m_lsmAIXStatus, m_lcmHPUXStatus, m_lsmHPUXStatus;
	/**
	 * These three install-step statuses have setters only in this class.
	 */
	private int m_descriptionStatus;
	private int m_supportStatus;
	private int m_schemaExtensionStatus;

	public String getConfigDirectory() { return m_configDirectory; }
	public void setConfigDirectory(String s) { m_configDirectory = s; }
	public String getMethodName() { return m_methodName; }
	public void setMethodName(String s) { m_methodName = s; }
	public String getMethodVendor() { return m_methodVendor; }
	public void setMethodVendor(String s) { m_methodVendor = s; }
	public String getMethodGrade() { return m_methodGrade; }
	public void setMethodGrade(String s) { m_methodGrade = s; }
	public Long getMethodId() { return m_methodId; }
	public void setMethodId(Long id) { m_methodId = id; }

	/**
	 * The id as the directory stores it ("SAS:Method Identifier", NMASUtil.encodeMethodId); null
	 * when no id is set.
	 */
	public byte[] getMethodIdEncoded()
	{
		// With no id the result is null rather than an encoding, so callers that write the
		// attribute must check for null first. The encoding itself is done by
		// NMASUtil.encodeMethodId on every call.
		return m_methodId == null ? null : NMASUtil.encodeMethodId(m_methodId);
	}

	public long getMethodType() { return m_methodType; }
	public void setMethodType(long t) { m_methodType = t; }
	/** -1 when the configuration gives no version. */
	public int getMethodVersion() { return m_methodVersion; }
	public void setMethodVersion(int v) { m_methodVersion = v; }
	public String getSchemaFile() { return m_schemaFile; }
	public void setSchemaFile(String s) { m_schemaFile = s; }
	public String getDescriptionFile() { return m_descriptionFile; }
	public void setDescriptionFile(String s) { m_descriptionFile = s; }
	public String getLicenseFile() { return m_licenseFile; }
	public void setLicenseFile(String s) { m_licenseFile = s; }
	public String getSupportFile() { return m_supportFile; }
	public void setSupportFile(String s) { m_supportFile = s; }
	public String getLogoFile() { return m_logoFile; }
	public void setLogoFile(String s) { m_logoFile = s; }

	/**
	 * The getters return exactly the array last passed to the matching setter, or null if none was
	 * set.
	 */
	public byte[] getLoginClientMethodWINNT() { return m_lcmWINNT; }
	public void setLoginClientMethodWINNT(byte[] b) { m_lcmWINNT = b; }
	public byte[] getLoginServerMethodWINNT() { return m_lsmWINNT; }
	public void setLoginServerMethodWINNT(byte[] b) { m_lsmWINNT = b; }
	public byte[] getLoginClientMethodNetWare() { return m_lcmNetWare; }
	public void setLoginClientMethodNetWare(byte[] b) { m_lcmNetWare = b; }
	public byte[] getLoginServerMethodNetWare() { return m_lsmNetWare; }
	public void setLoginServerMethodNetWare(byte[] b) { m_lsmNetWare = b; }
	public byte[] getLoginClientMethodSolaris() { return m_lcmSolaris; }
	public void setLoginClientMethodSolaris(byte[] b) { m_lcmSolaris = b; }
	public byte[] getLoginServerMethodSolaris() { return m_lsmSolaris; }
	public void setLoginServerMethodSolaris(byte[] b) { m_lsmSolaris = b; }
	public byte[] getLoginClientMethodLinux() { return m_lcmLinux; }
	public void setLoginClientMethodLinux(byte[] b) { m_lcmLinux = b; }
	public byte[] getLoginServerMethodLinux() { return m_lsmLinux; }
	public void setLoginServerMethodLinux(byte[] b) { m_lsmLinux = b; }
	public byte[] getLoginClientMethodAIX() { return m_lcmAIX; }
	public void setLoginClientMethodAIX(byte[] b) { m_lcmAIX = b; }
	public byte[] getLoginServerMethodAIX() { return m_lsmAIX; }
	public void setLoginServerMethodAIX(byte[] b) { m_lsmAIX = b; }
	public byte[] getLoginClientMethodHPUX() { return m_lcmHPUX; }
	public void setLoginClientMethodHPUX(byte[] b) { m_lcmHPUX = b; }
	public byte[] getLoginServerMethodHPUX() { return m_lsmHPUX; }
	public void setLoginServerMethodHPUX(byte[] b) { m_lsmHPUX = b; }

	/**
	 * A status getter returns 0 until its setter runs.
	 */
	public int getLcmWINNTStatus() { return m_lcmWINNTStatus; }
	public void setLcmWINNTStatus(int s) { m_lcmWINNTStatus = s; }
	public int getLsmWINNNTStatus() { return m_lsmWINNTStatus; }
	public void setLsmWINNTStatus(int s) { m_lsmWINNTStatus = s; }
	public int getLcmNetWareStatus() { return m_lcmNetWareStatus; }
	public void setLcmNetWareStatus(int s) { m_lcmNetWareStatus = s; }
	public int getLsmNetWareStatus() { return m_lsmNetWareStatus; }
	public void setLsmNetWareStatus(int s) { m_lsmNetWareStatus = s; }
	public int getLcmSolarisStatus() { return m_lcmSolarisStatus; }
	public void setLcmSolarisStatus(int s) { m_lcmSolarisStatus = s; }
	public int getLsmSolarisStatus() { return m_lsmSolarisStatus; }
	public void setLsmSolarisStatus(int s) { m_lsmSolarisStatus = s; }
	public int getLcmLinuxStatus() { return m_lcmLinuxStatus; }
	public void setLcmLinuxStatus(int s) { m_lcmLinuxStatus = s; }
	public int getLsmLinuxStatus() { return m_lsmLinuxStatus; }
	public void setLsmLinuxStatus(int s) { m_lsmLinuxStatus = s; }
	public int getLcmAIXStatus() { return m_lcmAIXStatus; }
	public void setLcmAIXStatus(int s) { m_lcmAIXStatus = s; }
	public int getLsmAIXStatus() { return m_lsmAIXStatus; }
	public void setLsmAIXStatus(int s) { m_lsmAIXStatus = s; }
	public int getLcmHPUXStatus() { return m_lcmHPUXStatus; }
	public void setLcmHPUXStatus(int s) { m_lcmHPUXStatus = s; }
	public int getLsmHPUXStatus() { return m_lsmHPUXStatus; }
	public void setLsmHPUXStatus(int s) { m_lsmHPUXStatus = s; }

	public void setDescriptionStatus(int s) { m_descriptionStatus = s; }
	public void setSupportStatus(int s) { m_supportStatus = s; }
	public void setSchemaExtensionStatus(int s) { m_schemaExtensionStatus = s; }
}
