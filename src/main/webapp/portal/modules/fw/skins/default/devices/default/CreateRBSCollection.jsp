<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.CreateRBSCollection_jsp (web.xml) --%>
