package com.fenrenix.tde.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrenix.tde.core.ElementSelectionObject;
import com.fenrenix.tde.core.OS2200FileInterface;
import com.fenrenix.tde.core.OS2200ProjectUpdate;
import com.fenrenix.tde.ui.wizards.NewOS2200ProjectPageTwo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.PreferencesUtil;
import org.junit.Test;

/**
 * Jobs 18-20: the OS 2200 Project property page: Generate Build Stream and the build script, the breakpoint files,
 * the debug setup that builds and deploys the debug element on the host.
 */
public class PropertiesIT {

	private static Shell open(IProject project) {
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), project,
				"com.fenrenix.tde.ui.OS2200ProjectProperties", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		return dialog.getShell();
	}

	/** the multi-line text of a tab that starts with that text */
	private static Text script(Shell s, int n) {
		return Host.all(s, Text.class).stream().filter(t -> (t.getStyle() & SWT.MULTI) != 0).skip(n).findFirst().get();
	}

	@Test
	public void buildStreamIsGeneratedFromTheSources() throws Exception {
		// elements ADDER/C and MAINA/C linked as the project wizard links them: names from the host's listing
		Host.element("PROP", "adder.c", "int add(int a, int b) { return a + b; }\n");
		Host.element("PROP", "maina.c", "int main(void) { return 0; }\n");
		IProject project = Host.project("propbuild", "PROP");
		ArrayList<ElementSelectionObject> links = new ArrayList<>();
		for (Object o : OS2200FileInterface.getInfo(project, Host.LOGIN, "QUAL*PROP.").getInfoList()) {
			ElementSelectionObject eso = (ElementSelectionObject) o;
			eso.linkName = new NewOS2200ProjectPageTwo("two").generateLinkName(eso, eso.elementType);
			links.add(eso);
		}
		OS2200ProjectUpdate.addLinks(project, links, new NullProgressMonitor());
		assertTrue(project.getFile("adder.c").isLinked() && project.getFile("maina.c").isLinked());
		Shell s = open(project);
		Host.press(s, " Generate Build Stream ");
		String stream = script(s, 0).getText();
		assertTrue(stream, stream.contains("@uc QUAL*PROP.ADDER/C, QUAL*PROP.\n")
				&& stream.contains("@uc QUAL*PROP.MAINA/C, QUAL*PROP.\n"));
		Host.press(s, "Apply and Close");
		Properties props = OS2200ProjectUpdate.getProperties(project);
		// kept as the ECL lines of the script, trailing spaces cut
		assertEquals(stream.replaceAll(" *\r?\n", "\n").trim(), props.getProperty("buildStream").trim());
	}

	@Test
	public void breakpointFilesAreKeptAndEditsAfterApplyToo() throws Exception {
		IProject project = Host.project("propbrkpt", "PRBK");
		Shell s = open(project);
		((Text) Host.field(s, "Breakpoint file (QUAL*FILE.):")).setText("QUAL*BRK1");
		((Text) Host.field(s, "View:")).setText("MAIN");
		Host.press(s, "Add");
		Host.press(s, "Apply");
		assertEquals("QUAL*BRK1.,MAIN,delete", OS2200ProjectUpdate.getProperties(project).getProperty("breakpointFiles").trim());
		((Text) Host.field(s, "Breakpoint file (QUAL*FILE.):")).setText("QUAL*BRK2");
		((Text) Host.field(s, "View:")).setText("");
		Host.press(s, "Add");
		Host.press(s, "Apply and Close");
		assertEquals("QUAL*BRK1.,MAIN,delete\rQUAL*BRK2.,,delete",
				OS2200ProjectUpdate.getProperties(project).getProperty("breakpointFiles").trim());
	}

	@Test
	public void debugElementIsBuiltAndDeployed() throws Exception {
		IProject project = Host.project("propdebug", "PRDB");
		Shell s = open(project);
		((Text) Host.field(s, "Debug Callback ID")).setText("DBG42");
		((Text) Host.field(s, "Debug Callback Port Number")).setText("4242");
		((Text) Host.field(s, "Callback IP address")).setText("127.0.0.1");
		((Text) Host.field(s, "MASM Element Name")).setText("DBGCB");
		Button debug = Host.all(s, Button.class).stream().filter(b -> b.getText().equals("Use Debug Build")).findFirst().get();
		debug.setSelection(true);
		debug.notifyListeners(SWT.Selection, new Event());
		Host.press(s, "Apply and Close");
		Properties props = OS2200ProjectUpdate.getProperties(project);
		assertEquals("Debug", props.getProperty("BuildType"));
		assertEquals("DBG42", props.getProperty("DebugID"));
		assertEquals("4242", props.getProperty("DebugPortNumber"));
		assertEquals("127.0.0.1", props.getProperty("DebugIPCallback"));
		File element = new File(Host.file("PRDB"), "DBGCB");
		Host.waitFor(element::isFile, 20000, "debug element on the host");
		String masm = new String(Files.readAllBytes(element.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(masm, masm.contains("DBG$IP*   '127.0.0.1'") && masm.contains("DBG$PORT* '4242'")
				&& masm.contains("DBG$ID*   'DBG42'"));
		assertTrue(project.getFile("DBGCB.ELT").isLinked());
	}
}
