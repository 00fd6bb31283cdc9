<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ChooseTasks_jsp (web.xml) --%>
