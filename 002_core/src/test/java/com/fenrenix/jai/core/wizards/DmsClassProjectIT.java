/*
 * Builds a DMS class project end to end through its wizard, with no user input. It writes a
 * one-record schema to a temporary file and opens the wizard dialog without blocking. It then
 * fills the page's three fields and finishes. After that it checks what the project holds: the
 * generated annotation, annotation processing being on, the classpath entries, the generated
 * record class, the Ant build log, the jar and an error-free project.
 */
package com.fenrenix.jai.core.wizards;

import static org.junit.Assert.assertTrue;

import com.fenrenix.jai.core.Projects;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * A DMS class project created from a small schema with the New DMS Class Project wizard (the RA menu's
 * AddDMSClass); its build runs the DMS processor, which generates the record classes with the class builder
 * and builds them with Ant.
 */
public class DmsClassProjectIT {

	@Test
	public void dmsClassProjectGeneratesTheRecordClasses() throws Exception {
		File schema = File.createTempFile("payroll", ".xml");
		// One record with two items; the assertions below expect EMPLOYEE-REC to come out as class
		// EmployeeRec and EMP-NAME as getEmpName.
		Files.write(schema.toPath(), ("<dmsSchemaSubschema>\n  <identificationDivision><subschemaName>PAYROLL</subschemaName>"
				+ "</identificationDivision>\n  <record name=\"EMPLOYEE-REC\"><item name=\"EMP-NO\"/><item name=\"EMP-NAME\"/>"
				+ "</record>\n</dmsSchemaSubschema>\n").getBytes());
		DMSClassWizard wizard = new DMSClassWizard();
		WizardDialog wd = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		// Without this, open() would wait for the dialog to close, and the test could never reach
		// the lines that fill in the fields.
		wd.setBlockOnOpen(false);
		wd.open();
		wizard.dmsPage.txtProjectName.setText("dmsClasses");
		wizard.dmsPage.txtSchemaLocation.setText(schema.getPath());
		wizard.dmsPage.txtSourceFolder.setText("gen");
		// Checking canFinish first separates an incomplete page from a failing finish.
		assertTrue(wizard.canFinish());
		assertTrue(wizard.performFinish());
		wd.close();

		IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject("dmsClasses");
		IJavaProject jp = JavaCore.create(p);
		String annote = Projects.read(p.getFile("os2200annotations/os2200annotepkg/DMSClassAnnote.java"));
		// The annotation must echo the exact temporary schema path and the "gen" source folder
		// entered above.
		assertTrue(annote, annote.contains("@DMS(schemaxml = \"" + schema.getPath() + "\", dmsfolder = \"gen\", "
				+ "dmsclassbuildjar = \"ECLIPSE_HOME/plugins/002_core-0.1.0-SNAPSHOT/classbuilder.jar\""));
		assertTrue(AptConfig.isEnabled(jp));
		List<String> cp = Projects.classpath(jp);
		// The generated source folder, the annotation folder and both plug-in jars must all be on
		// the build path.
		assertTrue(cp.toString(), cp.contains("/dmsClasses/gen") && cp.contains("/dmsClasses/os2200annotations")
				&& cp.contains("ECLIPSE_HOME/plugins/002_core-0.1.0-SNAPSHOT/JAICore.jar")
				&& cp.contains("ECLIPSE_HOME/plugins/002_core-0.1.0-SNAPSHOT/dmsra.jar"));

		String rec = Projects.read(p.getFile("gen/com/payroll/EmployeeRec.java"));
		assertTrue(rec, rec.contains("package com.payroll;") && rec.contains("public String getEmpName()"));
		String msgs = Projects.read(p.getFile("gen/msgBuild.txt"));
		// The build log lands in the source folder, and Ant's success line shows the generated
		// classes compiled.
		assertTrue(msgs, msgs.contains("BUILD SUCCESSFUL"));
		assertTrue(p.getFile("payroll.jar").exists());
		assertTrue(Projects.errors(p).toString(), Projects.errors(p).isEmpty());
	}
}
