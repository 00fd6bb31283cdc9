<%-- compiled page: org.apache.jsp.portal.modules.base.skins.default_.devices.default_.CrtVolume_jsp (web.xml) --%>
