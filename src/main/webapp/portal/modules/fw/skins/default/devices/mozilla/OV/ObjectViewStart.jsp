<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.ObjectViewStart_jsp (web.xml) --%>
