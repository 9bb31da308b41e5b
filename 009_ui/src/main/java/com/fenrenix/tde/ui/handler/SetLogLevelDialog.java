package com.fenrenix.tde.ui.handler;

import com.fenrenix.logging.core.PluginLogManager;
import com.fenrenix.tde.core.OS2200CorePlugin;
import com.fenrenix.tde.ui.Messages;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * SetLogLevelDialog - this displays the contents of the 'set log level' dialog window.
 */
public class SetLogLevelDialog extends TrayDialog
{
	private Composite composite;
	
	public static final String PLUGIN_ID = "com.fenrenix.tde.core";
	private String recentLogLevel;
	
	public SetLogLevelDialog(Shell shell)
	{
		super(shell);
		OS2200CorePlugin.logger.info("");

	}
	protected Control createDialogArea(Composite parent)
	{
		OS2200CorePlugin.logger.info("");
		setHelpAvailable(true);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, 
				"com.fenrenix.tde.ui.context_set_log_level");
		
		parent.getShell().setText(Messages.getString("SetLogLevel.1"));

		// Create the layout for the dialog area.
		GridLayout layout = new GridLayout(1, false);
		
		layout.marginWidth = 20;
		layout.marginHeight = 20;
		
		// Create a GridData to align the composite within the dialog
		GridData gridData = new GridData();
		gridData.grabExcessHorizontalSpace= true;
		gridData.horizontalAlignment = GridData.CENTER;
			
		parent.setLayout(layout);
		
		composite = new Composite(parent, SWT.NONE);
	
		// Associate the GridData with this composite.
		composite.setLayoutData(gridData);
	
		GridLayout gLayout = new GridLayout(1, false);
		composite.setLayout(gLayout);
		
		
		// Order here sets the on-screen order, most severe first.
		String [] levels = {"Fatal", "Error", "Warn", "Info", "Debug"};
		Button radioButton=null;
		
		// One radio button per log4j level name; the stored data is the upper-case form, which is
		// what Level.toLevel and the saved threshold use. recentLogLevel must be set before the
		// dialog opens, or equals throws.
		for(int i=0;i<5;i++)
		{
			radioButton = new Button(composite, SWT.RADIO);
			radioButton.setText(levels[i]);
			radioButton.setData(levels[i].toUpperCase());
			// The button whose upper-cased name matches the current threshold starts selected; if
			// none match, no button starts selected.
			radioButton.setSelection(recentLogLevel.equals(levels[i].toUpperCase()));
		}
		
		
		return parent;
	}
	
	@Override
	protected void okPressed()
	{
		// The level is read before super.okPressed closes the dialog, because the radio buttons
		// are disposed with it.
		String level = getRadioSelection();
		
		setLogLevel(level);
		
		// Logged at the new level, so the change message shows as long as the level is above OFF.
		OS2200CorePlugin.logger.log(Level.toLevel(level), "Log Level Changed to: " + level);
		super.okPressed();
	}
	
	/**
	 * Returns the local file-system path of the com.fenrenix.tde.core bundle root, resolved through
	 * Platform.resolve, or null when resolution fails.
	 */
	public String getPluginDirectoryPath() 
	{
		OS2200CorePlugin.logger.info("");
		IPath pluginDirectoryPath = null;
		
		try 
		{
			Bundle bundle = Platform.getBundle(PLUGIN_ID);
			
			URL baseURL = Platform.resolve(bundle.getEntry("/"));
			pluginDirectoryPath = new Path(baseURL.getFile());
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			return null;
		}
		return pluginDirectoryPath.toOSString();
	}
	
	/**
	 * Returns the data string of the first selected radio button. Every child of composite must be
	 * a Button; if none is selected, the cast of getData fails on a null selected.
	 */
	public String getRadioSelection()
	{
		OS2200CorePlugin.logger.info("");
		Control [] children = composite.getChildren();
		Button selected = null;
		
		for(int i = 0 ; i < children.length ; i++)
		{
			if(((Button)children[i]).getSelection())
			{
				selected=(Button)children[i];
				break;
			}
		}
		
		return (String)selected.getData();
	}
	
	/**
	 * Applies the level to appender A1 of the com.fenrenix.os2200 logger right away, then writes it
	 * to logger.properties so the next session starts with it.
	 */
	private void setLogLevel(String level)
	{
		OS2200CorePlugin.logger.info("");
		OS2200CorePlugin plugin = OS2200CorePlugin.getPlugin();
		PluginLogManager  logManager = plugin.getPluginLogManager();
		Logger logger = logManager.getLogger("com.fenrenix.os2200");
		AppenderSkeleton A1 = (AppenderSkeleton)logger.getAppender("A1");
		
		A1.setThreshold(Level.toLevel(level));
		persistLogLevelSetting(level);
	}
	
	
	/**
	 * This method is used to persist the current log level in the logger.properties file for the next session.
     * As, the user has selected the new log level, we need to update the logger.properties file with new log_level
     * so that we can read the new log level in next session.
	 * @param level the log level to store
	 */
	private void persistLogLevelSetting(String level)
	{
		OS2200CorePlugin.logger.debug("Inside persistLogLevel setting");
		String pluginsHome = getPluginDirectoryPath();
		// The file name is appended directly, so this relies on the bundle path ending in a
		// separator.
		String filePath = pluginsHome.substring(0, pluginsHome.length()) + "logger.properties";

		File file = null ;
		FileInputStream fins = null;
		InputStreamReader in = null;
		BufferedReader br = null;
		StringBuffer sb = null ;
		try
		{
			 file = new File(filePath);
			 fins = new FileInputStream(file);
			 in = new InputStreamReader(fins);
			 br = new BufferedReader(in);
			 String textInLine;
			 
			 sb = new StringBuffer();
			String textToEdit = "log4j.appender.A1.threshold=";
			
			 // Rewrites only lines that start with the A1 threshold key; every other line is
			 // copied unchanged. If the key is absent, the level is not added. Line endings become
			 // "\n".
			 while((textInLine = br.readLine()) != null)
			 {
				if (textInLine.startsWith(textToEdit))
				{
					sb.append("log4j.appender.A1.threshold="+level);
				}
				else
				{   
					sb.append(textInLine);
				}
				sb.append("\n");
			 }
		 }
		 catch (FileNotFoundException e)
		 {
			e.printStackTrace();
		 }  
		 catch (IOException e) 
		 {
			e.printStackTrace();
		 } 
		 finally
		 {
			try 
			{
				if (fins!=null)
				{
					fins.close();
					fins=null;
				}
				if (in!=null)
				{
					in.close();
					in=null;
				}	
				if (br!=null)
				{
					br.close();
					br=null;
				}			
			}
			 catch (Exception ex)
			 {
				 ex.printStackTrace();
 			 }				 
		  }
		
		  // Nothing was read, so there is nothing to write back.
		  if (sb == null)
		  {
			  return;
		  }
		
		  FileWriter fstream = null;
		  BufferedWriter bw = null;
		  
		 try 
		 {
			// The same file is truncated and rewritten with the edited contents.
			fstream = new FileWriter(file);
			bw = new BufferedWriter(fstream);
			bw.write(sb.toString());
			bw.flush();
		 }
		 catch (IOException e) 
		 {
			e.printStackTrace();
		 }
		 finally
		 {
			 try
			 {
				 if (fstream!=null)
				 {
					fstream.close();
					fstream = null;
				 }
				 if(bw!=null)
				 {
					bw.close();
					bw = null;
				 }	
				
				file = null;
			 }
			 catch (Exception ef)
			 {
				 
			 }
		 }
		
		 
	}

	public String getRecentLogLevel()
	{
		return recentLogLevel;
	}
	public void setRecentLogLevel(String recentLogLevel)
	{
		this.recentLogLevel = recentLogLevel;
	}
	
}
