<%-- compiled page: org.apache.jsp.portal.modules.debug.skins.default_.devices.default_.SampleTagLibTask_jsp (web.xml) --%>
