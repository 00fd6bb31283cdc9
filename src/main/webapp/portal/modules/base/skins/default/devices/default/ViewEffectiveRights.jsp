<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.ViewEffectiveRights_jsp (web.xml) --%>
