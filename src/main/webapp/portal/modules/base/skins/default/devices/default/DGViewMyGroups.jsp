<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DGViewMyGroups_jsp (web.xml) --%>
