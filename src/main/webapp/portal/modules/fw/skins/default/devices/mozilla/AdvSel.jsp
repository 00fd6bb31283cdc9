<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.mozilla.AdvSel_jsp (web.xml) --%>
