/*
 * Runs the action step of a table-driven shift-reduce parser for states 2200 to 2299. Each method
 * reads the id of Parser.lookaheadToken and does one of three things: shifts into a numbered next
 * state; reduces, by calling a ParserUserActions method on the top entries of Parser.valueStack
 * and passing its result to Parser.reduce with a number and a length; or calls Parser.syntaxError
 * for any id its switch does not list. The class keeps no fields of its own, so the lookahead
 * token and value stack it works on live in static fields of Parser. Several states shift into
 * other states defined in this class, so their tables depend on each other.
 */
package org.eclipse.photran.core.f95parser;

/* Parse table actions for parser states 2200 through 2299 */

public class ParserStateAction22
{
    /**
     * Reads Parser.lookaheadToken.id straight away, so the lookahead must be set and non-null
     * before this runs, or the field access throws a NullPointerException. Only three ids are
     * accepted, and each one shifts. Id 48 goes to 797 and 125 to 134, the same targets state 2288
     * uses for those ids. State 2252 also sends 125 to 134. Id 35 leads to 2691.
     */
    public static void state2200Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            Parser.shiftAndGoToState(2691);
            break;
        case 48:
            Parser.shiftAndGoToState(797);
            break;
        case 125:
            Parser.shiftAndGoToState(134);
            break;
        default:
            // The default branch covers every id not in the case list. Nothing has been shifted or
            // reduced by the time Parser.syntaxError is called, so this method leaves the value
            // stack untouched on that path.
            Parser.syntaxError();
    }}

    /**
     * Accepts only id 179 and shifts to state 135. State 2202 has the same table, so changing the
     * target here leaves 2202 as it was, and the reverse.
     */
    public static void state2201Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 179:
            Parser.shiftAndGoToState(135);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Repeats 2201's single entry: 179 shifts to 135, and every other id is a syntax error.
     */
    public static void state2202Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 179:
            Parser.shiftAndGoToState(135);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Mixes shifts and a reduction. Ids 7, 145 and 163 shift to 2567, 151 and 2002. Ids 34 and 35
     * reduce the top four values through production214UserAction.
     */
    public static void state2203Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2567);
            break;
        case 34:
            // The user action is an argument, so Java evaluates it before Parser.reduce is
            // entered, and it sees the four values while they are still on the stack. With a stack
            // of size 9, subList(5, 9) passes the entries at indexes 5 to 8, oldest first. The
            // length 4 given to reduce and the offset 4 in subList must match, or the action would
            // see a different span than reduce is told about.
            Parser.reduce(428, 4, ParserUserActions.production214UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            // Id 35 reduces exactly as 34 does. The two labels carry separate copies of the call,
            // so both must be edited together to stay in step.
            Parser.reduce(428, 4, ParserUserActions.production214UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 145:
            Parser.shiftAndGoToState(151);
            break;
        case 163:
            Parser.shiftAndGoToState(2002);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 98 to 177, 103 to 176 and 133 to 1571. No reduction is possible from this state.
     */
    public static void state2204Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 98:
            Parser.shiftAndGoToState(177);
            break;
        case 103:
            Parser.shiftAndGoToState(176);
            break;
        case 133:
            Parser.shiftAndGoToState(1571);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Carries the same three entries as 2204; 98, 103 and 133 are the only ids accepted.
     */
    public static void state2205Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 98:
            Parser.shiftAndGoToState(177);
            break;
        case 103:
            Parser.shiftAndGoToState(176);
            break;
        case 133:
            Parser.shiftAndGoToState(1571);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 13 to 369, 113 to 339 and 150 to 340. States 2290 and 2291 have exactly this table,
     * and 2224 and 2225 add one more entry for 34.
     */
    public static void state2206Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(369);
            break;
        case 113:
            Parser.shiftAndGoToState(339);
            break;
        case 150:
            Parser.shiftAndGoToState(340);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Accepts only id 13, which shifts to 360. State 2208 is the same, and 2293 and 2294 use this
     * target for 13 while also taking 88.
     */
    public static void state2207Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(360);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Repeats 2207: 13 goes to 360, and anything else is a syntax error.
     */
    public static void state2208Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(360);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Accepts only 13, shifting to 201. State 2210 matches it, and 2295 and 2296 extend the same
     * entry with 88 to 392.
     */
    public static void state2209Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(201);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Repeats 2209's single shift from 13 to 201.
     */
    public static void state2210Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(201);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Accepts only 13, shifting to 203. State 2212 matches it, and 2297 and 2298 add 88 to 393.
     */
    public static void state2211Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(203);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Repeats 2211's single shift from 13 to 203.
     */
    public static void state2212Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(203);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts on 34, 35 and 112. State 2214 differs only in the target for 34: 784 here, 1050
     * there. Both send 35 to 2292, a state in this class that accepts 13 and 112.
     */
    public static void state2213Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 34:
            Parser.shiftAndGoToState(784);
            break;
        case 35:
            Parser.shiftAndGoToState(2292);
            break;
        // Id 112 shifts to 1888, the target state 2292 also uses for 112. Either 112 directly, or
        // 35 followed by 112, ends in 1888.
        case 112:
            Parser.shiftAndGoToState(1888);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same shape as 2213, with 34 leading to 1050 instead of 784. Ids 35 and 112 keep the 2292 and
     * 1888 targets.
     */
    public static void state2214Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 34:
            Parser.shiftAndGoToState(1050);
            break;
        case 35:
            Parser.shiftAndGoToState(2292);
            break;
        case 112:
            Parser.shiftAndGoToState(1888);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 418 over the top three values for every listed id except 117 and 131, which
     * shift to 2189 and 2709. When one of those two ids follows, the shift is taken and nothing is
     * reduced yet. State 2233 shifts into this state on id 48.
     */
    public static void state2215Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 12:
            // production1265UserAction gets the array from subList(size - 3, size), so the value
            // stack must hold at least three entries, or the start index would be negative. With
            // exactly three entries, subList(0, 3) passes the whole stack.
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 34:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 41:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 47:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 61:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 64:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 83:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 88:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 91:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            // Id 117 is one of only two ids that do not reduce here. It shifts to 2189, while the
            // matching entry in 2216 shifts to 2182.
            Parser.shiftAndGoToState(2189);
            break;
        case 125:
            // The reducing ids here are 12, 34, 35, 41, 47, 48, 61, 64, 74, 83, 88, 91, 97, 112,
            // 125, 126, 134, 140, 148, 152, 157, 160, 163, 165, 170, 176, 181 and 185. States
            // 2216, 2268, 2269 and 2270 use the same 28-id set.
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 126:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 131:
            // Id 131 shifts to 2709, the same target states 2216 to 2220 use for 131.
            Parser.shiftAndGoToState(2709);
            break;
        case 134:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 140:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 148:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 152:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 157:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 160:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 165:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 170:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 176:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 181:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 185:
            Parser.reduce(418, 3, ParserUserActions.production1265UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        default:
            // Ids outside these thirty entries, such as 7 or 13, reach syntaxError without any
            // reduction.
            Parser.syntaxError();
    }}

    /**
     * Reduces with 194 over a single value for the same 28 ids as 2215, so production529UserAction
     * turns the lone top value into the result handed to reduce. Ids 117 and 131 shift to 2182 and
     * 2709 instead. Three more states here reduce with 194: 2268 and 2270 take three values with
     * different actions, and 2269 takes six.
     */
    public static void state2216Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 12:
            // With length 1, subList(size - 1, size) passes only the top value. On a stack of size
            // 5 that is index 4 alone, and an empty stack would give a start index of -1.
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 34:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 41:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 47:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 61:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 64:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 83:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 88:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 91:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            // Id 117 shifts to 2182 here but to 1510 in 2268 to 2270, so each state that reduces
            // with 194 leads on to its own next state for that id.
            Parser.shiftAndGoToState(2182);
            break;
        case 125:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 126:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 131:
            Parser.shiftAndGoToState(2709);
            break;
        case 134:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 140:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 148:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 152:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 157:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 160:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 165:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 170:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 176:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 181:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 185:
            Parser.reduce(194, 1, ParserUserActions.production529UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Accepts 7, 117 and 131 and shifts on each. Id 117 goes to 2249, a state in this class that
     * accepts only 13 and then shifts to 90.
     */
    public static void state2217Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2600);
            break;
        case 117:
            Parser.shiftAndGoToState(2249);
            break;
        case 131:
            Parser.shiftAndGoToState(2709);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same as 2217, except that 117 goes to 2251, which like 2249 takes only 13 into 90.
     */
    public static void state2218Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2600);
            break;
        case 117:
            Parser.shiftAndGoToState(2251);
            break;
        case 131:
            Parser.shiftAndGoToState(2709);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 7 goes to 2602 and 117 to 2248, which accepts only 13. State 2234 shifts into this state
     * on id 48.
     */
    public static void state2219Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2602);
            break;
        case 117:
            Parser.shiftAndGoToState(2248);
            break;
        case 131:
            Parser.shiftAndGoToState(2709);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 7 goes to 2608 and 117 to 2250, another state that accepts only 13. State 2235 shifts
     * into this state on id 48.
     */
    public static void state2220Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2608);
            break;
        case 117:
            Parser.shiftAndGoToState(2250);
            break;
        case 131:
            Parser.shiftAndGoToState(2709);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 309 over one value when 35 or 48 follows. Id 117 shifts to 1509 and 131 to
     * 2728, and no other id is accepted.
     */
    public static void state2221Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            // production498UserAction gets a one-element array holding the top of the value stack,
            // so the stack must not be empty on this path.
            Parser.reduce(309, 1, ParserUserActions.production498UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(309, 1, ParserUserActions.production498UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1509);
            break;
        case 131:
            Parser.shiftAndGoToState(2728);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 13 to 327 and 159 to 1738. State 2223 differs only in sending 159 to 1743.
     */
    public static void state2222Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(327);
            break;
        case 159:
            Parser.shiftAndGoToState(1738);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same as 2222, except that id 159 goes to 1743.
     */
    public static void state2223Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(327);
            break;
        case 159:
            Parser.shiftAndGoToState(1743);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Adds an entry for 34, to 638, to the 13, 113 and 150 shifts it shares with 2206. State 2225
     * sends 34 to 944 instead.
     */
    public static void state2224Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(369);
            break;
        case 34:
            Parser.shiftAndGoToState(638);
            break;
        case 113:
            Parser.shiftAndGoToState(339);
            break;
        case 150:
            Parser.shiftAndGoToState(340);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same as 2224, apart from 34 shifting to 944.
     */
    public static void state2225Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(369);
            break;
        case 34:
            Parser.shiftAndGoToState(944);
            break;
        case 113:
            Parser.shiftAndGoToState(339);
            break;
        case 150:
            Parser.shiftAndGoToState(340);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 13 to 365, 34 to 528 and 131 to 2681. State 2227 keeps 13 going to 365 but moves 34
     * to 811 and 131 to 2683.
     */
    public static void state2226Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(365);
            break;
        case 34:
            Parser.shiftAndGoToState(528);
            break;
        case 131:
            Parser.shiftAndGoToState(2681);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shares the 13 target with 2226; ids 34 and 131 go to 811 and 2683.
     */
    public static void state2227Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(365);
            break;
        case 34:
            Parser.shiftAndGoToState(811);
            break;
        case 131:
            Parser.shiftAndGoToState(2683);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 407 over three values for 34, 35, 48 and 181. Id 117 shifts to 1510 and 131 to
     * 2731. State 2229 has the same ids and shifts but reduces four values through
     * production541UserAction.
     */
    public static void state2228Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 34:
            // The three values passed to production539UserAction are the top three stack entries,
            // oldest first. On a stack of size 7 they are indexes 4, 5 and 6.
            Parser.reduce(407, 3, ParserUserActions.production539UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(407, 3, ParserUserActions.production539UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(407, 3, ParserUserActions.production539UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2731);
            break;
        case 181:
            Parser.reduce(407, 3, ParserUserActions.production539UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same lookahead table as 2228, but the reduction takes four values and calls
     * production541UserAction. The stack must therefore hold at least four entries when 34, 35, 48
     * or 181 arrives.
     */
    public static void state2229Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 34:
            // Length 4 matches the subList offset of 4 in the same call. A stack of size 10 gives
            // subList(6, 10).
            Parser.reduce(407, 4, ParserUserActions.production541UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(407, 4, ParserUserActions.production541UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(407, 4, ParserUserActions.production541UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2731);
            break;
        case 181:
            Parser.reduce(407, 4, ParserUserActions.production541UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 377 over three values for nine ids: 34, 35, 48, 74, 97, 112, 157, 163 and 181.
     * Id 117 shifts to 1510 and 131 to 2732.
     */
    public static void state2230Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 34:
            // production549UserAction receives the top three values before Parser.reduce runs,
            // because Java evaluates the argument first. Every reducing label repeats this exact
            // call.
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2732);
            break;
        case 157:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 181:
            Parser.reduce(377, 3, ParserUserActions.production549UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same nine reducing ids and the same two shifts as 2230, but four values are reduced through
     * production551UserAction. A stack of size 12 passes indexes 8 to 11.
     */
    public static void state2231Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 34:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2732);
            break;
        case 157:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        case 181:
            Parser.reduce(377, 4, ParserUserActions.production551UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 4, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 257 over one value for 35, 48, 74, 88, 97, 112, 157 and 163. Id 117 shifts to
     * 1511 and 131 to 2743. Unlike 2230, this state reduces on 88 and not on 34 or 181.
     */
    public static void state2232Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            // production1233UserAction sees only the top value.
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 88:
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1511);
            break;
        case 131:
            Parser.shiftAndGoToState(2743);
            break;
        case 157:
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(257, 1, ParserUserActions.production1233UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 35 to 2725 and 48 to 2215. State 2215's action is defined in this class and reduces
     * with 418 for most ids that can follow.
     */
    public static void state2233Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            Parser.shiftAndGoToState(2725);
            break;
        case 48:
            Parser.shiftAndGoToState(2215);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 35 shifts to 2716 and 48 to 2219. State 2235 shares the 35 target but sends 48 to 2220.
     */
    public static void state2234Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            Parser.shiftAndGoToState(2716);
            break;
        case 48:
            Parser.shiftAndGoToState(2219);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same 35 target as 2234; id 48 leads to 2220 instead of 2219.
     */
    public static void state2235Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            Parser.shiftAndGoToState(2716);
            break;
        case 48:
            Parser.shiftAndGoToState(2220);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 30 to 2052, 92 to 2485 and 137 to 2044. State 2238 shares the first two and takes
     * 143, to 2048, in place of 137. States 2278 to 2280 also send 30 to 2052 and 92 to 2485.
     */
    public static void state2236Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2052);
            break;
        case 92:
            Parser.shiftAndGoToState(2485);
            break;
        case 137:
            Parser.shiftAndGoToState(2044);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 51 to 1701, 71 to 2021 and 182 to 2047. None of these ids is accepted by the
     * neighbouring states 2236 and 2238.
     */
    public static void state2237Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 51:
            Parser.shiftAndGoToState(1701);
            break;
        case 71:
            Parser.shiftAndGoToState(2021);
            break;
        case 182:
            Parser.shiftAndGoToState(2047);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same 30 and 92 targets as 2236, with 143 going to 2048.
     */
    public static void state2238Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2052);
            break;
        case 92:
            Parser.shiftAndGoToState(2485);
            break;
        case 143:
            Parser.shiftAndGoToState(2048);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Parallel to 2236 with different targets: 30 goes to 2053, 92 to 2487 and 137 to 2045. States
     * 2240 and 2281 to 2283 share the 30 and 92 entries.
     */
    public static void state2239Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2053);
            break;
        case 92:
            Parser.shiftAndGoToState(2487);
            break;
        case 137:
            Parser.shiftAndGoToState(2045);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same 30 and 92 targets as 2239, with 143 going to 2049 in place of 137.
     */
    public static void state2240Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2053);
            break;
        case 92:
            Parser.shiftAndGoToState(2487);
            break;
        case 143:
            Parser.shiftAndGoToState(2049);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Accepts only 13 and shifts to 90. States 2242 to 2251 and 2284 to 2286 have this same single
     * entry.
     */
    public static void state2241Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same single shift as 2241. State 2261 shifts into this state on id 73.
     */
    public static void state2242Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2243Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same single shift. State 2262 shifts into this state on id 73.
     */
    public static void state2244Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2245Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2246Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2247Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * State 2219 shifts into this state on id 117. From here only 13 is accepted, and it goes to
     * 90.
     */
    public static void state2248Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * State 2217 shifts into this state on id 117. It accepts only 13.
     */
    public static void state2249Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * State 2220 shifts into this state on id 117. It accepts only 13.
     */
    public static void state2250Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * State 2218 shifts into this state on id 117. It accepts only 13.
     */
    public static void state2251Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 15 over one value when 35 or 48 follows. Id 88 shifts to 2694, and 125 shifts
     * to 134, the same 125 target that 2200 and 2288 use.
     */
    public static void state2252Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            // production482UserAction receives a one-element array with the top value, so the
            // stack must not be empty here.
            Parser.reduce(15, 1, ParserUserActions.production482UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(15, 1, ParserUserActions.production482UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 88:
            Parser.shiftAndGoToState(2694);
            break;
        case 125:
            Parser.shiftAndGoToState(134);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 13 to 364 and 88 to 386. State 2254 has the same table, and 2255 and 2256 differ only
     * in sending 88 to 387.
     */
    public static void state2253Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(364);
            break;
        case 88:
            Parser.shiftAndGoToState(386);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same table as 2253: 13 to 364, 88 to 386.
     */
    public static void state2254Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(364);
            break;
        case 88:
            Parser.shiftAndGoToState(386);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 13 goes to 364 as in 2253, but 88 goes to 387. State 2256 repeats this table.
     */
    public static void state2255Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(364);
            break;
        case 88:
            Parser.shiftAndGoToState(387);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2256Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(364);
            break;
        case 88:
            Parser.shiftAndGoToState(387);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 13 to 226 and 112 to 1525, and 2258 repeats it. States 2257 to 2264, 2292 and 2299
     * all send 13 to 226 and differ only in their second id, if they have one.
     */
    public static void state2257Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        case 112:
            Parser.shiftAndGoToState(1525);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2258Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        case 112:
            Parser.shiftAndGoToState(1525);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 13 goes to 226 and 88 goes to 390. State 2260 matches this.
     */
    public static void state2259Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        case 88:
            Parser.shiftAndGoToState(390);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2260Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        case 88:
            Parser.shiftAndGoToState(390);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 13 goes to 226 and 73 goes to 2242, a state in this class that accepts only 13.
     */
    public static void state2261Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        case 73:
            Parser.shiftAndGoToState(2242);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * As 2261, but 73 goes to 2244.
     */
    public static void state2262Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        case 73:
            Parser.shiftAndGoToState(2244);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Accepts only 13 and shifts to 226. States 2264 and 2299 are the same.
     */
    public static void state2263Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2264Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Mixes five shifts with one reduction. Ids 13, 28, 56, 131 and 179 shift, and 35, 48, 88 and
     * 112 reduce one value with 229 through production1012UserAction.
     */
    public static void state2265Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(322);
            break;
        case 28:
            Parser.shiftAndGoToState(321);
            break;
        case 35:
            // Whichever of the four reducing ids follows, the same call runs, and the action
            // receives the top stack entry alone.
            Parser.reduce(229, 1, ParserUserActions.production1012UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(229, 1, ParserUserActions.production1012UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 56:
            Parser.shiftAndGoToState(320);
            break;
        case 88:
            Parser.reduce(229, 1, ParserUserActions.production1012UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(229, 1, ParserUserActions.production1012UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 131:
            Parser.shiftAndGoToState(2458);
            break;
        // Id 179 shifts to 2166, while 2201 and 2202 send the same id to 135. The target depends
        // on the state, not only on the token.
        case 179:
            Parser.shiftAndGoToState(2166);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shares 113 to 339 and 150 to 340 with 2206, but 13 goes to 1668 rather than 369.
     */
    public static void state2266Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(1668);
            break;
        case 113:
            Parser.shiftAndGoToState(339);
            break;
        case 150:
            Parser.shiftAndGoToState(340);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 375 over one value for 34, 35, 48 and 112. Id 117 shifts to 1510 and 131 to
     * 2734.
     */
    public static void state2267Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 34:
            // production460UserAction gets only the top value. A stack of size 4 passes index 3.
            Parser.reduce(375, 1, ParserUserActions.production460UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(375, 1, ParserUserActions.production460UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(375, 1, ParserUserActions.production460UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(375, 1, ParserUserActions.production460UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2734);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 194 over three values through production525UserAction for the same 28 ids as
     * 2215 and 2216. Id 117 shifts to 1510 and 131 to 2735.
     */
    public static void state2268Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 12:
            // The reduce call is repeated unchanged in every reducing label. A change to the
            // length 3 or to the action must be made in all 28 labels to keep this state
            // consistent.
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 34:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 41:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 47:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 61:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 64:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 83:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 88:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 91:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 125:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 126:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 131:
            Parser.shiftAndGoToState(2735);
            break;
        case 134:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 140:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 148:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 152:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 157:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 160:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 165:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 170:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 176:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 181:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 185:
            Parser.reduce(194, 3, ParserUserActions.production525UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        default:
            // Ids such as 7 or 13 are not in this table and end in syntaxError.
            Parser.syntaxError();
    }}

    /**
     * The same 28 reducing ids again, but here six values are reduced through
     * production527UserAction. Id 131 goes to 2736.
     */
    public static void state2269Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 12:
            // Length 6 means subList(size - 6, size). With a stack of size 8 the action receives
            // indexes 2 to 7, and the stack needs at least six entries.
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 34:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 41:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 47:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 61:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 64:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 83:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 88:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 91:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 125:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 126:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 131:
            Parser.shiftAndGoToState(2736);
            break;
        case 134:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 140:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 148:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 152:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 157:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 160:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 165:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 170:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 176:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 181:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        case 185:
            Parser.reduce(194, 6, ParserUserActions.production527UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Three values are reduced through production531UserAction. State 2268 uses the same length
     * and number with production525UserAction, so the two differ only in the action and the 131
     * target, which is 2737 here.
     */
    public static void state2270Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 12:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 34:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 41:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 47:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 61:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 64:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 83:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 88:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 91:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 97:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 112:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 125:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 126:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 131:
            Parser.shiftAndGoToState(2737);
            break;
        case 134:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 140:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 148:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 152:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 157:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 160:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 163:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 165:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 170:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 176:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 181:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        case 185:
            Parser.reduce(194, 3, ParserUserActions.production531UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 7 to 2596, 117 to 1510 and 131 to 2738. State 2272 shares the last two and sends 7 to
     * 2604.
     */
    public static void state2271Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2596);
            break;
        // Id 117 goes to 1510 in 2228 to 2231 and in 2267 to 2276. States 2221 and 2232 use 1509
        // and 1511 for the same id.
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2738);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same 117 and 131 targets as 2271; id 7 goes to 2604.
     */
    public static void state2272Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2604);
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2738);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 7 to 2617, 117 to 1510 and 131 to 2739. State 2274 keeps the 117 and 131 targets and
     * moves 7 to 2620.
     */
    public static void state2273Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2617);
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2739);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same as 2273, except that 7 shifts to 2620.
     */
    public static void state2274Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2620);
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2739);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 7 to 2618, 117 to 1510 and 131 to 2740. State 2276 differs only in sending 7 to 2622.
     */
    public static void state2275Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2618);
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2740);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same as 2275, except that 7 shifts to 2622.
     */
    public static void state2276Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2622);
            break;
        case 117:
            Parser.shiftAndGoToState(1510);
            break;
        case 131:
            Parser.shiftAndGoToState(2740);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Shifts 35 to 2493 and 48 to 1058; any other id is a syntax error.
     */
    public static void state2277Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            Parser.shiftAndGoToState(2493);
            break;
        case 48:
            Parser.shiftAndGoToState(1058);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Adds 34 to 621 and 36 to 2056 to the 30 and 92 shifts shared with 2236.
     */
    public static void state2278Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2052);
            break;
        case 34:
            Parser.shiftAndGoToState(621);
            break;
        case 36:
            Parser.shiftAndGoToState(2056);
            break;
        case 92:
            Parser.shiftAndGoToState(2485);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Adds 19 to 2076 and 34 to 655 to the shared 30 and 92 shifts.
     */
    public static void state2279Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 19:
            Parser.shiftAndGoToState(2076);
            break;
        case 30:
            Parser.shiftAndGoToState(2052);
            break;
        case 34:
            Parser.shiftAndGoToState(655);
            break;
        case 92:
            Parser.shiftAndGoToState(2485);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Adds 34 to 660 and 111 to 2080 to the shared 30 and 92 shifts.
     */
    public static void state2280Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2052);
            break;
        case 34:
            Parser.shiftAndGoToState(660);
            break;
        case 92:
            Parser.shiftAndGoToState(2485);
            break;
        case 111:
            Parser.shiftAndGoToState(2080);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Mirrors 2278 with the 2053 and 2487 targets for 30 and 92. Id 34 goes to 910 and 36 to 2057.
     */
    public static void state2281Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2053);
            break;
        case 34:
            Parser.shiftAndGoToState(910);
            break;
        case 36:
            Parser.shiftAndGoToState(2057);
            break;
        case 92:
            Parser.shiftAndGoToState(2487);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Mirrors 2279: 19 goes to 2077 and 34 to 965, alongside 30 to 2053 and 92 to 2487.
     */
    public static void state2282Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 19:
            Parser.shiftAndGoToState(2077);
            break;
        case 30:
            Parser.shiftAndGoToState(2053);
            break;
        case 34:
            Parser.shiftAndGoToState(965);
            break;
        case 92:
            Parser.shiftAndGoToState(2487);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Mirrors 2280: 34 goes to 974 and 111 to 2081, alongside 30 to 2053 and 92 to 2487.
     */
    public static void state2283Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 30:
            Parser.shiftAndGoToState(2053);
            break;
        case 34:
            Parser.shiftAndGoToState(974);
            break;
        case 92:
            Parser.shiftAndGoToState(2487);
            break;
        case 111:
            Parser.shiftAndGoToState(2081);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Another state that accepts only 13 and shifts to 90, like 2241 to 2251. States 2285 and 2286
     * have the same entry.
     */
    public static void state2284Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2285Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2286Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(90);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Reduces with 80 over one value when 35 or 48 follows. Id 74 shifts to 101, 88 to 2695 and
     * 157 to 102.
     */
    public static void state2287Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            // production613UserAction receives the top value. The stack must hold at least one
            // entry here.
            Parser.reduce(80, 1, ParserUserActions.production613UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 48:
            Parser.reduce(80, 1, ParserUserActions.production613UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
            break;
        case 74:
            Parser.shiftAndGoToState(101);
            break;
        case 88:
            Parser.shiftAndGoToState(2695);
            break;
        case 157:
            Parser.shiftAndGoToState(102);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same as 2200, except that 35 shifts to 2714 rather than 2691. Ids 48 and 125 keep the 797
     * and 134 targets.
     */
    public static void state2288Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 35:
            Parser.shiftAndGoToState(2714);
            break;
        case 48:
            Parser.shiftAndGoToState(797);
            break;
        case 125:
            Parser.shiftAndGoToState(134);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same layout as 2203: 7, 145 and 163 shift, while 34 and 35 reduce. Here the reduction is
     * with 121 over two values through production280UserAction, and the shift targets are 2568,
     * 170 and 1873.
     */
    public static void state2289Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 7:
            Parser.shiftAndGoToState(2568);
            break;
        case 34:
            // Two values are passed: on a stack of size 6 the action gets indexes 4 and 5. The
            // stack needs at least two entries.
            Parser.reduce(121, 2, ParserUserActions.production280UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
            break;
        case 35:
            Parser.reduce(121, 2, ParserUserActions.production280UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
            break;
        case 145:
            Parser.shiftAndGoToState(170);
            break;
        case 163:
            Parser.shiftAndGoToState(1873);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Same three shifts as 2206: 13 to 369, 113 to 339 and 150 to 340. State 2291 repeats them.
     */
    public static void state2290Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(369);
            break;
        case 113:
            Parser.shiftAndGoToState(339);
            break;
        case 150:
            Parser.shiftAndGoToState(340);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2291Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(369);
            break;
        case 113:
            Parser.shiftAndGoToState(339);
            break;
        case 150:
            Parser.shiftAndGoToState(340);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * States 2213 and 2214 shift into this state on id 35. From here 13 goes to 226 and 112 to
     * 1888.
     */
    public static void state2292Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        case 112:
            Parser.shiftAndGoToState(1888);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 13 goes to 360 as in 2207, and 88 goes to 391. State 2294 has the same table.
     */
    public static void state2293Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(360);
            break;
        case 88:
            Parser.shiftAndGoToState(391);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2294Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(360);
            break;
        case 88:
            Parser.shiftAndGoToState(391);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 13 goes to 201 as in 2209, and 88 goes to 392. State 2296 has the same table.
     */
    public static void state2295Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(201);
            break;
        case 88:
            Parser.shiftAndGoToState(392);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2296Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(201);
            break;
        case 88:
            Parser.shiftAndGoToState(392);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Id 13 goes to 203 as in 2211, and 88 goes to 393. State 2298 has the same table.
     */
    public static void state2297Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(203);
            break;
        case 88:
            Parser.shiftAndGoToState(393);
            break;
        default:
            Parser.syntaxError();
    }}

    public static void state2298Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(203);
            break;
        case 88:
            Parser.shiftAndGoToState(393);
            break;
        default:
            Parser.syntaxError();
    }}

    /**
     * Accepts only 13 and shifts to 226, the same single entry as 2263 and 2264.
     */
    public static void state2299Action() throws Exception
    { switch (Parser.lookaheadToken.id) {
        case 13:
            Parser.shiftAndGoToState(226);
            break;
        default:
            Parser.syntaxError();
    }}

}
