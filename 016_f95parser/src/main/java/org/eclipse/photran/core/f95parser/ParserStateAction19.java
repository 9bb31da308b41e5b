/*
 * Maps the id of the current lookahead token to one parser move, with one static method per state
 * and the state number in the method name. Every method is parameterless, static and void, so all
 * input and output pass through static members of Parser; its lookaheadToken and valueStack must
 * be set before a method is called. A reducing case first calls a ParserUserActions production
 * method on the top entries of Parser.valueStack, then passes that result to Parser.reduce with a
 * number and the entry count. The methods never call one another, and any id without a case ends
 * in Parser.syntaxError.
 */
package org.eclipse.photran.core.f95parser;

// Parser actions for states 1900-1999: each state shifts, reduces or reports a syntax error depending on the lookahead token id
public class ParserStateAction19
{
    /**
     * Accepts only two lookahead ids and runs no user action: 33 leads to state 428 and 34 to
     * state 1389, so this state only extends the parse and never folds stack entries together.
     */
    public static void state1900Action() throws Exception
    {
        // Only the numeric id of the lookahead token is inspected; its text or any other field is
        // not read, so two tokens with the same id always get the same move here.
        switch(Parser.lookaheadToken.id){
            case 33:
                Parser.shiftAndGoToState(428);
                break;
            case 34:
                Parser.shiftAndGoToState(1389);
                break;
            // Any id other than 33 and 34 lands here; if syntaxError returns instead of throwing,
            // the method returns without moving to any state.
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same shape as state 1900, and id 33 even goes to the same state 428; the two states differ
     * only in where id 34 leads, 1441 here against 1389 there.
     */
    public static void state1901Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 33:
                Parser.shiftAndGoToState(428);
                break;
            case 34:
                Parser.shiftAndGoToState(1441);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Mixes moves on one lookahead: ids 35 and 112 reduce the single top value, while 129 and 163
     * shift, so the outcome depends entirely on which of these four ids arrives next.
     */
    public static void state1902Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // The user action is an argument, so Java evaluates it, and reads the stack,
                // before Parser.reduce is entered; subList(size - 1, size) takes only the top
                // entry, e.g. with size 5 it is index 4, and the count 1 passed to reduce matches
                // that one value.
                Parser.reduce(187, 1, ParserUserActions.production113UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                // Id 112 gets exactly the same reduction as 35, production113 with count 1 and
                // first argument 187; the two case bodies are separate copies, so a change to one
                // must be repeated in the other to keep both lookaheads in step.
                Parser.reduce(187, 1, ParserUserActions.production113UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 129:
                // Shifting rather than reducing on 129 means the top value is kept for a longer
                // match that continues in state 454.
                Parser.shiftAndGoToState(454);
                break;
            case 163:
                Parser.shiftAndGoToState(2495);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Like state 1902 but with production163 and first argument 370; id 129 shifts to 2118 instead
     * of 454, and there is no case for 163, which therefore reaches syntaxError here.
     */
    public static void state1903Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // Needs at least one entry on Parser.valueStack, since the start index is size
                // minus one; with size 3 the single value handed to production163 is index 2.
                Parser.reduce(370, 1, ParserUserActions.production163UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                // Same reduction as for id 35; both lookaheads must be edited together.
                Parser.reduce(370, 1, ParserUserActions.production163UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 129:
                Parser.shiftAndGoToState(2118);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Id 35 shifts to state 2703 while 160 reduces the top value through production232 with first
     * argument 32; no other id is accepted.
     */
    public static void state1904Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2703);
                break;
            case 160:
                // The single-entry slice is size - 1 to size, e.g. indices 7 to 8 when size is 8,
                // giving a one-element array; the count 1 passed to reduce equals that array's
                // length.
                Parser.reduce(32, 1, ParserUserActions.production232UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * The reverse pairing of state 1904 in kind: 35 shifts to 2689 and 48 reduces one value
     * through production311 with first argument 60.
     */
    public static void state1905Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2689);
                break;
            case 48:
                // The user action runs first and receives the top stack entry as a one-element
                // array; its return value, not the entry itself, becomes the third argument to
                // reduce.
                Parser.reduce(60, 1, ParserUserActions.production311UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Only id 88 is valid here; it moves to state 2690 and every other id reaches syntaxError.
     */
    public static void state1906Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 88:
                Parser.shiftAndGoToState(2690);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Only id 35 is valid; it moves to state 2410, and there is no reduction in this state.
     */
    public static void state1907Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2410);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts and no reduction: 35 leads to 2725 and 48 to 1053.
     */
    public static void state1908Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2725);
                break;
            case 48:
                Parser.shiftAndGoToState(1053);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * States 1909 to 1913 all send id 35 to the same state 2715 and differ only in the target for
     * 48; here it is 1712.
     */
    public static void state1909Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2715);
                break;
            case 48:
                // The target for 48 is what separates this state from 1910 to 1913, which use
                // 1713, 1714, 1724 and 1725.
                Parser.shiftAndGoToState(1712);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1909 except that 48 goes to 1713.
     */
    public static void state1910Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2715);
                break;
            case 48:
                Parser.shiftAndGoToState(1713);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1909 except that 48 goes to 1714.
     */
    public static void state1911Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2715);
                break;
            case 48:
                Parser.shiftAndGoToState(1714);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1909 except that 48 goes to 1724; the targets for 48 are not consecutive with
     * those of 1909 to 1911.
     */
    public static void state1912Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2715);
                break;
            case 48:
                Parser.shiftAndGoToState(1724);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1909 except that 48 goes to 1725.
     */
    public static void state1913Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2715);
                break;
            case 48:
                Parser.shiftAndGoToState(1725);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts on the same two ids as 1908: 35 to 2261 and 48 to 1055.
     */
    public static void state1914Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2261);
                break;
            case 48:
                Parser.shiftAndGoToState(1055);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Like state 1914 with each target moved: 35 to 2262 and 48 to 1226.
     */
    public static void state1915Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2262);
                break;
            case 48:
                Parser.shiftAndGoToState(1226);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 35 to 2146 and 48 to 1059.
     */
    public static void state1916Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2146);
                break;
            case 48:
                Parser.shiftAndGoToState(1059);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Like state 1916 with 35 going to 2147 and 48 to 1230.
     */
    public static void state1917Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2147);
                break;
            case 48:
                Parser.shiftAndGoToState(1230);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Accepts id 131 alone and moves to 2686; state 1934 has the same shape but targets 2687.
     */
    public static void state1918Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 131:
                Parser.shiftAndGoToState(2686);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Both this state and 1920 send 35 to state 1865; only the target for 48 differs, 2684 here.
     */
    public static void state1919Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(1865);
                break;
            case 48:
                Parser.shiftAndGoToState(2684);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1919 except that 48 goes to 2685.
     */
    public static void state1920Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(1865);
                break;
            case 48:
                Parser.shiftAndGoToState(2685);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Accepts three ids, 28, 34 and 179, each shifting to one of three nearby states 571, 569 and
     * 570; states 1933, 1935 and 1941 use the same three ids with other targets.
     */
    public static void state1921Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 28:
                Parser.shiftAndGoToState(571);
                break;
            case 34:
                Parser.shiftAndGoToState(569);
                break;
            case 179:
                Parser.shiftAndGoToState(570);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Id 35 shifts to 2508 and 48 reduces one value through production908 with first argument 422.
     */
    public static void state1922Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2508);
                break;
            case 48:
                // Reduces only when 48 follows; with 35 the top value stays on the stack and
                // parsing continues in state 2508.
                Parser.reduce(422, 1, ParserUserActions.production908UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Shares the target 2371 for id 35 with state 1924; 48 goes to 2726 here.
     */
    public static void state1923Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2371);
                break;
            case 48:
                Parser.shiftAndGoToState(2726);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1923 except that 48 goes to 2727.
     */
    public static void state1924Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2371);
                break;
            case 48:
                Parser.shiftAndGoToState(2727);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Only id 35 is accepted, moving to state 2400.
     */
    public static void state1925Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2400);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Id 34 reduces the top value through production931 with first argument 446, while 35 shifts
     * to 2705; any other id is an error.
     */
    public static void state1926Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                // The one value passed to production931 is the entry at index size - 1, e.g. index
                // 0 when the stack holds one entry; an empty stack would make the start index -1.
                Parser.reduce(446, 1, ParserUserActions.production931UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.shiftAndGoToState(2705);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 34 to 621 and 36 to 2056; state 1936 accepts the same ids with targets 910 and
     * 2057.
     */
    public static void state1927Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(621);
                break;
            case 36:
                Parser.shiftAndGoToState(2056);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 34 to 625 and 154 to 2060; state 1937 is the same shape with 918 and 2061.
     */
    public static void state1928Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(625);
                break;
            case 154:
                Parser.shiftAndGoToState(2060);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Id 35 goes to 1885, shared with state 1930; 48 goes to 1899.
     */
    public static void state1929Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(1885);
                break;
            case 48:
                Parser.shiftAndGoToState(1899);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1929 except that 48 goes to 1901, a state whose action is state1901Action in
     * this class.
     */
    public static void state1930Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(1885);
                break;
            case 48:
                Parser.shiftAndGoToState(1901);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 19 to 2076 and 34 to 655; state 1939 pairs the same ids with 2077 and 965.
     */
    public static void state1931Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 19:
                Parser.shiftAndGoToState(2076);
                break;
            case 34:
                Parser.shiftAndGoToState(655);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 34 to 660 and 111 to 2080; state 1940 uses 974 and 2081 for the same ids.
     */
    public static void state1932Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(660);
                break;
            case 111:
                Parser.shiftAndGoToState(2080);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same three ids as state 1921, 28, 34 and 179, shifting to 670, 668 and 669.
     */
    public static void state1933Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 28:
                Parser.shiftAndGoToState(670);
                break;
            case 34:
                Parser.shiftAndGoToState(668);
                break;
            case 179:
                Parser.shiftAndGoToState(669);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Accepts only 131, moving to 2687; otherwise like state 1918.
     */
    public static void state1934Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 131:
                Parser.shiftAndGoToState(2687);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same three ids as states 1921 and 1933, shifting to 873, 869 and 871.
     */
    public static void state1935Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 28:
                Parser.shiftAndGoToState(873);
                break;
            case 34:
                Parser.shiftAndGoToState(869);
                break;
            case 179:
                Parser.shiftAndGoToState(871);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same ids as state 1927, with 34 to 910 and 36 to 2057.
     */
    public static void state1936Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(910);
                break;
            case 36:
                Parser.shiftAndGoToState(2057);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same ids as state 1928, with 34 to 918 and 154 to 2061.
     */
    public static void state1937Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(918);
                break;
            case 154:
                Parser.shiftAndGoToState(2061);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 34 to 960 and 131 to 2711; state 1944 uses the same ids with 1174 and 2712.
     */
    public static void state1938Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(960);
                break;
            case 131:
                Parser.shiftAndGoToState(2711);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same ids as state 1931, with 19 to 2077 and 34 to 965.
     */
    public static void state1939Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 19:
                Parser.shiftAndGoToState(2077);
                break;
            case 34:
                Parser.shiftAndGoToState(965);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same ids as state 1932, with 34 to 974 and 111 to 2081.
     */
    public static void state1940Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(974);
                break;
            case 111:
                Parser.shiftAndGoToState(2081);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Fourth state using ids 28, 34 and 179; here they lead to 991, 987 and 989.
     */
    public static void state1941Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 28:
                Parser.shiftAndGoToState(991);
                break;
            case 34:
                Parser.shiftAndGoToState(987);
                break;
            case 179:
                Parser.shiftAndGoToState(989);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Ids 7, 34, 35 and 145 reduce two values through production1249 with first argument 427; only
     * 131 shifts, to state 2750.
     */
    public static void state1942Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 7:
                // A two-entry reduction: subList(size - 2, size) yields the top two values bottom
                // first, e.g. with size 6 the array holds index 4 then index 5; the count 2 given
                // to reduce matches, and at least two entries must be on the stack.
                Parser.reduce(427, 2, ParserUserActions.production1249UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 34:
                // Same reduction as for id 7; all four reducing cases in this state are copies and
                // must change together.
                Parser.reduce(427, 2, ParserUserActions.production1249UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                // Same two-value reduction, triggered by id 35.
                Parser.reduce(427, 2, ParserUserActions.production1249UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 131:
                // Shifting on 131 keeps both top values on the stack so a longer construct can
                // continue in state 2750.
                Parser.shiftAndGoToState(2750);
                break;
            case 145:
                // Same reduction again, triggered by id 145.
                Parser.reduce(427, 2, ParserUserActions.production1249UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 35 to 2658 and 48 to 1021.
     */
    public static void state1943Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2658);
                break;
            case 48:
                Parser.shiftAndGoToState(1021);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same ids as state 1938, with 34 to 1174 and 131 to 2712.
     */
    public static void state1944Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                Parser.shiftAndGoToState(1174);
                break;
            case 131:
                Parser.shiftAndGoToState(2712);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * States 1945 to 1948 all send id 13 to state 90 and differ only in the target for 34; here it
     * is 561.
     */
    public static void state1945Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            case 34:
                Parser.shiftAndGoToState(561);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1945 except that 34 goes to 860.
     */
    public static void state1946Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            case 34:
                Parser.shiftAndGoToState(860);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1945 except that 34 goes to 563.
     */
    public static void state1947Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            case 34:
                Parser.shiftAndGoToState(563);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1945 except that 34 goes to 863.
     */
    public static void state1948Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(90);
                break;
            case 34:
                Parser.shiftAndGoToState(863);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * States 1949 to 1953 have identical bodies: 13 goes to 97 and 179 to 137, so they behave the
     * same on every lookahead.
     */
    public static void state1949Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(97);
                break;
            case 179:
                Parser.shiftAndGoToState(137);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Identical to state 1949 on every id.
     */
    public static void state1950Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(97);
                break;
            case 179:
                Parser.shiftAndGoToState(137);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Identical to state 1949 on every id.
     */
    public static void state1951Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(97);
                break;
            case 179:
                Parser.shiftAndGoToState(137);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Identical to state 1949 on every id.
     */
    public static void state1952Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(97);
                break;
            case 179:
                Parser.shiftAndGoToState(137);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Identical to state 1949 on every id.
     */
    public static void state1953Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 13:
                Parser.shiftAndGoToState(97);
                break;
            case 179:
                Parser.shiftAndGoToState(137);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production556 with first argument 227 on a long list of ids; only
     * 97 shifts, to state 98, and any id missing from the list is a syntax error.
     */
    public static void state1954Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 12:
                // Each reducing case below repeats this call unchanged; only the case label
                // differs, so adding a lookahead that should reduce means adding one more
                // identical case.
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 34:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 41:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 47:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 61:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 64:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 83:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 91:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 97:
                // The one shifting id in this state; the top value is kept so that parsing can go
                // on in state 98, which state 1955 also reaches on 97.
                Parser.shiftAndGoToState(98);
                break;
            case 112:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 125:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 126:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 134:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 140:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 148:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 157:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 160:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 165:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 170:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 176:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 181:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.reduce(227, 1, ParserUserActions.production556UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            // An id outside the listed set, for example 97 combined with anything but a shift,
            // never reduces here; unlisted ids all reach syntaxError.
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production558 with first argument 56 on ids 34, 35, 48, 74, 112,
     * 157, 163 and 181; 97 shifts to 98 as in state 1954.
     */
    public static void state1955Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                // The single value is the top of the stack, index size - 1; with size 4 that is
                // index 3.
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 97:
                // Same move on 97 as state 1954, so both states continue in state 98.
                Parser.shiftAndGoToState(98);
                break;
            case 112:
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 157:
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 181:
                Parser.reduce(56, 1, ParserUserActions.production558UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production565 with first argument 312 on the same ids that state
     * 1954 reduces on, except that 112 shifts to 100 and 163 shifts to 99 and 97 has no case.
     */
    public static void state1956Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 12:
                // One-entry slice from size - 1 to size; production565 sees a one-element array,
                // and reduce is told the count 1.
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 34:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 41:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 47:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 61:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 64:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 83:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 91:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                // Shifting on 112 instead of reducing keeps the top value for a longer match in
                // state 100; states 1957 to 1961 make the same move on 112.
                Parser.shiftAndGoToState(100);
                break;
            case 125:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 126:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 134:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 140:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 148:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 157:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 160:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                // Likewise 163 shifts to state 99 rather than reducing, as in states 1957 to 1961.
                Parser.shiftAndGoToState(99);
                break;
            case 165:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 170:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 176:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 181:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.reduce(312, 1, ParserUserActions.production565UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production622 with first argument 54 on ids 35, 48, 74, 88 and
     * 157, while 112 and 163 shift to 100 and 99; states 1960 and 1961 share the first argument 54
     * with two and three values.
     */
    public static void state1957Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // With size 2 the slice is index 1 alone; production622 gets that single value.
                Parser.reduce(54, 1, ParserUserActions.production622UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(54, 1, ParserUserActions.production622UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(54, 1, ParserUserActions.production622UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(54, 1, ParserUserActions.production622UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                Parser.shiftAndGoToState(100);
                break;
            case 157:
                Parser.reduce(54, 1, ParserUserActions.production622UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                Parser.shiftAndGoToState(99);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same lookahead set and shifts as state 1956, but reduces two values through production566;
     * the first argument stays 312, shared with production565 and production567.
     */
    public static void state1958Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 12:
                // Two values are taken, bottom first: with size 7 the array holds index 5 then
                // index 6; the stack must hold at least two entries or the start index turns
                // negative.
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 34:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 41:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 47:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 61:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 64:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 83:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 91:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                // 112 and 163 shift to 100 and 99 exactly as in state 1956.
                Parser.shiftAndGoToState(100);
                break;
            case 125:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 126:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 134:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 140:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 148:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 157:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 160:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                Parser.shiftAndGoToState(99);
                break;
            case 165:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 170:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 176:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 181:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.reduce(312, 2, ParserUserActions.production566UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Identical to state 1958 in every case except that the user action is production567, so the
     * two states differ only in how the two values are combined.
     */
    public static void state1959Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 12:
                // Two-entry slice, e.g. indices 2 and 3 when size is 4, passed to production567
                // before reduce is called with count 2.
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 34:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 41:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 47:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 61:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 64:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 83:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 91:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                // Same shifts on 112 and 163 as states 1956 and 1958.
                Parser.shiftAndGoToState(100);
                break;
            case 125:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 126:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 134:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 140:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 148:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 157:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 160:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                Parser.shiftAndGoToState(99);
                break;
            case 165:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 170:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 176:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 181:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.reduce(312, 2, ParserUserActions.production567UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same lookaheads and shifts as state 1957 but reduces two values through production623, still
     * with first argument 54.
     */
    public static void state1960Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // With size 5 the slice is indices 3 and 4; the count 2 matches the two-element
                // array.
                Parser.reduce(54, 2, ParserUserActions.production623UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(54, 2, ParserUserActions.production623UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(54, 2, ParserUserActions.production623UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(54, 2, ParserUserActions.production623UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                Parser.shiftAndGoToState(100);
                break;
            case 157:
                Parser.reduce(54, 2, ParserUserActions.production623UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                Parser.shiftAndGoToState(99);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same lookaheads and shifts as state 1957 but reduces three values through production624 with
     * first argument 54.
     */
    public static void state1961Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // Three values, bottom first: with size 8 they are indices 5, 6 and 7; at least
                // three entries must be on the stack.
                Parser.reduce(54, 3, ParserUserActions.production624UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(54, 3, ParserUserActions.production624UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.reduce(54, 3, ParserUserActions.production624UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(54, 3, ParserUserActions.production624UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 112:
                Parser.shiftAndGoToState(100);
                break;
            case 157:
                Parser.reduce(54, 3, ParserUserActions.production624UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 163:
                Parser.shiftAndGoToState(99);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production849 with first argument 57 on 34, 35 and 48; 74 and 157
     * shift to 101 and 102, as in states 1963 to 1965.
     */
    public static void state1962Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                // Only the top entry is passed; e.g. size 1 gives index 0.
                Parser.reduce(57, 1, ParserUserActions.production849UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(57, 1, ParserUserActions.production849UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(57, 1, ParserUserActions.production849UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                // Shifting 74 instead of reducing keeps the top value for a longer match in state
                // 101.
                Parser.shiftAndGoToState(101);
                break;
            case 157:
                Parser.shiftAndGoToState(102);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * No reduction here: 48 shifts to 799, while 74 and 157 go to 101 and 102 as in state 1962.
     */
    public static void state1963Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 48:
                Parser.shiftAndGoToState(799);
                break;
            case 74:
                Parser.shiftAndGoToState(101);
                break;
            case 157:
                Parser.shiftAndGoToState(102);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production571 with first argument 254 on the same ids that state
     * 1956 reduces on, except that 74 and 157 shift to 101 and 102 and ids 112 and 163 have no
     * case.
     */
    public static void state1964Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 12:
                // One-entry slice, e.g. index 9 when size is 10, passed to production571 before
                // reduce gets count 1.
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 34:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 41:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 47:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 61:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 64:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                // 74 and 157 shift here instead of reducing, matching states 1962, 1963 and 1965.
                Parser.shiftAndGoToState(101);
                break;
            case 83:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 91:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 125:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 126:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 134:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 140:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 148:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 157:
                Parser.shiftAndGoToState(102);
                break;
            case 160:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 165:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 170:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 176:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 181:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.reduce(254, 1, ParserUserActions.production571UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same lookaheads and shifts as state 1964, but reduces two values through production572 with
     * the same first argument 254.
     */
    public static void state1965Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 12:
                // Two values, bottom first, e.g. indices 1 and 2 when size is 3; reduce is told 2
                // to match.
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 34:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 41:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 47:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 61:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 64:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 74:
                Parser.shiftAndGoToState(101);
                break;
            case 83:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 91:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 125:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 126:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 134:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 140:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 148:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 157:
                Parser.shiftAndGoToState(102);
                break;
            case 160:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 165:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 170:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 176:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 181:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.reduce(254, 2, ParserUserActions.production572UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production585 with first argument 344 on 34, 35, 48, 88, 125 and
     * 160; 152 shifts to 122 and 185 to 121.
     */
    public static void state1966Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                // The single top value goes to production585; with size 6 that is index 5.
                Parser.reduce(344, 1, ParserUserActions.production585UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(344, 1, ParserUserActions.production585UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(344, 1, ParserUserActions.production585UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(344, 1, ParserUserActions.production585UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 125:
                Parser.reduce(344, 1, ParserUserActions.production585UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                // On 152 and 185 the value is kept and parsing continues in state 122 or 121, the
                // same targets used by state 1967.
                Parser.shiftAndGoToState(122);
                break;
            case 160:
                Parser.reduce(344, 1, ParserUserActions.production585UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.shiftAndGoToState(121);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same lookaheads and shifts as state 1966, but reduces three values through production586,
     * again with first argument 344.
     */
    public static void state1967Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                // Three values, bottom first: with size 3 they are indices 0, 1 and 2, the whole
                // stack; fewer than three entries would give a negative start index.
                Parser.reduce(344, 3, ParserUserActions.production586UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(344, 3, ParserUserActions.production586UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(344, 3, ParserUserActions.production586UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(344, 3, ParserUserActions.production586UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 125:
                Parser.reduce(344, 3, ParserUserActions.production586UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 152:
                Parser.shiftAndGoToState(122);
                break;
            case 160:
                Parser.reduce(344, 3, ParserUserActions.production586UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 185:
                Parser.shiftAndGoToState(121);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two different reductions in one state: 35 and 48 reduce through production320 with first
     * argument 48, while 88 reduces through production319 with first argument 193; 125 shifts to
     * 134.
     */
    public static void state1968Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // Both reductions take only the top value, so the choice between production320 and
                // production319 rests solely on the lookahead id, not on the stack.
                Parser.reduce(48, 1, ParserUserActions.production320UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(48, 1, ParserUserActions.production320UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                // A different production and first argument for id 88; changing this case does not
                // affect the 35 and 48 cases above.
                Parser.reduce(193, 1, ParserUserActions.production319UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 125:
                // States 1968 through 1994 all shift id 125 to state 134, whatever else they do.
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Three shifts and no reduction: 35 to 2585, 48 to 797 and 125 to the shared state 134.
     */
    public static void state1969Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2585);
                break;
            case 48:
                Parser.shiftAndGoToState(797);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * 35 and 48 reduce two values through production485 with first argument 238; 88 shifts to 2587
     * and 125 to 134.
     */
    public static void state1970Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // With size 4 the two values are indices 2 and 3, bottom first.
                Parser.reduce(238, 2, ParserUserActions.production485UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(238, 2, ParserUserActions.production485UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.shiftAndGoToState(2587);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same shape as state 1970 but reduces two values through production612 with first argument
     * 80, and 88 shifts to 2589.
     */
    public static void state1971Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // Two-entry slice as in state 1970; production612 receives both values bottom
                // first.
                Parser.reduce(80, 2, ParserUserActions.production612UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(80, 2, ParserUserActions.production612UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 2, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.shiftAndGoToState(2589);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same shape as state 1970 but reduces three values through production487, keeping first
     * argument 238; 88 goes to 2594.
     */
    public static void state1972Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // Three values: with size 9 they are indices 6, 7 and 8.
                Parser.reduce(238, 3, ParserUserActions.production487UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(238, 3, ParserUserActions.production487UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.shiftAndGoToState(2594);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same shape as state 1971 but reduces three values through production615, keeping first
     * argument 80; 88 goes to 2595.
     */
    public static void state1973Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // Three-entry slice, e.g. indices 0 to 2 when size is 3.
                Parser.reduce(80, 3, ParserUserActions.production615UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.reduce(80, 3, ParserUserActions.production615UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.shiftAndGoToState(2595);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 48 to 1734 and 125 to the shared state 134.
     */
    public static void state1974Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 48:
                Parser.shiftAndGoToState(1734);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 48 to 2764 and 125 to 134.
     */
    public static void state1975Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 48:
                Parser.shiftAndGoToState(2764);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 35 to 2661 and 125 to 134.
     */
    public static void state1976Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2661);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Id 35 reduces three values through production932 with first argument 380; 48 shifts to 1203
     * and 125 to 134.
     */
    public static void state1977Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                // Three values, bottom first: with size 5 they are indices 2, 3 and 4.
                Parser.reduce(380, 3, ParserUserActions.production932UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 48:
                Parser.shiftAndGoToState(1203);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 48 to 1741 and 125 to 134.
     */
    public static void state1978Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 48:
                Parser.shiftAndGoToState(1741);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 48 to 1742 and 125 to 134.
     */
    public static void state1979Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 48:
                Parser.shiftAndGoToState(1742);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 48 to 2765 and 125 to 134.
     */
    public static void state1980Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 48:
                Parser.shiftAndGoToState(2765);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Two shifts: 48 to 1744 and 125 to 134.
     */
    public static void state1981Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 48:
                Parser.shiftAndGoToState(1744);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Id 34 reduces five values through production808 with first argument 381, the longest slice
     * in this class besides the six-value one in state 1996; 35 shifts to 2614 and 125 to 134.
     */
    public static void state1982Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 34:
                // Five values, bottom first: with size 9 they are indices 4 to 8; the count 5
                // passed to reduce matches, and the stack must hold at least five entries.
                Parser.reduce(381, 5, ParserUserActions.production808UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 5, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.shiftAndGoToState(2614);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * States 1983 to 1988 differ only in the target for 35, here 2668; all send 125 to 134.
     */
    public static void state1983Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2668);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1983 except that 35 goes to 2669.
     */
    public static void state1984Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2669);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1983 except that 35 goes to 2670.
     */
    public static void state1985Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2670);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1983 except that 35 goes to 2671.
     */
    public static void state1986Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2671);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1983 except that 35 goes to 2672.
     */
    public static void state1987Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2672);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1983 except that 35 goes to 2673.
     */
    public static void state1988Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2673);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * States 1989 to 1994 share the shape 35, 48 and 125, each shifting; here 35 goes to 2623 and
     * 48 to 1472.
     */
    public static void state1989Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2623);
                break;
            case 48:
                Parser.shiftAndGoToState(1472);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1989 with targets 2624 and 1473.
     */
    public static void state1990Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2624);
                break;
            case 48:
                Parser.shiftAndGoToState(1473);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1989 with targets 2625 and 1474.
     */
    public static void state1991Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2625);
                break;
            case 48:
                Parser.shiftAndGoToState(1474);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1989 with targets 2628 and 1489.
     */
    public static void state1992Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2628);
                break;
            case 48:
                Parser.shiftAndGoToState(1489);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1989 with targets 2629 and 1490.
     */
    public static void state1993Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2629);
                break;
            case 48:
                Parser.shiftAndGoToState(1490);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same as state 1989 with targets 2630 and 1491.
     */
    public static void state1994Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 35:
                Parser.shiftAndGoToState(2630);
                break;
            case 48:
                Parser.shiftAndGoToState(1491);
                break;
            case 125:
                Parser.shiftAndGoToState(134);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * 34 and 35 reduce three values through production215 with first argument 428; 7 shifts to
     * 2567 and 145 to 151, the same shifts as state 1996.
     */
    public static void state1995Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 7:
                Parser.shiftAndGoToState(2567);
                break;
            case 34:
                // Three values, bottom first: with size 7 they are indices 4, 5 and 6.
                Parser.reduce(428, 3, ParserUserActions.production215UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(428, 3, ParserUserActions.production215UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 3, Parser.valueStack.size()).toArray()));
                break;
            case 145:
                // Shifting 145 keeps the three values on the stack for a longer match in state
                // 151.
                Parser.shiftAndGoToState(151);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Same lookaheads and shifts as state 1995, but reduces six values through production213 with
     * the same first argument 428.
     */
    public static void state1996Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 7:
                Parser.shiftAndGoToState(2567);
                break;
            case 34:
                // Six values, the largest slice in this class: with size 10 they are indices 4 to
                // 9, bottom first; the count 6 must equal the slice length and at least six
                // entries must be present.
                Parser.reduce(428, 6, ParserUserActions.production213UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(428, 6, ParserUserActions.production213UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 6, Parser.valueStack.size()).toArray()));
                break;
            case 145:
                Parser.shiftAndGoToState(151);
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Reduces one value through production250 with first argument 142 on seventeen ids; only 131
     * shifts, to state 2646, which states 1998 and 1999 also use.
     */
    public static void state1997Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 4:
                // The single top value goes to production250; with size 2 that is index 1.
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 13:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 18:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 19:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 20:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 67:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 75:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 111:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 122:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 127:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 131:
                // The sole shift in this state; with 131 next the value is kept and parsing
                // continues in state 2646.
                Parser.shiftAndGoToState(2646);
                break;
            case 136:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 141:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 161:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 164:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 168:
                Parser.reduce(142, 1, ParserUserActions.production250UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Identical to state 1997 in every case except that the user action is production251.
     */
    public static void state1998Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 4:
                // One-entry slice passed to production251 before reduce is given count 1 and first
                // argument 142.
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 13:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 18:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 19:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 20:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 67:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 75:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 111:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 122:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 127:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 131:
                // Same shift on 131 to state 2646 as states 1997 and 1999.
                Parser.shiftAndGoToState(2646);
                break;
            case 136:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 141:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 161:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 164:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 168:
                Parser.reduce(142, 1, ParserUserActions.production251UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }


    /**
     * Identical to states 1997 and 1998 except that the user action is production253; the shared
     * first argument 142 and count 1 stay the same.
     */
    public static void state1999Action() throws Exception
    {
        switch(Parser.lookaheadToken.id){
            case 4:
                // Top value only, e.g. index 11 when size is 12, passed to production253.
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 13:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 18:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 19:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 20:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 35:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 67:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 75:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 88:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 111:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 122:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 127:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 131:
                // Same shift on 131 to state 2646 as the two states before.
                Parser.shiftAndGoToState(2646);
                break;
            case 136:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 141:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 161:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 164:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            case 168:
                Parser.reduce(142, 1, ParserUserActions.production253UserAction(Parser.valueStack.subList(Parser.valueStack.size() - 1, Parser.valueStack.size()).toArray()));
                break;
            default:
                Parser.syntaxError();
        }
    }

}
