/*
 * Edits the replication link configuration of one directory partition, which is stored as
 * timestamp values of its dsEncryptedReplicationConfig attribute. The constructor first calls
 * initPart to map each replica's server full name to its replica number and back. It then parses
 * every stored value into an all-enabled flag, a set of disabled servers or a set of
 * source-destination links. The add, delete and modify methods change only these in-memory sets,
 * resolving names through the maps, where the name ALL stands for id 0. write then rebuilds the
 * attribute from the sets and pushes the partition object to the affected servers.
 */
package com.novell.admin.er;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Replica;
import com.novell.admin.ns.ValueList;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObject;
import com.novell.admin.ns.nds.NDSPartitionService;
import com.novell.admin.ns.nds.NDSReplica;
import com.novell.admin.ns.nds.NDSReplicaInfo;
import com.novell.admin.ns.nds.ReplicaPointerFacade;
import com.novell.admin.ns.nds.TimeStampFacade;
import com.novell.admin.ns.nds.jclient.NDSNamespaceImpl;
import com.novell.admin.rosalind.MooCode;
import com.novell.admin.rosalind.Utils;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.emframe.dev.TaskContext;

import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class Links{

	/**
	 * Set from a stored value whose source and destination are both 0 and whose state is enabled;
	 * write turns it back into that marker value.
	 */
	boolean allEnabled;
	NSObject partition;
	/**
	 * Maps a server full name to its replica number as a decimal string; rMap_num holds the
	 * reverse, so getId and getName can translate both ways.
	 */
	HashMap rMap_name;
	HashMap rMap_num;

	/**
	 * Both sets use LinkComparator, so a link and its reverse count as one entry; disabledServers
	 * holds links whose two ends are the same replica.
	 */
	TreeSet links;
	TreeSet disabledServers;
	Vector exc;

	TaskContext context;
	NDSNamespace ns;
	/**
	 * The replication config attribute that write clears and refills; the constructor creates it
	 * empty when the partition lacks it.
	 */
	ObjectAttribute attr;
	ObjectEntry oe;
	String partName;
	String tempName = "";

	public Links(NSObject obj, TaskContext tc) throws Exception{
		disabledServers = new TreeSet(new LinkComparator());
		rMap_name = new HashMap();
		rMap_num= new HashMap();
		links = new TreeSet(new LinkComparator());

		partition = obj;
		partName = partition.getObjectEntry().getFullName();
		oe = partition.getObjectEntry();
		attr = partition.getAttribute("dsEncryptedReplicationConfig");
		context = tc;

		// initPart must run before the loop because building a Link and the validity checks look
		// ids up in the replica maps; it also sets ns, which is used just below.
		initPart();

		if(attr == null) {
			attr = Utils.createAttribute(partition, "dsEncryptedReplicationConfig", false);
			ns.update(partition);
		}


		Enumeration en = attr.getValueComponents();
		for(int i = 0; en.hasMoreElements();  i++){
			// Each value stores the source id as the event, the destination id as the replica and
			// the enabled state as the seconds field, where 1 means enabled.
			TimeStampFacade stamp = new TimeStampFacade((ValueList)en.nextElement());
			Link l;
			try {
				l = new Link(stamp);
			} catch(Exception e) {
				Utils.log("\nInvalid attribute value : Source = "+stamp.getEvent()+" Destination : "+stamp.getReplica()+" State : "+stamp.getSeconds());
				continue;
			}
			int s = l.src, d = l.dest;
			int se = l.state? 1: 0;

			if(d == 0 && s == 0 && se == 1){
				allEnabled = true;
				continue;
			}
			// Example: source 5, destination 5, disabled records replica 5 as a disabled server,
			// while 5 to 5 enabled matches no branch and is logged.
			if(d == s && d != 0 && se == 0){
				if(!disabledServers.contains(l))
					disabledServers.add(l);
			}
			else if(d != s && se < 2 && rMap_num.containsKey(""+d) && rMap_num.containsKey(""+s))
				links.add(l);
			else if((d == 0 && rMap_num.containsKey(""+s) || s == 0 && rMap_num.containsKey(""+d)) && se<2)
				links.add(l);
			else
				Utils.log("\nInvalid attribute value : Source = "+s+" Destination : "+d+" State : "+se);
		}

	}
	/**
	 * Rejects ids that are neither 0 nor a known replica; the entry stored is a self link from sid
	 * to sid with state disabled.
	 */
	void addDisabledServer(int sid) throws Exception{
		if(!hasReplica(sid))
			throw new LinkException(Utils.getString("REPLICA_NOT_PRESENT"));
		Link l = new Link(sid, sid, false);
		disabledServers.add(l);
	}
	void addDisabledServer(String source) throws Exception{
		addDisabledServer(getId(source));
	}
	/**
	 * Both ends must be known or 0. A duplicate in either direction throws a LinkException
	 * carrying the new link, and a replica linked to itself passes the checks but is not stored.
	 */
	void addLink(int source, int dest, boolean en) throws Exception {
		if(!hasReplica(source))	throw new LinkException(Utils.getString("REPLICA_NOT_PRESENT"));
		if(!hasReplica(dest))	throw new LinkException(Utils.getString("REPLICA_NOT_PRESENT"));

		Link l = new Link(source, dest, en);
		if(links.contains(l))	throw new LinkException(Utils.getString("DUPLICATE_LINK_IGNORED"), l);
		if(source != dest)	links.add(l);
	}
	void addLink(String source, String dest, boolean en) throws Exception {
		int s = getId(source);
		int d = getId(dest);
		addLink(s,d,en);
	}
	/**
	 * Removes the link in either direction, since the set compares ends without regard to order or
	 * state. A missing link is ignored, but unknown ids still throw while the Link is built.
	 */
	void deleteLink(int source, int dest) throws Exception {
		Link l = new Link(source, dest);
		if(links.contains(l))
			links.remove(l);
	}
	void deleteLink(String source, String dest) throws Exception {
		int s = getId(source);
		int d = getId(dest);
		deleteLink(s,d);
	}

	/**
	 * ALL maps to id 0; any other name must be a key of rMap_name, otherwise the exception names
	 * both the replica and the partition.
	 */
	int getId(String name) throws Exception{
		if(name.equals("ALL"))	return 0;
		String id = (String)rMap_name.get(name);
		if(id == null) throw new Exception(Utils.formatString("REPLICA_NOT_PRESENT", new String[]{name, partName}));
		return Integer.parseInt(id);
	}
	public Iterator getLinksIterator(){
		return links.iterator();
	}
	/**
	 * Inverse of getId: 0 gives ALL, and any other id must be in rMap_num.
	 */
	String getName(int nb) throws Exception{
		if(nb==0)	return "ALL";
		String name = (String)rMap_num.get(""+nb);
		if(name == null) throw new Exception(Utils.formatString("REPLICA_ID_NOT_PRESENT", new String[]{partName, ""+nb}));
		return name;
	}

	public Iterator getServersIterator(){
		return disabledServers.iterator();
	}
	/**
	 * Id 0 always counts as present because it stands for ALL.
	 */
	boolean hasReplica(int rid) throws Exception{
		if(rid == 0)	return true;
		return rMap_num.containsKey(""+rid);
	}

	/**
	 * An unknown name makes getId throw rather than return false.
	 */
	boolean hasReplica(String rep) throws Exception {
		int i = getId(rep);
		return hasReplica( i );
	}

	/**
	 * Fails unless the object is a partition with all replicas on. It then fills both maps, first
	 * from the partition's Replica attribute and then from each replica's info, so the second pass
	 * overwrites entries for the same server or number.
	 */
	private void initPart() throws Exception{

		ns = Utils.getNs();
		ObjectEntry rOE = partition.getObjectEntry();

		// Check for error conditions, and throw errors if any
		NDSPartitionService ps = ((NDSPartitionService)
		ns.getPartitionService(Utils.getTreeOE()));

		// Check if the object is partition
		if (!ps.isPartition(rOE)) {
			throw new Exception(Utils.formatString(
				"NOT_PART", 
				new String[]{rOE.getFullName()}
			));
		}

		if(!Utils.isAllReplicasOn(rOE)) {
                        throw new Exception(Utils.formatString(
				"ALL_REPLICAS_NOT_ON",
				new String[]{rOE.getFullName()}
			));
                }

		NSObject obj = ns.getDetails(rOE);
		ObjectAttribute repAttr = ((NDSObject)obj).getAttribute("Replica");
		Enumeration enm = null;

		if(repAttr != null) {
			enm = repAttr.getValueComponents();
		}
		// Read the replica attribute on the master
		while( (null != enm) && enm.hasMoreElements()) {
			ReplicaPointerFacade replica = new ReplicaPointerFacade((ValueList)enm.nextElement());
			String rEntry = (ns.getObjectEntry(replica.getServerName())).getFullName();
			long number = replica.getReplicaNumber();
			rMap_name.put(rEntry, number+"");
			rMap_num.put(number+"", rEntry);
			Utils.log("Value:: "+replica.toString());
		}
		// Now read the rest of the replica info
		Replica[] repList = ps.getPartitionReplicaList(
										rOE, 
										null		// fetch all replicas always
									);
		// Read the replica list to get more information and
		// populate the list
		for(int i=0; i<repList.length; i++) {
			NDSReplica rep = (NDSReplica)repList[i];
			// Get the replica info from all the replicas
			NDSReplicaInfo repInfo = null;
			// A replica whose info can't be read is skipped, leaving whatever the Replica
			// attribute pass put in the maps.
			try { repInfo =
				ps.getReplicaInfo(rep,
									((NDSNamespaceImpl) ns).getDefaultServerDN(
										rOE
									)
								);
			} catch(SPIException spie) {
				spie.printStackTrace();
				continue;
			}
			// store all info
			rMap_name.put(repInfo.getStoredOnServer().getFullName(),(repInfo.getReplicaNumber()+""));
			rMap_num.put((repInfo.getReplicaNumber()+""), repInfo.getStoredOnServer().getFullName());
		}
	}

	/**
	 * Uses &= rather than returning early, so every listed replica is checked; the result is true
	 * only when each one passes, and true for an empty list.
	 */
	boolean isVersionsOk(ObjectEntry oe) throws Exception{
		Vector v = Utils.listReplicas(oe);
		boolean isValid = true;
		for(String rep : (Vector<String>) v)
			isValid &= Utils.isVersionOk(ns.getObjectEntry(rep));
		return isValid;
	}

	/**
	 * Delete then add replaces the state of a link; if addLink throws, the old link has already
	 * been removed.
	 */
	void modifyLink(int source, int dest, boolean en) throws Exception {
		deleteLink(source,dest);
		addLink(source, dest, en);
	}

	void modifyLink(String source, String dest, boolean en) throws Exception {
		deleteLink(source,dest);
		addLink(source,dest, en);
	}
	void removeDisabledServer(int sid) throws Exception {
		Link l = new Link(sid,sid);
		if(disabledServers.contains(l))
			disabledServers.remove(l);
	}
	/**
	 * The name is resolved through getId, so ALL maps to 0 and an unknown name throws.
	 */
	void removeDisabledServer(String source) throws Exception {
		Link l = new Link(source, source);
		if(disabledServers.contains(l))
			disabledServers.remove(l);
	}

	/**
	 * Only changes the flag; the attribute is rewritten when write runs.
	 */
	void setAllEnabled(boolean flag) throws Exception{
		allEnabled = flag;
	}

	/**
	 * Runs UpdaterCode for each server name through Utils.doMooParallel and returns how many
	 * exceptions it collected; write treats any nonzero count as failure.
	 */
	private int updateReplicaRing(final NSObject obj, Collection serverList) {
		class UpdaterCode implements MooCode{
			public void code(Object o) throws Exception{
				// Locking on the shared partition object makes the per-server updates run one at a
				// time, even when they are dispatched in parallel.
				synchronized(obj) {
					String server = (String)o;
					ObjectEntry rEntry = ns.getObjectEntry(server);
					ns.update(obj,rEntry);
					Utils.log("Updated : "+obj.getObjectEntry().getFullName()+" at Server "+server);
				}
			}
		}
		Vector excepts = Utils.doMooParallel(new UpdaterCode(), serverList);
		return excepts.size();
	}

	/**
	 * Rebuilds the attribute from scratch in the order marker, disabled servers, links, so entries
	 * removed from the sets disappear from the stored attribute.
	 */
	void write() throws Exception {
		Vector en_svrs = new Vector();
		attr.removeAllComponents();

		// These checks run before anything is sent, so a failed check aborts write with the
		// attribute cleared only locally.
		if(allEnabled) {
			
			// assert that the partition version is supported
			Utils.assertPartitionVersion(
				partition.getObjectEntry()
			);
			
			// assert that no replica of the partition is a NetWare replica
			Utils.assertNoNetwareReplica(
				partition.getObjectEntry()
			);

			// State 1 with both ids 0, which the constructor reads back as allEnabled.
			attr.addComponent(TimeStampFacade.createValueList(1L,0,0));
		}
		for(Iterator iter = disabledServers.iterator(); iter.hasNext();){
			Link l = (Link) iter.next();
			attr.addComponent(l.getFacade());
			en_svrs.add(l.getSource());
		}
		for(Iterator iter = links.iterator(); iter.hasNext();){

			Link l = (Link) iter.next();

			attr.addComponent(l.getFacade());

			// A link from ALL is sent to its named destination instead; for example ALL to srvB
			// adds srvB.
			if(!l.getSource().equals("ALL")){
				en_svrs.add(l.getSource());
			}
			else if(!l.getDest().equals("ALL"))
				en_svrs.add(l.getDest());
		}

		// The update goes to every replica server when all links are enabled or when no server was
		// collected; otherwise it goes only to the collected servers, which may repeat.
		Collection targets;
		if(allEnabled)
			targets = rMap_name.keySet();
		else if(en_svrs.size() > 0)
			targets = en_svrs;
		else
			targets = rMap_name.keySet();

		int i = updateReplicaRing(partition, targets);

		if(i != 0)
			throw new Exception(Utils.getString("UPDATE_FAILED"));
	}

	public boolean isAllEnabled(){
		return allEnabled;
	}

	public String getPartName(){
		return partName;
	}

	//inner classes
	class LinkComparator implements Comparator{
		public int compare( Object o1, Object o2){

			Link l1 = (Link)o1;
			Link l2 = (Link)o2;

			// Link.equals ignores direction, so A to B and B to A count as equal here and the set
			// keeps only the first; ends are ordered by name before comparing, and state is ignored.
			if(l1.equals(l2))	return 0;
			// Example: srvB to srvA and srvA to srvC both have low end srvA, so the high ends srvB
			// and srvC decide the order.
			boolean f1 = l1.getSource().compareTo(l1.getDest()) <= 0;
			boolean f2 = l2.getSource().compareTo(l2.getDest()) <= 0;
			String lo1 = f1? l1.getSource(): l1.getDest(), hi1 = f1? l1.getDest(): l1.getSource();
			String lo2 = f2? l2.getSource(): l2.getDest(), hi2 = f2? l2.getDest(): l2.getSource();
			int c = lo1.compareTo(lo2);
			return c != 0? c: hi1.compareTo(hi2);
		}

	}

	/**
	 * Holds both ids and the names resolved for them at construction, so a Link can only exist for
	 * id 0 or for ids present in rMap_num.
	 */
	public class Link{
		int src, dest;
		String source, destn;
		boolean state;

		Link(int s, int d) throws Exception{
			this(s,d,false);
		}
		Link(int s, int d, boolean en) throws Exception{
			src = s;
			dest = d;
			state = en;
			source = getName(s);
			destn = getName(d);
		}
		Link(String s, String d) throws Exception{
			this(getId(s), getId(d), false);
		}
		Link(String s, String d, boolean en) throws Exception{
			this(getId(s), getId(d), en);
		}
		Link(TimeStampFacade stamp) throws Exception {
			// Constructing a Link resolves both ids to names, so a stamp naming a replica absent
			// from the maps throws; the Links constructor logs and skips such a value.
			this((stamp.getEvent()), (stamp.getReplica()), stamp.getSeconds()==1);
		}

		/**
		 * Ignores state and direction: 2 to 7 equals 7 to 2, whether enabled or not.
		 */
		public boolean equals(Object o){
			if(o instanceof Link){
				Link l = (Link)o;
				if((l.src == src && l.dest == dest) || (l.src == dest && l.dest == src))
					return true;
			}
			return false;
		}
		public String getDest(){
			return destn;
		}
		/**
		 * Writes state, destination, then source, the same layout that the Link(TimeStampFacade)
		 * constructor reads.
		 */
		public ValueList getFacade(){
			return  TimeStampFacade.createValueList((state)? 1L: 0L, dest, src);

		}
		/**
		 * ALL is returned unchanged; other names are looked up in the namespace to get their as-is
		 * form, and getSimpleSource does the same.
		 */
		public String getSimpleDest() throws Exception {
			if(destn.equals("ALL"))
				return "ALL";
			return ns.getObjectEntry(destn).getAsIsName();
		}

		public String getSimpleSource() throws Exception {
			if(source.equals("ALL"))
				return "ALL";
			return ns.getObjectEntry(source).getAsIsName();
		}

		public String getSource(){
			return source;
		}
	}

}
