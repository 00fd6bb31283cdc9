/*
 * Mutable holder of a node ID, a state and a status code, with plain getters and setters and no
 * checks on any value.
 */
package com.novell.application.install;

/**
 * What one step of Driver.mainHallway hands back to the wizard: the ID of the node whose
 * screen is shown, the state reached and the status (Driver.END_OF_PROCESSING, SHOW_SCREEN or
 * EMPTY_STACK).
 */
public class DriverReturn {

    private String id;
    private int state;
    private int status;

    public DriverReturn(String id, int state, int status) {
        this.id = id;
        this.state = state;
        this.status = status;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
