<%-- compiled page: org.apache.jsp.portal.modules.PKI.skins.default_.devices.default_.WizCommonScripts_005finc_jsp (web.xml) --%>
