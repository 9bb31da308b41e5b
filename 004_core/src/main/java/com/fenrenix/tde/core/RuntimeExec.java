package com.fenrenix.tde.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

/**
 * Runs external commands and keeps the text written to standard error and standard output by the
 * last one.
 */
public class RuntimeExec
{
    // Since this is an object uses with a static
    // method, we make it a static object
    private static RuntimeExec runTimeObj = null;

    // A runtime object to run the commands
    private static Runtime rt = null;

    // Another RuntimeExec object which will be used
    // to generate stream wrappers. This is needed because
    // the stream wrapper is defined as an inner class.
    private static RuntimeExec rte = null;

    // Variables to store any error or output
    // messages after running a command
    private String err = null;
    private String out = null;
    private StreamWrapper error = null;
    private StreamWrapper output = null;

    /**
    * Private constructor; use getRuntimeExecInst()
    */
    private RuntimeExec()
    {
    }

    /**
    * Method to return an error message
    */
    public String getErr()
    {
        return err;
    }

    /**
    * Method to return an output message
    */
    public String getOut()
    {
        return out;
    }
    /**
    * Static method to return the only instance
    * of this class
    */
    public static RuntimeExec getRuntimeExecInst()
    {
        // Lazy init is not synchronized; the instances share err and out, so concurrent commands
        // overwrite each other's results.
        if(runTimeObj == null)
        {
            runTimeObj = new RuntimeExec();
            rt = Runtime.getRuntime();
            // rte is only used to create the inner StreamWrapper threads; results are stored on
            // whichever instance ran executeCMD.
            rte = new RuntimeExec();
        }
        return runTimeObj;
    }

    /**
    * Function to generate a StreamWrapper object
    */
    public StreamWrapper getStreamWrapper(InputStream is)
    {
        return new StreamWrapper(is);
    }

    /**
    * Private class which will run a thread and read
    * any output messages. This is needed because if we start
    * writing to the process.getErrorStream() and
    * process.getOutputStream() we will have to have separate
    * threads running to read these streams. Otherwise the
    * buffers will overflow and you will never get a value
    * on getErrorStream() or a value on getInputStream()
    */
    private class StreamWrapper extends Thread
    {
        InputStream is = null;
        String message = null;

        StreamWrapper(InputStream is)
        {
            this.is = is;
        }

	@Override
        public void run()
        {
            try
            {
                BufferedReader br =
                    new BufferedReader(new
                    InputStreamReader(is));
                StringBuffer buffer = new StringBuffer();
                String line = null;
                // Line breaks are dropped while joining, so multi-line output becomes a single
                // string; doMappedDrive relies on this exact text.
                while ( (line = br.readLine()) != null)
                    buffer.append(line);
                message = buffer.toString();
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
            }
        }


    }

    /**
    * Method to execute a Prompt Command
    */
    public void executeCMD(String strCMD)
    {
        executeCMD(strCMD, strCMD);
    }

    /**
    * Executes the command; logCMD is the text written to the log for it
    */
    private void executeCMD(String strCMD, String logCMD)
    {
        // Splitting on whitespace means a single argument cannot contain spaces; the array form is
        // used to pass such arguments intact.
        StringTokenizer st = new StringTokenizer(strCMD);
        String[] cmdArray = new String[st.countTokens()];
        for (int i = 0; st.hasMoreTokens(); i++)
            cmdArray[i] = st.nextToken();
        executeCMD(cmdArray, logCMD);
    }

    /**
    * Executes the command given as separate arguments; logCMD is the text written to the log for it
    */
    private void executeCMD(String[] cmdArray, String logCMD)
    {
    	Process proc = null;
        try
        {
        	// LOG STRING TO BE EXECUTED
			OS2200CorePlugin.logger.info("string to be executed in command prompt := " + logCMD); //$NON-NLS-1$
        	// Get process and any possible message streams
            proc = rt.exec(cmdArray);
        }
        catch (IOException e)
        {

            e.printStackTrace();
        }

        // Without the command (exec threw an IOException) there are no messages.
        if (proc == null)
        {
            err = "";
            out = "";
            return;
        }
        error = rte.getStreamWrapper(proc.getErrorStream());
        //Use 'getInputStream()' to get the standard output stream and represents 
        //Use 'getErrorStream()' to get the standard error stream.
        output = rte.getStreamWrapper(proc.getInputStream());
        
        // Both streams are drained on their own threads so the child cannot block on a full pipe.
        error.start();
        output.start();

        // The process will wait for the streams to be
        // flushed, but the streams need to be processed
        // before they can be flushed so wait for 3 sec
        try
        {
            // Each join waits at most 3 seconds; a stream thread still running after that may
            // leave message null.
            error.join(3000);
            output.join(3000);
            // Now wait forever for the process to come back
            proc.waitFor();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }

        // Get any messages that were generated
        err = error.message;
        out = output.message;

        // Was there any error messages?
        OS2200CorePlugin.logger.info("Error: "+err); //$NON-NLS-1$
        OS2200CorePlugin.logger.info("Output: "+out); //$NON-NLS-1$
    }

    /**
    * Method to Build Mapped Drive
    * @param strPath UNC Address
    * @param strUser User Name to Access the mapped drive
    * @param strPassword Password to Access the Mapped drive
    */
    public int doMappedDrive(String strPath, String strUser, String strPassword)
    {
        // Passing arguments as an array keeps the password from being split, and logCMD masks it
        // in the log.
        String[] cmd = {"net", "use", strPath, strPassword, "/USER:" + strUser}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // the password is kept out of the log
        executeCMD(cmd, "net use " + strPath + " **** /USER:" + strUser); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Success needs empty error text and the exact English message from net use, so other
        // system languages report -1.
        if (err != null && err.length() == 0 && out != null && (out.equalsIgnoreCase("The command completed successfully.")))//$NON-NLS-1$
            return 0;
        return -1;
    }

    /**
    * Method to Disconnect Mapped Drive
    * @param strPath UNC Address
    */
    public boolean disConnectMapDrive(String strPath)
    {
        String[] cmd = {"net", "use", strPath, "/delete"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        executeCMD(cmd, "net use " + strPath + " /delete"); //$NON-NLS-1$ //$NON-NLS-2$
        // err or out may be null when a reader timed out; that case reports the drive as not
        // disconnected.
        if (err != null && err.length() == 0&&out != null&&(out.endsWith("was deleted successfully.")))//$NON-NLS-1$
            return true;
        return false;
    }

    public String getconnectCifsMsg(long ok)
    {
        // Asks net helpmsg for the text of the given Windows error number; the text comes back on
        // stdout.
        String cmd = "net helpmsg " + ok; //$NON-NLS-1$
        executeCMD(cmd);
        if(err!=null && err.length() > 0)
       	OS2200CorePlugin.logger.debug(cmd+" : "+err); //$NON-NLS-1$
        return out;
    }
}
