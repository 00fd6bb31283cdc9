<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MoveSubtreeProgress_jsp (web.xml) --%>
