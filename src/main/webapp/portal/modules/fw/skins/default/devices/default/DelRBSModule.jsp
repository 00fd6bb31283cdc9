<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DelRBSModule_jsp (web.xml) --%>
