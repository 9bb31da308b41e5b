package org.eclipse.photran.core.f95parser;

/**
 * STAND-IN (stubs/f95parser): a token as the Fortran lexer, which is not in this project, hands it to the Parser:
 * the id of its terminal, which the state actions switch on, and its text.
 */
public class Token
{
	public int id;

	public String text;

	public Token(int id, String text)
	{
		this.id = id;
		this.text = text;
	}

	public String toString()
	{
		return text;
	}
}
