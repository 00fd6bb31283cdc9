/*
 * Holds one storage entry of a cluster node, formats it as name and size in megabytes, and marks
 * two entries shared when their Guids compare equal.
 */
package com.novell.application.install.cluster;

class ClusterNodeStorage {

	  int obid;
	  int partObid;
	  Guid guid = new Guid();
	  String name;
	  int type;
	  int status;
	  int unitsize;
	  int blocksize;
	  int capacity;
	  String partition;
	  int shared;

	  public String toString()
	  {
		  long size = capacity;
		  StringBuffer sb = new StringBuffer(256);
		  sb.append(name);
		  sb.append("   ");
		  // Long arithmetic keeps the product from overflowing int, and division truncates; e.g.
		  // 4096 × 512 / 1048576 gives 2.
		  long t = (long)capacity * (long)unitsize / (long)(1024*1024);
          sb.append(t);
		  sb.append(" MB");

		  return sb.toString();
	  }

	  public int compareGuid(ClusterNodeStorage c)
	  {
		  if (guid.compare(c.guid) == 0)
		  {
			  shared = 1;
			  c.shared = 1;
			  return 0;
		  }
		  return -1;
	  }
}
