package com.novell.eguide.dev;

import com.novell.eguide.AdminManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class takes in the mail settings from AdminManager and attempts to send out
 * a piece of mail over SMTP based upon the characteristics set in here.
 */
public class SMTPMessage
{
	private Vector m_vTo = new Vector();
	private Vector m_vCC = new Vector();
	private Vector m_vBC = new Vector();
	private String m_sFrom = null;
	private String m_sDetailFrom = null;
	private String m_sSubject = null;
	private String m_sMessage = null;
	private String m_sMailServer = null;
	/**
	 * Stays empty if never set, and Integer.parseInt then fails when sending.
	 */
	private String m_sMailPort = "";

	public static final int TO = 1;
	public static final int CC = 2;
	public static final int BC = 3;

/**
 * Create a SMTP Message class, taking the mail server, port, recipients,
 * subject and sender from the AdminManager settings.
 */
public SMTPMessage() throws Exception
{
	AdminManager lAdminManager = AdminManager.getInstance();

	setMailServer(lAdminManager.getMailServerName());
	setMailPort(lAdminManager.getMailPort());

	String lsMailTo = lAdminManager.getMailTo();

	// Recipients are separated by semicolons and trimmed; empty tokens are dropped by
	// StringTokenizer, but an all-blank token is added as an empty address.
	StringTokenizer grandfather = new StringTokenizer(lsMailTo, ";");

	while ( grandfather.hasMoreElements() )
	{
		String valuePair = grandfather.nextToken();

		String to = valuePair.trim();

		addTo(to);
	}

	addSubject(lAdminManager.getMailSubject());

	addFrom(lAdminManager.getMailFrom());


} // End Constructor (Default)

/**
 * Sends right away; any failure in sending comes out of the constructor.
 */
public SMTPMessage(String message) throws Exception
{
	this();
	addMessage(message);
	send();

} // End Constructor (Message)



// Adds a To recipient.  Identical to addRCPT(to,TO);
public void addTo(String to)
{
	addRCPT(to, TO);
}//end addTo


// Adds a Recipient.  To, CC (carbon copy) and BC (blind carbon copy) can be added here
public void addRCPT(String to, int type)
{
	// Any other type is silently ignored.
	if (type == TO)
		m_vTo.addElement(to);
	else if (type == CC)
		m_vCC.addElement(to);
	else if (type == BC)
		m_vBC.addElement(to);
}//end addRCPT

// Adds a subject line to be used.
public void addSubject(String subject)
{
	m_sSubject = subject;
}//end addSubject

// Sets the from line, used for the SMTP FROM line.  Have to be careful
// to not allow anything in here other than the actual email address.
// addDetailFrom will allow you to set the display name.
public void addFrom(String from)
{
	m_sFrom = from;
}//end addFrom

// Sets the from display string.  Optional and used for the "From" line
// in the message.
public void addDetailFrom (String detailFrom)
{
	m_sDetailFrom = detailFrom;
}//end addDetailFrom

// Adds the text to the body of the message.
public void addMessage(String message)
{
	m_sMessage = message;
}//end addMessage

// Sets the servername where SMTP Sender has been started.
public void setMailServer(String mailserver)
{
	m_sMailServer = mailserver;
}//end setMailServer

public void setMailPort(String mailport)
{
	m_sMailPort = mailport;
}//end setMailPort



// This is the main function that is called to actually send off the email
public void send() throws Exception
{
	// Checked before connecting, so a missing server, recipients or sender fails without opening a
	// socket.
	if (m_sMailServer == null)
		throw (new Exception("Mail Server Not Set"));
	else if (m_vTo.isEmpty() && m_vCC.isEmpty() && m_vBC.isEmpty())
		throw (new Exception("No Valid Recipients"));
	else if (m_sFrom == null)
		throw (new Exception("No Valid From"));

	SMTPConnectAndSend();
}//end send


// Connects to the mail server and sends out a piece of mail
private void SMTPConnectAndSend() throws Exception
{
	Socket s = null;
	String slogin = null;

	BufferedReader in = null;
	PrintWriter out = null;


	String to = null;
	String cc = null;

	try
	{
		System.out.println ("Mailserver attempt: " + m_sMailServer);
		s = new Socket(m_sMailServer, Integer.parseInt(m_sMailPort));
		if (s == null)	{
			System.out.println ("Socket Creation Failed");
			throw (new Exception("Server Connection Failed"));
		}
		 in = new BufferedReader(new InputStreamReader(s.getInputStream()));
		 out = new PrintWriter(s.getOutputStream(), true);

		 // Every SMTP reply is read as one line and must start with the expected code; a null
		 // line, when the server closes the connection, throws NullPointerException inside
		 // checkVal. Multi-line replies are not read in full.
		 if ( ! checkVal(in.readLine(), 220) )	{
		 	throw(new Exception("Failure on SMTP Connection attempt"));
		}

		out.println("HELO ZET.MailMan");

		if ( ! checkVal(in.readLine(), 250) )	{
			throw(new Exception("Failure on SMT Connection attempt"));
		}

		out.println("Mail From:<" + m_sFrom + ">");

		if ( ! checkVal(in.readLine(), 250) )	{
			throw(new Exception("Failure on Mail From"));
		}

		for ( int i = 0 ; i < m_vTo.size() ; i++ )	{
			slogin = (String) m_vTo.elementAt(i);

			out.println("RCPT TO:<" + slogin + ">");

			if ( ! checkVal(in.readLine(), 250) )	{
				throw(new Exception("Failure on TO Recipient: " + slogin));
			}
			if (to == null)
				to = "<" + slogin + ">";
			else
				to += ", <" + slogin + ">";
		}	//end for TO

		for ( int i = 0 ; i < m_vCC.size() ; i++ )	{
			slogin = (String) m_vCC.elementAt(i);

			out.println("RCPT TO:<" + slogin + ">");

			if ( ! checkVal(in.readLine(), 250) )	{
				throw(new Exception("Failure on CC Recipient: " + slogin));
			}
			if (cc == null)
				cc = "<" + slogin + ">";
			else
				cc += ", <" + slogin + ">";
		} 	//end for CC

		// Blind copies get RCPT TO but are left out of the headers so other recipients do not see
		// them.
		for ( int i = 0 ; i < m_vBC.size() ; i++ )	{
			slogin = (String) m_vBC.elementAt(i);

			out.println("RCPT TO:<" + slogin + ">");

			if ( ! checkVal(in.readLine(), 250) )	{
				throw(new Exception("Failure on BC Recipient: " + slogin));
			}
		}	//end for BC

		out.println("DATA");

		if ( ! checkVal(in.readLine(), 354) )	{
			throw(new Exception("Failure on Data"));
		}

		String temp = "From: ";

		if (m_sDetailFrom != null)
			temp += (m_sDetailFrom + " <" + m_sFrom + ">");
		else
			temp += ("<" + m_sFrom + ">");

		out.println(temp);

		if (!m_vTo.isEmpty())
			out.println("To: " + to);
		if (!m_vCC.isEmpty())
			out.println("CC: " + cc);

		out.println("Subject: " + m_sSubject);
		// A blank line ends the headers. Body lines that start with "." get an extra leading dot,
		// so no body line can end the message early.
		out.println();
		if (m_sMessage != null)
			out.println(m_sMessage.replaceAll("(?m)^\\.", ".."));
		out.println(".");

		if ( ! checkVal(in.readLine(), 250) )	{
			throw(new Exception("Failure on . section" ));
		}

		out.println("quit");

		// The socket is closed only on success; on any exception it is left open.
		s.close();


		}
		catch (IOException e) {
			// An IOException is replaced by a general message, so its cause is lost.
			throw( new Exception("IOException Caught in EMail Sending"));
			}
		catch (Exception e) {
			throw(e);
		}

}//end SMTPConnectAndSend

// checks the string to ensure it starts with the expected reply code
private boolean checkVal(String in, int test ) {

	// For example reply "250 OK" passes for 250, but "2500" would pass as well, because only the
	// prefix is compared.
	if(in.startsWith(Integer.toString(test)))	{
		return true;
	}
	else
		return false;
}//end checkVal



}	//end SMTPMessage
