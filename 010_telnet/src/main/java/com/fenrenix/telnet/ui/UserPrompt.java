package com.fenrenix.telnet.ui;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class UserPrompt  {
	
	UserPromptData data;
	
	public Point MyLocation = null;
	
	public Display display;
	public Shell shell;

	private void createAndShowGUI (){
		// UserPromptUI runs the prompt in the display thread (syncExec), so a caller in any thread
		// shares the one Display; a second Display cannot be made on GTK.
		display = Display.getDefault();
		
		UserPromptUI upui=new UserPromptUI();
		upui.createUserPromptUI(data);
			
	}
	
	/**
	 * Reply and status are reset before the prompt is shown, so a prompt that closes without
	 * setting them returns false and an empty reply.
	 */
	public synchronized boolean show(UserPromptData data) {
		this.data = data;
		data.Reply="";
		data.status=false;
		UserPrompt.this.createAndShowGUI();
		return data.status;
		
	}
}
