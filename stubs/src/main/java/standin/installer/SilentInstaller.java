/*
 * Stand-in for the installer program (host program) that the module install runs as
 * <webapp>/WEB-INF/bin/iManagerModuleInstall.jar: "java -jar iManagerModuleInstall.jar -f install.properties -i silent".
 * It reads the installer variables of the properties file ($NAME$=value), hands them to the custom
 * action through InstallerProxy (which reads them as the system properties NAME) and runs the
 * module installer's custom action, com.novell.module.install.InstallModule. Exit code 0, or 1 when
 * the action fails or the arguments are wrong.
 * The jar: (cd target/classes && jar cfe <webapp>/WEB-INF/bin/iManagerModuleInstall.jar
 *           standin.installer.SilentInstaller standin/installer com/zerog com/novell/module/install)
 */
package standin.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Only the value after -f is read; -i and every other argument are ignored. A key wrapped in $
 * signs loses them before it becomes a system property, and a normal return from the action ends
 * with exit code 0.
 */
public class SilentInstaller
{
    static final String ACTION = "com.novell.module.install.InstallModule";

    public static void main(String[] args)
    {
        String file = null;
        for (int i = 0; i + 1 < args.length; i++)
        {
            if (args[i].equals("-f"))
                file = args[i + 1];
        }
        if (file == null)
        {
            System.err.println("Usage: SilentInstaller -f install.properties [-i silent]");
            System.exit(1);
        }
        try
        {
            Properties vars = new Properties();
            FileInputStream in = new FileInputStream(file);
            vars.load(in);
            in.close();
            for (Enumeration e = vars.propertyNames(); e.hasMoreElements();)
            {
                String key = (String) e.nextElement();
                String name = (key.length() > 1 && key.startsWith("$") && key.endsWith("$"))
                        ? key.substring(1, key.length() - 1) : key;
                System.setProperty(name, vars.getProperty(key));
            }
            CustomCodeAction action = (CustomCodeAction) Class.forName(ACTION).getDeclaredConstructor().newInstance();
            action.install(new InstallerProxy());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
