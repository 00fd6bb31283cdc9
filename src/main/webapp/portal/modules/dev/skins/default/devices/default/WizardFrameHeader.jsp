<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.WizardFrameHeader_jsp (web.xml) --%>
