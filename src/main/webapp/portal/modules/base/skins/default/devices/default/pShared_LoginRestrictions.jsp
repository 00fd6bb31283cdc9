<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pShared_005fLoginRestrictions_jsp (web.xml) --%>
