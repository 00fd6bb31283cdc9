<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyBookPageList_jsp (web.xml) --%>
