package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.eclipse.ui.services.IDisposable;

public class DebugInputBuffer  implements IDisposable{
	private ConcurrentLinkedQueue<QueueEntry> InQueue;
	private char[] inputChars;
	private int msgPointer = 0;
	private CharArrayReader charsIn;
	BufferedReader buffy = null;
	private int count = 0;
	QueueEntry currentQEntry = null;
	
	public DebugInputBuffer() {
		InQueue = new ConcurrentLinkedQueue<QueueEntry>();
	}
	public void dispose() {
		OS2200CorePlugin.logger.debug("DBI disposed");
		InQueue = null;
	}
	public InMessage getNextMessage() throws InterruptedException {
		// returns the next available message from the queue
		// If at any time no messages are available, it will block until a message is received
		// A file block is returned as a single message
		boolean doingBlock = false;
		if (buffy == null || msgPointer >=  count) 
			initBuffer();
		try {
			// a file block header cut at the end of this chunk: the rest of the chunk goes before the next one
			while (count - msgPointer < 30 && inputChars[msgPointer] == '#'
					&& (msgPointer + 1 == count || inputChars[msgPointer+1] == '#')) {
				QueueEntry next = getQueueEntry();
				char[] joined = new char[count - msgPointer + next.count];
				System.arraycopy(inputChars, msgPointer, joined, 0, count - msgPointer);
				System.arraycopy(next.qArray, 0, joined, count - msgPointer, next.count);
				inputChars = joined;
				count = joined.length;
				msgPointer = 0;
				charsIn = new CharArrayReader(inputChars, 0, count);
				buffy = new BufferedReader(charsIn);
			}
			if (inputChars[msgPointer+1] == '#'){
				doingBlock = true;
				if (msgPointer > 16000)
					OS2200CorePlugin.logger.debug("big Count in getNextMessage " + count);
				// this is likely a block and so it should start with the block header
				int blkEPoint = msgPointer + "##ECPADS FILE BLOCK".length();
				String bb = new String(inputChars, msgPointer, "##ECPADS FILE BLOCK".length());
				if (bb.equals("##ECPADS FILE BLOCK")) {
					String numChars = new String(inputChars, blkEPoint, 30 - "##ECPADS FILE BLOCK".length()).trim();
					int numCharsI = Integer.parseInt(numChars);
					if (numCharsI < 0 || numCharsI > Integer.MAX_VALUE - 60)
						throw new IOException("invalid file block size " + numCharsI);
					// set up new char array to add to queue
					char[] blockChars = new char[numCharsI + 60];
					fillBlock(blockChars, numCharsI);
					InMessage newBlock = new InMessage(blockChars, numCharsI);
					return newBlock;
				}
				else 
					OS2200CorePlugin.logger.debug("block but not the right stuff " + bb + " " + blkEPoint);
			}
			if (doingBlock)
				OS2200CorePlugin.logger.debug("still doing block");
			String opLine = buffy.readLine();
			if (opLine == null){
				initBuffer();
				opLine = buffy.readLine();
			}
			if (opLine.startsWith("# ||"))
				OS2200CorePlugin.logger.debug("passing a variable line " + opLine);
			findNextCommand(opLine.length());
			return new InMessage(opLine);
		} catch (IOException e) {
			return null;
		}
	}
	void fillBlock(char[] blkChars, int charsInBlock) throws InterruptedException, IOException {
		// want to fill blkChars with charsInBlock + the initial 30 header characters
		int total = charsInBlock + 30;
		int blkPointer = 0;
		int charsLeftInBuffer = count - msgPointer;
		if (charsLeftInBuffer >= total){
			// we have all we need
			System.arraycopy(inputChars, msgPointer, blkChars, 0, total);
			msgPointer += total;
			buffy.skip(total);
		}
		else {
			// we'll need some more
			// load up what we have
			System.arraycopy(inputChars, msgPointer, blkChars, 0, charsLeftInBuffer);
			int leftToDo = total - charsLeftInBuffer;
			msgPointer += charsLeftInBuffer;
			blkPointer += charsLeftInBuffer;
			while (leftToDo > 0) {
				initBuffer();
				if (leftToDo > count) {
					System.arraycopy(inputChars, msgPointer, blkChars, blkPointer, count);
					leftToDo -= count;
					blkPointer += count;
					msgPointer += count;
				}
				else {
					//do final
					System.arraycopy(inputChars, msgPointer, blkChars, blkPointer, leftToDo);
					msgPointer = leftToDo;
					buffy.skip(leftToDo);
					leftToDo = 0;
				}
			}
		}
	}
	private void initBuffer() throws InterruptedException {
		// read in more data
		// CharArrayReader wraps the queued char array - no new one allocated
		
		// if there is data left, this is a big problem
		if (msgPointer < count) {
			OS2200CorePlugin.logger.error("debug queue left unread characters.  Count left:" + (count - msgPointer));
		}
		currentQEntry = getQueueEntry();
		inputChars = currentQEntry.qArray;
		count = currentQEntry.count;
		charsIn = new CharArrayReader(inputChars, 0, count);
		buffy = new BufferedReader(charsIn);
		msgPointer = 0;
	}
	
	private QueueEntry getQueueEntry() throws InterruptedException {
		// wait here until we have something to return; the poll and the wait hold the lock together, so an
		// entry added between them is not missed
		ConcurrentLinkedQueue<QueueEntry> queue = InQueue;
		synchronized (queue){
			QueueEntry qent = queue.poll();
			while (qent == null){
				queue.wait();
				qent = queue.poll();
			}
			return qent;
		}
	}
	void findNextCommand(int lastLineLength){
		// should have a # at start of next command
		int ob = msgPointer + lastLineLength;
		for (;ob<count; ob++){
			if (inputChars[ob] == '#'){
				msgPointer = ob;
				return;
			}
		}
		// if we get here there's nothing in the buffer - count is all gone
		msgPointer = count;
	}

	public void notifyQueue() {
		// called when closing
		synchronized (InQueue){
			InQueue.notifyAll();
		}
		
	}
	public void addQueue(char[] inchars, int incnt) {
		InQueue.add(new QueueEntry(inchars, incnt));
		synchronized (InQueue){
			InQueue.notifyAll();
		}
	}
	class QueueEntry {
		char[] qArray;
		int count;
		
		// a queue entry needs the count, otherwise there's no way of knowing the length
		public QueueEntry(char[] erry, int cnt){
			qArray = erry;
			count = cnt;
		}
	}

}
