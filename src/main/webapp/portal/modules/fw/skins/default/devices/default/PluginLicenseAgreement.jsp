<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.PluginLicenseAgreement_jsp (web.xml) --%>
