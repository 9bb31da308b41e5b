/*
 * Holds the action code for parser states 2600 through 2699, one static method per state. Each
 * method decides what to do from the id of Parser.lookaheadToken alone. It either calls
 * Parser.shiftAndGoToState with a fixed target state, or calls Parser.reduce with a count and a
 * value that a ParserUserActions method builds from the topmost entries of Parser.valueStack. Any
 * id it does not list falls to Parser.syntaxError. None of the methods keeps state of its own:
 * everything they read lives in static fields of Parser, so the caller must set lookaheadToken,
 * and for reducing states fill valueStack, before invoking one. Most states repeat one shared
 * thirteen-token table; states 2631 and 2696 use wholly different tables, and a few others add up
 * to three entries or change one target.
 */
package org.eclipse.photran.core.f95parser;

/**
 * Declares no fields, so every method reads and writes only Parser's static state and the methods
 * can be called in any order the driver chooses. Each method holds its own copy of its table, so a
 * change meant for every state that shares a table has to be made in each method separately.
 */
public class ParserStateAction26 {

    /**
     * Defines the shared table that most states in this class repeat verbatim: thirteen token ids,
     * each mapped to a shift target, with no reduction at all. Case order carries no meaning in a
     * Java switch, so the labels 157, 131 and 13 appearing after 28 do not change which branch
     * runs. Any exception from the Parser calls passes straight out through throws Exception,
     * since nothing here catches it.
     */
    public static void state2600Action() throws Exception {
        // Only the id field of the lookahead is consulted; nothing else on the token affects which
        // branch runs. Every case ends in break, so removing one would also run the next case's
        // call for the same token.
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                // Token 131 leads to state 2645, whose own method maps 131 back to 2645. A run of
                // 131 tokens therefore keeps naming the same target, for example 131, 131, 13
                // gives 2645, 2645 and then 90.
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                // Every state using the shared table sends token 13 to 90; state 2691 is the one
                // method in this class that sends it elsewhere.
                Parser.shiftAndGoToState(90);
                break;
            default:
                // Reached for any id not listed. That includes 48 and 35, which only the reducing
                // states further down accept, and 70, 34, 163 and 88, which a handful of later
                // states add.
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Repeats state 2600's table exactly. State 2658 names 2601 as its target for token 70, so the
     * ids accepted right after that token are the thirteen listed here.
     */
    public static void state2601Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 70, which states 2646 and 2658 accept, is a syntax error
     * here.
     */
    public static void state2602Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same thirteen cases as state 2600. Like every state that uses only this table, it never
     * reduces, so Parser.valueStack is neither read nor sliced here.
     */
    public static void state2603Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 34 goes to syntaxError here, whereas states 2647 and 2653
     * shift it, to 663 and 982 respectively.
     */
    public static void state2604Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 163 reaches the default branch here; within this class only
     * states 2652, 2675, 2676, 2690 and 2697 list it, each with its own target.
     */
    public static void state2605Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 88 is rejected here, unlike in states 2688, 2689, 2692 to
     * 2695 and 2699, which each shift it to a different state.
     */
    public static void state2606Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same thirteen cases as state 2600. Worked case: a lookahead id of 99 calls
     * shiftAndGoToState(2718), a target outside the 2600 to 2699 range handled in this class.
     */
    public static void state2607Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Ids 179, 171 and 162 go to 1546, 1547 and 1548 in that order,
     * while 42 and 58 go to 1549 and 1550.
     */
    public static void state2608Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Ids 125, 102, 74 and 157 lead to low-numbered targets 133, 118,
     * 103 and 104, and id 28 leads to 236.
     */
    public static void state2609Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: lookahead ids 131 then 13, seen in this state and
     * then in 2645, name targets 2645 and then 90.
     */
    public static void state2610Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. An id of 48 or 35 is a syntax error here, although the same ids
     * trigger a reduction in states such as 2650 and 2654.
     */
    public static void state2611Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same thirteen cases as state 2600. Ids that only state 2631 or 2696 accept, such as 186 or
     * 0, fall to syntaxError here.
     */
    public static void state2612Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. The method returns after syntaxError or a shift; it does not loop
     * or read a second token itself.
     */
    public static void state2613Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. The switch compares plain int ids, so the numbers here must agree
     * with whatever assigns lookaheadToken.id.
     */
    public static void state2614Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Editing this copy leaves every other state's identical table
     * untouched.
     */
    public static void state2615Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600; no reduction is possible here, so the only outcomes are one shift
     * or a syntax error.
     */
    public static void state2616Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 13 goes to 90 here, unlike in state 2691, which sends it to
     * 1543.
     */
    public static void state2617Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Exceptions thrown by shiftAndGoToState or syntaxError leave this
     * method unchanged, since it has no try block.
     */
    public static void state2618Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. All thirteen listed ids shift; the remaining ids all reach the
     * default branch.
     */
    public static void state2619Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 28 calls shiftAndGoToState(236), and id 157 calls
     * it with 104.
     */
    public static void state2620Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Neither Parser.valueStack nor any ParserUserActions method is
     * touched on any branch.
     */
    public static void state2621Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 88 and token 163 both reach syntaxError in this state.
     */
    public static void state2622Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Only the id drives the choice, so two tokens with the same id
     * always take the same branch here.
     */
    public static void state2623Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 35 is rejected here, while states 2684 and 2685 shift it to
     * 2571.
     */
    public static void state2624Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. The 131 case names state 2645 of this class, which accepts exactly
     * the same thirteen ids.
     */
    public static void state2625Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 70 and token 34 are syntax errors here.
     */
    public static void state2626Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600, with its thirteen cases listed in the same order as in that
     * method.
     */
    public static void state2627Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Id 99 leads to 2718 and id 131 to 2645, the two largest targets in
     * this table.
     */
    public static void state2628Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Any id outside the table, including 48, is passed to syntaxError
     * rather than reduced.
     */
    public static void state2629Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600, and the last method before state 2631, which switches on an
     * entirely different set of ids.
     */
    public static void state2630Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Uses its own table of twenty-six ids, each shifted to its own target, with no reduction. The
     * only id it shares with the common table is 13, which still goes to 90. Every other id of
     * that table, such as 179 or 131, is a syntax error here.
     */
    public static void state2631Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 186:
                Parser.shiftAndGoToState(290);
                break;
            case 177:
                Parser.shiftAndGoToState(2083);
                break;
            case 174:
                // Token 174 names state 2653, handled in this class. That state accepts the
                // thirteen shared ids plus 34.
                Parser.shiftAndGoToState(2653);
                break;
            case 173:
                Parser.shiftAndGoToState(1941);
                break;
            case 172:
                Parser.shiftAndGoToState(1689);
                break;
            case 167:
                Parser.shiftAndGoToState(291);
                break;
            case 158:
                Parser.shiftAndGoToState(1948);
                break;
            case 137:
                Parser.shiftAndGoToState(1700);
                break;
            case 123:
                Parser.shiftAndGoToState(518);
                break;
            case 115:
                Parser.shiftAndGoToState(1703);
                break;
            case 95:
                Parser.shiftAndGoToState(1690);
                break;
            case 90:
                Parser.shiftAndGoToState(1946);
                break;
            case 81:
                Parser.shiftAndGoToState(1935);
                break;
            case 80:
                Parser.shiftAndGoToState(572);
                break;
            case 51:
                Parser.shiftAndGoToState(1705);
                break;
            case 40:
                Parser.shiftAndGoToState(2019);
                break;
            case 31:
                Parser.shiftAndGoToState(568);
                break;
            case 23:
                Parser.shiftAndGoToState(505);
                break;
            case 21:
                Parser.shiftAndGoToState(2483);
                break;
            case 17:
                Parser.shiftAndGoToState(2463);
                break;
            case 14:
                Parser.shiftAndGoToState(2489);
                break;
            case 13:
                // The single overlap with the shared table, and it keeps the same target 90.
                Parser.shiftAndGoToState(90);
                break;
            case 11:
                Parser.shiftAndGoToState(2484);
                break;
            case 3:
                Parser.shiftAndGoToState(1706);
                break;
            case 2:
                Parser.shiftAndGoToState(2486);
                break;
            case 1:
                Parser.shiftAndGoToState(576);
                break;
            default:
                // Tokens accepted by most states here, for example 99 or 131, end up in this
                // branch when they arrive in state 2631.
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Back to state 2600's table, unchanged.
     */
    public static void state2632Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 174, which state 2631 shifts, is rejected here.
     */
    public static void state2633Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 1, the smallest id state 2631 accepts, is a syntax error
     * here.
     */
    public static void state2634Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Both 48 and 35 fall to the default branch, so this state never
     * reduces.
     */
    public static void state2635Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Id 42 gives target 1549 and id 58 gives 1550.
     */
    public static void state2636Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 163 is not listed and reaches syntaxError.
     */
    public static void state2637Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 88 is not listed and reaches syntaxError.
     */
    public static void state2638Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Each listed id calls shiftAndGoToState exactly once and then
     * breaks.
     */
    public static void state2639Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 70 is a syntax error here, even though its neighbour 2646
     * shifts it.
     */
    public static void state2640Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 34 is a syntax error here, even though state 2647 shifts it.
     */
    public static void state2641Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 102 calls shiftAndGoToState(118).
     */
    public static void state2642Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 74 calls shiftAndGoToState(103).
     */
    public static void state2643Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Its 131 entry names the next state, 2645, which repeats this same
     * table.
     */
    public static void state2644Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * This state's own 131 entry names 2645 again, so repeated 131 tokens keep returning to this
     * table. Every state with the shared table, and no other id, leads here.
     */
    public static void state2645Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                // Self-target: this is the case that lets a sequence of 131 ids stay in state 2645
                // for as long as it lasts.
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus one extra shift for token 70, to 2576. State 2658 also accepts 70 but
     * targets 2601.
     */
    public static void state2646Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            // The only entry that differs from state 2600's table; removing it would make 70 a
            // syntax error here.
            case 70:
                Parser.shiftAndGoToState(2576);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 34, shifted to 663. State 2653 shifts the same id to 982.
     */
    public static void state2647Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Sits between the 42 and 28 cases only by listing order; the switch matches by value,
            // not position.
            case 34:
                Parser.shiftAndGoToState(663);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 34 is a syntax error here although its neighbour 2647
     * accepts it.
     */
    public static void state2648Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600, with no shift for 70, 34, 163 or 88.
     */
    public static void state2649Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a reduction on ids 48 and 35. On those ids the top two values of
     * Parser.valueStack are copied into an array, passed to production785UserAction, and its
     * result goes to Parser.reduce with 237 and a count of 2. The count 2 must match the slice
     * length; if one is changed without the other, the action and the reduce disagree on how many
     * entries the rule covers.
     */
    public static void state2650Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 5 entries on valueStack, subList(3, 5) copies entries 3 and 4, the
            // two topmost, oldest first. Java evaluates this argument fully before reduce is
            // called, so the user action runs while those values are still on the stack.
            case 48:
                Parser.reduce(237, 2, ParserUserActions.production785UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Token 35 gets exactly the same reduction as 48. The two cases are written out twice
            // rather than stacked, so a change to one must be copied to the other.
            case 35:
                Parser.reduce(237, 2, ParserUserActions.production785UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600; unlike state 2650 just above, ids 48 and 35 are syntax errors
     * here.
     */
    public static void state2651Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 163, shifted to 1866. Other states that list 163 send it to 173,
     * 1212 or 743.
     */
    public static void state2652Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            // Placed just above 162 in listing order; 163 and 162 are distinct ids with unrelated
            // targets, 1866 and 1548.
            case 163:
                Parser.shiftAndGoToState(1866);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 34, shifted to 982. State 2631 reaches this state through id 174.
     */
    public static void state2653Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Differs from state 2647, which sends the same id 34 to 663.
            case 34:
                Parser.shiftAndGoToState(982);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a three-value reduction on ids 48 and 35. The top three valueStack entries
     * go to production617UserAction, and reduce receives 80, the count 3 and that action's result.
     */
    public static void state2654Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 7 entries on valueStack, subList(4, 7) passes entries 4, 5 and 6,
            // oldest first. If fewer than three entries were present, the start index would be
            // negative.
            case 48:
                Parser.reduce(80, 3, ParserUserActions.production617UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Same call as for 48; both ids must be kept in step if the rule changes.
            case 35:
                Parser.reduce(80, 3, ParserUserActions.production617UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600; ids 48 and 35 are rejected here, although state 2654 just above
     * reduces them.
     */
    public static void state2655Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600, with no reduction and no extra shift.
     */
    public static void state2656Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 70 is not accepted here but is in the next method, state
     * 2658.
     */
    public static void state2657Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 70, shifted to 2601, a state in this class whose table is the plain
     * shared one.
     */
    public static void state2658Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            // Compare state 2646, which shifts the same id 70 to 2576 instead.
            case 70:
                Parser.shiftAndGoToState(2601);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a four-value reduction on ids 48 and 35, using production620UserAction.
     * The first reduce argument, 80, is the same one states 2654, 2693 and 2695 pass with counts
     * 3, 1 and 2. So that argument does not fix the count; the count and the slice length are set
     * per state.
     */
    public static void state2659Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 10 entries on valueStack, subList(6, 10) passes entries 6 through
            // 9, the four topmost, oldest first.
            case 48:
                Parser.reduce(80, 4, ParserUserActions.production620UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Same reduction as for 48, duplicated; keep both in step.
            case 35:
                Parser.reduce(80, 4, ParserUserActions.production620UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Ids 48 and 35 reach syntaxError here.
     */
    public static void state2660Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Each branch makes one call into Parser and then breaks.
     */
    public static void state2661Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 163 reaches the default branch.
     */
    public static void state2662Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 88 reaches the default branch.
     */
    public static void state2663Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600, with no reduce branch.
     */
    public static void state2664Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 171 calls shiftAndGoToState(1547).
     */
    public static void state2665Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 125 calls shiftAndGoToState(133).
     */
    public static void state2666Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Tokens 70 and 34 are rejected.
     */
    public static void state2667Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. No ParserUserActions method is called from here.
     */
    public static void state2668Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 13 calls shiftAndGoToState(90).
     */
    public static void state2669Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. The thirteen shifts are the only accepted ids.
     */
    public static void state2670Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 35 is rejected here, unlike in states 2684 and 2685.
     */
    public static void state2671Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Any id of state 2696's table, such as 183, is a syntax error here.
     */
    public static void state2672Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 58 calls shiftAndGoToState(1550).
     */
    public static void state2673Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. This is the last plain copy before the 163 variants that follow.
     */
    public static void state2674Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 163, shifted to 173, the same target state 2697 uses.
     */
    public static void state2675Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            // Listed after 28 rather than with the high ids; position has no effect on matching.
            case 163:
                Parser.shiftAndGoToState(173);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 163, shifted to 1212.
     */
    public static void state2676Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            // Differs from states 2675 and 2697, which send 163 to 173.
            case 163:
                Parser.shiftAndGoToState(1212);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 163 is rejected here.
     */
    public static void state2677Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600, with none of the extra entries some neighbours carry.
     */
    public static void state2678Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Ids 48, 35 and 88 are all syntax errors here.
     */
    public static void state2679Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 179 calls shiftAndGoToState(1546).
     */
    public static void state2680Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 162 calls shiftAndGoToState(1548).
     */
    public static void state2681Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Worked case: id 157 calls shiftAndGoToState(104).
     */
    public static void state2682Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 35 is rejected here but accepted by the next two states.
     */
    public static void state2683Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a shift of token 35 to 2571. Here 35 is shifted rather than reduced, and
     * 48 remains a syntax error.
     */
    public static void state2684Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Unlike the reducing states, no valueStack slice is taken for 35 in this state.
            case 35:
                Parser.shiftAndGoToState(2571);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Identical to state 2684, including the extra shift of 35 to 2571.
     */
    public static void state2685Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Same target as in state 2684; the two copies must be edited together if both are
            // meant to stay alike.
            case 35:
                Parser.shiftAndGoToState(2571);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 35 is rejected here.
     */
    public static void state2686Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 88 is rejected here but accepted in the next two states.
     */
    public static void state2687Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 88, shifted to 183.
     */
    public static void state2688Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            // State 2689 sends the same id to 185 instead.
            case 88:
                Parser.shiftAndGoToState(183);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 88, shifted to 185.
     */
    public static void state2689Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 88:
                Parser.shiftAndGoToState(185);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 163, shifted to 743, and a two-value reduction on ids 48 and 35
     * using production312UserAction with 105 as reduce's first argument. Token 163 shifts while 48
     * and 35 reduce, so the choice between shifting and reducing depends only on the id.
     */
    public static void state2690Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            // A fourth distinct target for 163, after 1866, 173 and 1212 elsewhere in this class.
            case 163:
                Parser.shiftAndGoToState(743);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 4 entries on valueStack, subList(2, 4) passes entries 2 and 3 to
            // production312UserAction before reduce runs.
            case 48:
                Parser.reduce(105, 2, ParserUserActions.production312UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Same reduction as for 48, duplicated.
            case 35:
                Parser.reduce(105, 2, ParserUserActions.production312UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table with one changed target: token 13 goes to 1543 rather than 90.
     */
    public static void state2691Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            // The only place in this class where 13 leads anywhere other than 90 (state 2696 does
            // not accept 13 at all).
            case 13:
                Parser.shiftAndGoToState(1543);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a one-value reduction on ids 48 and 35 and a shift of token 88 to 2579.
     * Reduce gets 238 and a count of 1, as in state 2694, which passes 238 with a count of 2.
     */
    public static void state2692Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 3 entries on valueStack, subList(2, 3) yields a one-element array
            // holding only the top entry.
            case 48:
                Parser.reduce(238, 1, ParserUserActions.production484UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Same as for 48; both branches build the array separately.
            case 35:
                Parser.reduce(238, 1, ParserUserActions.production484UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            // Listed after 131 only by order; it is matched by value like every other case.
            case 88:
                Parser.shiftAndGoToState(2579);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a one-value reduction on 48 and 35 with production611UserAction and first
     * argument 80, and a shift of 88 to 2580.
     */
    public static void state2693Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 6 entries, subList(5, 6) hands only the topmost value to
            // production611UserAction.
            case 48:
                Parser.reduce(80, 1, ParserUserActions.production611UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Duplicate of the 48 branch.
            case 35:
                Parser.reduce(80, 1, ParserUserActions.production611UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            // Each of states 2692 to 2695 sends 88 to a different target: 2579, 2580, 2586 and
            // 2588.
            case 88:
                Parser.shiftAndGoToState(2580);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a two-value reduction on 48 and 35 with production486UserAction and first
     * argument 238, and a shift of 88 to 2586.
     */
    public static void state2694Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 8 entries, subList(6, 8) passes entries 6 and 7.
            case 48:
                Parser.reduce(238, 2, ParserUserActions.production486UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Duplicate of the 48 branch; keep the count and slice length equal in both.
            case 35:
                Parser.reduce(238, 2, ParserUserActions.production486UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            // Token 88 shifts here while 48 and 35 reduce; in this class no id both shifts and
            // reduces within one state.
            case 88:
                Parser.shiftAndGoToState(2586);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus a two-value reduction on 48 and 35 with production614UserAction and first
     * argument 80, and a shift of 88 to 2588.
     */
    public static void state2695Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            // Worked case: with 5 entries, subList(3, 5) passes entries 3 and 4, the two topmost.
            case 48:
                Parser.reduce(80, 2, ParserUserActions.production614UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            // Duplicate of the 48 branch.
            case 35:
                Parser.reduce(80, 2, ParserUserActions.production614UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            // The last of the four 88 targets used by states 2692 to 2695.
            case 88:
                Parser.shiftAndGoToState(2588);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Uses its own table of thirty-two ids, each shifted to its own target, with no reduction.
     * None of these ids appears in the shared thirteen-token table, so 13, 131 and 99 are all
     * syntax errors here.
     */
    public static void state2696Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 183:
                Parser.shiftAndGoToState(1707);
                break;
            case 169:
                Parser.shiftAndGoToState(2168);
                break;
            case 168:
                Parser.shiftAndGoToState(1999);
                break;
            case 164:
                Parser.shiftAndGoToState(155);
                break;
            case 161:
                Parser.shiftAndGoToState(2000);
                break;
            case 155:
                Parser.shiftAndGoToState(1708);
                break;
            case 136:
                Parser.shiftAndGoToState(1997);
                break;
            case 135:
                Parser.shiftAndGoToState(2115);
                break;
            case 122:
                Parser.shiftAndGoToState(2342);
                break;
            case 109:
                Parser.shiftAndGoToState(2063);
                break;
            case 106:
                Parser.shiftAndGoToState(2357);
                break;
            case 93:
                Parser.shiftAndGoToState(2430);
                break;
            case 89:
                Parser.shiftAndGoToState(1688);
                break;
            case 78:
                Parser.shiftAndGoToState(2225);
                break;
            case 76:
                Parser.shiftAndGoToState(2170);
                break;
            case 68:
                Parser.shiftAndGoToState(1894);
                break;
            case 67:
                Parser.shiftAndGoToState(154);
                break;
            case 66:
                Parser.shiftAndGoToState(2260);
                break;
            case 60:
                Parser.shiftAndGoToState(174);
                break;
            case 57:
                Parser.shiftAndGoToState(2010);
                break;
            case 55:
                Parser.shiftAndGoToState(2448);
                break;
            case 53:
                Parser.shiftAndGoToState(2256);
                break;
            case 52:
                Parser.shiftAndGoToState(2298);
                break;
            case 51:
                Parser.shiftAndGoToState(2180);
                break;
            case 50:
                Parser.shiftAndGoToState(175);
                break;
            case 49:
                Parser.shiftAndGoToState(2296);
                break;
            case 26:
                Parser.shiftAndGoToState(486);
                break;
            case 22:
                Parser.shiftAndGoToState(2294);
                break;
            case 18:
                Parser.shiftAndGoToState(2176);
                break;
            case 16:
                Parser.shiftAndGoToState(2145);
                break;
            case 4:
                Parser.shiftAndGoToState(1998);
                break;
            // Id 0, the smallest any state in this class accepts, is shifted to 2388.
            case 0:
                Parser.shiftAndGoToState(2388);
                break;
            // Any id of the shared table lands here in state 2696.
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 163, shifted to 173, the same extra entry as state 2675.
     */
    public static void state2697Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            // Same target as in state 2675; the two copies are independent and must be edited
            // together to stay alike.
            case 163:
                Parser.shiftAndGoToState(173);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Same table as state 2600. Token 163 is rejected here although state 2697 just above accepts
     * it.
     */
    public static void state2698Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }

    /**
     * Shared table plus token 88, shifted to 2570, the last extra entry in this class.
     */
    public static void state2699Action() throws Exception {
        switch (Parser.lookaheadToken.id) {
            case 179:
                Parser.shiftAndGoToState(1546);
                break;
            case 171:
                Parser.shiftAndGoToState(1547);
                break;
            case 162:
                Parser.shiftAndGoToState(1548);
                break;
            case 125:
                Parser.shiftAndGoToState(133);
                break;
            case 102:
                Parser.shiftAndGoToState(118);
                break;
            case 99:
                Parser.shiftAndGoToState(2718);
                break;
            // Yet another 88 target, distinct from 183, 185 and the 2579 to 2588 group used by
            // other states.
            case 88:
                Parser.shiftAndGoToState(2570);
                break;
            case 74:
                Parser.shiftAndGoToState(103);
                break;
            case 58:
                Parser.shiftAndGoToState(1550);
                break;
            case 42:
                Parser.shiftAndGoToState(1549);
                break;
            case 28:
                Parser.shiftAndGoToState(236);
                break;
            case 157:
                Parser.shiftAndGoToState(104);
                break;
            case 131:
                Parser.shiftAndGoToState(2645);
                break;
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            default:
                Parser.syntaxError();
                break;
        }
    }
}
