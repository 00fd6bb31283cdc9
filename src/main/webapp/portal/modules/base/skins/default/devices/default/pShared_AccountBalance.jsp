<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pShared_005fAccountBalance_jsp (web.xml) --%>
