<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyBookObjectType_jsp (web.xml) --%>
