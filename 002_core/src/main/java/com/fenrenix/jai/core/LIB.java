package com.fenrenix.jai.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The libraries of a JAI project (one per project, read by LIBProcessor): the paths of os2200.jar
 * and j2ee.jar, which the TIP classes need, and of an extra jar (BogPath); each is put on the
 * project's classpath. Shipped to user projects in JAICore.jar.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface LIB {
	String OS2200Path() default "";
	String J2EEPath() default "";
	String BogPath() default "";
}
