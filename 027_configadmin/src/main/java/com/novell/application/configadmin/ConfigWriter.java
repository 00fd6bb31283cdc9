package com.novell.application.configadmin;

import java.io.IOException;

/**
 * Title:        ConfigWriter
 * Description:
 * An instance of this object may be used to write information contained
 * in Config objects to various destinations, including local files,
 * remote files via some authentication and transport mechanismi (ie, FTP, HTTP),
 * or across a socket.
 *
 *
 */

public interface ConfigWriter
{

   /**
    * Writes all configuration information held in the given Config.
    *
    * @config Config object holding configuration obtained from the server
    * @throws java.io.IOException If there is trouble accessing the
    * destination.
    */
   int writeConfig(Config config)
      throws IOException;

}
