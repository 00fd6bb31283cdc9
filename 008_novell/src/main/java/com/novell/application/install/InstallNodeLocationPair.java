/*
 * Public holder tying a node to a location, with an index and child count that stay zero when the
 * two-argument constructor is used.
 */
package com.novell.application.install;

public class InstallNodeLocationPair
{
   public InstallNodeProxy node;
   public InstallLocationProxy location;
   public int index = 0;
   public int childCnt = 0;

   InstallNodeLocationPair(InstallNodeProxy aNode, InstallLocationProxy aLocation)
   {
      node = aNode;
      location = aLocation;
   }

   InstallNodeLocationPair(InstallNodeProxy aNode, InstallLocationProxy aLocation, int theIndex, int theChildCnt)
   {
      node = aNode;
      location = aLocation;
      index = theIndex;
      childCnt = theChildCnt;
   }
}
