<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizDefinitions_005finc_jsp (web.xml) --%>
