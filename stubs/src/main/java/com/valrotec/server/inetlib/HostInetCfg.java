/*
 * Every call reads and rewrites the whole file, and command_in and bindinfo_in are ignored.
 * Protocol commands and binds may be added twice. A delete removes only the first line that
 * matches exactly and case-sensitively, while lookups compare board and directory names without
 * case. Escaping keeps each record on one line.
 */
package com.valrotec.server.inetlib;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

/**
 * Stand-in for the appliance's network configuration library (a host part, not project code),
 * for inetlib: the protocol commands of each board are lines "board protocol command" of the
 * file "inetcfg.cfg" in the given server path (a volume path such as "sys:/etc", relative to the
 * working directory, the appliance folder); the logical boards ("#board phys log") and the bind
 * statements of the protocols ("#bind TCPIP bind ip board ...") are lines of the same file. 0 is
 * done, -1 not found, -2 a file error.
 */
public class HostInetCfg
{
    private static File file(String serverPath)
    {
        return new File(serverPath.replace('\\', '/'), "inetcfg.cfg");
    }

    private static synchronized Vector read(String serverPath)
    {
        Vector v = new Vector();
        File f = file(serverPath);
        if (!f.exists()) return v;
        try (BufferedReader r = new BufferedReader(new FileReader(f)))
        {
            for (String s; null != (s = r.readLine()); ) if (0 < s.length()) v.addElement(s);
        }
        catch (IOException e) { }
        return v;
    }

    private static synchronized int write(String serverPath, Vector v)
    {
        File f = file(serverPath);
        f.getParentFile().mkdirs();
        try (FileWriter w = new FileWriter(f))
        {
            for (int i = 0; i < v.size(); i++) w.write(v.elementAt(i) + "\n");
            return 0;
        }
        catch (IOException e)
        {
            return -2;
        }
    }

    private static String escape(String s) { return s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n"); }

    private static String unescape(String s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ('\\' == c && i + 1 < s.length())
            {
                char n = s.charAt(++i);
                sb.append('r' == n ? '\r' : 'n' == n ? '\n' : n);
            }
            else sb.append(c);
        }
        return sb.toString();
    }

    /** the command after protocolTag's (the first when it is ""), for the protocol phys_board */
    public static int GetNextProtocolCommand(String serverPath, String phys_board, String protocolTag, String[] command, int command_in)
    {
        Vector v = read(serverPath);
        boolean bAfter = (null == protocolTag || 0 == protocolTag.length());
        for (int i = 0; i < v.size(); i++)
        {
            String[] rg = ((String)v.elementAt(i)).split(" ", 2);
            if (!rg[0].equalsIgnoreCase(phys_board)) continue;
            String sCommand = unescape(2 == rg.length ? rg[1] : "");
            if (bAfter) { command[0] = sCommand; return 0; }
            if (sCommand.equals(protocolTag)) bAfter = true;
        }
        return -1;
    }

    public static int AddProtocolCommand(String serverPath, String phys_board, String command)
    {
        Vector v = read(serverPath);
        v.addElement(phys_board + " " + escape(command));
        return write(serverPath, v);
    }

    public static int DeleteProtocolCommand(String serverPath, String logic_board, String command)
    {
        Vector v = read(serverPath);
        if (!v.removeElement(logic_board + " " + escape(command))) return -1;
        return write(serverPath, v);
    }

    /** a logical board of a physical board, kept as the line "#board phys log" */
    public static int AddLogicalBoard(String serverPath, String phys_board, String log_board)
    {
        if (null == phys_board || null == log_board) return -1;
        Vector v = read(serverPath);
        String sLine = "#board " + phys_board + " " + escape(log_board);
        if (!v.contains(sLine)) v.addElement(sLine);
        return write(serverPath, v);
    }

    public static int DeleteLogicalBoard(String serverPath, String logboard)
    {
        Vector v = read(serverPath);
        boolean bFound = false;
        for (int i = v.size() - 1; 0 <= i; i--)
        {
            String[] rg = ((String)v.elementAt(i)).split(" ", 3);
            if (3 == rg.length && rg[0].equals("#board") && unescape(rg[2]).equalsIgnoreCase(logboard)) { v.removeElementAt(i); bFound = true; }
        }
        return bFound ? write(serverPath, v) : -1;
    }

    /** a bind statement ("bind ip board ... address=... mask=...") of a protocol directory (TCPIP) */
    public static int AddBind(String serverPath, String dirName, String bindinfo)
    {
        Vector v = read(serverPath);
        v.addElement("#bind " + dirName.toUpperCase() + " " + escape(bindinfo));
        return write(serverPath, v);
    }

    public static int DeleteBind(String serverPath, String dirName, String bindinfo)
    {
        Vector v = read(serverPath);
        if (!v.removeElement("#bind " + dirName.toUpperCase() + " " + escape(bindinfo))) return -1;
        return write(serverPath, v);
    }

    /** the bind of the board after lastBindinfo (the first when it is ""), in the protocol directory */
    public static int GetNextBind(String serverPath, String dirName, String protocolTag, String lastBindinfo, String[] bindinfo, int bindinfo_in)
    {
        Vector v = read(serverPath);
        boolean bAfter = (null == lastBindinfo || 0 == lastBindinfo.length());
        for (int i = 0; i < v.size(); i++)
        {
            String[] rg = ((String)v.elementAt(i)).split(" ", 3);
            if (3 != rg.length || !rg[0].equals("#bind") || !rg[1].equalsIgnoreCase(dirName)) continue;
            String sBind = unescape(rg[2]);
            String[] rgWords = sBind.split("\\s+");
            if (3 > rgWords.length || !rgWords[2].equalsIgnoreCase(protocolTag)) continue;
            if (bAfter) { bindinfo[0] = sBind; return 0; }
            if (sBind.equals(lastBindinfo)) bAfter = true;
        }
        return -1;
    }
}
