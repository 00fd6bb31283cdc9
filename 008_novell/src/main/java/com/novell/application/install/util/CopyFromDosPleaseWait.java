/*
 * Runs one DOS-to-NetWare copy as a please-wait action. The constructor captures the copy
 * arguments, and action passes them unchanged to NetWareDos.internalCopyFromDos. The resulting
 * Response is left in rsp, which NetWareDos.copyFromDos reads after display returns.
 */
package com.novell.application.install.util;

/* package */ class CopyFromDosPleaseWait extends PleaseWaitAction {

    private final String    dosSourcePath;
    private final String    dosSourceFile;
    private final String    destinationPath;
    private final String    destinationFile;
    /**
     * The arguments are kept exactly as given, because path joining and URL rewriting happen
     * inside internalCopyFromDos.
     */
    private final int        versionCheckOption;

    /**
     * This field has package access so NetWareDos can read its retCode, and it stays null until
     * action has run.
     */
    NetWareDos.Response rsp;
    private final NetWareDos netWareDos;

    /* package */ CopyFromDosPleaseWait( NetWareDos netWareDosA,
                                         String dosSourcePathA,
                                         String dosSourceFileA,
                                         String destinationPathA,
                                         String destinationFileA,
                                         int versionCheckOptionA) {
        super();
        netWareDos = netWareDosA;
        dosSourcePath = dosSourcePathA;
        dosSourceFile = dosSourceFileA;
        destinationPath = destinationPathA;
        destinationFile = destinationFileA;
        versionCheckOption = versionCheckOptionA;
    }

    public void action() throws Exception {
        rsp = netWareDos.internalCopyFromDos(  dosSourcePath,
                                               dosSourceFile,
                                               destinationPath,
                                               destinationFile,
                                               versionCheckOption);
    }

}
