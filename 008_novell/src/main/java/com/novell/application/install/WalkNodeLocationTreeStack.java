package com.novell.application.install;

import com.novell.application.install.util.InstallException;

import java.util.Vector;

/**
 * Pre-order walk of the install tree that pairs each node with its destination location. A node
 * with no location of its own inherits its parent's.
 */
public class WalkNodeLocationTreeStack implements Cloneable {
    Vector stack = new Vector(30, 5);

    static final int _ALL = 0;
    static final int _SELECTED = 1;

    int childType;
    boolean firstTime; // true on the first call to getNextPair

    /**
     * The root is pushed with its first location, or null if it has none. childCnt counts all or
     * only selected children, depending on type.
     */
    public WalkNodeLocationTreeStack(int type, InstallNodeProxy aNode) throws InstallException {
        childType = type;
        firstTime = true;
        int locationCount = aNode.getDestinationLocationCnt(true); // self only
        int childCount;

        if (childType == _SELECTED) {
            childCount = aNode.getSelectedChildCnt();
        } else {
            childCount = (int) aNode.getChildCnt();
        }

        if (locationCount > 0) {
            push(new InstallNodeLocationPair(aNode, aNode.getDestinationLocation(0), 0, childCount));
        } else {
            push(new InstallNodeLocationPair(aNode, null, 0, childCount));
        }
    } // <constructor>

    /**
     * Retrieve the next pair in the tree based on the type of traversal.
     *
     * @return the next pair in the traversal, else null when the traversal is complete
     */
    public InstallNodeLocationPair getNextPair() throws InstallException {
        int index = 0;
        // The top of the stack is always the last pair returned, with its ancestors beneath it.
        InstallNodeLocationPair currentPair = pop();

        if (currentPair == null)
            return null;

        // The first call returns the root without descending.
        if (firstTime) {
            firstTime = false;
            push(currentPair);
            return currentPair;
        }

        // if we have done all the children of the current parent, then we have to pop
        // it off the stack and find the new parent for further children traversal

        if (currentPair.childCnt == 0) {
            InstallNodeLocationPair nextPair;
            // A leaf was just returned, so ancestors are popped until one has a sibling after the
            // current index. Each ancestor left behind gets gcChildren, because its subtree is
            // fully walked.
            while (true) {
                nextPair = pop();
                if (nextPair == null)
                    return null;
                // index is the finished child's position in nextPair, so index + 1 is the next
                // sibling.
                if (currentPair.index + 1 < nextPair.childCnt)
                    break;
                if (nextPair.node.printMemoryDiagnostics()) {
                    System.out.println("GC children of node " + nextPair.node.getIDName());
                }
                nextPair.node.gcChildren();
                currentPair = nextPair;
            } // while
            // nextPair becomes the parent whose child at this index is visited next.
            index = currentPair.index + 1;
            currentPair = nextPair;
        } else {
            // A node with children is descended into, starting at child 0.
            index = 0;
        }

        // we have a valid current pair and can start processing it's children

        push(currentPair); // push the current pair back onto the stack for further processing

        // get the next child of the current parent, and find it's location

        InstallNodeProxy nextNode;

        if (childType == _SELECTED) {
            nextNode = currentPair.node.getSelectedChild(index);
        } else {
            nextNode = currentPair.node.getChild(index);
        }

        InstallLocationProxy nextLoc;

        // A child with no location of its own reuses its parent's.
        if (nextNode.getDestinationLocationCnt(false) == 0) {
            nextLoc = currentPair.location;
        } else {
            nextLoc = nextNode.getDestinationLocation(0);
        }

        // get the child count of the next node for saving on the stack

        int childCnt;
        if (childType == _SELECTED) {
            childCnt = nextNode.getSelectedChildCnt();
        } else {
            childCnt = (int) nextNode.getChildCnt();
        }

        // construct a new pair and save it on a stack

        InstallNodeLocationPair nextPair = new InstallNodeLocationPair(nextNode, nextLoc, index, childCnt);
        push(nextPair);
        return nextPair;
    } // getNextPair

    /**
     * Returns null when the stack is empty, which ends the walk.
     */
    private InstallNodeLocationPair pop() {
        if (stack.isEmpty()) {
            return (InstallNodeLocationPair) null;
        } else {
            int top = stack.size();
            InstallNodeLocationPair pair = (InstallNodeLocationPair) stack.elementAt(top - 1);
            stack.removeElementAt(top - 1);
            return pair;
        }
    } // pop

    private void push(InstallNodeLocationPair aPair) {
        stack.addElement(aPair);
    } // push

    /**
     * Removes the first occurrence of the argument from this node location pair stack.
     *
     * @param aPair  the pair to be removed.
     */
    public void remove(InstallNodeLocationPair aPair) {
        stack.removeElement(aPair);
    } // remove

} // class
