import com.novell.application.install.CpDataNLM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Stand-in for a host program part: the server's protected credential store (the CPDATA library
 * the installer loads by this class name). Keeps the values in a properties file on this machine,
 * named by the system property "cpdata.file" (default: cpdata.properties in the temporary folder).
 * The UTF-8 calls work on the same values.
 */
public class CPDataJV implements CpDataNLM
{
    private final File m_file = new File(System.getProperty("cpdata.file", new File(System.getProperty("java.io.tmpdir"), "cpdata.properties").getPath()));

    private synchronized Properties load()
    {
        Properties p = new Properties();
        if (m_file.isFile())
        {
            try (FileInputStream in = new FileInputStream(m_file))
            {
                p.load(in);
            }
            catch (IOException e)
            {
                System.err.println("CPDataJV: cannot read " + m_file + ": " + e);
            }
        }
        return p;
    }

    private synchronized void store(Properties p)
    {
        try (FileOutputStream out = new FileOutputStream(m_file))
        {
            p.store(out, null);
        }
        catch (IOException e)
        {
            System.err.println("CPDataJV: cannot write " + m_file + ": " + e);
        }
    }

    public String CPDataGet(String sKey)
    {
        return load().getProperty(sKey);
    }

    public void CPDataSet(String sKey, String sPassword)
    {
        Properties p = load();
        p.setProperty(sKey, sPassword == null ? "" : sPassword);
        store(p);
    }

    public void CPDataDelete(String sKey)
    {
        Properties p = load();
        p.remove(sKey);
        store(p);
    }

    public String CPDataGetUTF8(String sKey)
    {
        return CPDataGet(sKey);
    }

    public void CPDataSetUTF8(String sKey, String sPassword)
    {
        CPDataSet(sKey, sPassword);
    }
}
