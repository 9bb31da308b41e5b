/*
 * Adds a page for a first COBOL source file to the COBOL project wizard, and writes that file from
 * a template when the wizard finishes. Finishing turns workspace auto-build off and reads the
 * template from the plugin's template folder. The lines are written into the new project through a
 * workspace runnable, and auto-build is switched back on before returning. replaceString fills the
 * description and PROGRAM-ID placeholders in a template buffer with the values typed on the page.
 */
package org.eclipse.cobol.projectmanagement.SimpleCOBOL.wizards;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.cobol.core.util.CoreCommonUtility;
import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.COBOLPluginImages;
import org.eclipse.cobol.ui.wizards.projectmanagement.COBOLProjectCreationWizard;
import org.eclipse.cobol.ui.wizards.projectmanagement.ProjectCreationUtilClass;
import org.eclipse.cobol.ui.wizards.projectmanagement.ProjectManagementProperties;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class SimpleCOBOLProjectCreationWizard extends COBOLProjectCreationWizard {

   /**
    * Holds a property key, not the title itself; the constructor resolves it through
    * ProjectManagementProperties.
    */
   private String WIZARD_TITLE = "SimpleCOBOLProjectCreationWizard.title";//$NON-NLS-1$
   private SimpleCOBOLSourceCreationPage fSimpleCOBOLProjectCreationPage;
   /**
    * Resolved once when the wizard is built, then appended straight onto the plugin location with
    * no separator in between.
    */
   private String templateFolderName = ProjectManagementProperties
         .getString("COBOLTemplatesFolderName"); //$NON-NLS-1$

   public SimpleCOBOLProjectCreationWizard() {
      super.setWindowTitle(ProjectManagementProperties.getString(WIZARD_TITLE));
   }

   protected void initializeDefaultPageImageDescriptor() {
      setDefaultPageImageDescriptor(COBOLPluginImages.DESC_IMG_NEW_PROJECT);
   }

   public void addPages() {
      // The base class first creates the new COBOL project and records its name.
      super.addPages();
      // Passing true with the recorded name locks the page's project browser to this new project,
      // so the user cannot pick another.
      fSimpleCOBOLProjectCreationPage = new SimpleCOBOLSourceCreationPage("", true,//$NON-NLS-1$
            CoreCommonUtility.getProjectName());
      addPage(fSimpleCOBOLProjectCreationPage);
      setLastPage(fSimpleCOBOLProjectCreationPage);
   }

   public boolean performFinish() {

      // Disable AutoBuild Settings
      IWorkspaceDescription description = ResourcesPlugin.getWorkspace().getDescription();
      // The original setting is kept so that every exit below can turn auto-build back on.
      boolean bAutoBuildSetting = description.isAutoBuilding();
      if (bAutoBuildSetting) {
         description.setAutoBuilding(false);
         saveDescription(description);
      }

      String folderPath = ""; //$NON-NLS-1$
      String urlPath = CBDTUiPlugin.getPluginLocation();
      urlPath = urlPath.concat(templateFolderName);
      String fileName = ProjectManagementProperties
            .getString("SimpleCOBOLSourceCreationWizard.SimpleCOBOLTemplateFileName"); //$NON-NLS-1$

      IProject proj = CBDTUiPlugin.getWorkspace().getRoot().getProject(CoreCommonUtility.getProjectName());
      // A project whose directory is not on disk gets an error dialog, and returning true still
      // lets the wizard close.
      if (!proj.getLocation().toFile().exists()) {
         ProjectCreationUtilClass.openErrorDialog(ProjectManagementProperties
               .getString("COBOLSourceGenerationWizard.title")); //$NON-NLS-1$
         if (bAutoBuildSetting) {
            description.setAutoBuilding(true);
            saveDescription(description);
         }
         return true;
      }

      // A null template name is only logged. An existing name whose file is missing, or whose
      // buffer is empty, falls through to the final return true without writing anything.
      if (fileName != null) { // Template file name should not be null
         urlPath = urlPath.concat(File.separator).concat(fileName);
         File templateFile = new File(urlPath);
         ArrayList fileBufferList = null;
         if (templateFile != null && templateFile.exists()) {
            fileBufferList = createFileBuffer(urlPath);
         }
         if (fileBufferList != null && (fileBufferList.size() != 0)) {
            int lineCount = fileBufferList.size();
            // fileName is reused here and now holds the target name from the page, so typing "PAY"
            // gives "PAY.cob".
            fileName = fSimpleCOBOLProjectCreationPage.getFileName();
            boolean retValue = runWriteIntoBuffer(fileName, folderPath, lineCount, fileBufferList);
            if (bAutoBuildSetting) {
               description.setAutoBuilding(true);
               saveDescription(description);
            }
            // The write result decides whether the wizard closes: false keeps it open.
            return retValue;
         }
      } else {
         // Given template file not found.
         CBDTUiPlugin.logTraceMessage(ProjectManagementProperties
               .getString("StandardCOBOLTemplatedNotFound.info.msg")); //$NON-NLS-1$
      }
      // Revert back AutoBuild Settings
      if (bAutoBuildSetting) {
         description.setAutoBuilding(true);
         saveDescription(description);
      }

      return true;
   }

   /**
    * Only the first occurrence of each placeholder is replaced. The PROGRAM-ID search runs on the
    * already edited buffer, so its index takes into account the length change from the description
    * replacement.
    */
   public String replaceString(StringBuffer inputStringBuffer) {
      // Replacing $$DESCRIPTION$$ with the explanation given in the
      // creation page.
      String inputString = inputStringBuffer.toString();
      int indexDescription = inputString.indexOf("$$DESCRIPTION$$"); //$NON-NLS-1$
      if (indexDescription != -1) // Replacing $$DESCRIPTION$$
      {
         inputStringBuffer.replace(indexDescription, indexDescription
               + "$$DESCRIPTION$$".length(), //$NON-NLS-1$
               fSimpleCOBOLProjectCreationPage.getExplanation());
      }
      // Replacing $$PROGRAM_ID$$ with the program name given in the creation page.
     
      int indexClass = inputStringBuffer.indexOf("$$PROGRAM_ID$$"); //$NON-NLS-1$
      if (indexClass != -1) // Replacing $$PROGRAM_ID$$
      {
         inputStringBuffer.replace(indexClass, indexClass
               + "$$PROGRAM_ID$$".length(), //$NON-NLS-1$
               fSimpleCOBOLProjectCreationPage.getProgramName());
      }

      return inputStringBuffer.toString();
   }

   /**
    * getDescription() hands out a copy, so a change takes effect only when it is set back.
    */
   private void saveDescription(IWorkspaceDescription description) {
      try {
         ResourcesPlugin.getWorkspace().setDescription(description);
      } catch (CoreException e) {
         // A failed save is only logged, so the auto-build setting can stay as it was before the
         // call.
         CBDTUiPlugin.logError(e);
      }
   }

   /**
    * The anonymous runnable keeps writeIntoBuffer's result in a field because run returns nothing.
    * That field is read once getWorkspace().run has returned.
    */
   private boolean runWriteIntoBuffer(final String tmpfileName, final String tmpfolderPath, final int tmplineCount,
         final ArrayList tmpfileBufferList) {
      ICBDTWorkspaceRunnable runnable = new ICBDTWorkspaceRunnable() {
         boolean value = false;

         public void run(IProgressMonitor monitor) {
            // The project name is read again when the runnable executes. The main-program flag is
            // always true here, whatever the page's check box says.
            value = writeIntoBuffer(CoreCommonUtility.getProjectName(), tmpfileName, tmpfolderPath, tmplineCount,
                  tmpfileBufferList, true);

         }

         public boolean getReturnValue() {
            return value;
         }
      };

      try {
         CBDTUiPlugin.getWorkspace().run(runnable, null);
         return runnable.getReturnValue();
      } catch (CoreException e) {
         CBDTUiPlugin.logError(e);
      }
      // Reached only after a CoreException, so the wizard stays open.
      return false;
   }
}
