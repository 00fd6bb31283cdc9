/*
 * Contract for numbered health checks: describe each one, run one by number, then read its status
 * text.
 */
package com.novell.application.install.server.checks;

public interface HealthCheckInterface
{
	int SUCCESS = 0 ;
	int FAILED = 1 ;
	int WARNING = 2 ;

	int getCheckCnt() ;

	HealthCheckInfo getCheckInfo(int num) ;
	
	String getStatus() ;
	
	int runCheck( int num,
					  int os,
					  String tree,
					  String server) ;
}
