<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateAttrSummary_jsp (web.xml) --%>
