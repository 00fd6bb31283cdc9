/*
 * An empty AWT Frame subclass that adds nothing to Frame.
 */
package com.novell.service.security.net.ssl;

import java.awt.Frame;

final class TemporaryFrame extends Frame {
}
