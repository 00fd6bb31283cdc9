<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.SetSimplePassword_005finc_jsp (web.xml) --%>
