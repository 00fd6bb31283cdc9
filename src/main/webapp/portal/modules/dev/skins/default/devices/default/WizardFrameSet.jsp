<%-- compiled page: org.apache.jsp.portal.modules.dev.skins.default_.devices.default_.WizardFrameSet_jsp (web.xml) --%>
