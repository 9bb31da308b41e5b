package com.fenrenix.tde.debug.core.model;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Lets one value at a time fetch its children from the agent: a value takes the token and gives it back.
 */
public class SingleOpQueue {
	/**
	 * The capacity of 1 keeps at most one token waiting.
	 */
	private final ArrayBlockingQueue<ValueToken> tokens = new ArrayBlockingQueue<ValueToken>(1);

	public SingleOpQueue() {
		tokens.add(new ValueToken());
	}

	/** the token, waiting up to three times ten seconds for it; then a token of its own */
	public ValueToken getValTokThrice() {
		for (int i = 0; i < 3; i++) {
			try {
				ValueToken tok = tokens.poll(10, TimeUnit.SECONDS);
				if (tok != null)
					return tok;
			} catch (InterruptedException e) {
				// An interrupt stops the waiting, but the caller still gets a token.
				break;
			}
		}
		// After 30 seconds a new token lets this value go on, so two values may then fetch at
		// once.
		return new ValueToken();
	}

	public void addValueQueue(ValueToken tok) {
		// offer drops the token when one is already queued, so extra tokens don't pile up.
		tokens.offer(tok);
	}
}
