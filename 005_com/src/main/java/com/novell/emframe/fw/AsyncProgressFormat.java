/*
 * Holds the display settings for an asynchronous progress page: a title, an icon URL and alt text,
 * a help file, an onComplete value and a set of message keys. The keys start out as "Progress."
 * resource keys, so a caller sets only the ones it wants to replace. The other fields stay null
 * until set. Plain getters and setters expose each field with no checks.
 */
package com.novell.emframe.fw;

public class AsyncProgressFormat
{
    /**
     * These fields have package access, so classes in this package can read or change them without
     * the accessors.
     */
    String title;
    String iconUrl;
    String iconAlt;
    String helpFile;
    /**
     * The message defaults are resource key names, not display text; interruptedMsg also holds a
     * key, despite its name.
     */
    String initialStatusMsgKey = "Progress.beginingUpdate";
    String errorHeaderMsgKey = "Progress.errorCount";
    String completeMsgKey = "Progress.complete";
    String numberOfObjectsUpdatedKey = "Progress.numberOfObjectsUpdated";
    String calculatingTimeMsgKey = "Progress.calculatingTime";
    String estimatedTimeMsgKey = "Progress.estimatedTime";
    String interruptedMsg = "Progress.interrupted";
    String onComplete;

    public String getCalculatingTimeMsgKey() {
        return calculatingTimeMsgKey;
    }

    public void setCalculatingTimeMsgKey(String calculatingTimeMsgKey) {
        this.calculatingTimeMsgKey = calculatingTimeMsgKey;
    }

    public String getEstimatedTimeMsgKey() {
        return estimatedTimeMsgKey;
    }

    public void setEstimatedTimeMsgKey(String estimatedTimeMsgKey) {
        this.estimatedTimeMsgKey = estimatedTimeMsgKey;
    }

    public String getOnComplete() {
        return onComplete;
    }

    public void setOnComplete(String onComplete) {
        this.onComplete = onComplete;
    }

    public String getHelpFile() {
        return helpFile;
    }

    public void setHelpFile(String helpFile) {
        this.helpFile = helpFile;
    }

    public String getIconAlt() {
        return iconAlt;
    }

    public void setIconAlt(String iconAlt) {
        this.iconAlt = iconAlt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getInitialStatusMsgKey() {
        return initialStatusMsgKey;
    }

    /**
     * The value is stored as the key itself, so the getter returns exactly what is passed here.
     */
    public void setInitialStatusMsgKey(String initialStatusMsg) {
        this.initialStatusMsgKey = initialStatusMsg;
    }

    public String getCompleteMsgKey()
    {
        return completeMsgKey;
    }

    public void setCompleteMsgKey(String completeMsgKey)
    {
        this.completeMsgKey = completeMsgKey;
    }

    public String getErrorHeaderMsgKey() {
        return errorHeaderMsgKey;
    }

    public void setErrorHeaderMsgKey(String errorHeader) {
        this.errorHeaderMsgKey = errorHeader;
    }


    public String getNumberOfObjectsUpdatedKey()
    {
        return numberOfObjectsUpdatedKey;
    }

    public void setNumberOfObjectsUpdatedKey(String numberOfObjectsUpdatedKey)
    {
        this.numberOfObjectsUpdatedKey = numberOfObjectsUpdatedKey;
    }

    public String getInterruptedMsg()
    {
        return interruptedMsg;
    }

    public void setInterruptedMsg(String interruptedMsg)
    {
        this.interruptedMsg = interruptedMsg;
    }
}
