package org.eclipse.photran.internal.core.f95refactoringparser;

/**
 * STAND-IN (stubs/f95parser): the refactoring parser generated from the Fortran grammar is not in this project, and
 * neither the grammar nor the parser is served by a registry. AbstractProductionReductions only names this class
 * as the type of its parameter, so it is empty.
 */
public class Parser
{
}
