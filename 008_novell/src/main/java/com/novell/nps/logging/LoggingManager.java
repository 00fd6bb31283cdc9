package com.novell.nps.logging;

import com.novell.nps.PortalBean;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;
import com.novell.nps.logging.logBeans.PortalLogBean;
import com.novell.nps.statistics.CannotInstantiateBeanException;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class LoggingManager{

    /**
     * A System time variable used to record the time in milliseconds when the portal
     * initially started up. This variable is set when the loggingManager class is instantiated.
     */
    private static long portalStartupTime = 0L;

     /**
     * These constants define the log bean hashtable size (capacity) and
     * the loadfactor (growth threshold) (0.75 is the default) of the hashtable.
     * loadfactor is the decimal value used to calculate the ratio at which
     * the hashtable has to grow into a bigger table.
     */
    protected static int hashTableSize = 20;
    protected static float hashTableGrowThreshold = 0.75f;
    protected static Hashtable logBeanTable = new Hashtable(hashTableSize, hashTableGrowThreshold);

    /**
     * Records the startup time and invokes the log beans found in the Portal configuration.
     */
    public LoggingManager() {
        portalStartupTime = System.currentTimeMillis();
        invokeLogBeans();
    }

    /**
     * This is a convenience method that is used to traverse through
     * an array (or collection) of objects to find out if an object
     * of the same class is present in the collection
     * @param list
     * @param object
     * @return TRUE if object found in list, FALSE if object not found
     */
    private static boolean foundInList(Object[] list, Object object)
    {
        for (int i=0; i < list.length; i++) {
            // The class names are compared with ==, which tests identity rather than string
            // equality; this works only when the same String instance is returned for both names.
            if(list[i].getClass().getName() ==  object.getClass().getName())
                return true;
        }
        return false;
    }


    /**
     * Refresh the log bean cache from the config file.
     * Instantiate new objects in the store log beans and delete ones that
     * are removed from the Portal config file.
     */
    public static void refresh(){
        Object[] logBeanList = ConfigManager.getObjectSetting("loggerBeans");

        // An empty or missing configuration shuts down and removes every cached bean, including
        // the PortalBeans among them.
        if (logBeanList == null || logBeanList.length == 0) {
            LogBean beanElement = null;
            Enumeration enumeration = logBeanTable.elements();
            while (enumeration.hasMoreElements()) {
                beanElement = (LogBean)enumeration.nextElement();
                if(beanElement != null)
                    shutdownAndRemoveLogBean(beanElement.logBeanInstance);
            }
            return;
        }

        LogBean beanElement = null;

        Enumeration enumeration = logBeanTable.elements();
        while (enumeration.hasMoreElements()) {
            beanElement = (LogBean)enumeration.nextElement();
            if(beanElement != null && !foundInList(logBeanList,beanElement.logBeanInstance))
                shutdownAndRemoveLogBean(beanElement.logBeanInstance);
        }

        // The table is keyed by class name, so only one bean per class is held; a later bean of an
        // already cached class is not stored again.
        for (int i=0; i < logBeanList.length; i++) {
            if(logBeanList[i] != null &&
                    !logBeanTable.containsKey(logBeanList[i].getClass().getName())) {
                if(logBeanList[i] instanceof PortalBean)
                    ((PortalBean)logBeanList[i]).init();
                LogBean logBeanElement = new LogBean(logBeanList[i].getClass().getName(),
                        logBeanList[i]);
                logBeanTable.put(logBeanList[i].getClass().getName(), logBeanElement);
            }
            else if(logBeanList[i] instanceof PortalLogBean) {
                PortalLogBean bean = (PortalLogBean)logBeanList[i];
                bean.refreshSettings();
            }
        }
    }

    /**
     * Shut down a PortalBean and remove it from the log bean store.
     * @param logBeanToBeRemoved
     */
    protected static void shutdownAndRemoveLogBean(Object logBeanToBeRemoved){
        if(logBeanToBeRemoved instanceof PortalBean){
            PortalBean bean = (PortalBean)logBeanToBeRemoved;
            bean.shutdown();
            // Beans that are not PortalBeans are never removed by this method, so they stay in the
            // table.
            logBeanTable.remove(logBeanToBeRemoved.getClass().getName());
        }
    }

    /**
     * Method to create the log bean instance of the objects contained in the collection
     * passed.
     * @param logBeanList
     * @return the created instances, or null if the list is null or empty
     */
    public static synchronized Vector CreateLoggingBeanInstances(List logBeanList) throws CannotInstantiateBeanException {
        Class logBeanToBeInvoked;
        Object logObject = null;

        if(logBeanList == null || logBeanList.size() == 0)
            return null;

        Vector beanObjectVector = new Vector(logBeanList.size());

        for (int i=0; i < logBeanList.size(); i++) {
            try {
                // Each element must be a String class name; any other element type causes a
                // ClassCastException.
                logBeanToBeInvoked = Class.forName((String)logBeanList.get(i));
            }
            catch (ClassNotFoundException e) {
                Debug.log("logManager", 2, e);
                Debug.log("logManager", 2, "\nThe class " + logBeanList.get(i) + " does not exist." );
                ResourceBundle res = ConfigManager.getResourceBundle();
                java.text.MessageFormat mf = new java.text.MessageFormat(res.getString("Unable_to_find_the"));
                throw new
                        CannotInstantiateBeanException(mf.format(new Object[]{logBeanList.get(i)}));
            }
            try {
                logObject = logBeanToBeInvoked.newInstance();
                LogBean logBeanElement = new LogBean(logObject.getClass().getName(), logObject);
                // These instances are stored without calling init, unlike in invokeLogBeans, and
                // they replace any cached bean of the same class.
                logBeanTable.put(logObject.getClass().getName(), logBeanElement);
            }
            catch (java.lang.InstantiationException e) {
                Debug.log("logManager", 2, e);
                Debug.log("logManager", 2, "\nlogBean instantiation error occurred for " + logBeanToBeInvoked.toString() );
                ResourceBundle res = ConfigManager.getResourceBundle();
                java.text.MessageFormat mf =
                        new java.text.MessageFormat(res.getString("Unable_to_instantiate"));
                throw new
                        CannotInstantiateBeanException(mf.format(new Object[]{logBeanList.get(i)}));
            }
            catch (java.lang.IllegalAccessException e) {
                Debug.log("logManager", 2, e);
                Debug.log("logManager", 2, "\nlogBean IllegalAccessException error occurred for " + logBeanToBeInvoked.toString() );
                ResourceBundle res = ConfigManager.getResourceBundle();
                java.text.MessageFormat mf =
                        new java.text.MessageFormat(res.getString("Illegal_access_when"));
                throw new
                        CannotInstantiateBeanException(mf.format(new Object[]{logBeanList.get(i)}));
            }
            beanObjectVector.add(logObject);
        }
        return beanObjectVector;
    }

    /**
     * Method to return the uptime of the portal since the last startup.
     * @return the elapsed milliseconds divided by 10
     */
    public static long getPortalUptime() {
        // The result is in units of ten milliseconds; a startup time of 0 (no instance created
        // yet) gives time since the epoch.
        return (System.currentTimeMillis() - portalStartupTime)/10;
    }

    /**
     * To return the uptime of the portal as a string
     * @return String
     */
    public static String getPortalUptimeString() {
        // getPortalUptime() is in tens of milliseconds
        long portalUptime = getPortalUptime() * 10;

        //following are computed from the uptime in ms
        long days = ((portalUptime/1000)/60/60/24);
        // Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as 01:01:01:01.
        long hours = ((portalUptime/1000)/60/60%24);;
        long minutes = (((portalUptime/1000)/60)%60);
        long seconds = ((portalUptime/1000)%60);

        String daysStr = String.valueOf(days);
        String hoursStr = String.valueOf(hours);
        String minutesStr = String.valueOf(minutes);
        String secondsStr = String.valueOf(seconds);

        // Padding only widens single digits, so 100 or more days prints three day digits.
        if(daysStr.length() == 1)
            daysStr = "0"+daysStr;
        if(hoursStr.length() == 1)
            hoursStr = "0"+hoursStr;
        if(minutesStr.length() == 1)
            minutesStr = "0"+minutesStr;
        if(secondsStr.length() == 1)
            secondsStr = "0"+secondsStr;

        //format the string that is returned as
        // dd:hh:mm:ss
        StringBuffer sb = new StringBuffer();

        sb.append(daysStr);
        sb.append(":");
        sb.append(hoursStr);
        sb.append(":");
        sb.append(minutesStr);
        sb.append(":");
        sb.append(secondsStr);

        return sb.toString();
    }

    //nested class to represent a LogBean
    protected static class LogBean
    {
        protected String logName;
        protected Object logBeanInstance;

        LogBean(String logNam, Object logObject) {
            logName = logNam;
            logBeanInstance = logObject;
        }
    };

    /**
     * To invoke the logBeans found in the configmanager, initializing
     * the PortalBeans among them and adding them to the log bean store.
     */

    public synchronized void invokeLogBeans(){
        Object[] logBeanList = ConfigManager.getObjectSetting("loggerBeans");

        if ((logBeanList == null) || (logBeanList.length == 0)) {
            Debug.log("logBroker", 3, "\n No entries in the log Bean List to invoke.");
            return;
        }

        for(int i = 0; i < logBeanList.length; i++){
            Object logBean = logBeanList[i];
            if(logBean != null){
                Class logBeanClass = logBean.getClass();
                if(logBeanClass != null){
                    String className = logBeanClass.getName();
                    // Initialization is done only once per class name, and only before the bean is
                    // cached, so a repeated call does not call init twice.
                    if(logBeanList[i] != null && !logBeanTable.containsKey(className))
                    {
                        if(logBeanList[i] instanceof PortalBean){
                            PortalBean bean = (PortalBean)logBeanList[i];
                            bean.init();
                        }
                        LogBean logBeanElement = new LogBean(className, logBeanList[i]);
                        logBeanTable.put(className, logBeanElement);
                    }
                }
            }
        }
    }
}
