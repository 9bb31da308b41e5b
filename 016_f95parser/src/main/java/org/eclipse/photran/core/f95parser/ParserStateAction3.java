/*
 * Holds the action routines for parser states 300 through 399. Each stateNNNAction method reads
 * Parser.lookaheadToken.id and, for the ids listed in its switch, does one of two things: it calls
 * Parser.shiftAndGoToState with a fixed target, or it calls Parser.reduce with a value that one
 * ParserUserActions method builds from the top entry of Parser.valueStack. Any other id goes to
 * Parser.syntaxError. The class keeps no state of its own, so everything it reads or changes lives
 * in static members of Parser, and the methods only make sense during a parse that Parser drives.
 * No method here loops, and none calls another method of this class.
 */
package org.eclipse.photran.core.f95parser;

/**
 * Holds only static methods, one per state, and no fields. Nothing in the class picks which state
 * runs next except the target numbers passed to shiftAndGoToState. Of the hundred methods, sixteen
 * only shift and the other eighty-four only reduce; no state mixes the two. Every reduce call
 * passes 1 as its second argument and a slice of exactly one value-stack entry, so each reduction
 * here builds its value from the single top value.
 */
public class ParserStateAction3
{

	/**
	 * Reduces when the lookahead id is 48 or 35, passing 460 and 1 to Parser.reduce along with the
	 * value production871UserAction builds from the top of the stack. state301Action passes the
	 * same 460 and 1 but calls production872UserAction, so the two states differ only in which
	 * user action makes the value.
	 */
	public static void state300Action() throws Exception
	{
		// The switch reads only the id of the token already held in Parser.lookaheadToken; this
		// method never fetches a new token.
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			// Java evaluates every argument before reduce starts, so production871UserAction sees
			// the value stack as it stood on entry. The slice runs from size()-1 up to size():
			// with five values on the stack that is subList(4, 5), the single entry at index 4,
			// which toArray turns into a one-element array.
			Parser.reduce(460, 1,ParserUserActions.production871UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			// Returning here stops Java's switch fall-through. Without it, control would drop into
			// the case 35 statements and run the same reduction a second time.
			return;
		case 35:
			Parser.reduce(460, 1,ParserUserActions.production871UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Any id other than 48 or 35 lands here. The method makes no recovery attempt and simply
		// ends when syntaxError returns, if it returns at all.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts the same two ids as state300Action, listed in the opposite order. Order has no
	 * effect, because a switch picks its case by value. The only real difference is
	 * production872UserAction in place of production871UserAction.
	 */
	public static void state301Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// On an empty value stack, size()-1 would be -1 and give subList a negative start.
			// This reduction therefore depends on the parser having pushed at least one value
			// before this state is reached.
			Parser.reduce(460, 1,ParserUserActions.production872UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(460, 1,ParserUserActions.production872UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces on three lookahead ids, 13, 131 and 34, with 416 and 1. No other state in this class
	 * reduces on exactly this set of three ids.
	 */
	public static void state302Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 13:
			// For a stack of two values the slice is subList(1, 2). production886UserAction
			// therefore receives only the second, most recent value and never the one below it.
			Parser.reduce(416, 1,ParserUserActions.production886UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 131:
			Parser.reduce(416, 1,ParserUserActions.production886UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(416, 1,ParserUserActions.production886UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Ids 35 and 48, which many neighbouring states accept, are not listed here and so come to
		// this syntax error.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 420 and production892UserAction on ids 48 and 35. Id 34, which many nearby
	 * states accept, is a syntax error in this state.
	 */
	public static void state303Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			// The value returned by production892UserAction goes straight to reduce as its third
			// argument; this method never stores or inspects it.
			Parser.reduce(420, 1,ParserUserActions.production892UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(420, 1,ParserUserActions.production892UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts ids 34 and 35 and reduces with 96 and production894UserAction. state305Action shares
	 * the 96 and the same pair of ids but calls production895UserAction.
	 */
	public static void state304Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(96, 1,ParserUserActions.production894UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// The bodies for 34 and 35 are identical and each ends in return, so the two ids behave
		// exactly alike in this state.
		case 35:
			Parser.reduce(96, 1,ParserUserActions.production894UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Works like state304Action, with the same ids 34 and 35 and the same 96 and 1, except that
	 * production895UserAction produces the value.
	 */
	public static void state305Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(96, 1,ParserUserActions.production895UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(96, 1,ParserUserActions.production895UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Reached for every id except 34 and 35. This method itself neither pops nor pushes
		// anything on this path.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 422 and production911UserAction when the lookahead id is 35 or 48, and reports
	 * a syntax error for any other id.
	 */
	public static void state306Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// With a stack of one value, the slice is subList(0, 1), so the lone value on the
			// stack is the whole input to production911UserAction.
			Parser.reduce(422, 1,ParserUserActions.production911UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(422, 1,ParserUserActions.production911UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts three ids, 34, 35 and 48, and reduces with 295 through production923UserAction.
	 * state308Action has the same three ids and the same 295 but uses production925UserAction.
	 */
	public static void state307Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(295, 1,ParserUserActions.production923UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(295, 1,ParserUserActions.production923UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			// Case 48 is the last case before default. Without this return, fall-through would
			// carry control into syntaxError right after a successful reduction.
			Parser.reduce(295, 1,ParserUserActions.production923UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Works like state307Action, with production925UserAction building the value. Ids 34, 35 and
	 * 48 reduce with 295, and every other id goes to syntaxError.
	 */
	public static void state308Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			// With three entries on the value stack, size() is 3 and the slice is subList(2, 3).
			// That is one element, matching the 1 passed as the second argument.
			Parser.reduce(295, 1,ParserUserActions.production925UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(295, 1,ParserUserActions.production925UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(295, 1,ParserUserActions.production925UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 160 and production926UserAction on ids 34 and 35 only.
	 */
	public static void state309Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(160, 1,ParserUserActions.production926UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(160, 1,ParserUserActions.production926UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Id 48 is accepted by state307Action and state308Action just above but rejected here.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces on ids 34 and 35 with 406 and production928UserAction. state311Action uses the same
	 * 406 with production929UserAction.
	 */
	public static void state310Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			// size() is read twice in this expression, both times before reduce runs, so both
			// reads give the same number and the slice always covers exactly one entry.
			Parser.reduce(406, 1,ParserUserActions.production928UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(406, 1,ParserUserActions.production928UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Has the same shape as state310Action: ids 34 and 35, arguments 406 and 1, and the value from
	 * production929UserAction.
	 */
	public static void state311Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(406, 1,ParserUserActions.production929UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(406, 1,ParserUserActions.production929UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// An id that is neither 34 nor 35 reaches this point without any call into
		// ParserUserActions, so no user action runs on the error path.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 380 and production934UserAction when the lookahead id is 34 or 35.
	 */
	public static void state312Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			// Take a stack of four values: subList(3, 4) hands production934UserAction only the
			// value at index 3.
			Parser.reduce(380, 1,ParserUserActions.production934UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(380, 1,ParserUserActions.production934UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Only shifts: id 35 moves the parser to state 2022. No user action runs, and this method does
	 * not touch the value stack.
	 */
	public static void state313Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// shiftAndGoToState receives only the target number; the token being shifted is not
			// passed here and stays in Parser's own state.
			Parser.shiftAndGoToState(2022);
			return;
		// Every id other than 35 is a syntax error in this state, including 34 and 48, which
		// nearby reduce states accept.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 211 and production960UserAction on ids 48 and 35.
	 */
	public static void state314Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			// The user action is invoked once per call of this method, and only after the id has
			// matched a case.
			Parser.reduce(211, 1,ParserUserActions.production960UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(211, 1,ParserUserActions.production960UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 94 and production969UserAction on ids 48 and 35. state316Action is identical
	 * except that it calls production970UserAction.
	 */
	public static void state315Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(94, 1,ParserUserActions.production969UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			// Takes the same path as case 48; the order of the two labels has no effect on which
			// runs.
			Parser.reduce(94, 1,ParserUserActions.production969UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Matches state315Action apart from production970UserAction; both pass 94 and 1 to reduce.
	 */
	public static void state316Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(94, 1,ParserUserActions.production970UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(94, 1,ParserUserActions.production970UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			// Id 34 falls through to here, even though several states nearby reduce on it.
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts four ids, 48, 35, 112 and 88, and reduces with 270 via production1001UserAction.
	 * States 318 through 322 accept the same four ids with other arguments.
	 */
	public static void state317Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(270, 1,ParserUserActions.production1001UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(270, 1,ParserUserActions.production1001UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Ids 112 and 88 join the usual 48 and 35 here, and all four take exactly the same reduce
		// call.
		case 112:
			Parser.reduce(270, 1,ParserUserActions.production1001UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(270, 1,ParserUserActions.production1001UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces on the same four ids as state317Action, passing 229 and the value from
	 * production1009UserAction. state319Action also passes 229, with production1011UserAction.
	 */
	public static void state318Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(229, 1,ParserUserActions.production1009UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(229, 1,ParserUserActions.production1009UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(229, 1,ParserUserActions.production1009UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// With six stack entries, subList(5, 6) is taken, so production1009UserAction receives the
		// value at index 5 alone.
		case 88:
			Parser.reduce(229, 1,ParserUserActions.production1009UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Uses the same ids and the same 229 as state318Action, with production1011UserAction making
	 * the value.
	 */
	public static void state319Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(229, 1,ParserUserActions.production1011UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(229, 1,ParserUserActions.production1011UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(229, 1,ParserUserActions.production1011UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(229, 1,ParserUserActions.production1011UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Anything other than 48, 35, 112 or 88 is a syntax error; none of these four-id states
		// accepts 34.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * First of three states, 320 to 322, that all pass 226 on ids 48, 35, 112 and 88. They differ
	 * only in the user action, which here is production1015UserAction.
	 */
	public static void state320Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(226, 1,ParserUserActions.production1015UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(226, 1,ParserUserActions.production1015UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(226, 1,ParserUserActions.production1015UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Case 88 is the last before default, so this return is what keeps a successful reduction
		// from running on into syntaxError.
		case 88:
			Parser.reduce(226, 1,ParserUserActions.production1015UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Second of the three states that pass 226, using production1016UserAction.
	 */
	public static void state321Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			// A stack of eight values gives subList(7, 8), the single value at index 7.
			Parser.reduce(226, 1,ParserUserActions.production1016UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(226, 1,ParserUserActions.production1016UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(226, 1,ParserUserActions.production1016UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(226, 1,ParserUserActions.production1016UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Third of the states that pass 226, using production1017UserAction. Any id beyond the four
	 * listed is a syntax error.
	 */
	public static void state322Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(226, 1,ParserUserActions.production1017UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(226, 1,ParserUserActions.production1017UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(226, 1,ParserUserActions.production1017UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(226, 1,ParserUserActions.production1017UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 59 through production1019UserAction on any of eleven ids: 112, 88, 56, 37, 48,
	 * 82, 28, 35, 131, 179 and 13. state324Action accepts exactly the same eleven ids and also
	 * passes 59, but with production1020UserAction.
	 */
	public static void state323Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		// For example, lookahead id 179 matches a case further down and reduces exactly as id 112
		// does; none of the eleven cases takes priority over another.
		case 112:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 56:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 37:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 82:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 28:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 131:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 13:
			Parser.reduce(59, 1,ParserUserActions.production1019UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// An id such as 34, common in other states, is not among the eleven and ends here.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Repeats state323Action's table of eleven ids with production1020UserAction in its place.
	 * Adding an id to one of the two tables does not add it to the other.
	 */
	public static void state324Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 112:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 56:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 37:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Id 48 sits in the middle of the list; its placement changes nothing, since every label
		// leads to the same reduce call.
		case 48:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 82:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 28:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 131:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 13:
			Parser.reduce(59, 1,ParserUserActions.production1020UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 411 and production1053UserAction on ids 35 and 34.
	 */
	public static void state325Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// The expression Parser.valueStack.size() - 1 is the index of the top entry. For a
			// stack of two values it is 1, and the slice ends at 2.
			Parser.reduce(411, 1,ParserUserActions.production1053UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(411, 1,ParserUserActions.production1053UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 64 and production1055UserAction on ids 34 and 35.
	 */
	public static void state326Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(64, 1,ParserUserActions.production1055UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(64, 1,ParserUserActions.production1055UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Id 48 is rejected here, as it is in the other states that accept only 34 and 35.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Only shifts: id 145 moves the parser to state 1541, and every other id is a syntax error.
	 * Nothing is read from the value stack.
	 */
	public static void state327Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 145:
			// This is the only shift in this class on id 145. The reduce states 363 and 374 accept
			// 145 instead of shifting on it.
			Parser.shiftAndGoToState(1541);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 101 via production1058UserAction on ids 35 and 34. state329Action uses the same
	 * 101 with production1060UserAction.
	 */
	public static void state328Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// With nine values on the stack the slice is subList(8, 9), so
			// production1058UserAction sees only the ninth value.
			Parser.reduce(101, 1,ParserUserActions.production1058UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(101, 1,ParserUserActions.production1058UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Works like state328Action, with production1060UserAction; both reduce with 101 on ids 35 and
	 * 34.
	 */
	public static void state329Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(101, 1,ParserUserActions.production1060UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(101, 1,ParserUserActions.production1060UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Any other id comes to this syntax error, and no value is built for it.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 120 and production1085UserAction on seventeen ids: 4, 18, 19, 20, 51, 67, 75,
	 * 111, 122, 130, 136, 141, 154, 161, 164, 168 and 179. States 331 to 334 accept exactly the
	 * same seventeen ids.
	 */
	public static void state330Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		// Each of the seventeen labels repeats the same call. Changing the reduction means editing
		// all seventeen bodies, because a body left out would make that single id behave
		// differently.
		case 4:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 51:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 130:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 154:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			Parser.reduce(120, 1,ParserUserActions.production1085UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// None of the ids 34, 35 or 48, which most of the small states here accept, is in this
		// set, so in this state they are syntax errors.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts the same seventeen ids as state330Action, reducing with 201 through
	 * production1087UserAction. state332Action also passes 201 but uses production1088UserAction.
	 */
	public static void state331Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 51:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 130:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 154:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			// Id 179 is the last of the seventeen. Without this return, fall-through would send it
			// into syntaxError after its reduction.
			Parser.reduce(201, 1,ParserUserActions.production1087UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Uses the same table as state331Action, with production1088UserAction; both reduce with 201.
	 */
	public static void state332Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			// The user action runs first and reduce second. Java fixes this order because the
			// call's result is an argument to reduce.
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 51:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 130:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 154:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			Parser.reduce(201, 1,ParserUserActions.production1088UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts the same seventeen ids and reduces with 353 through production1106UserAction.
	 */
	public static void state333Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			// With ten values on the stack, subList(9, 10) selects the tenth value alone for
			// production1106UserAction.
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 51:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 130:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 154:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			Parser.reduce(353, 1,ParserUserActions.production1106UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Last of the five states that accept these seventeen ids, reducing with 356 through
	 * production1108UserAction.
	 */
	public static void state334Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			// Take a stack of seven values: the slice is subList(6, 7), and
			// production1108UserAction gets the value at index 6.
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 51:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 130:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 154:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			Parser.reduce(356, 1,ParserUserActions.production1108UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			// An id outside the seventeen, for example 13 or 34, reaches this syntax error.
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 177 through production1109UserAction on thirty-three ids, from 0 up to 183. The
	 * set overlaps the seventeen-id states above, for example on 4, 18, 51, 67 and 122, but it is
	 * a different set that lacks 19, 20 and 75, among others.
	 */
	public static void state335Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		// Id 0 is handled like any other listed id here: reduce with 177, then return.
		case 0:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 4:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 16:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 22:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 26:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 39:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 46:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 49:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 50:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 51:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 52:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 53:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 55:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 57:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 60:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 66:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 68:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 76:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 78:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 89:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 93:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 106:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 135:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 169:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 179:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 183:
			Parser.reduce(177, 1,ParserUserActions.production1109UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			// Any id outside the thirty-three listed, such as 19 or 20, lands here, even though
			// the seventeen-id states accept those.
			Parser.syntaxError();
		}
	}

	/**
	 * Only shifts: id 72 moves the parser to state 2024. No user action runs and the value stack
	 * is not accessed.
	 */
	public static void state336Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 72:
			Parser.shiftAndGoToState(2024);
			return;
		default:
			// Id 72 appears in no other switch in this class, so this is the only state here that
			// accepts it.
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 82 via production1113UserAction on ids 35 and 34.
	 */
	public static void state337Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// For a stack of three values, production1113UserAction receives the array built from
			// subList(2, 3), the topmost value only.
			Parser.reduce(82, 1,ParserUserActions.production1113UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(82, 1,ParserUserActions.production1113UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 197 via production1115UserAction on ids 35 and 34.
	 */
	public static void state338Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(197, 1,ParserUserActions.production1115UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(197, 1,ParserUserActions.production1115UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Ids other than 35 and 34 end here without any change made by this method.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Only shifts: id 131 moves the parser to state 2514.
	 */
	public static void state339Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 131:
			Parser.shiftAndGoToState(2514);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Also shifts on id 131, but to state 647. States 339 and 340 accept the same single id and
	 * differ only in where they go.
	 */
	public static void state340Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 131:
			Parser.shiftAndGoToState(647);
			return;
		// Anything other than 131 is rejected, including the 34 and 35 that the reduce states on
		// either side accept.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 129 via production1122UserAction on ids 35 and 34.
	 */
	public static void state341Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// With twelve values, subList(11, 12) is the top value at index 11, and it alone is
			// handed to production1122UserAction.
			Parser.reduce(129, 1,ParserUserActions.production1122UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(129, 1,ParserUserActions.production1122UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 206 via production1128UserAction on ids 35 and 34.
	 */
	public static void state342Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(206, 1,ParserUserActions.production1128UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(206, 1,ParserUserActions.production1128UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 209 via production1138UserAction on ids 48 and 35.
	 */
	public static void state343Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			// Both accepted ids share this call, so the value built does not depend on whether the
			// lookahead was 48 or 35.
			Parser.reduce(209, 1,ParserUserActions.production1138UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(209, 1,ParserUserActions.production1138UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 110 via production1141UserAction on ids 48 and 35.
	 */
	public static void state344Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(110, 1,ParserUserActions.production1141UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(110, 1,ParserUserActions.production1141UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Id 34 is a syntax error here, unlike in states 341 and 342 just above.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Only shifts: id 7 moves the parser to state 2584. Every other id is a syntax error.
	 */
	public static void state345Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 7:
			Parser.shiftAndGoToState(2584);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 351 via production1157UserAction on ids 35 and 48.
	 */
	public static void state346Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// With four values on the stack the slice is subList(3, 4); the values at indexes 0 to
			// 2 are not passed to the user action.
			Parser.reduce(351, 1,ParserUserActions.production1157UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(351, 1,ParserUserActions.production1157UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 373 via production1160UserAction on ids 48 and 35.
	 */
	public static void state347Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(373, 1,ParserUserActions.production1160UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(373, 1,ParserUserActions.production1160UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only when the id is 13, with 28 and production1161UserAction; this one-case switch
	 * rejects every other id.
	 */
	public static void state348Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 13:
			// A single-element slice, subList(size-1, size), is built here just as in the
			// multi-case states.
			Parser.reduce(28, 1,ParserUserActions.production1161UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 372 via production1163UserAction on thirteen ids, which are the seventeen of
	 * state330Action minus 51, 130, 154 and 179. States 350 to 353 accept the same thirteen ids.
	 */
	public static void state349Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(372, 1,ParserUserActions.production1163UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Ids 51, 130, 154 and 179 are accepted by states 330 to 334 but end here in this state.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * First of four states, 350 to 353, that all reduce with 91 on the thirteen ids of
	 * state349Action. Here the value comes from production1165UserAction.
	 */
	public static void state350Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			// With a stack of five values, subList(4, 5) gives production1165UserAction the fifth
			// value alone.
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(91, 1,ParserUserActions.production1165UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Second of the four states that reduce with 91, using production1166UserAction on the same
	 * thirteen ids.
	 */
	public static void state351Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(91, 1,ParserUserActions.production1166UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// An id not among the thirteen is rejected here, so the four states that reduce with 91
		// accept the same set.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Third of the four states that reduce with 91, using production1167UserAction.
	 */
	public static void state352Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			// The user action's result is passed straight to reduce, and nothing else in this
			// method uses it.
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(91, 1,ParserUserActions.production1167UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Last of the four states that reduce with 91, using production1168UserAction.
	 */
	public static void state353Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 4:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(91, 1,ParserUserActions.production1168UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			// Any id outside the thirteen comes here. Editing one of states 350 to 353 without the
			// others would make their accepted sets differ.
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 13, with 87 and production1183UserAction.
	 */
	public static void state354Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 13:
			Parser.reduce(87, 1,ParserUserActions.production1183UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			// Every id except 13 is a syntax error, so this state accepts one token kind only.
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 346 via production1185UserAction on ids 35 and 48.
	 */
	public static void state355Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(346, 1,ParserUserActions.production1185UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(346, 1,ParserUserActions.production1185UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 405 via production1188UserAction on ids 35 and 48. state357Action uses the same
	 * 405 and ids with production1189UserAction.
	 */
	public static void state356Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// For example, with two values the slice is subList(1, 2), and the lower value at
			// index 0 stays out of the user action's reach.
			Parser.reduce(405, 1,ParserUserActions.production1188UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(405, 1,ParserUserActions.production1188UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Works like state356Action, with production1189UserAction building the value.
	 */
	public static void state357Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(405, 1,ParserUserActions.production1189UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(405, 1,ParserUserActions.production1189UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Only shifts: id 34 moves the parser to state 664.
	 */
	public static void state358Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.shiftAndGoToState(664);
			return;
		// Id 35 is rejected here, although the reduce states around this one usually accept both
		// 34 and 35.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 124 via production1214UserAction on ids 48 and 35.
	 */
	public static void state359Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(124, 1,ParserUserActions.production1214UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(124, 1,ParserUserActions.production1214UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 451 via production1216UserAction on three ids: 35, 34 and 131.
	 */
	public static void state360Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(451, 1,ParserUserActions.production1216UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(451, 1,ParserUserActions.production1216UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Id 131 joins 35 and 34 here and reduces the same way they do.
		case 131:
			Parser.reduce(451, 1,ParserUserActions.production1216UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 34, with 123 and production1217UserAction.
	 */
	public static void state361Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(123, 1,ParserUserActions.production1217UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 112, with 143 and production1218UserAction.
	 */
	public static void state362Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 112:
			Parser.reduce(143, 1,ParserUserActions.production1218UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			// Ids 48, 35 and 88, which often accompany 112 in other states, are syntax errors
			// here.
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 162 via production1219UserAction on six ids: 34, 145, 7, 163, 35 and 131.
	 * state374Action accepts exactly the same six ids.
	 */
	public static void state363Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(162, 1,ParserUserActions.production1219UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Ids 145 and 7 are shifted in states 327 and 345, but here they trigger a reduction.
		case 145:
			Parser.reduce(162, 1,ParserUserActions.production1219UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 7:
			Parser.reduce(162, 1,ParserUserActions.production1219UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 163:
			Parser.reduce(162, 1,ParserUserActions.production1219UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(162, 1,ParserUserActions.production1219UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 131:
			Parser.reduce(162, 1,ParserUserActions.production1219UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 29 via production1220UserAction on ids 35, 34 and 48.
	 */
	public static void state364Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// With fourteen values on the stack, subList(13, 14) selects the top value at index
			// 13.
			Parser.reduce(29, 1,ParserUserActions.production1220UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(29, 1,ParserUserActions.production1220UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(29, 1,ParserUserActions.production1220UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 34, with 128 and production1221UserAction.
	 */
	public static void state365Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(128, 1,ParserUserActions.production1221UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 88 via production1222UserAction on ids 131 and 34.
	 */
	public static void state366Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 131:
			Parser.reduce(88, 1,ParserUserActions.production1222UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(88, 1,ParserUserActions.production1222UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 13 via production1223UserAction on ids 35 and 34.
	 */
	public static void state367Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(13, 1,ParserUserActions.production1223UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(13, 1,ParserUserActions.production1223UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 131, with 332 and production1224UserAction. States 339 and 340 shift on
	 * this same id.
	 */
	public static void state368Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 131:
			Parser.reduce(332, 1,ParserUserActions.production1224UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 37 via production1225UserAction on ids 35 and 34.
	 */
	public static void state369Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(37, 1,ParserUserActions.production1225UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(37, 1,ParserUserActions.production1225UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 7, with 396 and production1226UserAction.
	 */
	public static void state370Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 7:
			Parser.reduce(396, 1,ParserUserActions.production1226UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 421 via production1227UserAction on ids 34 and 35.
	 */
	public static void state371Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(421, 1,ParserUserActions.production1227UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(421, 1,ParserUserActions.production1227UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 34, with 107 and production1228UserAction.
	 */
	public static void state372Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(107, 1,ParserUserActions.production1228UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 404 via production1229UserAction on three ids: 35, 112 and 48.
	 */
	public static void state373Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(404, 1,ParserUserActions.production1229UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(404, 1,ParserUserActions.production1229UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(404, 1,ParserUserActions.production1229UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Id 88, which states 317 to 322 accept alongside 112, is rejected here.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 31 via production1230UserAction on the same six ids as state363Action, listed
	 * in a different order.
	 */
	public static void state374Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			// For a stack of three values the call gets the array from subList(2, 3), whichever of
			// the six ids was seen.
			Parser.reduce(31, 1,ParserUserActions.production1230UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 7:
			Parser.reduce(31, 1,ParserUserActions.production1230UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 131:
			Parser.reduce(31, 1,ParserUserActions.production1230UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 145:
			Parser.reduce(31, 1,ParserUserActions.production1230UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 163:
			Parser.reduce(31, 1,ParserUserActions.production1230UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(31, 1,ParserUserActions.production1230UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 34, with 320 and production1231UserAction.
	 */
	public static void state375Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(320, 1,ParserUserActions.production1231UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 327 via production1234UserAction on ids 34 and 131.
	 */
	public static void state376Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(327, 1,ParserUserActions.production1234UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 131:
			Parser.reduce(327, 1,ParserUserActions.production1234UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 84 via production1235UserAction on ids 131 and 34.
	 */
	public static void state377Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 131:
			Parser.reduce(84, 1,ParserUserActions.production1235UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(84, 1,ParserUserActions.production1235UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 75 via production1236UserAction on ids 48 and 34, a pair that no other state in
	 * this class accepts on its own.
	 */
	public static void state378Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 48:
			Parser.reduce(75, 1,ParserUserActions.production1236UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(75, 1,ParserUserActions.production1236UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 262 via production1237UserAction on ids 35 and 34.
	 */
	public static void state379Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 35:
			Parser.reduce(262, 1,ParserUserActions.production1237UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(262, 1,ParserUserActions.production1237UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 173 via production1238UserAction on eighty-five ids, the largest set in this
	 * class, running from 0 to 186. Each of the eighty-five cases makes the identical call and
	 * then returns.
	 */
	public static void state380Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		// Ids 0 through 4 are all accepted here, and each takes the same reduce path as the other
		// labels below.
		case 0:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 1:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 2:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 3:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 4:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 8:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 11:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 13:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 14:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 16:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 17:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 18:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 19:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 20:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 21:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 22:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 23:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 26:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 30:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 31:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 36:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 38:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 39:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 40:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 43:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 45:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 46:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 49:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 50:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 51:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 52:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 53:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 54:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 55:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 57:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 60:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 63:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 65:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 66:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 67:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 68:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 71:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 75:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 76:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 77:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 78:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 80:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 81:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 85:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 89:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 90:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 93:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 95:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 106:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 109:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 110:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 111:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 115:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 120:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 122:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 123:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 124:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 130:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 135:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 136:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 137:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 141:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 143:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 146:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 154:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 155:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 158:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 161:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 164:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 167:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 168:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 169:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 172:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 173:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 174:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 177:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 180:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 182:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 183:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 186:
			Parser.reduce(173, 1,ParserUserActions.production1238UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Only ids missing from the eighty-five labels reach here, for example 5, 6 or 7.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Only shifts: id 28 moves the parser to state 671.
	 */
	public static void state381Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 28:
			Parser.shiftAndGoToState(671);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 34, with 163 and production1246UserAction.
	 */
	public static void state382Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(163, 1,ParserUserActions.production1246UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces only on id 34, with 148 and production1247UserAction.
	 */
	public static void state383Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(148, 1,ParserUserActions.production1247UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 402 via production1250UserAction on ids 34 and 35.
	 */
	public static void state384Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(402, 1,ParserUserActions.production1250UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(402, 1,ParserUserActions.production1250UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 53 via production1251UserAction on ids 34 and 35.
	 */
	public static void state385Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			Parser.reduce(53, 1,ParserUserActions.production1251UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(53, 1,ParserUserActions.production1251UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * First of eight shift-only states, 386 to 393. Each accepts only id 88, and their targets run
	 * consecutively: each target is the state number plus 288, so 386 goes to 674.
	 */
	public static void state386Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(674);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Shifts on id 88 to state 675, which is 387 plus 288.
	 */
	public static void state387Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(675);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Shifts on id 88 to state 676.
	 */
	public static void state388Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(676);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Shifts on id 88 to state 677.
	 */
	public static void state389Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(677);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Shifts on id 88 to state 678.
	 */
	public static void state390Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(678);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Shifts on id 88 to state 679.
	 */
	public static void state391Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(679);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Shifts on id 88 to state 680.
	 */
	public static void state392Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(680);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Last of the eight states that shift on id 88, going to state 681, which is 393 plus 288.
	 */
	public static void state393Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 88:
			Parser.shiftAndGoToState(681);
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 183 via production1262UserAction on four ids: 34, 35, 112 and 48.
	 */
	public static void state394Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 34:
			// With eleven values on the stack the slice is subList(10, 11), which is the top value
			// only.
			Parser.reduce(183, 1,ParserUserActions.production1262UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(183, 1,ParserUserActions.production1262UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(183, 1,ParserUserActions.production1262UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(183, 1,ParserUserActions.production1262UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Reduces with 7 via production1267UserAction on twenty-eight ids, from 12 up to 185. States
	 * 396 to 399 accept exactly the same twenty-eight ids.
	 */
	public static void state395Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		// Id 12 is the lowest accepted id in this group of five states, and it reduces the same
		// way as the other twenty-seven.
		case 12:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 41:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 47:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 61:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 64:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 74:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 83:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 91:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 97:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 125:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 126:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 134:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 140:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 148:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 152:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 157:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 160:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 163:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 165:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 170:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 176:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 181:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 185:
			Parser.reduce(7, 1,ParserUserActions.production1267UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// Any id outside the twenty-eight, such as 13, ends in a syntax error.
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts the same twenty-eight ids as state395Action, reducing with 435 through
	 * production1270UserAction.
	 */
	public static void state396Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 12:
			// The user action finishes before reduce starts, so any exception it throws propagates
			// out through this method's throws clause before reduce is called.
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 41:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 47:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 61:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 64:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 74:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 83:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 91:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 97:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 125:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 126:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 134:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 140:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 148:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 152:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 157:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 160:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 163:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 165:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 170:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 176:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 181:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 185:
			Parser.reduce(435, 1,ParserUserActions.production1270UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts the same twenty-eight ids, reducing with 386 through production1273UserAction.
	 */
	public static void state397Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 12:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 41:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 47:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 61:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 64:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 74:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 83:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 91:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 97:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 125:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 126:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 134:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 140:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 148:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 152:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 157:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 160:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 163:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 165:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 170:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 176:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 181:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 185:
			Parser.reduce(386, 1,ParserUserActions.production1273UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Accepts the same twenty-eight ids, reducing with 365 through production1274UserAction.
	 */
	public static void state398Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 12:
			// With a stack of six values the slice is subList(5, 6), which gives
			// production1274UserAction the value at index 5.
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 41:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 47:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 61:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 64:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 74:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 83:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 91:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 97:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 125:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 126:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 134:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 140:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 148:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 152:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 157:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 160:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 163:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 165:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 170:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 176:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 181:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 185:
			Parser.reduce(365, 1,ParserUserActions.production1274UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		default:
			Parser.syntaxError();
		}
	}

	/**
	 * Last of the five states that accept these twenty-eight ids, reducing with 315 through
	 * production1277UserAction.
	 */
	public static void state399Action() throws Exception
	{
		switch (Parser.lookaheadToken.id)
		{
		case 12:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 34:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 35:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 41:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 47:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 48:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 61:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 64:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 74:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 83:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 88:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 91:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 97:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 112:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 125:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 126:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 134:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 140:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 148:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 152:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 157:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 160:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 163:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 165:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 170:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 176:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 181:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		case 185:
			Parser.reduce(315, 1,ParserUserActions.production1277UserAction(Parser.valueStack.subList(Parser.valueStack.size()
					- 1, Parser.valueStack.size()).toArray()));
			return;
		// The id sets of states 395 to 399 are kept in five separate switches; an id added to only
		// one of them is still a syntax error in the other four.
		default:
			Parser.syntaxError();
		}
	}

}
