/*
 * Wraps one NetWare-to-DOS copy as a please-wait action so it can run behind a wait box. The
 * stored arguments go unchanged to NetWareDos.internalCopyToDos, and its Response lands in rsp,
 * which NetWareDos.copyToDos reads after display returns.
 */
package com.novell.application.install.util;

class CopyToDosPleaseWait extends PleaseWaitAction {
    private final String sourcePath;
    private final String sourceFile;
    private final String dosDestinationPath;
    private final String dosDestinationFile;
    /**
     * This value is passed through unchanged, and internalCopyToDos fetches the existing DOS file
     * first only when it is zero or more.
     */
    private final int versionCheckOption;
    /**
     * This stays null until action runs, and package access lets copyToDos check its retCode.
     */
    NetWareDos.Response rsp;
    private final NetWareDos netWareDos;
    
    /* package */ CopyToDosPleaseWait( NetWareDos netWareDosA,
                                 String srcSourcePathA,
                                 String sourceFileA,
                                 String dosDestinationPathA,
                                 String dosDestinationFileA,
                                 int versionCheckOptionA) {
        super();
        netWareDos = netWareDosA;
        sourcePath = srcSourcePathA;
        sourceFile = sourceFileA;
        dosDestinationPath = dosDestinationPathA;
        dosDestinationFile = dosDestinationFileA;
        versionCheckOption = versionCheckOptionA;
    }
    
    public void action() throws Exception {
        rsp = netWareDos.internalCopyToDos(  sourcePath,
                                             sourceFile,
                                             dosDestinationPath,
                                             dosDestinationFile,
                                             versionCheckOption);
    }
}
