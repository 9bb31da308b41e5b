package com.fenrenix.jai.core;

import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;
import com.sun.mirror.apt.Filer;
import com.sun.mirror.apt.Messager;
import com.sun.mirror.declaration.AnnotationMirror;
import com.sun.mirror.declaration.AnnotationTypeDeclaration;
import com.sun.mirror.declaration.AnnotationTypeElementDeclaration;
import com.sun.mirror.declaration.AnnotationValue;
import com.sun.mirror.declaration.Declaration;
import com.fenrenix.tde.core.OS2200CorePlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.osgi.util.NLS;

/**
 *  Object to handle Java Annotation Compilation
 */
public class JAIAnnotationProcessor implements AnnotationProcessor {
    //  AnnotationProcessorEnvironment
    AnnotationProcessorEnvironment _env;
    //  Messager
    Messager _msgr;

    //  class reflect general to a JAI class
    public Class rootClass; 
    // list of AnnotationSpecs representing the JAI annotations for a JAI class
    ArrayList<AnnotationSpec> myRoots = new ArrayList<AnnotationSpec>();
    //  annotation value implementation class name; not currently used
    static final String aimp = "org.eclipse.jdt.apt.core.internal.declaration.AnnotationValueImpl";
    //  package name used by code generation for storing generated code
    static final String packageName = JAIAction.genCodePackage;



    public JAIAnnotationProcessor(AnnotationProcessorEnvironment env) {
        super();
        _env = env;
        _msgr = _env.getMessager();
    }

    public void process() {
    }

    //
    //  code to extract the annotations
    //

    //
    //  start the extraction 
    // 
    public boolean extractAnnotes(Class annotationClass) {
        OS2200CorePlugin.logger.debug( "enter extract annotes");
        Messager messager = _env.getMessager();
        boolean goodtogo = true;
        AnnotationTypeDeclaration annoDecl = 
            (AnnotationTypeDeclaration)_env.getTypeDeclaration(annotationClass.getName());
        Collection<Declaration> annotatedTypes = _env.getDeclarationsAnnotatedWith(annoDecl);
        // No declaration carries this annotation, so there is nothing to record; callers can't
        // tell this apart from a failed extraction.
        if(annotatedTypes.size() == 0) {
            return false;
        }

        //
        //  Loop through all of the declarations
        //  for which these annotations show up
        //
        for (Declaration decl : annotatedTypes) {
            Collection<AnnotationMirror> mirrors = decl.getAnnotationMirrors();
            //
            //  inner loop to get all annotations (e.g. LIB, DMS) for this declaration
            //  (e.g. class)
            //
            for (AnnotationMirror mirror : mirrors) {
                // 
                //  get the AnnotationTypeDeclaration for this mirror 
                //  and if it represents the annotation that caused
                //  this method to be invoked, then extract info
                //
                AnnotationTypeDeclaration atd = mirror.getAnnotationType().getDeclaration();
                // A declaration can carry several JAI annotations at once; only the one this
                // processor was asked for is handled, and the others are left to their own
                // processors.
                if(atd.equals (annoDecl)) {
                    // make a spec
                    AnnotationSpec spin = makeRoot();
                    //
                    // set up the spec with the class Declaration 
                    //
                    spin.classDecl = decl;
                    
                    //
                    //  do the processing; stays false once any returns false
                    //
                    goodtogo = goodtogo && handleAnnotation(mirror,messager,spin);
                    // Once any annotation fails, handleAnnotation is no longer called and no
                    // further specs are kept, so myRoots only holds the specs seen before the
                    // first failure.
                    if(goodtogo) {
                        myRoots.add(spin);
                    }
                }
            }
        }
        return goodtogo;
    }

    //
    //  handle a annotation mirror 
    //      mirror - the Annotation Mirror; the raw source code from the file with the annotations
    //      messager - for error messages
    //      spin -  the spec, or the filled in data for this particular annotation;
    //          the handleAnnotation method will recurse to extract all elements of the annotation
    //
    public boolean handleAnnotation(
        AnnotationMirror mirror, 
        Messager messager, AnnotationSpec spin) {
        
        
        OS2200CorePlugin.logger.debug("enter handle annotation");
        boolean goodtogo = true;
        try {
            Map<AnnotationTypeElementDeclaration,AnnotationValue> valueMap =
                mirror.getElementValues();
            Set<Map.Entry<AnnotationTypeElementDeclaration,AnnotationValue>> valueSet =
                valueMap.entrySet();

            //
            //  save off the position information from the mirror
            //  for messages to the user if (error handling)
            //
            spin.specSrcPos = mirror.getPosition();
            
                //
                //  Loop through the individual elements in the annotations
                //
                for (Map.Entry<AnnotationTypeElementDeclaration,AnnotationValue> 
                        annoKeyValue : valueSet){
                    AnnotationValue annoValue = annoKeyValue.getValue();
                    //
                    //  Get the name out of the Annotation; if this spec has a
                    //  place to hold this value, 
                    //  then the value returns true; if not, then
                    //  this is an annotation element that the Spec does not understand
                    //  and it is skipped
                    //
                    AnnotationTypeElementDeclaration atdDecl = annoKeyValue.getKey();
                    String eltName = atdDecl.getSimpleName();
                    // Elements the spec has no entry for are skipped silently, with no message to
                    // the user.
                    if(spin.findElement(eltName))
                    {
                        //
                        //  get the object value and then the type of the value and
                        //  also the class of the Spec element for this value; check for 
                        //  typing issues -- if any, ignore the value; if none, record
                        //   the value
                        //
                        Object obVal = annoValue.getValue();
                        // Only a value whose runtime class matches the spec entry's class exactly
                        // is recorded; a mismatch is dropped without an error.
                        Class vClass = obVal.getClass();
                        Class eClass = spin.getClass(eltName);
                        if(vClass.equals(eClass))
                        {
                                                        
                            

                            //
                            //  Put the source position in the spec element attachment
                            //  for error reporting purposes
                            //
                            spin.setSourcePosition(eltName,annoValue.getPosition());


                            //
                            //  pick up the value based on the type
                            //
                            if(vClass.equals(String.class)){
                                // String and Integer values are stored as they are; any other
                                // matching class except ArrayList falls through and is never
                                // stored.
                                spin.setValue(eltName,obVal);
                                OS2200CorePlugin.logger.debug("set String " + eltName + " "+ obVal);
                            }
                            if(vClass.equals(Integer.class)){
                                spin.setValue(eltName,obVal);
                            }
                            //
                            //  Pick out ArrayLists separate from other object types
                            //
                            if(vClass.equals(ArrayList.class)){
                                //
                                //  ArrayList of annotations or of plain values like Strings
                                //
                                ArrayList arVal = (ArrayList) obVal;
                                // An empty array is never stored, so that element keeps whatever
                                // default the spec set up.
                                if(arVal.size()>0) {
                                    Object firstValue = arVal.get(0);
                                    // The first element decides how the whole list is treated; a
                                    // list that mixes annotations and plain values would fail its
                                    // casts and be caught below as an error.
                                    AnnotationValue firstAnnoValue = (AnnotationValue)firstValue;
                                    Object firstObj = firstAnnoValue.getValue();
                                    //
                                    //  If the first object is really an annotation,
                                    //  then recurse on each annotation in the list
                                    //
                                    if(firstObj instanceof AnnotationMirror) {
                                        ArrayList<AnnotationSpec> vlArray = 
                                            new ArrayList<AnnotationSpec> ();
                                        // The list is stored before it is filled, so the spec
                                        // still refers to it if a nested annotation fails part way
                                        // through.
                                        spin.setValue(eltName,vlArray);
                                        Iterator anIt = arVal.iterator();
                                        while(anIt.hasNext()){
                                            AnnotationValue avIt = (AnnotationValue)anIt.next();
                                            AnnotationMirror mrVal =(AnnotationMirror)avIt.getValue();
                                            AnnotationTypeDeclaration tt  = 
                                                mrVal.getAnnotationType().getDeclaration();
                                            String ttnm = tt.getSimpleName();
                                            // The nested spec is chosen by the annotation's simple
                                            // name; if annoteSpecMaker returns null, the recursion
                                            // throws and this annotation counts as failed.
                                            AnnotationSpec anValue = annoteSpecMaker(ttnm);
                                            //
                                            //  recurse
                                            //
                                            goodtogo = goodtogo && handleAnnotation
                                                (mrVal,messager,anValue);
                                            // Nested specs that come after a failure are not
                                            // added, so the list holds only the entries processed
                                            // before it.
                                            if(goodtogo) {
                                                vlArray.add(anValue);        
                                            }
                                        }
                                    } else { 
                                        spin.setValue(eltName,arVal);

                                    }
                                }
                            }
                        }
                    }
                } // for each annote entry            
            
        } catch (Throwable trw){
            // Any exception, including a bad cast or a null spec, turns into a false result here,
            // so one broken annotation never stops the overall build.
            OS2200CorePlugin.logger.error(Messages.FenrenixInternal,trw);
            OS2200CorePlugin.logger.info("error processing annotation", trw);
            return false;
        }
        return goodtogo;        
    }


    //
    //  Check that the top level spec is correctly specified correctly
    //
    public boolean checkForErrorsLoop(ArrayList<JAIAnnotationProcessor> anProcLoop) {
        
        boolean goodtogo = true;
        Iterator<AnnotationSpec> asAR = myRoots.iterator();
        while(asAR.hasNext()) {
            goodtogo = checkForErrors(asAR.next(),anProcLoop) && goodtogo;
        }    
        return goodtogo;
    }
    
    //
    //  place holder for error checking -- this actual method will be overridden in DMSProcessor, etc.
    //
    public boolean checkForErrors(AnnotationSpec thisSpec, ArrayList<JAIAnnotationProcessor> anProcLoop){
        // By default this returns false, so a subclass that neither overrides this method nor
        // checkForErrorsLoop blocks the work step for every processor whenever it has any specs.
        return false;
    }
    
    //
    //  All JAI annotation Processors will overwrite the following methods
    //  this one handles error checking -- it will have to be done in the proper sequence
    //  which will be handled in the Master Processor
    //
    //    public AnnotationSpec annoteSpecMaker(String annoteName)
    //        public AnnotationSpec makeRoot()
    //        public void doTheWork()
    //
    //  These are place holders for the actual methods
    //

    //
    //  Utility to return the top level spec for each JAI annotation
    //
    public AnnotationSpec annoteSpecMaker(String annoteName) {
        return null;
    }
    
    //
    //  Create the root Annotation Spec
    //
    public AnnotationSpec makeRoot() {
        return null;
    }
    
    //
    //  Pick up authority from the top level to make it happen
    //
    public void doTheWork(){
        
    }
    //
    //  code to code fillin, generation
    //
    //
    //  Basic plan: (1) get the file name destination; (2) fillin template file
    //  based on the annotation values and substitute template values; write the file 
    //
    //
    //  Build the template token value pairs
    //
    
    public Map<String,String> buildTempList(AnnotationSpec mySpec) {
        OS2200CorePlugin.logger.debug( "Entering buildTemplist ");
        Map<String,String> tempArray = new HashMap<String,String>();
        Hashtable<String,AnnotationSpec.SpecEntry> eList = mySpec.ses;
        Set<Map.Entry <String,AnnotationSpec.SpecEntry>> eSet = eList.entrySet();

        for(Map.Entry<String,AnnotationSpec.SpecEntry> ent : eSet){
            AnnotationSpec.SpecEntry onEnt = ent.getValue();
            // Entries with an empty token, and entries that have no value, never end up in the
            // substitution map.
            if(!onEnt.templateToken.equals("")){
                if(onEnt.value != null) {
                    tempArray.put(onEnt.templateToken, onEnt.value.toString());
                }
            }
        }
        return tempArray;
    }

    //
    //
    //  Do it all
    //
    public void buildCode(String fileTempName, String fileOutName, Map<String,String> tokValList) {
        OS2200CorePlugin.logger.debug( "Entering buildCode ");

        //
        //  Read in template; substitute tokens, write out file
        //
        String rawTemp = readInTemplate(fileTempName);
        // If the template resource is not found, readInTemplate returns null or throws, and
        // substitution fails on the null string.
        String subTemp = substituteTokens(rawTemp,tokValList);

                
        writeCode(subTemp,fileOutName);
    }
    
    //
    //  Read the template into a string
    //
    public  String readInTemplate(String fileTempName) {
        OS2200CorePlugin.logger.debug(fileTempName);
        try {
            // The path is resolved against this class, so a name without a leading slash is looked
            // up in this package.
            InputStream stream =   this.getClass().getResourceAsStream(fileTempName);
            
            int count = stream.available();

            //
            // available() is only an estimate of the byte count;
            //  the buffer is grown below if it fills up
            //
            byte[] buffer = new byte[count+100];
            
            OS2200CorePlugin.logger.debug("count " + count + " " + buffer.length);
            
            int cntIn = 0;
            int strt = 0;
            int countin = 0;
            while(cntIn != -1) {
                if(strt == buffer.length) {
                    // The buffer is full, so it is grown before the next read; for example 120
                    // bytes grow to 241. Without this, read would be asked for zero bytes and
                    // would loop forever.
                    buffer = Arrays.copyOf(buffer, buffer.length * 2 + 1);
                }
                cntIn = stream.read(buffer, strt, buffer.length-strt);
                OS2200CorePlugin.logger.debug("cntIn " + cntIn);
                if(cntIn != -1) {
                    countin = countin + cntIn;
                    strt = strt + cntIn;
                }
            }
            OS2200CorePlugin.logger.debug("countin "+ countin);

            //
            //  countin is what is actually read; use it
            //  to build the exact string
            //
            String strBuff = new String(buffer,0,countin);
            return strBuff;
        } catch (IOException ioe){
            OS2200CorePlugin.logger.error(Messages.FenrenixInternal,ioe);
        }
        return null;
    }
    
    //
    //  substitute tokens
    //
    public String substituteTokens(String rawString, Map<String,String> tokList) {
        OS2200CorePlugin.logger.debug( "Entering substituteTokens ");
        String outString = rawString;
        Set<Map.Entry <String,String>> eSet = tokList.entrySet();
        for(Map.Entry<String, String> ent : eSet) {
            // Tokens are replaced in the map's iteration order, which is not fixed, so a value
            // that contains another token may or may not get replaced itself.
            outString = outString.replace(ent.getKey(), ent.getValue());
        }
        return outString;
    }
    
    //
    //  write the code out
    //
    public void writeCode(String chgdString, String outClassName) {
        
        OS2200CorePlugin.logger.debug( "Entering writeCode " + outClassName);
        try {
            Filer flr = _env.getFiler();
        
            // 
            //  generated sources go into the os2200gencode package
            // 
            PrintWriter pw = flr.createSourceFile(new StringBuilder(packageName).append(".").append(outClassName).toString());
            pw.print(chgdString);
            pw.flush();
            pw.close();
        } catch (IOException ioe) {
            OS2200CorePlugin.logger.error(NLS.bind(Messages.CodeGenIO,outClassName),ioe);
            OS2200CorePlugin.logger.info(NLS.bind(Messages.CodeGenIO,outClassName),ioe);
        } catch (Exception ioe) {
            OS2200CorePlugin.logger.error(NLS.bind(Messages.CodeGenIO,outClassName),ioe);
            OS2200CorePlugin.logger.info(NLS.bind(Messages.CodeGenIO,outClassName),ioe);

        }
    }

}
