<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.pOPerson_005fSeeAlso_jsp (web.xml) --%>
