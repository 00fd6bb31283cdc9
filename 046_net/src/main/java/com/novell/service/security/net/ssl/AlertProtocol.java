/*
 * Aliases the Alert constants under the names the socket code uses. Each value is read from Alert,
 * so the two always agree.
 */
package com.novell.service.security.net.ssl;

/**
 * Alert levels and descriptions under the names the socket code uses.
 */
interface AlertProtocol {
    int WARNING = Alert.warning;
    int FATAL = Alert.fatal;
    int CLOSE_NOTIFY = Alert.close_notify;
    int UNEXPECTED_MESSAGE = Alert.unexpected_message;
    int HANDSHAKE_FAILURE = Alert.handshake_failure;
    int NO_CERTIFICATE = Alert.no_certificate;
    int UNSUPPORTED_CERT = Alert.unsupported_certificate;
}
