package com.novell.service.security.net.ssl.gui;

import javax.swing.JToggleButton;

// ImmutableCheckBoxModel.  A ToggleButtonModel whose selected state is fixed
// at construction; attempts to change it are ignored.
class ImmutableCheckBoxModel extends JToggleButton.ToggleButtonModel{
    private boolean State;
    private final UsagePane pane;

    // Ignores changes to the selected state.
    public void setSelected(boolean selected){
    }

    // Ignores changes to the pressed state.
    public void setPressed(boolean pressed){
    }

    // Reports the fixed selection state.
    public boolean isSelected(){
        // Always the value given at construction, whatever setSelected was asked to do.
        return State;
    }

    ImmutableCheckBoxModel(UsagePane pn, boolean state){
        super();

        pane = pn;
        State = state;
    }
}
