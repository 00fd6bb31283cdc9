<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CloneObject_jsp (web.xml) --%>
