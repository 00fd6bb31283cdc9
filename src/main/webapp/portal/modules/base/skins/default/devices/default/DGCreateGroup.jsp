<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.DGCreateGroup_jsp (web.xml) --%>
