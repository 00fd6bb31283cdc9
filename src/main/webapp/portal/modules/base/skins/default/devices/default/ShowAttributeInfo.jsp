<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ShowAttributeInfo_jsp (web.xml) --%>
