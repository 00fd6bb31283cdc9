<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.MoveSubtree_jsp (web.xml) --%>
