<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.DelRBSBook_jsp (web.xml) --%>
