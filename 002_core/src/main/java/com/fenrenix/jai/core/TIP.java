package com.fenrenix.jai.core;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A TIP connection to an OS 2200 host (read by TIPProcessor): the host and port, the name of the
 * generated connection class (by default Conn + host + port), the JNDI name of a connection factory,
 * and the transactions, each of which gets a class. Shipped to user projects in JAICore.jar.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface TIP {
	String host();
	int port();
	String classname() default "";
	String factory() default "";
	Transaction[] transactions() default {};
}
