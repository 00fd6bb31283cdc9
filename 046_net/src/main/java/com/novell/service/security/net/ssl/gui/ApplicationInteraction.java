package com.novell.service.security.net.ssl.gui;

import java.net.Socket;

/**
 * Hook of an application, named by the ssl.application_interaction property,
 * that decides how an untrusted certificate is shown to the user.
 */
public interface ApplicationInteraction
{
    /**
     * Returns the display parameters for the certificate received on the
     * socket, or null to reject it without asking.
     */
    CertificateDisplayParameters getCertificateDisplayParameters(Socket socket, byte[] certificate);
}
