<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.AddAttributeIntro_jsp (web.xml) --%>
