/*
 * Linger record of two shorts; sizeof returns 4, their combined size.
 */
package com.novell.service.security.net.nssl;

final class linger {

        int sizeof() {
                return 4;
        }

        short l_onoff;
        short l_linger;
};
