<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetBookNameForm_jsp (web.xml) --%>
