<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pShared_005fLoginScript_jsp (web.xml) --%>
