<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ViewEffectiveRightsEntryForm_jsp (web.xml) --%>
