/*
 * Saves navigation snapshots as five parallel stacks, one per StackItem field. push and pop touch
 * every stack in the same step, so all stay the same depth, and isEmpty checks only the node
 * stack.
 */
package com.novell.application.install;

import java.awt.Image;
import java.util.Stack;

public class BackStack {

  Stack nodeStack = new Stack();
  Stack stateStack = new Stack();
  Stack indexStack = new Stack();
  Stack walkTree = new Stack();
  Stack imageStack = new Stack();

  public void push(StackItem item)
  {
    nodeStack.push(item.node);
    // The integer fields are boxed so they can be stored in a Stack.
    indexStack.push(new Integer(item.registerCounter));
    stateStack.push(new Integer(item.state));
    walkTree.push(item.walkStack);
    imageStack.push(item.image);
  }

  public void pop(StackItem item)
  {

    // Popping when nothing is saved returns without changing the item.
    if (nodeStack.isEmpty())
    {
      return;
    }

    item.node = (InstallNodeProxy)nodeStack.pop();
    item.registerCounter = ((Integer)indexStack.pop()).intValue();
    item.state = ((Integer)stateStack.pop()).intValue();
    item.walkStack = (WalkTreeStack)walkTree.pop();
    item.image = (Image)imageStack.pop();

  }

  public boolean isEmpty()
  {
    return nodeStack.isEmpty();
  }
}
