<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ModifyRBSObjectDescription_jsp (web.xml) --%>
