/*
 * Operations for validating and running an install item, synchronously or asynchronously.
 */
package com.novell.application.install;

public interface Processable {
 
 public int validateEngine(SNodeItem item);
 public int executeSynchronously(SNodeItem item, String owner);
 public int executeAsynchronously(SNodeItem item, String owner);
}
