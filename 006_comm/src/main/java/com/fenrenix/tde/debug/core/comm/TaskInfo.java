/*
 * Holds one debugged task's identity and run state, built from task-report text one line at a
 * time. Each parse method matches one fixed line pattern through FormatMan.sscanf. It stores the
 * captured field only when the expected number of fields comes back, so a line of another kind
 * leaves the earlier value in place. The state stays WaitingPads until a status line is parsed.
 */
package com.fenrenix.tde.debug.core.comm;

import com.fenrenix.tde.core.OS2200CorePlugin;

public class TaskInfo {
	public enum TaskState{
		Exectuing(0), PadsCommand(1), WaitingPads(2);
		private final int value;
		private TaskState(int value){
			this.value=value;
		}
		/**
		 * Numeric code for the state: 0, 1 or 2, in declaration order.
		 */
		public int value(){
			return value;
		}
	};
	TaskState taskState = TaskState.WaitingPads;
	String taskID;
	String lsID;
	String SysUniqueID;
	private static final String taskL1 = "#    PADS Task ID: %s,  System Added: %s,  Activity ID: %s";
	private static final String taskL2 = "#    Linking System ID: %s";
	private static final String taskL3 = "#    System-Unique ID: %s";
	private static final String taskL4 = "#    Status: %s";
	private static final String inPads = "Executing PADS Commands";
	private static final String executing = "Executing";
	private static final String waitingForPads = "Awaiting PADS Command Processor";

	public void parsePadsLine(String line){
		Object[] objs = FormatMan.sscanf(taskL1, line);
		// The pattern has three fields, so a line is accepted once at least two match; only the
		// first, the task ID, is kept.
		if(objs.length > 1)
			taskID = (String) objs[0];
	} 
	
	public void parseLSIDLine(String line){
		Object[] objs = FormatMan.sscanf(taskL2, line);
		if(objs.length == 1)
			lsID = (String) objs[0];
	} 
	public void parseSysUniqueID(String line){
		Object[] objs = FormatMan.sscanf(taskL3, line);
		if(objs.length == 1)
			SysUniqueID = (String) objs[0];
	} 
	
	public void parseTaskState(String line){
		Object[] objs = FormatMan.sscanf(taskL4, line);
		if(objs.length == 1){
			String rawState = (String) objs[0];
			OS2200CorePlugin.logger.debug("parse Task State: " + rawState );

			// Status text is classified by how it ends, so any text before the phrase is ignored;
			// a status with an unrecognised ending falls back to WaitingPads.
			if(rawState.endsWith(executing)){
				taskState = TaskState.Exectuing;
				OS2200CorePlugin.logger.debug("parse Task State. State set to Executing" );

			}
			else if(rawState.endsWith(inPads)){
				taskState = TaskState.PadsCommand;
				OS2200CorePlugin.logger.debug("parse Task State. State set to PadsCommand" );

			}	
			else if(rawState.endsWith(waitingForPads)){
				taskState = TaskState.WaitingPads;
				OS2200CorePlugin.logger.debug("parse Task State. State set to WaitingPads" );

			}	
			else{
				OS2200CorePlugin.logger.debug("parse Task State. State set to WaitingPads by Default" );
				taskState = TaskState.WaitingPads;
			}
		}
	} 

	public String getLinkingSystemID() {
		return lsID;
	}

	public String getSystemUniqueID() {
		return SysUniqueID;
	}

	public String getTaskID() {
		return taskID;
	}

	public TaskState getTaskState() {
		return taskState;
	}

}
