<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CrtAlias_jsp (web.xml) --%>
