<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CreateAttrBounds_jsp (web.xml) --%>
