<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizErrorDisplay_005finc_jsp (web.xml) --%>
