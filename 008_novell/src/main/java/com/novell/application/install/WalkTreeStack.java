package com.novell.application.install;

import java.util.Vector;

/**
 * Depth-first pre-order walk using an explicit stack; the caller pushes the root.
 */
public class WalkTreeStack implements Cloneable {
    Vector stack = new Vector(30, 5);

    static final int ALL = 0;
    static final int SELECTED = 1;
    static final int NONE = 2;

    int childType; // a value from the above types

    public WalkTreeStack(int type) {
        childType = type;
    }

    /**
     * Copies the stack vector so a clone can be walked independently. The nodes themselves are
     * shared.
     */
    public Object clone() {
        Object newObj = null;

        try {
            newObj = super.clone();
            ((com.novell.application.install.WalkTreeStack) newObj).stack = (java.util.Vector) this.stack.clone();
        } catch (CloneNotSupportedException cloneException) {
            newObj = null;
        } // catch

        return newObj;
    } // clone

    /**
     * Returns the top node and pushes its children in reverse, so the first child pops next.
     * Children A, B and C are pushed as C, B, A, and A comes out next.
     */
    public InstallNodeProxy getNextNode() {
        InstallNodeProxy currentNode = pop();

        if (currentNode == null)
            return null;

        long numChildren;
        long child;

        switch (childType) {
            case ALL:
                numChildren = currentNode.getChildCnt();
                for (long i = numChildren; i > 0; --i) {
                    child = i - 1;
                    push(currentNode.getChild(child));
                } // for
                break;

            case SELECTED:
                numChildren = currentNode.getSelectedChildCnt();
                for (int i = (int) numChildren; i > 0; --i) // reverse order
                {
                    child = i - 1;
                    push(currentNode.getSelectedChild((int) child));
                } // for
                break;

            // NONE returns only pushed nodes, never expanding their children.
            case NONE:
            default:
                ; // do nothing
        } // switch childType

        return currentNode;
    } // getNextNode

    /**
     * Removes all instances (elements) from the stack, so it can be reused.
     */
    public void initialize() {
        stack.removeAllElements();
    } // initialize

    public InstallNodeProxy pop() {
        if (stack.isEmpty()) {
            return (InstallNodeProxy) null;
        } else {
            int top = stack.size();
            InstallNodeProxy node = (InstallNodeProxy) stack.elementAt(top - 1);
            stack.removeElementAt(top - 1);
            return node;
        }
    } // pop

    public boolean isEmpty() {
        return stack.isEmpty();
    } // isEmpty

    public void push(InstallNodeProxy aNode) {
        stack.addElement(aNode);
    } // push

    /**
     * Removes the first occurrence of the argument from this node stack.
     *
     * @param aNode  the node to be removed.
     */
    public void remove(InstallNodeProxy aNode) {
        stack.removeElement(aNode);
    } // remove

} // class

// end-of-file
