<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.TreeResultsSS_jsp (web.xml) --%>
