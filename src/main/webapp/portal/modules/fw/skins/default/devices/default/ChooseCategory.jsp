<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ChooseCategory_jsp (web.xml) --%>
