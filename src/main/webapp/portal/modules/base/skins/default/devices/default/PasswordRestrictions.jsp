<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.PasswordRestrictions_jsp (web.xml) --%>
