package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

import org.eclipse.ui.services.IDisposable;

/**
 * Reader thread that copies socket input into the DebugInputBuffer queue until it is interrupted
 * or the stream fails.
 */
public class DebugSocket extends  Thread implements IDisposable {
	private DebugInputBuffer dbBuffer;
	ServerSocket listenSocket;
	Socket eventSocket;
	boolean loopOK;
	boolean writingStop;
	DebugSocketControl socketControl;
	private int portOn;
	private String tskID;
	private boolean shutDown;
	private char[] inputBytes;
	private InputStream byteStream;
	private InputStreamReader charStream;
	public DebugSocket(Socket evSocket, DebugInputBuffer dbQueBuff, DebugSocketControl dbSocket) {
		eventSocket = evSocket;
		dbBuffer = dbQueBuff;
		socketControl = dbSocket;
		portOn = socketControl.getListenPort();
		tskID = socketControl.getTaskId();
		loopOK = true;
		// Stays true until run starts, so an interrupt before then skips the socket close and
		// super.interrupt.
		shutDown = true;
		inputBytes = new char[120000];
		try {
			byteStream = eventSocket.getInputStream();
			charStream = new InputStreamReader(byteStream);
		}
		catch (Exception e){
			OS2200CorePlugin.logger.debug("error creating socket ", e);
		}
	}

	@Override
	public void interrupt() {
		// ensure we throw the interrupt we need to permanently stop
		OS2200CorePlugin.logger.debug("Debug Socket interrupted", null);
		// Cleared first so that the IOException the close causes in run is taken as a requested
		// shutdown, not an error.
		loopOK = false;
		
		try {
			// Wakes a consumer waiting in getQueueEntry.
			if (dbBuffer != null)
				dbBuffer.notifyQueue();
		}
		catch(Throwable t) {
			OS2200CorePlugin.logger.debug("error emptying queue on close", t);
			
		}
		try {
			if (!shutDown){
				shutDown = true;
				charStream = null;
				if (eventSocket != null){
					if (!eventSocket.isClosed() && !eventSocket.isInputShutdown())
						eventSocket.shutdownInput();
					if (!eventSocket.isClosed())
						eventSocket.close();
					eventSocket = null;
				}
				super.interrupt();
				
			}
		} catch (IOException ez) {
			OS2200CorePlugin.logger.debug("error closing socket reader", ez);
		} catch (Exception f) {
			OS2200CorePlugin.logger.debug("general error closing socket reader", f);
		}
	}

	@Override
	public void run() {
		// ok we are setup and ready to read from socket
		try {
			OS2200CorePlugin.logger.debug("debug socket run started");
			shutDown = false;
			while (loopOK) {
			    // A fresh array on every read: the previous one is queued by reference and may
			    // still be in use by the consumer.
			    inputBytes =  new char[120000];
				int inputCount= charStream.read(inputBytes);
				// End of stream goes through the same IOException handling as a read failure.
				if (inputCount < 0)
					throw new IOException("end of stream");

				if (dbBuffer != null)
					dbBuffer.addQueue(inputBytes, inputCount);
					
			}
			OS2200CorePlugin.logger.debug("outside Socket read loop");
			return;
		}

		catch (IOException e) {

			// Three cases: a requested shutdown; a failure on the primary task handler outside a
			// stop, reported via readSocketError; or otherwise this handler just leaves the chain.
			// writingStop, set by doingStop, keeps the EOF from a stop or kill out of the error
			// case.
			if (!loopOK) {
				// looks like main interface has told us to shutdown
				// and that's what's happening here
				OS2200CorePlugin.logger.debug("end of buffer read");
			} else if (socketControl.isPrimaryTaskHandler() && !writingStop) {
				// because we receive the socket connection we know the
				//   connection has been established
				OS2200CorePlugin.logger.error("Fenrenix internal debug error", e);
				OS2200CorePlugin.logger.info("debug socket error: task " + socketControl.getTaskId() + " port " + portOn , e);
				socketControl.readSocketError(e);
				
			} else {
				// not an error in the base task - just close things up
				OS2200CorePlugin.logger.debug("ending socket listen for task "  + socketControl.getTaskId());
				loopOK = false;
				shutDown = true;
				socketControl.getMainConnect().removeFromChain(socketControl);
			}
			// In every case the buffer is disposed and dropped, so nothing more is queued into it.
			emptyQueue();
		}
		catch (Exception ie){
			// an unexpected failure while reading; once the control has stopped the loop it is the close
			if (loopOK){
				OS2200CorePlugin.logger.error("Fenrenix internal debug error", ie);
				OS2200CorePlugin.logger.info("unexpected exception ", ie);
				socketControl.readSocketError(ie);
				emptyQueue();
			}

		}
	}

	public void doingStop() {
		// doing stops and process kills triggers EOF on socket
		// we don't want to confuse this with an early close
		// only  initiate these if the primary task is being closed

		writingStop = true;
	}

	/**
	 * Disposes the buffer once; later calls do nothing because the field is cleared.
	 */
	void emptyQueue() {
		if (dbBuffer != null) {
			dbBuffer.dispose();
			dbBuffer = null;
		}
		
	}
	public void dispose() {
		
		emptyQueue();
	}
}
