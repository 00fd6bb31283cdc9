<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.ObjectViewPanel_jsp (web.xml) --%>
