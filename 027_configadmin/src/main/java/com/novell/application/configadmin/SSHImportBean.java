/*
 * Holds the choices for importing a server: a base server, a new server, that server's group and
 * an import flag. The strings start as null and the flag as true. reset restores exactly these
 * starting values, so one instance can be reused for another import.
 */
package com.novell.application.configadmin;

public class SSHImportBean {

    private String baseServer = null;
    private String newServer = null;
    private String newServerGroup = null;
    private boolean importVar = true;

    public void reset() {
        baseServer = null;
        newServer = null;
        newServerGroup = null;
        importVar = true;
    }

    public String getBaseServer() {
        return baseServer;
    }

    public String getNewServer() {
        return newServer;
    }

    public String getNewServerGroup() {
        return newServerGroup;
    }

    public boolean getImport() {
        return importVar;
    }

    public void setBaseServer(String baseServer) {
        this.baseServer = baseServer;
    }

    public void setNewServer(String newServer) {
        this.newServer = newServer;
    }

    public void setNewServerGroup(String newServerGroup) {
        this.newServerGroup = newServerGroup;
    }

    public void setImport(boolean importVar) {
        this.importVar = importVar;
    }


}
