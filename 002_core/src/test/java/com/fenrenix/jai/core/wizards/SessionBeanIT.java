/*
 * Turns a plain Java project into an EJB 2.1 project and runs the add-bean wizard on it. The
 * project gets the facet and module core natures, a facet file and a stateless session bean
 * source. The test asserts that jst.ejb is detected, then opens the wizard without blocking and
 * sets only the JNDI name. After finishing, it checks that the bean source was rewritten to use
 * the BIS resource adapter and that bisra.jar joined the classpath.
 */
package com.fenrenix.jai.core.wizards;

import static org.junit.Assert.assertTrue;

import com.fenrenix.jai.core.FacetConvert;
import com.fenrenix.jai.core.Projects;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * The session bean of an EJB project (module core nature and the jst.ejb facet, so AddRAAction opens
 * AddBeanRAWizard) rewritten for the BIS resource adapter: the bean chosen, the JNDI name given, Finish.
 */
public class SessionBeanIT {

	/**
	 * Empty method bodies and an xdoclet definition block give the wizard a known shape to
	 * rewrite; the end marker is what the resource-ref position is checked against.
	 */
	static final String BEAN = "package shop;\n\nimport javax.ejb.SessionBean;\nimport javax.ejb.SessionContext;\n\n"
			+ "/**\n * <!-- begin-xdoclet-definition -->\n * @ejb.bean name=\"Cart\" type=\"Stateless\"\n"
			+ " * <!-- end-xdoclet-definition -->\n */\npublic class CartBean implements SessionBean {\n\n"
			+ "\tpublic void ejbCreate() {\n\t}\n\n\tpublic void ejbRemove() {\n\t}\n\n"
			+ "\tpublic void setSessionContext(SessionContext ctx) {\n\t}\n}\n";

	@Test
	public void beanUsesTheResourceAdapter() throws Exception {
		IJavaProject jp = Projects.javaProject("ejb");
		IProject p = jp.getProject();
		// The two natures go right after the opening natures tag, so .project must already contain
		// that tag.
		Projects.write(p, ".project", Projects.read(p.getFile(".project")).replace("<natures>", "<natures>\n"
				+ "<nature>org.eclipse.wst.common.project.facet.core.nature</nature>\n"
				+ "<nature>org.eclipse.wst.common.modulecore.ModuleCoreNature</nature>"));
		// A fresh Java project may lack .settings, and the facet file is written into it next.
		if (!p.getFolder(".settings").exists())
			p.getFolder(".settings").create(true, true, null);
		Projects.write(p, ".settings/org.eclipse.wst.common.project.facet.core.xml", "<faceted-project>\n"
				+ "  <installed facet=\"jst.java\" version=\"1.5\"/>\n  <installed facet=\"jst.ejb\" version=\"2.1\"/>\n"
				+ "</faceted-project>\n");
		p.getFolder("src/shop").create(true, true, null);
		Projects.write(p, "src/shop/CartBean.java", BEAN);
		// This precondition confirms the facet file is read as an EJB project before the wizard
		// depends on it.
		assertTrue(FacetConvert.searchFacetIds(p, "jst.ejb"));

		AddBeanRAWizard wizard = new AddBeanRAWizard(p, new StructuredSelection(p), 1);
		wizard.init(PlatformUI.getWorkbench());
		WizardDialog wd = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		wd.setBlockOnOpen(false);
		wd.open();
		// The bean page must have found the one bean source on its own, named by package and
		// class.
		assertTrue(wizard.getBeanPage().getBeanName().equals("shop.CartBean"));
		// The name entered here is expected twice in the result: as the resource-ref name and
		// inside the java:comp/env lookup.
		wizard.getConnectionPage().jndi.setText("eis/BIS");
		assertTrue(wizard.canFinish());
		assertTrue(wizard.performFinish());
		wd.close();

		String src = Projects.read(p.getFile("src/shop/CartBean.java"));
		// The indexOf comparison places the resource-ref inside the xdoclet block, before its end
		// marker; the other checks cover the new imports, fields, ejbCreate's throws clause and
		// the added methods.
		assertTrue(src, src.contains("import com.fenrenix.bis.*;") && src.contains("import javax.naming.*;")
				&& src.contains("@ejb.resource-ref res-ref-name=\"eis/BIS\"")
				&& src.indexOf("res-ref-name") < src.indexOf("<!-- end-xdoclet-definition -->")
				&& src.contains("{\n\tprivate SessionContext raContext;\n\tprivate BISConnectionFactory connectionFactory;")
				&& src.contains("public void ejbCreate()  throws CreateException{")
				&& src.contains("new InitialContext().lookup(\"java:comp/env/eis/BIS\")")
				&& src.contains("connection = connectionFactory.getConnection();")
				&& src.contains("public void unsetSessionContext()") && src.contains("public String accessDataset(")
				&& src.contains("raContext = ctx;"));
		assertTrue(Projects.classpath(jp).contains("ECLIPSE_HOME/plugins/002_core-0.1.0-SNAPSHOT/bisra.jar"));
	}
}
