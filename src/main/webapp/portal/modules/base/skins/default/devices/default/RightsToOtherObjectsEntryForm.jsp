<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.RightsToOtherObjectsEntryForm_jsp (web.xml) --%>
