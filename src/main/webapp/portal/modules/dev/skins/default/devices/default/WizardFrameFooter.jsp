<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.WizardFrameFooter_jsp (web.xml) --%>
