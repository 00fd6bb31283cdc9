<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DelRBSCollection_jsp (web.xml) --%>
