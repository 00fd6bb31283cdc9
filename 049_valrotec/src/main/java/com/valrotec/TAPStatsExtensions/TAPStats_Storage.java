package com.valrotec.TAPStatsExtensions;

import com.valrotec.client.BaseConstants;
import com.valrotec.client.ParsedFilePath;
import com.valrotec.client.StorageData;
import com.valrotec.client.TAPNamedValue;
import com.valrotec.client.TAPReturnValue;
import com.valrotec.server.AppClientSessionManager;
import com.valrotec.server.Context;
import com.valrotec.server.ExtensionPublishedEntry;
import com.valrotec.server.NASFileManagement;
import com.valrotec.server.TAPStatsExtensionBase;

/**
 * A <code>TAPStatsExtensionBase</code> implementation providing the storage
 * command, which reports size data for one or all NAS volumes.
 */
public class TAPStats_Storage extends TAPStatsExtensionBase implements BaseConstants {

    /**
     * These values double as context indexes in commandStats and as the ids published in
     * initContexts, so they must stay distinct.
     */
    private static final int CMD_STORAGE = 1;
    private static final int CMD_STORAGE_Y = 2;

    /**
     * Initializes this sub-system. Nothing needs to be done here.
     */
    public void loadStatsExtension() { }    // void loadStatsExtension

    /**
     * Publishes the command contexts handled by this extension.
     *
     * @return the published context entries
     */
    protected Object[] initContexts() {
        Object[] context = new ExtensionPublishedEntry[] {
                new ExtensionPublishedEntry(CMD_STORAGE, "storage"),
                new ExtensionPublishedEntry(CMD_STORAGE_Y, "storage }#$[y]&*{")
        };
        return context;
    }    // Object[] initContexts

    /**
     * Checks that the parameter names a known volume and, if so, stores the
     * volume name as optional command parameter zero.
     *
     * @param commandName the command name that we're to interpret
     * @param parameter the parameter to the <code>commandName</code>
     * @param context The working context for this command
     * @return <code>1</code> if the volume is valid, otherwise <code>-1</code>
     */
    public int verifyCommandParameter(String commandName, String parameter, Context context) {
        // Both published command names are accepted with the same volume check; any other command
        // name falls through to -1.
        if (commandName.equals("storage") ||
            commandName.equals("storage }#$[y]&*{")) {
            // Fetch the valid list of volume names
            String[] volNames = NASFileManagement.NASGetVolumes();

            // Parse the parameter as a volume path, appending a ':' if it has none
            ParsedFilePath parser = new ParsedFilePath(parameter + (parameter.indexOf(":") == -1 ? ":" : ""));

            // Volume types 1, 2 and 3 all carry a name that is checked against the live volume
            // list; every other type is rejected.
            switch(parser.getVolumeType()) {
                case 1:  // Volume name can be used here
                case 2:
                case 3:
                String volName = parser.getVolumeName();
                // Now check whether or not the volume is valid
                for (int i=0; i<volNames.length; i++) {
                    // The match is exact and case sensitive; a name that parses but is not
                    // currently a volume yields -1.
                    if (volName.equals(volNames[i])) {
                        // Slot zero is the only place the chosen volume is kept, and commandStats
                        // reads it back from there.
                        context.setOptionalCommandParam(0, volName);
                        return 1;
                    }    // If
                }
                // Reached only when no volume matched, leading to the -1 result.
                break;

                default:
                // Other volume types are not accepted
                break;
            }
        }
        return -1;
    }    // int verifyCommandParameter

    /**
     * Collects the storage data for the volume given as optional command
     * parameter, or for every volume when no such parameter was given.
     *
     * @param contextIndex the index of the command context to be executed
     * @param parameters the parsed command parameters, if any
     * @param parmCount the reported count of optional command parameters
     * @param context The working context for this command
     * @return an array of <code>TAPReturnValue</code> structures describing the results of
     * this command
     */
    public TAPReturnValue[] commandStats(int contextIndex, TAPNamedValue[] parameters, int parmCount, Context context)
    {

        switch(contextIndex) {
            case CMD_STORAGE:
            case CMD_STORAGE_Y:
            // Both contexts share this branch; with no optional parameter every volume is
            // reported, otherwise only the one stored by verifyCommandParameter.
            if (context.getOptionalCommandParamCount() <= 0) {
                String[] volumes = NASFileManagement.NASGetVolumes();
                for (int i=0; i<volumes.length; i++) {
                    // Results are always collected under CMD_STORAGE, even when the context index
                    // was CMD_STORAGE_Y, so both commands produce the same tagged output.
                    context.collectReturnValue(CMD_STORAGE, getVolumeData(volumes[i]), "storage", true);
                }
            } else {
                context.collectReturnValue(CMD_STORAGE, getVolumeData(context.getOptionalCommandParam(0)), "storage", true);
            }
            break;

            default:
            // Unrecognized context: return an error collection
            return context.getReturnValueCollection(-4, this.getContextFromIndex(contextIndex));

        }    // switch
        return context.getReturnValueCollection();
    }    // TAPReturnValue[] commandStats

    /**
     * Fetch the specified volume data from the native layer
     *
     * @param volName the valid volume name to fetch
     * @return the requisite data for the specified volume
     */
    private StorageData getVolumeData(String volName) {
        StorageData data;
        // Sizes are always read through the admin session's file manager, regardless of which
        // session issued the command.
        NASFileManagement NASMgr = AppClientSessionManager.adminSession.getFileManager();
        // The four sizes are read in separate calls, so they are not guaranteed to describe the
        // same instant.
        long tSize = NASMgr.NASGetVolumeTotalSize(volName);
        long fSize = NASMgr.NASGetVolumeFreeSize(volName);
        long uSize = NASMgr.NASGetVolumeUsedSize(volName);
        long pSize = NASMgr.NASGetVolumePurgeableSize(volName);
        data = new StorageData(volName, tSize, fSize, uSize, pSize);
        return data;
    }

}    // class TAPStats_Storage
