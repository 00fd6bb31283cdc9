<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.PropertyPage_005fSettings_jsp (web.xml) --%>
