/*
 * Presents the bytes of a MemoryDumpModule as an Eclipse extended memory block tied to an
 * OS2200DebugTarget. Every read comes from the module's getThemInBytes array, located by a unit
 * offset from the start address given to the constructor, with 5 bytes per addressable unit.
 * connect and disconnect edit a client list that dispose sets to null; connect creates it again.
 * Writes and base-address changes are not supported. getAdapter answers with a lazily built label
 * provider, the target, its project or this block, and passes anything else to the superclass.
 */
package com.fenrenix.tde.debug.core.model;

import com.fenrenix.tde.debug.core.comm.MemoryDumpModule;

import java.math.BigInteger;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IMemoryBlockExtension;
import org.eclipse.debug.core.model.IMemoryBlockRetrieval;
import org.eclipse.debug.core.model.MemoryByte;

/*
 * OS2200MemoryBlockExt - Implements the interface for retrieving and displaying
 * the contents of memory from an OS2200DebugTarget.
 */
public class OS2200MemoryBlockExt extends OS2200DebugElement implements IMemoryBlockExtension {

	Object currentClient = null;
	OS2200DebugTarget targ;
	BigInteger startAdd;
	/**
	 * Length as passed to the constructor; getBigLength and the end address use it, while
	 * getLength asks the module instead, so the two can differ.
	 */
	int lenDump;
	MemoryDumpModule memModule;
	
	long octalAddress;
	ArrayList<Object> clients;
	String expression;
	MemoryLabelProvider labelGiver = null;

	public OS2200MemoryBlockExt(MemoryDumpModule mdm, OS2200DebugTarget inTarget, BigInteger start, int length, String expression) {
		super(inTarget);
		memModule = mdm;
		targ = inTarget;
		startAdd = start;
		lenDump = length;
		// longValue keeps only the low 64 bits, so octalAddress and getStartAddress match startAdd
		// only while it fits in a long.
		Long startO = startAdd.longValue();
		octalAddress = startO;
		clients = new ArrayList<Object>();
		this.expression = expression;
	}
	
	
	@Override
	public void connect(Object client) {
		if(clients == null){
			clients = new ArrayList<Object>();
		}
		clients.add(client);
	}


	@Override
	public void disconnect(Object client) {
		if (clients != null && client != null){
			clients.remove(client);
		}
		
	}


	@Override
	public void dispose() throws DebugException {
		clients = null;
	}


	public MemoryDumpModule getMemDump(){

		return memModule;
	}

	public long getLength(){
		return memModule.getLength();
	}
	
	@Override
	public int getAddressSize() throws DebugException {
		return 5;
	}


	@Override
	public int getAddressableSize() throws DebugException {
		return 5;
	}


	@Override
	public BigInteger getBigBaseAddress() throws DebugException {
		
		return startAdd;
	}


	@Override
	public BigInteger getBigLength() throws DebugException {

		return BigInteger.valueOf(lenDump);
	}


	/**
	 * The address becomes a unit offset from startAdd: with start 100, address 102 and 1 unit,
	 * this reads dump bytes 10..14. An address below the start gives a negative offset, and every
	 * byte comes back unreadable.
	 */
	@Override
	public MemoryByte[] getBytesFromAddress(BigInteger address, long units)
			throws DebugException {
		// TODO this probably needs to be fixed so we can return another disjoint
		// range that is not right after the intitial memory block.
		
		return getBytesFromOffset(address.subtract(startAdd), units);
	}


	@Override
	public MemoryByte[] getBytesFromOffset(BigInteger unitOffset, long addressableUnits)
			throws DebugException {
		
		// Each addressable unit (a word) is 5 bytes of the dump, so 3 units from unit offset 2 are
		// bytes 10..24. Bytes outside the dump come back unreadable.
		long startOff = unitOffset.longValue() * getAddressableSize();
		// The module's full array is fetched on every call, and only the requested window is
		// copied out.
		byte[] outBytes = memModule.getThemInBytes();
		
		// One MemoryByte per dump byte, so the result holds addressableUnits times 5 entries.
		MemoryByte[] mBytes = new MemoryByte[(int) (addressableUnits * getAddressableSize())];
		
		for (int ib = 0; ib < mBytes.length; ib++){
			long at = startOff + ib;
			mBytes[ib] = at >= 0 && at < outBytes.length ? new MemoryByte(outBytes[(int) at], (byte) '"') : new MemoryByte((byte) 0, (byte) 0);
		}
				
		return mBytes;
	}


	@Override
	public Object[] getConnections() {
		Object[] objs = new Object[clients.size()];
		objs = clients.toArray(objs);
		return objs;
	}


	@Override
	public String getExpression() {
		return this.expression;
	}


	@Override
	public BigInteger getMemoryBlockEndAddress() throws DebugException {
		
		// The end is start plus lenDump, for example 100 + 20 = 120, computed in long arithmetic.
		return BigInteger.valueOf(startAdd.longValue() + lenDump);
	}


	@Override
	public IMemoryBlockRetrieval getMemoryBlockRetrieval() {
		return targ;
	}


	@Override
	public BigInteger getMemoryBlockStartAddress() throws DebugException {
		return startAdd;
	}


	public long getOctalStartAddress() {
		
		return octalAddress;
	}


	/**
	 * Does nothing; supportBaseAddressModification reports false, so callers are told the base
	 * cannot move.
	 */
	@Override
	public void setBaseAddress(BigInteger address) throws DebugException {
		
		
	}


	@Override
	public void setValue(BigInteger offset, byte[] bytes) throws DebugException {
		
	}


	@Override
	public boolean supportBaseAddressModification() throws DebugException {
		
		return false;
	}


	@Override
	public boolean supportsChangeManagement() {
		return false;
	}


	@Override
	public byte[] getBytes() throws DebugException {
		
		// Returns the module's array as it comes, without applying startAdd or lenDump.
		byte[] outBytes = memModule.getThemInBytes();
		
		return outBytes;
	}


	@Override
	public long getStartAddress() {
		
		return startAdd.longValue();
	}


	@Override
	public void setValue(long offset, byte[] bytes) throws DebugException {
		
		
	}


	@Override
	public boolean supportsValueModification() {
		// TODO figure this one out since it might not be hard...
		return false;
	}

	public IDebugTarget getDebugTarget() {
		return targ;
	}
	
	public ILaunch getLaunch() {
		return targ.getLaunch();
	}

	/**
	 * Each request is printed to standard output before it is matched.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Object getAdapter(Class adapter){
		String str = adapter.getCanonicalName();
		System.out.println("adapter sought " + str);
		// The label provider is matched by simple class name, so any type named
		// IElementLabelProvider gets it. It is built once on first request and reused afterwards.
		if (adapter.getSimpleName().equals("IElementLabelProvider")){
			if (labelGiver == null)labelGiver = new MemoryLabelProvider(this);
			return labelGiver;
		}
		if (adapter.equals(IMemoryBlockRetrieval.class)) {
			return targ;	
		} 
		else if (adapter.equals(IResource.class) || adapter.equals(IProject.class)  ) {
			// Both IResource and IProject are answered with the target's project.
			return targ.getProject();
		} 
		else if(adapter.equals(IMemoryBlockExtension.class)){
			return this;
		} 

		return super.getAdapter(adapter);

	}




}
