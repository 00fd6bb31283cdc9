<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.GetMemberNameForm_jsp (web.xml) --%>
