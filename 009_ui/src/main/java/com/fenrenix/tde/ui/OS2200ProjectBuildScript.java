package com.fenrenix.tde.ui;

import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

 /**
  * Build script tab of the project properties.
  * 
  *
  */
public class OS2200ProjectBuildScript {
	
	Text buildScript = null;

	/**
	 * @param item
	 *            A Tab Item
	 * @param projProps
	 *            The Properties Object
	 */
	
	
	public OS2200ProjectBuildScript(TabItem item, Properties projProps) {
		
		// The composite is created on the tab's parent folder and then attached to the item, as
		// SWT requires for tab controls.
		Composite buildTab = new Composite(item.getParent(), SWT.BORDER);
		GridLayout layout = new GridLayout();

		layout.numColumns = 1;
		buildTab.setLayout(layout);
		buildTab.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true,
				true));
		item.setText(Messages.getString("OS2200ProjectBuildScript.0"));
		item.setControl(buildTab);
		buildScript = new Text(buildTab,SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL|SWT.MULTI);
		
		GridData data = new GridData(GridData.FILL, GridData.FILL, true, true);
		data.widthHint = 250;
		data.heightHint = 250;
		
		buildScript.setLayoutData(data);
		buildScript.setFont(item.getParent().getFont());
		
		// Without properties show the default build script text
		
		if (projProps==null){
			// A null Properties shows the default script text; a present object without
			// "buildStream" also shows the default script text.
			buildScript.setText(Messages.getString("OS2200ProjectBuildScript.1"));
		} else {	
			buildScript.setText(projProps.getProperty("buildStream", Messages.getString("OS2200ProjectBuildScript.1")));	
		}
		
	}

	public Text getBuildScript() {
		return buildScript;
	}
}
