<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.ActivityBanner_005fjs_jsp (web.xml) --%>
