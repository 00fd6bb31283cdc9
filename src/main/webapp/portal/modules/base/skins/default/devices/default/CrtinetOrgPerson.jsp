<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CrtinetOrgPerson_jsp (web.xml) --%>
