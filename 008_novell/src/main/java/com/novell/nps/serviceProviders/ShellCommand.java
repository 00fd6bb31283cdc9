/*
 * Starts an operating-system command at construction and exposes its pipes. Callers write to stdin
 * (feedInput adds a line end and flushes) and read lines from stdout. eatOutput and eatErrorOutput
 * start daemon threads that read and discard a pipe until it ends, so the command cannot block on
 * a full pipe. waitFor then collects the exit value.
 */
package com.novell.nps.serviceProviders;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Runs a command of the operating system. stdin is the command's input and stdout its output;
 * output and error output can be read away (eatOutput, eatErrorOutput) so that a full pipe cannot
 * stop the command.
 */
public class ShellCommand
{
    public OutputStream stdin;
    /**
     * Decodes the command's output with the platform's default charset.
     */
    public BufferedReader stdout;

    private Process m_process;

    public ShellCommand(String command) throws IOException
    {
        // exec(String) splits the command at whitespace, so an argument containing spaces cannot
        // be passed as one.
        m_process = Runtime.getRuntime().exec(command);
        stdin = m_process.getOutputStream();
        stdout = new BufferedReader(new InputStreamReader(m_process.getInputStream()));
    }

    /** Writes the text and a line end to the command's input. */
    public void feedInput(String text) throws IOException
    {
        // Bytes use the platform's default charset; the flush makes the line reach the command at
        // once instead of waiting in a buffer.
        stdin.write((text + "\n").getBytes());
        stdin.flush();
    }

    public void eatOutput()
    {
        final BufferedReader out = stdout;
        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    // Drains the very reader that stdout exposes, so callers should not read
                    // stdout after this call. An IOException ends the thread silently.
                    while (out.readLine() != null)
                        ;
                }
                catch (IOException e)
                {
                }
            }
        };
        // A daemon thread, so a command that never closes its output does not keep the JVM
        // running.
        t.setDaemon(true);
        t.start();
    }

    public void eatErrorOutput()
    {
        eat(m_process.getErrorStream());
    }

    private static void eat(final InputStream in)
    {
        Thread t = new Thread()
        {
            public void run()
            {
                byte[] buf = new byte[1024];
                try
                {
                    while (in.read(buf) >= 0)
                        ;
                }
                catch (IOException e)
                {
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /** Waits until the command ends and gives its exit value. */
    public int waitFor()
    {
        while (true)
        {
            try
            {
                return m_process.waitFor();
            }
            catch (InterruptedException e)
            {
                // Sets the interrupt flag again for the caller and returns -1 in place of an exit
                // value.
                Thread.currentThread().interrupt();
                return -1;
            }
        }
    }

    public int exitValue()
    {
        // Throws IllegalThreadStateException if the command has not ended yet.
        return m_process.exitValue();
    }
}
