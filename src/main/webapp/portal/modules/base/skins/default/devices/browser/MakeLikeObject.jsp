<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.browser.MakeLikeObject_jsp (web.xml) --%>
