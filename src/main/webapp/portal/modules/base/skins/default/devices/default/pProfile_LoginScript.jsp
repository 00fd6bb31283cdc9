<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pProfile_005fLoginScript_jsp (web.xml) --%>
