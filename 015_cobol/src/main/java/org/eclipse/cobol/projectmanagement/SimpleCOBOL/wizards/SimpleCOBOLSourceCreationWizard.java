/*
 * A wizard that adds a COBOL source file, built from a plugin template, to a project the user
 * picks on its single page. On finish it loads the template lines and checks that the project
 * directory exists and that the target file passes checkForFileExist. It then writes the file with
 * the page's main-program choice. replaceString fills the description and PROGRAM-ID placeholders
 * from the page.
 */
package org.eclipse.cobol.projectmanagement.SimpleCOBOL.wizards;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.cobol.ui.CBDTUiPlugin;
import org.eclipse.cobol.ui.COBOLPluginImages;
import org.eclipse.cobol.ui.wizards.projectmanagement.COBOLSourceCreationWizardBase;
import org.eclipse.cobol.ui.wizards.projectmanagement.ProjectCreationUtilClass;
import org.eclipse.cobol.ui.wizards.projectmanagement.ProjectManagementProperties;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.IWizardPage;

public class SimpleCOBOLSourceCreationWizard extends COBOLSourceCreationWizardBase {

   private SimpleCOBOLSourceCreationPage fSimpleCOBOLSourcePage = null;
   private String templateFolderName = ProjectManagementProperties.getString("COBOLTemplatesFolderName"); //$NON-NLS-1$

   public SimpleCOBOLSourceCreationWizard() {
      setWindowTitle(ProjectManagementProperties.getString("StandardCOBOLSourceCreationWizardTitle")); //$NON-NLS-1$
   }

   public void addPages() {
      try {
         // Passing false with an empty name starts the browser at the project from
         // ProjectCreationUtilClass and leaves the user free to change it.
         fSimpleCOBOLSourcePage = new SimpleCOBOLSourceCreationPage("", false, "");
         addPage(fSimpleCOBOLSourcePage);
         setLastPage(fSimpleCOBOLSourcePage);
      } catch (RuntimeException e) {
         CBDTUiPlugin.logError(e);
      }
   }

   /**
    * Finish is offered only while the source page is showing and complete.
    */
   public boolean canFinish() {
      IWizardPage page = getContainer().getCurrentPage();
      if (page == fSimpleCOBOLSourcePage)
         return fSimpleCOBOLSourcePage.isPageComplete();
      else
         return false;
   }

   protected void initializeDefaultPageImageDescriptor() {
      setDefaultPageImageDescriptor(COBOLPluginImages.DESC_IMG_NEW_FILE);
   }

   public boolean performFinish() {
      String folderPath = ""; //$NON-NLS-1$
      String projectName = fSimpleCOBOLSourcePage.getProjectName();
      String urlPath = CBDTUiPlugin.getPluginLocation();
      String fileName = ProjectManagementProperties
            .getString("SimpleCOBOLSourceCreationWizard.SimpleCOBOLTemplateFileName"); //$NON-NLS-1$
      // No separator is placed between the plugin location and the folder name; only the folder
      // and the file name are joined by one.
      urlPath = urlPath.concat(templateFolderName + File.separator + fileName);

      File templateFile = new File(urlPath);
      // Starting with an empty list means a missing template still reaches writeIntoBuffer with a
      // line count of 0, unless createFileBuffer returns null.
      ArrayList fileBufferList = new ArrayList();

      if (templateFile != null && templateFile.exists()) {
         fileBufferList = createFileBuffer(urlPath);
      }
      IProject proj = CBDTUiPlugin.getWorkspace().getRoot().getProject(projectName);
      if (!proj.getLocation().toFile().exists()) {
         ProjectCreationUtilClass.openErrorDialog(ProjectManagementProperties
               .getString("COBOLSourceGenerationWizard.title")); //$NON-NLS-1$
         // Returning true closes the wizard after the error dialog, even though nothing was
         // written.
         return true;
      }
      if (fileBufferList != null) {
         int lineCount = fileBufferList.size();
         fileName = fSimpleCOBOLSourcePage.getFileName();
         boolean mainProgram = fSimpleCOBOLSourcePage.getMainProgram();
         // When checkForFileExist gives false, performFinish returns false and the wizard stays
         // open.
         if (checkForFileExist(projectName, fileName))
            return writeIntoBuffer(projectName, fileName, folderPath, lineCount, fileBufferList, mainProgram);
         return false;
      }
      return true;
   }

   /**
    * Only the first occurrence of each placeholder is replaced. The PROGRAM-ID index is taken from
    * the buffer after the description has been inserted.
    */
   public String replaceString(StringBuffer inputStringBuffer) {

      // Replacing $$DESCRIPTION$$ with the explanation given in
      // the source creation page.
      String inputString = inputStringBuffer.toString();
      int indexDescription = inputString.indexOf("$$DESCRIPTION$$"); //$NON-NLS-1$
      if (indexDescription != -1) {
         inputStringBuffer.replace(indexDescription, indexDescription
               + "$$DESCRIPTION$$".length(), //$NON-NLS-1$
               fSimpleCOBOLSourcePage.getExplanation());
      }

      // Replacing $$PROGRAM_ID$$ with the program name given in
      // the source creation page.
      int indexClass = inputStringBuffer.indexOf("$$PROGRAM_ID$$"); //$NON-NLS-1$
      if (indexClass != -1) {
         inputStringBuffer.replace(indexClass, indexClass
               + "$$PROGRAM_ID$$".length(), //$NON-NLS-1$
               fSimpleCOBOLSourcePage.getProgramName());
      }
      return inputStringBuffer.toString();

   }
}
