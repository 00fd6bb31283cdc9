<%-- compiled page: org.apache.jsp.portal.modules.NMAS.skins.default_.devices.default_.WizardPage_005fLoginMethod_005fFile_jsp (web.xml) --%>
