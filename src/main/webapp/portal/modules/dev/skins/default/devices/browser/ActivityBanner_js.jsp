<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.browser.ActivityBanner_005fjs_jsp (web.xml) --%>
