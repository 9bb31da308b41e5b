package com.fenrenix.tde.plus.utils;

import com.fenrenix.tde.plus.editor.plus.PlusCodeScanner;

import org.eclipse.jface.text.rules.DefaultDamagerRepairer;

/**
 * Damages and repairs the PLUS source with the tokens of the PLUS code scanner.
 */
public class PlusDamagerRepairer extends DefaultDamagerRepairer
{
	/**
	 * Damaged regions are recoloured with the tokens of scanner alone.
	 */
	public PlusDamagerRepairer(PlusCodeScanner scanner)
	{
		super(scanner);
	}
}
