<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateClsFlags_jsp (web.xml) --%>
