<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.RightsToOtherObjectsProgress_jsp (web.xml) --%>
