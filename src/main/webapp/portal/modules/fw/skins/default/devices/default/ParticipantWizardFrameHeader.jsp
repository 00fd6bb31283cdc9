<%-- compiled page: org.apache.jsp.portal.modules.fw.skins.default_.devices.default_.ParticipantWizardFrameHeader_jsp (web.xml) --%>
