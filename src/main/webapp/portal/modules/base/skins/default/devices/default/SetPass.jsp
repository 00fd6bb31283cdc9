<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.SetPass_jsp (web.xml) --%>
