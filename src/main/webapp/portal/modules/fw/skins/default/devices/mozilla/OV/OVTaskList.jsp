<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.OV.OVTaskList_jsp (web.xml) --%>
