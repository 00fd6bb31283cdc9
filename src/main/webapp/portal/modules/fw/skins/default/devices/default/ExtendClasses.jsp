<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ExtendClasses_jsp (web.xml) --%>
