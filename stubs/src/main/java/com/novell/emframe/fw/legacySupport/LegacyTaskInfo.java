// Stand-in (stubs/): the stored assignment of a legacy task, a package that no part holds.
// GadgetAssignment implements it: the chain info is the job assignment of a chained task, the
// chain initiator info is the assignment that started the job.
package com.novell.emframe.fw.legacySupport;

public interface LegacyTaskInfo
{
    public LegacyTaskInfo getChainInfo();

    public LegacyTaskInfo getChainInitiatorInfo();
}
