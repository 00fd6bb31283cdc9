<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MoveSubtreeReport_jsp (web.xml) --%>
