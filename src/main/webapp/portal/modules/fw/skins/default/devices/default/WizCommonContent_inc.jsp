<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.WizCommonContent_005finc_jsp (web.xml) --%>
