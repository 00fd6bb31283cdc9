package com.novell.service.ndps;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Replacement for outside code (the print services client library): the resource manager that holds the
 * printer drivers of this machine, drivers/OSTYPE/DIR/*.inf (see PrintHost). A driver archive is a zip of
 * one folder DIR holding a .inf (properties: name, manufacturer, deviceid, ostype) and the driver's files.
 */
public class ResourceManager {

    ResourceManager() {
    }

    public PrinterDriverInfo[] getPrinterDrivers(int osType) throws NDPSException {
        ArrayList out = new ArrayList();
        File[] dirs = PrintHost.dir("drivers/" + osType).listFiles();
        for (int i = 0; null != dirs && i < dirs.length; i++) {
            File[] rg = dirs[i].listFiles();
            for (int j = 0; null != rg && j < rg.length; j++) {
                if (!rg[j].getName().toLowerCase().endsWith(".inf"))
                    continue;
                Properties p = new Properties();
                try {
                    InputStream in = new FileInputStream(rg[j]);
                    try { p.load(in); } finally { in.close(); }
                } catch (java.io.IOException e) {
                    throw new NDPSException(e.toString());
                }
                out.add(new PrinterDriverInfo(p.getProperty("name"), p.getProperty("manufacturer"),
                        rg[j].getPath().replace(File.separatorChar, '/'), p.getProperty("deviceid")));
            }
        }
        return (PrinterDriverInfo[])out.toArray(new PrinterDriverInfo[out.size()]);
    }

    public void deletePrinterDriver(int osType, String dir) throws NDPSException {
        File f = new File(PrintHost.dir("drivers/" + osType), dir);
        if (!f.isDirectory())
            throw new NDPSException("no driver " + dir);
        PrintHost.delete(f);
    }

    public void addPrinterDriverFromArchive(String path) throws NDPSException {
        try {
            ZipFile zip = new ZipFile(path);
            try {
                String osType = null;
                for (Enumeration e = zip.entries(); e.hasMoreElements() && null == osType; ) {
                    ZipEntry ze = (ZipEntry)e.nextElement();
                    if (ze.getName().toLowerCase().endsWith(".inf")) {
                        Properties p = new Properties();
                        InputStream in = zip.getInputStream(ze);
                        try { p.load(in); } finally { in.close(); }
                        osType = p.getProperty("ostype");
                    }
                }
                if (null == osType)
                    throw new NDPSException("no driver description (.inf with ostype) in " + path);
                File to = PrintHost.dir("drivers/" + osType.trim());
                for (Enumeration e = zip.entries(); e.hasMoreElements(); ) {
                    ZipEntry ze = (ZipEntry)e.nextElement();
                    File f = new File(to, ze.getName());
                    if (ze.isDirectory()) {
                        f.mkdirs();
                        continue;
                    }
                    f.getParentFile().mkdirs();
                    InputStream in = zip.getInputStream(ze);
                    try { Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING); } finally { in.close(); }
                }
            } finally {
                zip.close();
            }
        } catch (java.io.IOException e) {
            throw new NDPSException(e.toString());
        }
    }
}
