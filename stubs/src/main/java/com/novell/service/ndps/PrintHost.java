package com.novell.service.ndps;

import java.io.File;

/**
 * Stand-in for the print services host of the appliance: its state is kept in folders of this machine under
 * ${valrotec.root}/print (system property valrotec.root, default the working directory):
 *   agents/NAME/            a printer agent; attrs.ser its attributes, object the printer object it serves,
 *                           markers shutdown, input-paused, output-paused; jobs/ID the queued jobs (any file
 *                           with a numeric name put there is a job; ID.paused marks it held)
 *   objects/DN              the printer objects of the directory
 *   drivers/OSTYPE/DIR/*.inf the installed drivers (properties: name, manufacturer, deviceid, ostype)
 */
class PrintHost {

    static File root() {
        return new File(System.getProperty("valrotec.root", "."), "print");
    }

    static File dir(String name) {
        File f = new File(root(), name);
        f.mkdirs();
        return f;
    }

    static void delete(File f) {
        File[] rg = f.listFiles();
        if (null != rg)
            for (int i = 0; i < rg.length; i++) delete(rg[i]);
        f.delete();
    }
}
