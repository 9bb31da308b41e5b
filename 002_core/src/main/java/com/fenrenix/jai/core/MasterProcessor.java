/*
 * Drives the JAI processors for one build in three passes over a fixed list (LIB, TIP, DMS). First
 * each processor extracts the specs for its own annotation type, then each checks its specs, with
 * the full list passed in so checks can consult other processors. Only if every check succeeds
 * does each processor do its work, in list order.
 */
package com.fenrenix.jai.core;

import com.sun.mirror.apt.AnnotationProcessor;
import com.sun.mirror.apt.AnnotationProcessorEnvironment;

import java.util.ArrayList;
import java.util.Iterator;

/**
 *  Object to handle Java Annotation Compilation
 */
public class MasterProcessor implements AnnotationProcessor {
    //  AnnotationProcessorEnvironment
    AnnotationProcessorEnvironment _env;
    // the JAI annotation processors, run in this order
    ArrayList<JAIAnnotationProcessor> anProcessor = null;


    public MasterProcessor(AnnotationProcessorEnvironment env) {
        super();
        _env = env;
        anProcessor = new ArrayList<JAIAnnotationProcessor>();
        anProcessor.add(new LIBProcessor(_env));
        anProcessor.add(new TIPProcessor(_env));
        anProcessor.add(new DMSProcessor(_env));
    }
    
    /**
     * Only the master's environment is replaced; the processors keep the one given to the
     * constructor.
     */
    public void setEnv(AnnotationProcessorEnvironment env){
        _env = env;
    }


    public void process() {
        Iterator<JAIAnnotationProcessor> anIt = anProcessor.iterator();
        while(anIt.hasNext()){
            JAIAnnotationProcessor onAP = anIt.next();
            // The result of extraction is ignored; a processor that found nothing just holds an
            // empty myRoots.
            onAP.extractAnnotes(onAP.rootClass);
        }

        //
        //  check every processor for errors; the work is only
        //  done when all of them are clean
        //
        
        anIt = anProcessor.iterator();
        boolean goodtogo = true;
        boolean newgood = true;
        while(anIt.hasNext()){
            JAIAnnotationProcessor onAP = anIt.next();
            // Each check runs before it is combined with the flag, so every processor reports its
            // errors even after an earlier one has failed.
            newgood = onAP.checkForErrorsLoop(anProcessor);
            goodtogo = goodtogo && newgood;
        }

        if(goodtogo){
            anIt = anProcessor.iterator();
            while(anIt.hasNext()){
                JAIAnnotationProcessor onAP = anIt.next();
                onAP.doTheWork();
            }
        }
    }
}
