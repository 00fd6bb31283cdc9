package com.novell.nps.statistics;

import com.novell.nps.PortalBean;
import com.novell.nps.configManager.ConfigManager;
import com.novell.nps.debug.Debug;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/*****************************************************************************
 ** 
 **Notes on this StatBroker:
 *
 * 	This StatBroker supports dynamic restartable (re-configurable) stat beans.
 *	There is only one set of stat beans instantiated at a time, and these are
 *	controlled by the list of stat beans being passed to the StatBroker via a 
 *	call to CreateStatBeanInstances().
 *
 ******************************************************************************/
public class StatBroker
{

    // Stats Table properties (contains the discoverable stats
    // maintained by each stat bean configuration)
    // *************************************************//
    protected static int hashTableSize = 20; // default

    protected static float hashTableGrowThreshold = .75f; // default

    protected static Hashtable statBeanStatTable = new Hashtable(hashTableSize,
            hashTableGrowThreshold);

    // END Stats Table properties**********************//

    // Stat Bean Table properties (contains current
    // configuration for all stat beans)
    // **********************************************//

    protected static Hashtable statBeanClassNameAndStatNameTable = new Hashtable(
            hashTableSize, hashTableGrowThreshold);

    // END Stat Bean Table properties**********************//

    // StatBean Classes Set properties (contains the set of
    // class names of currently running/instanced stat beans)
    // **********************************************//

    protected static HashSet statBeanClassesSet = new HashSet(hashTableSize,
            hashTableGrowThreshold);

    // END Stat Bean Table properties**********************//

    static Class objectClass;

    /**
     * * Instantiates the collection of beans passed in. * All of the beans are
     * to be instantiated when called.
     * 
     * @param statBeanList
     *            list of fully qualified stat bean class names.
     * 
     * @return Vector of BeanConfiguration objects with updated name-value
     *         (property) pairs, or null if the list is null or empty
     */

    public synchronized static Vector CreateStatBeanInstances(List statBeanList)
            throws CannotInstantiateBeanException
    {
        // The caller gets one BeanConfiguration per listed class name, in list order; any single
        // failure aborts the whole call with an exception.
        BeanConfiguration newStatBeanConfig = null;

        if ((statBeanList == null) || (statBeanList.size() == 0))
        {
            return null;
        } else
        {
            // build list of beans...
            Vector statBeanConfigObjectsVector = new Vector(statBeanList.size());

            for (int i = 0; i < statBeanList.size(); i++)
            {
                // Beans already running are not instantiated again, so a repeated name only reads
                // back the existing configuration.
                if (!statBeanClassesSet.contains((String) statBeanList.get(i)))
                {
                    // Can't grab configured class properties without it
                    // being instantiated
                    addStatBeanConfig((String) statBeanList.get(i));
                }

                // This throws a NullPointerException rather than returning null if
                // addStatBeanConfig returned without registering the class, because the stat name
                // list lookup yields null.
                newStatBeanConfig = getCurrentStatBeanConfig((String) statBeanList
                        .get(i));

                if (newStatBeanConfig == null)
                {
                    Debug
                            .log("StatBroker", 2,
                                    "\nStat Bean instantiation error occured for "
                                            + statBeanList.get(i));

                    ResourceBundle res = ConfigManager.getResourceBundle();
                    MessageFormat mf = new MessageFormat(res
                            .getString("Unable_instantiate_statistics_bean"));
                    throw new CannotInstantiateBeanException(mf
                            .format(new Object[]
                            { statBeanList.get(i) }));
                } else
                {
                    statBeanConfigObjectsVector.add(newStatBeanConfig);
                }
            }
            return statBeanConfigObjectsVector;
        }
    }

    public static void refresh()
    {
        manageStatBeans();
    }

    public void init()
    {
        manageStatBeans();
        StatsReaderImpl.init();
    }

    /**
     * Reads the configured stat beans and brings the running stat beans in
     * line with them: new beans are instantiated, existing ones are
     * reconfigured and beans no longer configured are removed.
     */

    public synchronized static void manageStatBeans()
    {
        // The configured list is rewritten in place, so every later pass sees only
        // BeanConfiguration objects or nulls.
        Object[] statBeanConfigList = ConfigManager.getObjectSetting("statBeans");

        if (statBeanConfigList == null || statBeanConfigList.length < 1)
        {
            Debug.log("StatBroker", 3,
                    "\n No entries in the Stat Configuration List to invoke.");

            // An empty or absent configuration removes every running bean, shutting each down.
            if ((statBeanClassNameAndStatNameTable != null)
                    && (statBeanClassNameAndStatNameTable.size() > 0))
            {
                Enumeration e = statBeanClassNameAndStatNameTable.keys();

                while (e.hasMoreElements())
                {
                    removeStatBeanConfig((String) e.nextElement());
                }
            }
            return;
        } else
        {
            // do any object conversions...
            for (int index = 0; index < statBeanConfigList.length; index++)
            {
                // Conversion must run before the add, update and remove passes, which cast each
                // entry to BeanConfiguration.
                statBeanConfigList[index] = convertToNewestBeanConfigurationClass(statBeanConfigList[index]);
            }

            // add, remove or update existing items... re-associating
            // the existing name with the new item
            for (int i = 0; i < statBeanConfigList.length; i++)
            {
                if (statBeanConfigList[i] == null)
                {
                    continue;
                } else if (statBeanConfigList[i] instanceof StatBeanConfiguration)
                {
                    // should never happen
                    ;
                } else // we have a valid BeanConfiguration object...
                {
                    // ok, figure out which
                    if (statBeanClassesSet
                            .contains(((BeanConfiguration) statBeanConfigList[i]).name)) // it's currently in (we don't want to add twice)
                    {
                        updateStatBeanConfig((BeanConfiguration) statBeanConfigList[i]);
                    } else
                    // it's not in...
                    {
                        // try to add bean here
                        try
                        {
                            // The add must come first because updateStatBeanConfig looks stats up
                            // in the table that the add fills in.
                            addStatBeanConfig(((BeanConfiguration) statBeanConfigList[i]).name);
                            updateStatBeanConfig((BeanConfiguration) statBeanConfigList[i]);
                        } catch (CannotInstantiateBeanException e)
                        {
                        }
                    }
                }
            }

            // remove any classes no longer in the list...
            Enumeration e = statBeanClassNameAndStatNameTable.keys();

            if (e != null)
            {
                while (e.hasMoreElements())
                {
                    boolean inCurrentBeanList = false;

                    // A running class is kept only when some configured entry names it exactly,
                    // compared by string.
                    String currRunningClassName = (String) e.nextElement();

                    for (int i = 0; i < statBeanConfigList.length; i++)
                    {
                        // Null entries and old-style entries are skipped here.
                        if (statBeanConfigList[i] == null
                                || statBeanConfigList[i] instanceof StatBeanConfiguration)
                        {
                            continue;
                        } else if (((BeanConfiguration) statBeanConfigList[i]).name
                                .compareTo(currRunningClassName) == 0)
                        {
                            inCurrentBeanList = true;
                            break;
                        }
                    }

                    if (!inCurrentBeanList)
                    {
                        removeStatBeanConfig(currRunningClassName);
                    }
                }
            }
        }
    } // end manageStatBeans()

    /**
     * Reads the current value of the stat through its bean's get method.
     */
    static Object getStat(StatBeanStat statBeanEntry)
    {
        // Stat read methods take no arguments, so an empty argument array is passed.
        Object[] readArgs = new Object[0];
        Object readValue = null;

        try
        {
            readValue = statBeanEntry.statGetMethod.invoke(
                    statBeanEntry.statBeanInstance, readArgs); // instance
                                                                   // this call
                                                                   // will be
                                                                   // used on
        } catch (IllegalAccessException e)
        {
            Debug.log("StatBroker", 2, e);
            Debug.log("StatBroker", 2, "\nThe 'getMethod' "
                    + statBeanEntry.statGetMethod.toString()
                    + ": IllegalAccessException error occurred.");
            return null;
        } catch (InvocationTargetException e)
        {
            Debug.log("StatBroker", 2, e);
            Debug.log("StatBroker", 2, "\nThe 'getMethod' "
                    + statBeanEntry.statGetMethod.toString()
                    + ": InvocationTargetException error occurred.");
            return null;
        }

        // The read method must return a Stat, or this cast throws ClassCastException; the caller
        // gets the Stat's value field, not the Stat.
        return ((Stat) readValue).value;
    }

    /**
     * Stat names are table keys across all beans, so the same name from two beans maps to the last
     * one added.
     */
    public static Object getCurrentStatValue(String statName)
    {
        // a whole lot easier! No need to search.
        StatBeanStat statBeanEntry = (StatBeanStat) statBeanStatTable
                .get(statName);

        if (statBeanEntry == null)
        {
            return null;
        }

        Object statValue = getStat(statBeanEntry);

        return statValue;
    }

    public static String[] getStatList()
    {
        // Returns null rather than an empty array when no stats are registered.
        if (statBeanStatTable.size() == 0)
        {
            return null;
        }

        String[] statList = new String[statBeanStatTable.size()];

        int i = 0;
        Enumeration e = statBeanStatTable.keys();
        while (e.hasMoreElements())
        {
            statList[i] = (String) e.nextElement();
            i++;
        }

        return statList;
    }

    //
    // helper methods...
    //

    protected static void addStatBeanConfig(String statBeanName)
            throws CannotInstantiateBeanException
    {
        Object statBeanObject = null;
        BeanInfo statBeanInfo;

        Object[] readArgs;
        Class statBeanToBeInvoked = null;

        //
        // create instance of the statBean.
        //

        try
        {
            // The class is loaded by name and needs a public no-argument constructor for
            // newInstance.
            statBeanToBeInvoked = Class.forName(statBeanName);
        } catch (ClassNotFoundException e)
        {
            Debug.log("StatBroker", 2, e);
            Debug.log("StatBroker", 2, "\nThe class " + statBeanName
                    + " does not exist.");
            ResourceBundle res = ConfigManager.getResourceBundle();
            MessageFormat mf = new MessageFormat(res
                    .getString("Unable_find_statistics_bean"));
            throw new CannotInstantiateBeanException(mf
                    .format(new Object[]
                    { statBeanName }));
        }

        try
        {
            statBeanObject = statBeanToBeInvoked.newInstance();
        } catch (InstantiationException e)
        {
            Debug.log("StatBroker", 2, e);
            Debug.log("StatBroker", 2,
                    "\nstatBean instantiation error occurred for "
                            + statBeanName);
            ResourceBundle res = ConfigManager.getResourceBundle();
            MessageFormat mf = new MessageFormat(res
                    .getString("Unable_instantiate_statistics_bean"));
            throw new CannotInstantiateBeanException(mf
                    .format(new Object[]
                    { statBeanName }));
        } catch (IllegalAccessException e)
        {
            Debug.log("StatBroker", 2, e);
            Debug.log("StatBroker", 2,
                    "\nstatBean IllegalAccessException error occurred for "
                            + statBeanName);
            ResourceBundle res = ConfigManager.getResourceBundle();
            MessageFormat mf = new MessageFormat(res
                    .getString("Illegal_access_statistics_bean"));
            throw new CannotInstantiateBeanException(mf
                    .format(new Object[]
                    { statBeanName }));
        }

        //
        // now, make note of the stat bean.
        //
        try
        {
            // Introspection stops at java.lang.Object, so getClass is not reported as a stat.
            statBeanInfo = Introspector.getBeanInfo(statBeanObject.getClass(),
                    objectClass == null ? (objectClass = classForName("java.lang.Object"))
                            : objectClass);
        } catch (IntrospectionException e)
        {
            Debug.log("StatBroker", 2, e);
            Debug.log("StatBroker", 2, "\nThe introspection for class "
                    + statBeanObject.getClass().getName() + " failed.");
            // On failure the class is never added to the set or the name table, so the bean counts
            // as not running.
            return;
        }

        statBeanInfo.getBeanDescriptor();
        // The runtime class name is recorded here while the name table uses the requested name;
        // the two match when the class is loaded by that name.
        statBeanClassesSet.add(statBeanObject.getClass().getName());

        PropertyDescriptor[] statBeanPropDesc = statBeanInfo
                .getPropertyDescriptors();

        ArrayList statBeanStatNamesList = new ArrayList();

        for (int j = 0; j < statBeanPropDesc.length; j++)
        {
            statBeanPropDesc[j].getPropertyType();

            // A property with no read method gives null here, and the invoke below then throws a
            // NullPointerException.
            Method statGetMethod = statBeanPropDesc[j].getReadMethod();

            String statName = statBeanPropDesc[j].getName();

            // insert name into list (to be used to match stats to
            // class name)
            statBeanStatNamesList.add(statName);

            readArgs = new Object[0];
            Object statObject = null;
            try
            {
                statObject = statGetMethod.invoke(statBeanObject, readArgs); // instance
                                                                                 // this
                                                                                 // call
                                                                                 // will
                                                                                 // be
                                                                                 // used
                                                                                 // on
            } catch (IllegalAccessException e)
            {
                Debug.log("StatBroker", 2, e);
                Debug.log("StatBroker", 2, "\nThe 'getMethod' "
                        + statGetMethod.toString()
                        + ": IllegalAccessException error occurred.");
                // The failing stat is dropped and registration ends with the stats read so far,
                // so the bean keeps a name list and stays removable.
                statBeanStatNamesList.remove(statName);
                break;
            } catch (InvocationTargetException e)
            {
                Debug.log("StatBroker", 2, e);
                Debug.log("StatBroker", 2, "\nThe 'getMethod' "
                        + statGetMethod.toString()
                        + ": InvocationTargetException error occurred.");
                statBeanStatNamesList.remove(statName);
                break;
            }

            StatBeanStat statBeanElement = new StatBeanStat(statBeanObject,
                    statObject, statGetMethod);
            // A stat with the same name from another bean replaces that entry.
            statBeanStatTable.put(statName, statBeanElement);

        }

        //
        // associate class name with stats...
        //

        // we associate a name with the class, and we attach the stat names to
        // this.
        statBeanClassNameAndStatNameTable.put(statBeanName,
                statBeanStatNamesList);

    } // end addStatBeanConfig

    /**
     * The bean must already be registered, or the name list lookup returns null and the loop
     * throws a NullPointerException.
     */
    protected static BeanConfiguration getCurrentStatBeanConfig(
            String statBeanName)
    {
        ArrayList statBeanStatConfigurations = new ArrayList();

        // first, get the stat names associated with the class...
        ArrayList statBeanStatNamesList = (ArrayList) statBeanClassNameAndStatNameTable
                .get(statBeanName);

        // now we process each...
        for (int i = 0; i < statBeanStatNamesList.size(); i++)
        {
            // now, t go to the associated stat entry and get the configuration
            Stat statObj = (Stat) ((StatBeanStat) statBeanStatTable
                    .get(statBeanStatNamesList.get(i))).statObject;

            ConfigurableBeanEntity statConfiguration = new ConfigurableBeanEntity(
                    statObj.name, statObj.statConfigs);
            statBeanStatConfigurations.add(statConfiguration);
        }

        // create the single return object
        BeanConfiguration statBeanConfig = new BeanConfiguration(statBeanName,
                statBeanStatConfigurations);

        return statBeanConfig;
    }

    /**
     * Removing an unknown class name does nothing.
     */
    protected static void removeStatBeanConfig(String statBeanClassName)
    {
        // get the list of stat names from the class table
        ArrayList statNameList = (ArrayList) statBeanClassNameAndStatNameTable
                .get(statBeanClassName);

        // shutdown the stat bean once... then remove the
        // array's elements from the stat table

        boolean statBeanObjShutDown = false;

        if (statNameList != null)
        {
            for (int i = 0; i < statNameList.size(); i++)
            {
                // The shutdown flag keeps shutdown to one call per bean, since all of a bean's
                // stats share one instance.
                if ((statNameList.get(i) != null) && !statBeanObjShutDown)
                {
                    Object statBeanObject = statBeanStatTable.get(statNameList
                            .get(i));

                    // Call the stat bean shutdown method here,
                    // only one time

                    if (((StatBeanStat) statBeanObject).statBeanInstance instanceof PortalBean)
                    {
                        PortalBean bean = (PortalBean) ((StatBeanStat) statBeanObject).statBeanInstance;
                        bean.shutdown();
                        statBeanObjShutDown = true;
                    }

                }
                // Every stat name is dropped from the stat table, whether or not the bean was a
                // PortalBean.
                statBeanStatTable.remove(statNameList.get(i));
            }
        }

        // finally remove the stat bean class name/stat name association
        statBeanClassNameAndStatNameTable.remove(statBeanClassName);

        // remove the stat bean class set entry
        statBeanClassesSet.remove(statBeanClassName);
    }

    /**
     * Only the statConfigs of each matching Stat are replaced; a stat name not found is logged and
     * skipped.
     */
    protected static void updateStatBeanConfig(BeanConfiguration statBeanConfig)
    {
        // for each stat configuration object...
        for (int i = 0; i < statBeanConfig.configurableBeanEntities.size(); i++)
        {
            // get the stat name
            String statName = ((ConfigurableBeanEntity) statBeanConfig.configurableBeanEntities
                    .get(i)).name;

            // use the stat name to find the table entry
            Object statBeanToReconfig = statBeanStatTable.get(statName);

            if (statBeanToReconfig == null) // EEK! unrecoverable
            {
                Debug.log("StatBroker", 2, "\nThe stat to reconfigure"
                        + statName + " not found in the Stat Bean Stat Table.");
            } else
            {
                // get the new configuration hashtable
                Hashtable newStatConfiguration = ((ConfigurableBeanEntity) statBeanConfig.configurableBeanEntities
                        .get(i)).properties;

                // finally set the config in the Stat object
                // contained in the StatBeanStatTable :|
                ((Stat) ((StatBeanStat) statBeanToReconfig).statObject).statConfigs = newStatConfiguration;
            }

        }
    }

    /**
     * Converts an old StatBeanConfiguration into a BeanConfiguration; any
     * other object is returned unchanged.
     */
    public static Object convertToNewestBeanConfigurationClass(
            Object beanConfigToConvert)
    {
        // first check for instance...
        // if no instance... we don't care.
        if (beanConfigToConvert instanceof StatBeanConfiguration)
        {
            // convert it
            StatBeanConfiguration oldConfigObj = (StatBeanConfiguration) beanConfigToConvert;

            ResourceBundle res = ConfigManager.getResourceBundle();

            // new stuff...
            ArrayList oldStatsList = oldConfigObj.getStats();
            // Each old stat becomes one entity, and each old setting becomes a property with no
            // type and the localised range and description texts.
            ArrayList newEntityList = new ArrayList();

            // take each entity and convert its
            for (int index2 = 0; index2 < oldStatsList.size(); index2++)
            {
                Hashtable oldStatCfg = ((StatConfigStat) oldStatsList.get(index2)).getStatConfigs();

                Hashtable newProps = new Hashtable(hashTableSize,
                        hashTableGrowThreshold);

                EntityProperty property = null;

                Enumeration e = oldStatCfg.keys();

                while (e.hasMoreElements())
                {
                    String sClass = (String) e.nextElement();

                    property = new EntityProperty(sClass, // name
                                                      oldStatCfg.get(sClass), // value
                                                      null, // type
                                                      res
                                                              .getString("No_range_available"), // range
                            res.getString("No_description_available")); // description

                    newProps.put(sClass, property);
                }

                newEntityList.add(new ConfigurableBeanEntity(
                        ((StatConfigStat) oldStatsList.get(index2)).getName(),
                        newProps));
            }

            return new BeanConfiguration(oldConfigObj.getStatBeanName(),
                    newEntityList);
        }
        // Objects of any other type, including null, come back unchanged.
        return beanConfigToConvert;
    }

    public static void main(String[] args)
    {
        // debug breaking flag at a place where the user can
        // examine the vector object

        StatBroker myStatBroker = new StatBroker();

        // Stats are static, so this reports only stats registered in this JVM; a fresh start has
        // none and returns early.
        String[] myStatList = myStatBroker.getStatList();

        if (myStatList == null)
        {
            Debug.log("StatBroker", 2,
                    "\n Stat List is empty (no stats being tracked)!");
            return;
        }

        Object statValue;

        for (int i = 0; i < myStatList.length; i++)
        {

            System.out.println("\n Stat name = " + myStatList[i]);

            statValue = myStatBroker.getCurrentStatValue(myStatList[i]);

            if (statValue == null)
            {
                System.out.println("\nERROR: stat is null!");
            } else
            {
                if (statValue != null)
                {
                    System.out
                            .println("\nCurrent Stat Value: " + statValue);
                } else
                {
                    System.out
                            .println("\nERROR: Current Stat Value is null!");
                }

                if (statValue != null)
                {
                    System.out.println("\nCurrent Stat type is: "
                            + statValue.getClass().getName());
                } else
                {
                    System.out
                            .println("\nERROR: Current Stat Type is null!");
                }

            }

        }
    }

    static Class classForName(String className)
    {
        try
        {
            // A missing class becomes an Error, so callers need no checked-exception handling.
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * A class that represents a stat bean's stat reference (with it's
     * associated stat object).
     */

    protected static class StatBeanStat
    {
        protected Object statObject;

        protected Object statBeanInstance;

        protected Method statGetMethod;

        StatBeanStat(Object statBeanObject, Object statObj, Method getMethod)
        {
            this.statBeanInstance = statBeanObject;
            this.statObject = statObj;
            this.statGetMethod = getMethod;
        }
    }

} // end class StatBroker
