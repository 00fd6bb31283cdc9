<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.AuthenticationForm_jsp (web.xml) --%>
