<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ShowClassInfo_jsp (web.xml) --%>
