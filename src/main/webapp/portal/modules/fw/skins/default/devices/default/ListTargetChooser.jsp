<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ListTargetChooser_jsp (web.xml) --%>
