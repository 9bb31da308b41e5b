package org.eclipse.photran.core.f95parser;

/**
 * Action methods for parser states 2500 to 2599. Each method reads only Parser.lookaheadToken.id
 * and makes exactly one call: shiftAndGoToState with the target listed for that id, or syntaxError
 * for any id not listed. No state in this class reduces. The class keeps no fields, so a method's
 * effect depends on the lookahead id alone. Many states here share one set of cases and targets,
 * but each method holds its own copy, so editing one state leaves its look-alikes unchanged. Java
 * rejects a repeated case label at compile time, so each state has at most one action per token
 * id. Case order does not affect which case matches.
 */
public class ParserStateAction25
{
    /**
     * State 2500 accepts ten token ids: 13, 28, 59, 62, 74, 128, 131, 157, 163 and 179. States
     * 2501 to 2506 have exactly the same cases and targets. States 2531 and 2532 also accept all
     * ten ids, but they send 59 to 2471, 62 to 1857 and 128 to 2299 rather than to 2474, 1862 and
     * 2302.
     */
    public static void state2500Action() throws Exception 
    {
        // Parser.lookaheadToken must be set before any state action runs. If it is null, reading
        // id throws NullPointerException before any case is tried. Only the id is examined, so two
        // tokens with the same id always take the same action here.
        switch (Parser.lookaheadToken.id)
        {
//  state 2500
            case 13:
//  state 2500 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                // Without this break, control would fall through into case 28 and call
                // shiftAndGoToState a second time, to 243, straight after the shift to 90. Every
                // case in this file ends with a break for the same reason.
                break;
            case 28:
//  state 2500 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 59:
//  state 2500 on token 59 shift to state 2474
                Parser.shiftAndGoToState(2474);
                break;
            case 62:
//  state 2500 on token 62 shift to state 1862
                Parser.shiftAndGoToState(1862);
                break;
            case 74:
//  state 2500 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 128:
//  state 2500 on token 128 shift to state 2302
                Parser.shiftAndGoToState(2302);
                break;
            case 131:
//  state 2500 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 157:
//  state 2500 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2500 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2500 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            // Every id outside the ten listed ends here, including ids that nearby states accept,
            // such as 5 and 41, which state 2507 shifts. No shift has been made when syntaxError
            // is called.
            default:
//  state 2500 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same ten ids and targets as state 2500. For example, lookahead 131 moves to 2466, while
     * lookahead 5 reaches syntaxError.
     */
    public static void state2501Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2501
            case 13:
//  state 2501 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2501 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 59:
//  state 2501 on token 59 shift to state 2474
                Parser.shiftAndGoToState(2474);
                break;
            case 62:
//  state 2501 on token 62 shift to state 1862
                Parser.shiftAndGoToState(1862);
                break;
            case 74:
//  state 2501 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 128:
//  state 2501 on token 128 shift to state 2302
                Parser.shiftAndGoToState(2302);
                break;
            case 131:
//  state 2501 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 157:
//  state 2501 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2501 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2501 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2501 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same cases as state 2500. Lookahead 163 moves to 295 and lookahead 62 to 1862; ids 15 and
     * 25, which states 2531 and 2532 accept, reach syntaxError here.
     */
    public static void state2502Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2502
            case 13:
//  state 2502 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2502 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 59:
//  state 2502 on token 59 shift to state 2474
                Parser.shiftAndGoToState(2474);
                break;
            case 62:
//  state 2502 on token 62 shift to state 1862
                Parser.shiftAndGoToState(1862);
                break;
            case 74:
//  state 2502 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 128:
//  state 2502 on token 128 shift to state 2302
                Parser.shiftAndGoToState(2302);
                break;
            case 131:
//  state 2502 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 157:
//  state 2502 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2502 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2502 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2502 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same cases as state 2500. Lookahead 179 moves to 242, whereas states 2507 and 2508 send the
     * same id to 135.
     */
    public static void state2503Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2503
            case 13:
//  state 2503 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2503 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 59:
//  state 2503 on token 59 shift to state 2474
                Parser.shiftAndGoToState(2474);
                break;
            case 62:
//  state 2503 on token 62 shift to state 1862
                Parser.shiftAndGoToState(1862);
                break;
            case 74:
//  state 2503 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 128:
//  state 2503 on token 128 shift to state 2302
                Parser.shiftAndGoToState(2302);
                break;
            case 131:
//  state 2503 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 157:
//  state 2503 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2503 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2503 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2503 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same cases as state 2500. Lookahead 59 moves to 2474; the 2507 group sends 59 to 2473, the
     * 2531 group to 2471 and the 2553 group to 2475.
     */
    public static void state2504Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2504
            case 13:
//  state 2504 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2504 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 59:
//  state 2504 on token 59 shift to state 2474
                Parser.shiftAndGoToState(2474);
                break;
            case 62:
//  state 2504 on token 62 shift to state 1862
                Parser.shiftAndGoToState(1862);
                break;
            case 74:
//  state 2504 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 128:
//  state 2504 on token 128 shift to state 2302
                Parser.shiftAndGoToState(2302);
                break;
            case 131:
//  state 2504 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 157:
//  state 2504 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2504 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2504 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2504 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same cases as state 2500. Lookahead 128 moves to 2302, one above the 2301 used by states
     * 2507, 2508 and 2533 to 2535.
     */
    public static void state2505Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2505
            case 13:
//  state 2505 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2505 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 59:
//  state 2505 on token 59 shift to state 2474
                Parser.shiftAndGoToState(2474);
                break;
            case 62:
//  state 2505 on token 62 shift to state 1862
                Parser.shiftAndGoToState(1862);
                break;
            case 74:
//  state 2505 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 128:
//  state 2505 on token 128 shift to state 2302
                Parser.shiftAndGoToState(2302);
                break;
            case 131:
//  state 2505 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 157:
//  state 2505 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2505 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2505 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2505 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Last of the seven identical states 2500 to 2506. Lookahead 74 moves to 103 and lookahead 157
     * to 104, the targets most rows in this file use for those two ids.
     */
    public static void state2506Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2506
            case 13:
//  state 2506 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2506 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 59:
//  state 2506 on token 59 shift to state 2474
                Parser.shiftAndGoToState(2474);
                break;
            case 62:
//  state 2506 on token 62 shift to state 1862
                Parser.shiftAndGoToState(1862);
                break;
            case 74:
//  state 2506 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 128:
//  state 2506 on token 128 shift to state 2302
                Parser.shiftAndGoToState(2302);
                break;
            case 131:
//  state 2506 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 157:
//  state 2506 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2506 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2506 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2506 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2507 accepts fifteen ids: 5, 13, 28, 41, 59, 62, 86, 96, 104, 128, 131, 139, 163, 178
     * and 179. State 2508 is identical. Ids 74 and 157, which states 2500 to 2506 accept, reach
     * syntaxError here. Several shared ids go to other targets than in state 2500: 28 to 240
     * rather than 243, 59 to 2473 rather than 2474, 62 to 1860 rather than 1862, 128 to 2301
     * rather than 2302, 131 to 2431 rather than 2466, 163 to 308 rather than 295, and 179 to 135
     * rather than 242.
     */
    public static void state2507Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2507
            case 5:
//  state 2507 on token 5 shift to state 2442
                Parser.shiftAndGoToState(2442);
                break;
            case 13:
//  state 2507 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            // Id 28 goes to 240 only in states 2507 and 2508. The other rows that accept 28 send
            // it to 243 or 236, and states 2513 and 2519 send it to 92.
            case 28:
//  state 2507 on token 28 shift to state 240
                Parser.shiftAndGoToState(240);
                break;
            case 41:
//  state 2507 on token 41 shift to state 1861
                Parser.shiftAndGoToState(1861);
                break;
            case 59:
//  state 2507 on token 59 shift to state 2473
                Parser.shiftAndGoToState(2473);
                break;
            case 62:
//  state 2507 on token 62 shift to state 1860
                Parser.shiftAndGoToState(1860);
                break;
            case 86:
//  state 2507 on token 86 shift to state 2573
                Parser.shiftAndGoToState(2573);
                break;
            case 96:
//  state 2507 on token 96 shift to state 2241
                Parser.shiftAndGoToState(2241);
                break;
            case 104:
//  state 2507 on token 104 shift to state 1859
                Parser.shiftAndGoToState(1859);
                break;
            case 128:
//  state 2507 on token 128 shift to state 2301
                Parser.shiftAndGoToState(2301);
                break;
            case 131:
//  state 2507 on token 131 shift to state 2431
                Parser.shiftAndGoToState(2431);
                break;
            case 139:
//  state 2507 on token 139 shift to state 1531
                Parser.shiftAndGoToState(1531);
                break;
            // Id 163 goes to 308 only in states 2507 and 2508. States 2533 and 2534 send it to
            // 295, state 2535 to 1640 and state 2514 to 99.
            case 163:
//  state 2507 on token 163 shift to state 308
                Parser.shiftAndGoToState(308);
                break;
            case 178:
//  state 2507 on token 178 shift to state 2459
                Parser.shiftAndGoToState(2459);
                break;
            case 179:
//  state 2507 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2507 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2507. Lookahead 86 moves to 2573, one of the states in this class.
     * Lookahead 74 reaches syntaxError, even though states 2533 to 2535 accept it alongside these
     * same fifteen ids.
     */
    public static void state2508Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2508
            case 5:
//  state 2508 on token 5 shift to state 2442
                Parser.shiftAndGoToState(2442);
                break;
            case 13:
//  state 2508 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2508 on token 28 shift to state 240
                Parser.shiftAndGoToState(240);
                break;
            case 41:
//  state 2508 on token 41 shift to state 1861
                Parser.shiftAndGoToState(1861);
                break;
            case 59:
//  state 2508 on token 59 shift to state 2473
                Parser.shiftAndGoToState(2473);
                break;
            case 62:
//  state 2508 on token 62 shift to state 1860
                Parser.shiftAndGoToState(1860);
                break;
            case 86:
//  state 2508 on token 86 shift to state 2573
                Parser.shiftAndGoToState(2573);
                break;
            case 96:
//  state 2508 on token 96 shift to state 2241
                Parser.shiftAndGoToState(2241);
                break;
            case 104:
//  state 2508 on token 104 shift to state 1859
                Parser.shiftAndGoToState(1859);
                break;
            case 128:
//  state 2508 on token 128 shift to state 2301
                Parser.shiftAndGoToState(2301);
                break;
            case 131:
//  state 2508 on token 131 shift to state 2431
                Parser.shiftAndGoToState(2431);
                break;
            case 139:
//  state 2508 on token 139 shift to state 1531
                Parser.shiftAndGoToState(1531);
                break;
            case 163:
//  state 2508 on token 163 shift to state 308
                Parser.shiftAndGoToState(308);
                break;
            case 178:
//  state 2508 on token 178 shift to state 2459
                Parser.shiftAndGoToState(2459);
                break;
            case 179:
//  state 2508 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2508 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2509 accepts only ids 13 and 179, moving to 90 and 135. State 2510 is identical, and
     * states 2511 and 2512 add id 34. Any other id, including 28 and 51, reaches syntaxError.
     */
    public static void state2509Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2509
            case 13:
//  state 2509 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 179:
//  state 2509 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            // Only 13 and 179 avoid this branch. For example, lookahead 34 ends here, while states
            // 2511 and 2512 shift it.
            default:
//  state 2509 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2509. Lookahead 13 moves to 90 and lookahead 179 to 135, and every other
     * id reaches syntaxError.
     */
    public static void state2510Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2510
            case 13:
//  state 2510 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 179:
//  state 2510 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2510 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2511 is state 2509 with id 34 added. State 2512 differs from it only in the target for
     * 34.
     */
    public static void state2511Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2511
            case 13:
//  state 2511 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            // Only states 2511 and 2512 accept id 34, and they send it to different targets: 819
            // here and 1075 there.
            case 34:
//  state 2511 on token 34 shift to state 819
                Parser.shiftAndGoToState(819);
                break;
            case 179:
//  state 2511 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2511 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2512 accepts 13, 34 and 179. Its only difference from state 2511 is that 34 moves to
     * 1075 instead of 819.
     */
    public static void state2512Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2512
            case 13:
//  state 2512 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            // This target differs from the 819 used for the same id in state 2511.
            case 34:
//  state 2512 on token 34 shift to state 1075
                Parser.shiftAndGoToState(1075);
                break;
            case 179:
//  state 2512 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2512 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2513 accepts fourteen ids, and state 2519 is identical. Here id 13 goes to 1545, while
     * every other state in this file that accepts 13 sends it to 90. Ids 42, 58, 162 and 171 go to
     * 1549, 1550, 1548 and 1547, the same targets the 2520 group uses for them. Id 179 goes to
     * 2093, a target no other row uses.
     */
    public static void state2513Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2513
            case 13:
//  state 2513 on token 13 shift to state 1545
                Parser.shiftAndGoToState(1545);
                break;
            case 27:
//  state 2513 on token 27 shift to state 217
                Parser.shiftAndGoToState(217);
                break;
            case 28:
//  state 2513 on token 28 shift to state 92
                Parser.shiftAndGoToState(92);
                break;
            case 42:
//  state 2513 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 44:
//  state 2513 on token 44 shift to state 140
                Parser.shiftAndGoToState(140);
                break;
            case 58:
//  state 2513 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            // Id 74 goes to 2340 only in states 2513 and 2519. Rows such as 2500, 2533 and 2537
            // send it to 103, and state 2514 sends it to 101.
            case 74:
//  state 2513 on token 74 shift to state 2340
                Parser.shiftAndGoToState(2340);
                break;
            case 79:
//  state 2513 on token 79 shift to state 139
                Parser.shiftAndGoToState(139);
                break;
            case 114:
//  state 2513 on token 114 shift to state 141
                Parser.shiftAndGoToState(141);
                break;
            case 131:
//  state 2513 on token 131 shift to state 2566
                Parser.shiftAndGoToState(2566);
                break;
            // Id 157 goes to 2341 in this pair, one above the 2340 used for 74. Most rows that
            // accept 157 send it to 104.
            case 157:
//  state 2513 on token 157 shift to state 2341
                Parser.shiftAndGoToState(2341);
                break;
            case 162:
//  state 2513 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2513 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2513 on token 179 shift to state 2093
                Parser.shiftAndGoToState(2093);
                break;
            default:
//  state 2513 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2514 accepts twenty-four ids, all moving to states between 98 and 123, and no other
     * row in this file has the same set. It does not accept 13 or 179. Its targets for 74 and 157
     * (101 and 102) and for 125 (123) differ from those in the other rows. Its target for 102
     * matches the 118 used by state 2556 and the states that repeat its row.
     */
    public static void state2514Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2514
            case 12:
//  state 2514 on token 12 shift to state 106
                Parser.shiftAndGoToState(106);
                break;
            case 41:
//  state 2514 on token 41 shift to state 120
                Parser.shiftAndGoToState(120);
                break;
            case 47:
//  state 2514 on token 47 shift to state 117
                Parser.shiftAndGoToState(117);
                break;
            case 61:
//  state 2514 on token 61 shift to state 119
                Parser.shiftAndGoToState(119);
                break;
            case 64:
//  state 2514 on token 64 shift to state 107
                Parser.shiftAndGoToState(107);
                break;
            // Id 74 moves to 101 here rather than to the 103 used by most rows that accept it.
            case 74:
//  state 2514 on token 74 shift to state 101
                Parser.shiftAndGoToState(101);
                break;
            case 83:
//  state 2514 on token 83 shift to state 108
                Parser.shiftAndGoToState(108);
                break;
            case 91:
//  state 2514 on token 91 shift to state 109
                Parser.shiftAndGoToState(109);
                break;
            case 97:
//  state 2514 on token 97 shift to state 98
                Parser.shiftAndGoToState(98);
                break;
            case 102:
//  state 2514 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 112:
//  state 2514 on token 112 shift to state 100
                Parser.shiftAndGoToState(100);
                break;
            // Id 125 moves to 123 here, whereas the 2520 group and its extensions send it to 133.
            case 125:
//  state 2514 on token 125 shift to state 123
                Parser.shiftAndGoToState(123);
                break;
            case 126:
//  state 2514 on token 126 shift to state 114
                Parser.shiftAndGoToState(114);
                break;
            case 134:
//  state 2514 on token 134 shift to state 115
                Parser.shiftAndGoToState(115);
                break;
            case 140:
//  state 2514 on token 140 shift to state 112
                Parser.shiftAndGoToState(112);
                break;
            case 148:
//  state 2514 on token 148 shift to state 116
                Parser.shiftAndGoToState(116);
                break;
            case 152:
//  state 2514 on token 152 shift to state 122
                Parser.shiftAndGoToState(122);
                break;
            // Id 157 moves to 102 here rather than to 104 as in states 2500 to 2506, 2533 and
            // 2537.
            case 157:
//  state 2514 on token 157 shift to state 102
                Parser.shiftAndGoToState(102);
                break;
            case 163:
//  state 2514 on token 163 shift to state 99
                Parser.shiftAndGoToState(99);
                break;
            case 165:
//  state 2514 on token 165 shift to state 110
                Parser.shiftAndGoToState(110);
                break;
            case 170:
//  state 2514 on token 170 shift to state 113
                Parser.shiftAndGoToState(113);
                break;
            case 176:
//  state 2514 on token 176 shift to state 111
                Parser.shiftAndGoToState(111);
                break;
            case 181:
//  state 2514 on token 181 shift to state 105
                Parser.shiftAndGoToState(105);
                break;
            case 185:
//  state 2514 on token 185 shift to state 121
                Parser.shiftAndGoToState(121);
                break;
            // Ids 13 and 179, which most rows in this file accept, end here in state 2514.
            default:
//  state 2514 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2515 accepts fifteen ids. Thirteen of them share the same targets in states 2516 to
     * 2518, 2529, 2530, 2540, 2547 to 2549 and 2552: 4 to 1998, 18 to 156, 19 to 348, 20 to 352,
     * 67 to 154, 75 to 351, 111 to 354, 122 to 2342, 136 to 1997, 141 to 353, 161 to 2000, 164 to
     * 155 and 168 to 1999. What sets 2515 apart is 51 to 1936 and 124 to 2055. State 2547 has the
     * same shape with 1927 and 2054, and it also moves on 179.
     */
    public static void state2515Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2515
            case 4:
//  state 2515 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2515 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2515 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2515 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            // Id 51 has a row-specific target in many states: 1936 here; 1710, 1939 and 1940 in
            // states 2516 to 2518; 1561 in 2524; 1927, 1931 and 1932 in 2547 to 2549; 1670 in
            // 2552; 1631 or 1633 in the small rows from 2536 on. States 2529, 2530 and 2540 have
            // no case for 51 at all.
            case 51:
//  state 2515 on token 51 shift to state 1936
                Parser.shiftAndGoToState(1936);
                break;
            case 67:
//  state 2515 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2515 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2515 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2515 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            // Only states 2515 and 2547 accept 124, and they send it to adjacent targets: 2055
            // here and 2054 there.
            case 124:
//  state 2515 on token 124 shift to state 2055
                Parser.shiftAndGoToState(2055);
                break;
            case 136:
//  state 2515 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2515 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2515 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2515 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2515 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            default:
//  state 2515 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2516 has the thirteen shared ids of state 2515 but sends 51 to 1710. It has no case
     * for 124 and adds 130 to 2071 and 154 to 646. State 2552 follows the same pattern with 1670,
     * 2070 and 336, and it also moves on 179.
     */
    public static void state2516Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2516
            case 4:
//  state 2516 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2516 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2516 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2516 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            // 51 moves to 1710 here, whereas state 2515 sends it to 1936 and state 2552 to 1670.
            case 51:
//  state 2516 on token 51 shift to state 1710
                Parser.shiftAndGoToState(1710);
                break;
            case 67:
//  state 2516 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2516 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2516 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2516 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            // Only states 2516 and 2552 accept 130, sending it to 2071 and 2070.
            case 130:
//  state 2516 on token 130 shift to state 2071
                Parser.shiftAndGoToState(2071);
                break;
            case 136:
//  state 2516 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2516 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            // 154 moves to 646 here, but states 2540 and 2552 send it to 336.
            case 154:
//  state 2516 on token 154 shift to state 646
                Parser.shiftAndGoToState(646);
                break;
            case 161:
//  state 2516 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2516 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2516 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            default:
//  state 2516 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2517 has the thirteen shared ids plus 46 to 2075 and 51 to 1939. State 2564 uses the
     * same two pairs. State 2548 has the same shape with 2074 and 1931, and it also moves on 179.
     */
    public static void state2517Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2517
            case 4:
//  state 2517 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2517 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2517 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2517 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            // Id 46 is accepted only in states 2517, 2548 and 2564. This state and 2564 send it to
            // 2075, and state 2548 sends it to 2074.
            case 46:
//  state 2517 on token 46 shift to state 2075
                Parser.shiftAndGoToState(2075);
                break;
            case 51:
//  state 2517 on token 51 shift to state 1939
                Parser.shiftAndGoToState(1939);
                break;
            case 67:
//  state 2517 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2517 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2517 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2517 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2517 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2517 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2517 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2517 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2517 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            default:
//  state 2517 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2518 has the thirteen shared ids plus 39 to 2079 and 51 to 1940. State 2565 uses the
     * same two pairs. State 2549 has the same shape with 2078 and 1932, and it also moves on 179.
     */
    public static void state2518Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2518
            case 4:
//  state 2518 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2518 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2518 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2518 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            // Id 39 is accepted only in states 2518, 2549 and 2565. Here and in 2565 it moves to
            // 2079, and in 2549 to 2078.
            case 39:
//  state 2518 on token 39 shift to state 2079
                Parser.shiftAndGoToState(2079);
                break;
            case 51:
//  state 2518 on token 51 shift to state 1940
                Parser.shiftAndGoToState(1940);
                break;
            case 67:
//  state 2518 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2518 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2518 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2518 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2518 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2518 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2518 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2518 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2518 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            default:
//  state 2518 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2513, including 13 to 1545 rather than 90 and 179 to 2093. Lookahead 131
     * moves to 2566, one of the states in this class.
     */
    public static void state2519Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2519
            case 13:
//  state 2519 on token 13 shift to state 1545
                Parser.shiftAndGoToState(1545);
                break;
            case 27:
//  state 2519 on token 27 shift to state 217
                Parser.shiftAndGoToState(217);
                break;
            case 28:
//  state 2519 on token 28 shift to state 92
                Parser.shiftAndGoToState(92);
                break;
            case 42:
//  state 2519 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 44:
//  state 2519 on token 44 shift to state 140
                Parser.shiftAndGoToState(140);
                break;
            case 58:
//  state 2519 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2519 on token 74 shift to state 2340
                Parser.shiftAndGoToState(2340);
                break;
            case 79:
//  state 2519 on token 79 shift to state 139
                Parser.shiftAndGoToState(139);
                break;
            case 114:
//  state 2519 on token 114 shift to state 141
                Parser.shiftAndGoToState(141);
                break;
            case 131:
//  state 2519 on token 131 shift to state 2566
                Parser.shiftAndGoToState(2566);
                break;
            case 157:
//  state 2519 on token 157 shift to state 2341
                Parser.shiftAndGoToState(2341);
                break;
            case 162:
//  state 2519 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2519 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2519 on token 179 shift to state 2093
                Parser.shiftAndGoToState(2093);
                break;
            default:
//  state 2519 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2520 accepts ten ids: 13, 28, 42, 58, 99, 125, 131, 162, 171 and 179. States 2521 to
     * 2523 and 2525 to 2528 are identical. States 2538, 2541 and 2546 add 74 and 157. States 2556,
     * 2557, 2560, 2562 and 2566 to 2599 add 74, 157 and 102. In state 2520 itself, lookahead 74,
     * 157 or 102 reaches syntaxError.
     */
    public static void state2520Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2520
            case 13:
//  state 2520 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            // Id 28 moves to 236 in the 2520 group and all rows that extend it, not to the 243
            // used by states 2500 to 2506.
            case 28:
//  state 2520 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2520 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2520 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            // Id 99 moves to 2718 in every row of this file that accepts it, including the 2537
            // group.
            case 99:
//  state 2520 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2520 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2520 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2520 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2520 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2520 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2520 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2520. Lookahead 131 moves to 2645 and lookahead 179 to 1546.
     */
    public static void state2521Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2521
            case 13:
//  state 2521 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2521 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2521 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2521 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 99:
//  state 2521 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2521 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2521 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2521 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2521 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2521 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2521 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2520. Lookahead 125 moves to 133, and lookahead 74 reaches syntaxError.
     */
    public static void state2522Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2522
            case 13:
//  state 2522 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2522 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2522 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2522 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 99:
//  state 2522 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2522 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2522 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2522 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2522 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2522 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2522 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2520. Lookahead 42 moves to 1549 and lookahead 58 to 1550.
     */
    public static void state2523Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2523
            case 13:
//  state 2523 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2523 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2523 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2523 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 99:
//  state 2523 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2523 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2523 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2523 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2523 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2523 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2523 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2524 accepts thirteen ids. It shares 4, 18, 67, 122, 136, 161, 164 and 168 and their
     * targets with the 2515 group. It shares 179 to 135 with states 2529 and 2530. However, ids
     * 19, 20, 75, 111 and 141, which those states accept, reach syntaxError here.
     */
    public static void state2524Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2524
            case 4:
//  state 2524 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2524 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            // Only state 2524 accepts 43.
            case 43:
//  state 2524 on token 43 shift to state 146
                Parser.shiftAndGoToState(146);
                break;
            // Id 50 moves to 145 here, whereas states 2564 and 2565 send it to 175.
            case 50:
//  state 2524 on token 50 shift to state 145
                Parser.shiftAndGoToState(145);
                break;
            // 51 moves to 1561 only in this state.
            case 51:
//  state 2524 on token 51 shift to state 1561
                Parser.shiftAndGoToState(1561);
                break;
            case 67:
//  state 2524 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            // Only state 2524 accepts 110.
            case 110:
//  state 2524 on token 110 shift to state 2084
                Parser.shiftAndGoToState(2084);
                break;
            case 122:
//  state 2524 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2524 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 161:
//  state 2524 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2524 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2524 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2524 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2524 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2520. Lookahead 162 moves to 1548 and lookahead 171 to 1547.
     */
    public static void state2525Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2525
            case 13:
//  state 2525 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2525 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2525 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2525 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 99:
//  state 2525 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2525 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2525 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2525 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2525 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2525 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2525 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2520. Lookahead 13 moves to 90, not to the 1545 used by states 2513 and
     * 2519.
     */
    public static void state2526Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2526
            case 13:
//  state 2526 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2526 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2526 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2526 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 99:
//  state 2526 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2526 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2526 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2526 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2526 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2526 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2526 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2520. Lookahead 28 moves to 236 and lookahead 99 to 2718.
     */
    public static void state2527Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2527
            case 13:
//  state 2527 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2527 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2527 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2527 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 99:
//  state 2527 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2527 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2527 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2527 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2527 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2527 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2527 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Last of the eight states with exactly the 2520 row. Lookahead 102 still reaches syntaxError
     * here, while state 2556 and the states that repeat its row shift it to 118.
     */
    public static void state2528Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2528
            case 13:
//  state 2528 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2528 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2528 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2528 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 99:
//  state 2528 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2528 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2528 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 162:
//  state 2528 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2528 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2528 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2528 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2529 has the thirteen shared ids of state 2515 plus 179 to 135. It has no case for 51,
     * so lookahead 51 reaches syntaxError here, while states 2515 to 2518 shift it. State 2530 is
     * identical, and state 2540 adds 154 to 336.
     */
    public static void state2529Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2529
            case 4:
//  state 2529 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2529 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2529 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2529 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            case 67:
//  state 2529 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2529 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2529 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2529 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2529 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2529 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2529 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2529 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2529 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2529 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2529 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2529. Lookahead 19 moves to 348 and lookahead 179 to 135, while lookahead
     * 51 reaches syntaxError.
     */
    public static void state2530Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2530
            case 4:
//  state 2530 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2530 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2530 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2530 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            case 67:
//  state 2530 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2530 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2530 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2530 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2530 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2530 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2530 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2530 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2530 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2530 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2530 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2531 accepts twenty ids, and state 2532 is identical. It includes all ten ids of state
     * 2500, with three targets different (see state 2500). It adds 15, 25, 32, 69, 107, 116, 118,
     * 119 and 147, which move to states 2432 to 2440, and 156, which moves to 2572. States 2553
     * and 2554 accept all of these extra ids except 147 but send them elsewhere, for example 15 to
     * 2318 rather than 2438.
     */
    public static void state2531Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2531
            case 13:
//  state 2531 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 15:
//  state 2531 on token 15 shift to state 2438
                Parser.shiftAndGoToState(2438);
                break;
            case 25:
//  state 2531 on token 25 shift to state 2434
                Parser.shiftAndGoToState(2434);
                break;
            case 28:
//  state 2531 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 32:
//  state 2531 on token 32 shift to state 2432
                Parser.shiftAndGoToState(2432);
                break;
            // Id 59 has a different target in each row family: 2471 here, 2473 in states 2507,
            // 2508 and 2533 to 2535, 2474 in states 2500 to 2506, and 2475 in states 2553 and
            // 2554.
            case 59:
//  state 2531 on token 59 shift to state 2471
                Parser.shiftAndGoToState(2471);
                break;
            case 62:
//  state 2531 on token 62 shift to state 1857
                Parser.shiftAndGoToState(1857);
                break;
            case 69:
//  state 2531 on token 69 shift to state 2437
                Parser.shiftAndGoToState(2437);
                break;
            case 74:
//  state 2531 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 107:
//  state 2531 on token 107 shift to state 2439
                Parser.shiftAndGoToState(2439);
                break;
            case 116:
//  state 2531 on token 116 shift to state 2440
                Parser.shiftAndGoToState(2440);
                break;
            case 118:
//  state 2531 on token 118 shift to state 2436
                Parser.shiftAndGoToState(2436);
                break;
            case 119:
//  state 2531 on token 119 shift to state 2435
                Parser.shiftAndGoToState(2435);
                break;
            case 128:
//  state 2531 on token 128 shift to state 2299
                Parser.shiftAndGoToState(2299);
                break;
            case 131:
//  state 2531 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            // Only states 2531 and 2532 accept 147.
            case 147:
//  state 2531 on token 147 shift to state 2433
                Parser.shiftAndGoToState(2433);
                break;
            // Id 156 moves to 2572 here, a state in this class. States 2553 and 2554 send it to
            // 2574 instead.
            case 156:
//  state 2531 on token 156 shift to state 2572
                Parser.shiftAndGoToState(2572);
                break;
            case 157:
//  state 2531 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2531 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2531 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2531 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2531. Lookahead 62 moves to 1857, whereas state 2500 sends it to 1862 and
     * state 2553 to 1863.
     */
    public static void state2532Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2532
            case 13:
//  state 2532 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 15:
//  state 2532 on token 15 shift to state 2438
                Parser.shiftAndGoToState(2438);
                break;
            case 25:
//  state 2532 on token 25 shift to state 2434
                Parser.shiftAndGoToState(2434);
                break;
            case 28:
//  state 2532 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 32:
//  state 2532 on token 32 shift to state 2432
                Parser.shiftAndGoToState(2432);
                break;
            case 59:
//  state 2532 on token 59 shift to state 2471
                Parser.shiftAndGoToState(2471);
                break;
            case 62:
//  state 2532 on token 62 shift to state 1857
                Parser.shiftAndGoToState(1857);
                break;
            case 69:
//  state 2532 on token 69 shift to state 2437
                Parser.shiftAndGoToState(2437);
                break;
            case 74:
//  state 2532 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 107:
//  state 2532 on token 107 shift to state 2439
                Parser.shiftAndGoToState(2439);
                break;
            case 116:
//  state 2532 on token 116 shift to state 2440
                Parser.shiftAndGoToState(2440);
                break;
            case 118:
//  state 2532 on token 118 shift to state 2436
                Parser.shiftAndGoToState(2436);
                break;
            case 119:
//  state 2532 on token 119 shift to state 2435
                Parser.shiftAndGoToState(2435);
                break;
            case 128:
//  state 2532 on token 128 shift to state 2299
                Parser.shiftAndGoToState(2299);
                break;
            case 131:
//  state 2532 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 147:
//  state 2532 on token 147 shift to state 2433
                Parser.shiftAndGoToState(2433);
                break;
            case 156:
//  state 2532 on token 156 shift to state 2572
                Parser.shiftAndGoToState(2572);
                break;
            case 157:
//  state 2532 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2532 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 179:
//  state 2532 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2532 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2533 accepts seventeen ids: the fifteen of state 2507 plus 74 to 103 and 157 to 104.
     * Four shared ids differ from 2507: 28 goes to 243 rather than 240, 131 to 2466 rather than
     * 2431, 163 to 295 rather than 308, and 179 to 242 rather than 135. State 2534 is identical.
     * State 2535 differs only at 163.
     */
    public static void state2533Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2533
            case 5:
//  state 2533 on token 5 shift to state 2442
                Parser.shiftAndGoToState(2442);
                break;
            case 13:
//  state 2533 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2533 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 41:
//  state 2533 on token 41 shift to state 1861
                Parser.shiftAndGoToState(1861);
                break;
            case 59:
//  state 2533 on token 59 shift to state 2473
                Parser.shiftAndGoToState(2473);
                break;
            case 62:
//  state 2533 on token 62 shift to state 1860
                Parser.shiftAndGoToState(1860);
                break;
            // Ids 74 and 157 are what this row has beyond the 2507 row. In states 2507 and 2508,
            // the same lookaheads reach syntaxError.
            case 74:
//  state 2533 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 86:
//  state 2533 on token 86 shift to state 2573
                Parser.shiftAndGoToState(2573);
                break;
            case 96:
//  state 2533 on token 96 shift to state 2241
                Parser.shiftAndGoToState(2241);
                break;
            case 104:
//  state 2533 on token 104 shift to state 1859
                Parser.shiftAndGoToState(1859);
                break;
            case 128:
//  state 2533 on token 128 shift to state 2301
                Parser.shiftAndGoToState(2301);
                break;
            case 131:
//  state 2533 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 139:
//  state 2533 on token 139 shift to state 1531
                Parser.shiftAndGoToState(1531);
                break;
            case 157:
//  state 2533 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2533 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 178:
//  state 2533 on token 178 shift to state 2459
                Parser.shiftAndGoToState(2459);
                break;
            case 179:
//  state 2533 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2533 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2533. Lookahead 5 moves to 2442 and lookahead 178 to 2459.
     */
    public static void state2534Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2534
            case 5:
//  state 2534 on token 5 shift to state 2442
                Parser.shiftAndGoToState(2442);
                break;
            case 13:
//  state 2534 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2534 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 41:
//  state 2534 on token 41 shift to state 1861
                Parser.shiftAndGoToState(1861);
                break;
            case 59:
//  state 2534 on token 59 shift to state 2473
                Parser.shiftAndGoToState(2473);
                break;
            case 62:
//  state 2534 on token 62 shift to state 1860
                Parser.shiftAndGoToState(1860);
                break;
            case 74:
//  state 2534 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 86:
//  state 2534 on token 86 shift to state 2573
                Parser.shiftAndGoToState(2573);
                break;
            case 96:
//  state 2534 on token 96 shift to state 2241
                Parser.shiftAndGoToState(2241);
                break;
            case 104:
//  state 2534 on token 104 shift to state 1859
                Parser.shiftAndGoToState(1859);
                break;
            case 128:
//  state 2534 on token 128 shift to state 2301
                Parser.shiftAndGoToState(2301);
                break;
            case 131:
//  state 2534 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 139:
//  state 2534 on token 139 shift to state 1531
                Parser.shiftAndGoToState(1531);
                break;
            case 157:
//  state 2534 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2534 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 178:
//  state 2534 on token 178 shift to state 2459
                Parser.shiftAndGoToState(2459);
                break;
            case 179:
//  state 2534 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2534 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same cases as state 2533, except that 163 moves to 1640 instead of 295.
     */
    public static void state2535Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2535
            case 5:
//  state 2535 on token 5 shift to state 2442
                Parser.shiftAndGoToState(2442);
                break;
            case 13:
//  state 2535 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2535 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 41:
//  state 2535 on token 41 shift to state 1861
                Parser.shiftAndGoToState(1861);
                break;
            case 59:
//  state 2535 on token 59 shift to state 2473
                Parser.shiftAndGoToState(2473);
                break;
            case 62:
//  state 2535 on token 62 shift to state 1860
                Parser.shiftAndGoToState(1860);
                break;
            case 74:
//  state 2535 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 86:
//  state 2535 on token 86 shift to state 2573
                Parser.shiftAndGoToState(2573);
                break;
            case 96:
//  state 2535 on token 96 shift to state 2241
                Parser.shiftAndGoToState(2241);
                break;
            case 104:
//  state 2535 on token 104 shift to state 1859
                Parser.shiftAndGoToState(1859);
                break;
            case 128:
//  state 2535 on token 128 shift to state 2301
                Parser.shiftAndGoToState(2301);
                break;
            case 131:
//  state 2535 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 139:
//  state 2535 on token 139 shift to state 1531
                Parser.shiftAndGoToState(1531);
                break;
            case 157:
//  state 2535 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            // This is the only state in the file that sends 163 to 1640.
            case 163:
//  state 2535 on token 163 shift to state 1640
                Parser.shiftAndGoToState(1640);
                break;
            case 178:
//  state 2535 on token 178 shift to state 2459
                Parser.shiftAndGoToState(2459);
                break;
            case 179:
//  state 2535 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            default:
//  state 2535 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2536 accepts 13, 51, 123, 179 and 180. State 2539 is identical, and states 2555, 2558
     * and 2559 add 65. States 2561 and 2563 also accept 13, 51, 123 and 179, but they send 51 to
     * 1633 and have no case for 180.
     */
    public static void state2536Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2536
            case 13:
//  state 2536 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            // Id 51 moves to 1631 in this state, in state 2539 and in states 2555, 2558 and 2559.
            // States 2561 and 2563 send it to 1633.
            case 51:
//  state 2536 on token 51 shift to state 1631
                Parser.shiftAndGoToState(1631);
                break;
            case 123:
//  state 2536 on token 123 shift to state 1630
                Parser.shiftAndGoToState(1630);
                break;
            case 179:
//  state 2536 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            // Only states 2536, 2539, 2555, 2558 and 2559 accept 180, and all of them send it to
            // 2034.
            case 180:
//  state 2536 on token 180 shift to state 2034
                Parser.shiftAndGoToState(2034);
                break;
            default:
//  state 2536 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2537 accepts seven ids: 13, 74, 88, 99, 131, 157 and 179. States 2542 to 2545 are
     * identical, and states 2550 and 2551 add 48. Here lookahead 28 reaches syntaxError, unlike in
     * most larger rows.
     */
    public static void state2537Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2537
            case 13:
//  state 2537 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 74:
//  state 2537 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            // Only the 2537 group, including 2550 and 2551, accepts 88, and it always moves to
            // 2693.
            case 88:
//  state 2537 on token 88 shift to state 2693
                Parser.shiftAndGoToState(2693);
                break;
            case 99:
//  state 2537 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            // Id 131 moves to 2569 in this group. Other rows send it to 2645 (the 2520 family),
            // 2466 (states 2500 to 2506 and 2531 to 2535), 2431 (2507 and 2508), 2566 (2513 and
            // 2519) or 2466 (2553 and 2554).
            case 131:
//  state 2537 on token 131 shift to state 2569
                Parser.shiftAndGoToState(2569);
                break;
            case 157:
//  state 2537 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            // Id 179 moves to 253 only in this group. Elsewhere it goes to 242, 135, 2093 or 1546,
            // depending on the row.
            case 179:
//  state 2537 on token 179 shift to state 253
                Parser.shiftAndGoToState(253);
                break;
            default:
//  state 2537 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2538 accepts the ten ids of state 2520 plus 74 to 103 and 157 to 104, twelve in all.
     * States 2541 and 2546 are identical. Lookahead 102 reaches syntaxError here, whereas state
     * 2556 shifts it.
     */
    public static void state2538Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2538
            case 13:
//  state 2538 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2538 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2538 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2538 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            // Ids 74 and 157 are what this row has beyond the 2520 row, with the same targets, 103
            // and 104, that states 2500 to 2506 use.
            case 74:
//  state 2538 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2538 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2538 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2538 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2538 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2538 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2538 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2538 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2538 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2536. Lookahead 180 moves to 2034, while lookahead 65 reaches syntaxError
     * here but is shifted by state 2555.
     */
    public static void state2539Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2539
            case 13:
//  state 2539 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 51:
//  state 2539 on token 51 shift to state 1631
                Parser.shiftAndGoToState(1631);
                break;
            case 123:
//  state 2539 on token 123 shift to state 1630
                Parser.shiftAndGoToState(1630);
                break;
            case 179:
//  state 2539 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            case 180:
//  state 2539 on token 180 shift to state 2034
                Parser.shiftAndGoToState(2034);
                break;
            default:
//  state 2539 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2540 has the cases of state 2529 plus 154 to 336, fifteen ids in all. Lookahead 51
     * still reaches syntaxError.
     */
    public static void state2540Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2540
            case 4:
//  state 2540 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2540 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2540 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2540 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            case 67:
//  state 2540 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2540 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2540 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2540 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2540 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2540 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            // 154 moves to 336 here and in state 2552, and to 646 in state 2516.
            case 154:
//  state 2540 on token 154 shift to state 336
                Parser.shiftAndGoToState(336);
                break;
            case 161:
//  state 2540 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2540 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2540 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2540 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2540 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2538. Lookahead 157 moves to 104 and lookahead 131 to 2645.
     */
    public static void state2541Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2541
            case 13:
//  state 2541 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2541 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2541 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2541 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2541 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2541 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2541 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2541 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2541 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2541 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2541 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2541 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2541 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2537. Lookahead 88 moves to 2693 and lookahead 48 reaches syntaxError.
     */
    public static void state2542Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2542
            case 13:
//  state 2542 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 74:
//  state 2542 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 88:
//  state 2542 on token 88 shift to state 2693
                Parser.shiftAndGoToState(2693);
                break;
            case 99:
//  state 2542 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 131:
//  state 2542 on token 131 shift to state 2569
                Parser.shiftAndGoToState(2569);
                break;
            case 157:
//  state 2542 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 179:
//  state 2542 on token 179 shift to state 253
                Parser.shiftAndGoToState(253);
                break;
            default:
//  state 2542 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2537. Lookahead 179 moves to 253 and lookahead 131 to 2569.
     */
    public static void state2543Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2543
            case 13:
//  state 2543 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 74:
//  state 2543 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 88:
//  state 2543 on token 88 shift to state 2693
                Parser.shiftAndGoToState(2693);
                break;
            case 99:
//  state 2543 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 131:
//  state 2543 on token 131 shift to state 2569
                Parser.shiftAndGoToState(2569);
                break;
            case 157:
//  state 2543 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 179:
//  state 2543 on token 179 shift to state 253
                Parser.shiftAndGoToState(253);
                break;
            default:
//  state 2543 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2537. Lookahead 74 moves to 103 and lookahead 99 to 2718.
     */
    public static void state2544Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2544
            case 13:
//  state 2544 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 74:
//  state 2544 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 88:
//  state 2544 on token 88 shift to state 2693
                Parser.shiftAndGoToState(2693);
                break;
            case 99:
//  state 2544 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 131:
//  state 2544 on token 131 shift to state 2569
                Parser.shiftAndGoToState(2569);
                break;
            case 157:
//  state 2544 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 179:
//  state 2544 on token 179 shift to state 253
                Parser.shiftAndGoToState(253);
                break;
            default:
//  state 2544 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Last of the five identical states 2537 and 2542 to 2545. Lookahead 157 moves to 104, while
     * lookahead 28 reaches syntaxError.
     */
    public static void state2545Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2545
            case 13:
//  state 2545 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 74:
//  state 2545 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 88:
//  state 2545 on token 88 shift to state 2693
                Parser.shiftAndGoToState(2693);
                break;
            case 99:
//  state 2545 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 131:
//  state 2545 on token 131 shift to state 2569
                Parser.shiftAndGoToState(2569);
                break;
            case 157:
//  state 2545 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 179:
//  state 2545 on token 179 shift to state 253
                Parser.shiftAndGoToState(253);
                break;
            default:
//  state 2545 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2538. Lookahead 74 moves to 103, and lookahead 102 reaches syntaxError.
     */
    public static void state2546Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2546
            case 13:
//  state 2546 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2546 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2546 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2546 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2546 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2546 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 125:
//  state 2546 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2546 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2546 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2546 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2546 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2546 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2546 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2547 has the thirteen shared ids of state 2515 plus 51 to 1927, 124 to 2054 and 179 to
     * 135, sixteen ids in all. Apart from 179, it has the same shape as state 2515, which uses
     * 1936 and 2055.
     */
    public static void state2547Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2547
            case 4:
//  state 2547 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2547 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2547 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2547 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            case 51:
//  state 2547 on token 51 shift to state 1927
                Parser.shiftAndGoToState(1927);
                break;
            case 67:
//  state 2547 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2547 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2547 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2547 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            // 124 moves to 2054 here and to 2055 in state 2515.
            case 124:
//  state 2547 on token 124 shift to state 2054
                Parser.shiftAndGoToState(2054);
                break;
            case 136:
//  state 2547 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2547 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2547 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2547 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2547 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2547 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2547 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2548 has the thirteen shared ids plus 46 to 2074, 51 to 1931 and 179 to 135. Apart
     * from 179, it has the same shape as state 2517, which uses 2075 and 1939.
     */
    public static void state2548Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2548
            case 4:
//  state 2548 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2548 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2548 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2548 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            // 46 moves to 2074 here, one below the 2075 used by states 2517 and 2564.
            case 46:
//  state 2548 on token 46 shift to state 2074
                Parser.shiftAndGoToState(2074);
                break;
            case 51:
//  state 2548 on token 51 shift to state 1931
                Parser.shiftAndGoToState(1931);
                break;
            case 67:
//  state 2548 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2548 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2548 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2548 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2548 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2548 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2548 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2548 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2548 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2548 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2548 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2549 has the thirteen shared ids plus 39 to 2078, 51 to 1932 and 179 to 135. Apart
     * from 179, it has the same shape as state 2518, which uses 2079 and 1940.
     */
    public static void state2549Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2549
            case 4:
//  state 2549 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2549 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2549 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2549 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            // 39 moves to 2078 here, one below the 2079 used by states 2518 and 2565.
            case 39:
//  state 2549 on token 39 shift to state 2078
                Parser.shiftAndGoToState(2078);
                break;
            case 51:
//  state 2549 on token 51 shift to state 1932
                Parser.shiftAndGoToState(1932);
                break;
            case 67:
//  state 2549 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2549 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2549 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2549 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 136:
//  state 2549 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2549 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            case 161:
//  state 2549 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2549 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2549 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2549 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2549 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2550 has the seven ids of state 2537 plus 48 to 667. State 2551 is identical.
     */
    public static void state2550Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2550
            case 13:
//  state 2550 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            // Only states 2550 and 2551 accept 48.
            case 48:
//  state 2550 on token 48 shift to state 667
                Parser.shiftAndGoToState(667);
                break;
            case 74:
//  state 2550 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 88:
//  state 2550 on token 88 shift to state 2693
                Parser.shiftAndGoToState(2693);
                break;
            case 99:
//  state 2550 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 131:
//  state 2550 on token 131 shift to state 2569
                Parser.shiftAndGoToState(2569);
                break;
            case 157:
//  state 2550 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 179:
//  state 2550 on token 179 shift to state 253
                Parser.shiftAndGoToState(253);
                break;
            default:
//  state 2550 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2550. Lookahead 48 moves to 667, while the otherwise equal state 2537
     * reaches syntaxError on it.
     */
    public static void state2551Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2551
            case 13:
//  state 2551 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 48:
//  state 2551 on token 48 shift to state 667
                Parser.shiftAndGoToState(667);
                break;
            case 74:
//  state 2551 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 88:
//  state 2551 on token 88 shift to state 2693
                Parser.shiftAndGoToState(2693);
                break;
            case 99:
//  state 2551 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 131:
//  state 2551 on token 131 shift to state 2569
                Parser.shiftAndGoToState(2569);
                break;
            case 157:
//  state 2551 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 179:
//  state 2551 on token 179 shift to state 253
                Parser.shiftAndGoToState(253);
                break;
            default:
//  state 2551 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2552 has the thirteen shared ids plus 51 to 1670, 130 to 2070, 154 to 336 and 179 to
     * 135, seventeen ids in all. Apart from 179, it has the same shape as state 2516, which uses
     * 1710, 2071 and 646.
     */
    public static void state2552Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2552
            case 4:
//  state 2552 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 18:
//  state 2552 on token 18 shift to state 156
                Parser.shiftAndGoToState(156);
                break;
            case 19:
//  state 2552 on token 19 shift to state 348
                Parser.shiftAndGoToState(348);
                break;
            case 20:
//  state 2552 on token 20 shift to state 352
                Parser.shiftAndGoToState(352);
                break;
            case 51:
//  state 2552 on token 51 shift to state 1670
                Parser.shiftAndGoToState(1670);
                break;
            case 67:
//  state 2552 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 75:
//  state 2552 on token 75 shift to state 351
                Parser.shiftAndGoToState(351);
                break;
            case 111:
//  state 2552 on token 111 shift to state 354
                Parser.shiftAndGoToState(354);
                break;
            case 122:
//  state 2552 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            // Id 130 moves to 2070 here and to 2071 in state 2516.
            case 130:
//  state 2552 on token 130 shift to state 2070
                Parser.shiftAndGoToState(2070);
                break;
            case 136:
//  state 2552 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 141:
//  state 2552 on token 141 shift to state 353
                Parser.shiftAndGoToState(353);
                break;
            // Id 154 moves to 336 here, the same as state 2540 and unlike the 646 used by state
            // 2516.
            case 154:
//  state 2552 on token 154 shift to state 336
                Parser.shiftAndGoToState(336);
                break;
            case 161:
//  state 2552 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2552 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2552 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 179:
//  state 2552 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2552 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2553 accepts thirty-three ids, the most of any state in this class. State 2554 is
     * identical except at 151. It includes the ten ids of state 2500, with 59 going to 2475, 62 to
     * 1863 and 128 to 2303. It also accepts most of the extra ids of state 2531 but sends them to
     * states 2305 to 2324 and 2443, and it adds 24, 84, 87, 94, 105, 121, 132, 138, 142, 144, 149,
     * 151, 166 and 184. Lookahead 147 reaches syntaxError here, while state 2531 shifts it.
     */
    public static void state2553Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2553
            case 13:
//  state 2553 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 15:
//  state 2553 on token 15 shift to state 2318
                Parser.shiftAndGoToState(2318);
                break;
            case 24:
//  state 2553 on token 24 shift to state 2314
                Parser.shiftAndGoToState(2314);
                break;
            case 25:
//  state 2553 on token 25 shift to state 2309
                Parser.shiftAndGoToState(2309);
                break;
            case 28:
//  state 2553 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 32:
//  state 2553 on token 32 shift to state 2443
                Parser.shiftAndGoToState(2443);
                break;
            // 59 moves to 2475 only in states 2553 and 2554.
            case 59:
//  state 2553 on token 59 shift to state 2475
                Parser.shiftAndGoToState(2475);
                break;
            case 62:
//  state 2553 on token 62 shift to state 1863
                Parser.shiftAndGoToState(1863);
                break;
            case 69:
//  state 2553 on token 69 shift to state 2317
                Parser.shiftAndGoToState(2317);
                break;
            case 74:
//  state 2553 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 84:
//  state 2553 on token 84 shift to state 2313
                Parser.shiftAndGoToState(2313);
                break;
            case 87:
//  state 2553 on token 87 shift to state 2319
                Parser.shiftAndGoToState(2319);
                break;
            case 94:
//  state 2553 on token 94 shift to state 2306
                Parser.shiftAndGoToState(2306);
                break;
            case 105:
//  state 2553 on token 105 shift to state 2305
                Parser.shiftAndGoToState(2305);
                break;
            case 107:
//  state 2553 on token 107 shift to state 2322
                Parser.shiftAndGoToState(2322);
                break;
            case 116:
//  state 2553 on token 116 shift to state 2323
                Parser.shiftAndGoToState(2323);
                break;
            case 118:
//  state 2553 on token 118 shift to state 2316
                Parser.shiftAndGoToState(2316);
                break;
            case 119:
//  state 2553 on token 119 shift to state 2312
                Parser.shiftAndGoToState(2312);
                break;
            case 121:
//  state 2553 on token 121 shift to state 2308
                Parser.shiftAndGoToState(2308);
                break;
            case 128:
//  state 2553 on token 128 shift to state 2303
                Parser.shiftAndGoToState(2303);
                break;
            case 131:
//  state 2553 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 132:
//  state 2553 on token 132 shift to state 2315
                Parser.shiftAndGoToState(2315);
                break;
            case 138:
//  state 2553 on token 138 shift to state 2310
                Parser.shiftAndGoToState(2310);
                break;
            case 142:
//  state 2553 on token 142 shift to state 2311
                Parser.shiftAndGoToState(2311);
                break;
            case 144:
//  state 2553 on token 144 shift to state 2307
                Parser.shiftAndGoToState(2307);
                break;
            case 149:
//  state 2553 on token 149 shift to state 2320
                Parser.shiftAndGoToState(2320);
                break;
            // Id 151 moves to 2324 here and to 2325 in state 2554. That is the only difference
            // between the two states.
            case 151:
//  state 2553 on token 151 shift to state 2324
                Parser.shiftAndGoToState(2324);
                break;
            case 156:
//  state 2553 on token 156 shift to state 2574
                Parser.shiftAndGoToState(2574);
                break;
            case 157:
//  state 2553 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2553 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 166:
//  state 2553 on token 166 shift to state 2304
                Parser.shiftAndGoToState(2304);
                break;
            case 179:
//  state 2553 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            case 184:
//  state 2553 on token 184 shift to state 2321
                Parser.shiftAndGoToState(2321);
                break;
            default:
//  state 2553 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same cases as state 2553, except that 151 moves to 2325. Lookahead 156 moves to 2574, a
     * state in this class.
     */
    public static void state2554Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2554
            case 13:
//  state 2554 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 15:
//  state 2554 on token 15 shift to state 2318
                Parser.shiftAndGoToState(2318);
                break;
            case 24:
//  state 2554 on token 24 shift to state 2314
                Parser.shiftAndGoToState(2314);
                break;
            case 25:
//  state 2554 on token 25 shift to state 2309
                Parser.shiftAndGoToState(2309);
                break;
            case 28:
//  state 2554 on token 28 shift to state 243
                Parser.shiftAndGoToState(243);
                break;
            case 32:
//  state 2554 on token 32 shift to state 2443
                Parser.shiftAndGoToState(2443);
                break;
            case 59:
//  state 2554 on token 59 shift to state 2475
                Parser.shiftAndGoToState(2475);
                break;
            case 62:
//  state 2554 on token 62 shift to state 1863
                Parser.shiftAndGoToState(1863);
                break;
            case 69:
//  state 2554 on token 69 shift to state 2317
                Parser.shiftAndGoToState(2317);
                break;
            case 74:
//  state 2554 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 84:
//  state 2554 on token 84 shift to state 2313
                Parser.shiftAndGoToState(2313);
                break;
            case 87:
//  state 2554 on token 87 shift to state 2319
                Parser.shiftAndGoToState(2319);
                break;
            case 94:
//  state 2554 on token 94 shift to state 2306
                Parser.shiftAndGoToState(2306);
                break;
            case 105:
//  state 2554 on token 105 shift to state 2305
                Parser.shiftAndGoToState(2305);
                break;
            case 107:
//  state 2554 on token 107 shift to state 2322
                Parser.shiftAndGoToState(2322);
                break;
            case 116:
//  state 2554 on token 116 shift to state 2323
                Parser.shiftAndGoToState(2323);
                break;
            case 118:
//  state 2554 on token 118 shift to state 2316
                Parser.shiftAndGoToState(2316);
                break;
            case 119:
//  state 2554 on token 119 shift to state 2312
                Parser.shiftAndGoToState(2312);
                break;
            case 121:
//  state 2554 on token 121 shift to state 2308
                Parser.shiftAndGoToState(2308);
                break;
            case 128:
//  state 2554 on token 128 shift to state 2303
                Parser.shiftAndGoToState(2303);
                break;
            case 131:
//  state 2554 on token 131 shift to state 2466
                Parser.shiftAndGoToState(2466);
                break;
            case 132:
//  state 2554 on token 132 shift to state 2315
                Parser.shiftAndGoToState(2315);
                break;
            case 138:
//  state 2554 on token 138 shift to state 2310
                Parser.shiftAndGoToState(2310);
                break;
            case 142:
//  state 2554 on token 142 shift to state 2311
                Parser.shiftAndGoToState(2311);
                break;
            case 144:
//  state 2554 on token 144 shift to state 2307
                Parser.shiftAndGoToState(2307);
                break;
            case 149:
//  state 2554 on token 149 shift to state 2320
                Parser.shiftAndGoToState(2320);
                break;
            // This target is the single point where state 2554 differs from state 2553.
            case 151:
//  state 2554 on token 151 shift to state 2325
                Parser.shiftAndGoToState(2325);
                break;
            case 156:
//  state 2554 on token 156 shift to state 2574
                Parser.shiftAndGoToState(2574);
                break;
            case 157:
//  state 2554 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 163:
//  state 2554 on token 163 shift to state 295
                Parser.shiftAndGoToState(295);
                break;
            case 166:
//  state 2554 on token 166 shift to state 2304
                Parser.shiftAndGoToState(2304);
                break;
            case 179:
//  state 2554 on token 179 shift to state 242
                Parser.shiftAndGoToState(242);
                break;
            case 184:
//  state 2554 on token 184 shift to state 2321
                Parser.shiftAndGoToState(2321);
                break;
            default:
//  state 2554 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2555 has the five ids of state 2536 plus 65 to 2226. States 2558 and 2559 are
     * identical.
     */
    public static void state2555Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2555
            case 13:
//  state 2555 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 51:
//  state 2555 on token 51 shift to state 1631
                Parser.shiftAndGoToState(1631);
                break;
            // Only states 2555, 2558 and 2559 accept 65.
            case 65:
//  state 2555 on token 65 shift to state 2226
                Parser.shiftAndGoToState(2226);
                break;
            case 123:
//  state 2555 on token 123 shift to state 1630
                Parser.shiftAndGoToState(1630);
                break;
            case 179:
//  state 2555 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            case 180:
//  state 2555 on token 180 shift to state 2034
                Parser.shiftAndGoToState(2034);
                break;
            default:
//  state 2555 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2556 accepts thirteen ids: the ten of state 2520 plus 74 to 103, 157 to 104 and 102 to
     * 118. States 2557, 2560, 2562 and 2566 to 2599 are identical, making thirty-eight states with
     * this row.
     */
    public static void state2556Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2556
            case 13:
//  state 2556 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2556 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2556 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2556 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2556 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2556 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            // 102 is the id that separates this row from the twelve-id row of state 2538, and it
            // moves to 118, as it does in state 2514.
            case 102:
//  state 2556 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2556 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2556 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2556 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2556 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2556 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2556 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2556 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2556. Lookahead 102 moves to 118, while lookahead 59 reaches syntaxError.
     */
    public static void state2557Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2557
            case 13:
//  state 2557 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2557 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2557 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2557 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2557 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2557 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2557 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2557 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2557 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2557 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2557 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2557 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2557 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2557 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2555. Lookahead 65 moves to 2226 and lookahead 123 to 1630.
     */
    public static void state2558Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2558
            case 13:
//  state 2558 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 51:
//  state 2558 on token 51 shift to state 1631
                Parser.shiftAndGoToState(1631);
                break;
            case 65:
//  state 2558 on token 65 shift to state 2226
                Parser.shiftAndGoToState(2226);
                break;
            case 123:
//  state 2558 on token 123 shift to state 1630
                Parser.shiftAndGoToState(1630);
                break;
            case 179:
//  state 2558 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            case 180:
//  state 2558 on token 180 shift to state 2034
                Parser.shiftAndGoToState(2034);
                break;
            default:
//  state 2558 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2555. Lookahead 51 moves to 1631 and lookahead 180 to 2034.
     */
    public static void state2559Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2559
            case 13:
//  state 2559 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 51:
//  state 2559 on token 51 shift to state 1631
                Parser.shiftAndGoToState(1631);
                break;
            case 65:
//  state 2559 on token 65 shift to state 2226
                Parser.shiftAndGoToState(2226);
                break;
            case 123:
//  state 2559 on token 123 shift to state 1630
                Parser.shiftAndGoToState(1630);
                break;
            case 179:
//  state 2559 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            case 180:
//  state 2559 on token 180 shift to state 2034
                Parser.shiftAndGoToState(2034);
                break;
            default:
//  state 2559 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2556. Lookahead 179 moves to 1546, not to the 135 used by the small rows
     * around it.
     */
    public static void state2560Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2560
            case 13:
//  state 2560 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2560 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2560 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2560 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2560 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2560 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2560 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2560 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2560 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2560 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2560 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2560 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2560 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2560 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2561 accepts 13, 40, 51, 77, 123 and 179. State 2563 is identical. Lookahead 180
     * reaches syntaxError here, while states 2536 and 2555 shift it.
     */
    public static void state2561Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2561
            case 13:
//  state 2561 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            // Only states 2561 and 2563 accept 40.
            case 40:
//  state 2561 on token 40 shift to state 2162
                Parser.shiftAndGoToState(2162);
                break;
            // Here 51 moves to 1633, two above the 1631 used by states 2536 and 2555 for the same
            // id.
            case 51:
//  state 2561 on token 51 shift to state 1633
                Parser.shiftAndGoToState(1633);
                break;
            // Only states 2561 and 2563 accept 77.
            case 77:
//  state 2561 on token 77 shift to state 2040
                Parser.shiftAndGoToState(2040);
                break;
            case 123:
//  state 2561 on token 123 shift to state 1630
                Parser.shiftAndGoToState(1630);
                break;
            case 179:
//  state 2561 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2561 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2556. Lookahead 42 moves to 1549 and lookahead 28 to 236.
     */
    public static void state2562Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2562
            case 13:
//  state 2562 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2562 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2562 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2562 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2562 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2562 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2562 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2562 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2562 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2562 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2562 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2562 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2562 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2562 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Identical to state 2561. Lookahead 40 moves to 2162 and lookahead 77 to 2040.
     */
    public static void state2563Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2563
            case 13:
//  state 2563 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 40:
//  state 2563 on token 40 shift to state 2162
                Parser.shiftAndGoToState(2162);
                break;
            case 51:
//  state 2563 on token 51 shift to state 1633
                Parser.shiftAndGoToState(1633);
                break;
            case 77:
//  state 2563 on token 77 shift to state 2040
                Parser.shiftAndGoToState(2040);
                break;
            case 123:
//  state 2563 on token 123 shift to state 1630
                Parser.shiftAndGoToState(1630);
                break;
            case 179:
//  state 2563 on token 179 shift to state 135
                Parser.shiftAndGoToState(135);
                break;
            default:
//  state 2563 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * State 2564 accepts thirty-one ids. Twenty of them are accepted only by this state and state
     * 2565: 0, 16, 22, 26, 49, 52, 53, 55, 57, 60, 66, 68, 76, 78, 89, 93, 106, 135, 169 and 183.
     * It shares 4, 67, 122, 136, 161, 164 and 168 and their targets with the 2515 group, but it
     * has no case for 19, 20, 75, 111 or 141. State 2565 differs only in taking 39 and 51 where
     * this state takes 46 and 51.
     */
    public static void state2564Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2564
            case 0:
//  state 2564 on token 0 shift to state 2388
                Parser.shiftAndGoToState(2388);
                break;
            case 4:
//  state 2564 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 16:
//  state 2564 on token 16 shift to state 2145
                Parser.shiftAndGoToState(2145);
                break;
            // Id 18 moves to 2176 here and in state 2565, whereas every other state that accepts
            // 18 sends it to 156.
            case 18:
//  state 2564 on token 18 shift to state 2176
                Parser.shiftAndGoToState(2176);
                break;
            case 22:
//  state 2564 on token 22 shift to state 2294
                Parser.shiftAndGoToState(2294);
                break;
            case 26:
//  state 2564 on token 26 shift to state 486
                Parser.shiftAndGoToState(486);
                break;
            // The targets for 46 and 51 here, 2075 and 1939, match state 2517. State 2565 instead
            // takes 39 and 51 to 2079 and 1940, as state 2518 does.
            case 46:
//  state 2564 on token 46 shift to state 2075
                Parser.shiftAndGoToState(2075);
                break;
            case 49:
//  state 2564 on token 49 shift to state 2296
                Parser.shiftAndGoToState(2296);
                break;
            // Id 50 moves to 175 here and in state 2565, and to 145 in state 2524.
            case 50:
//  state 2564 on token 50 shift to state 175
                Parser.shiftAndGoToState(175);
                break;
            case 51:
//  state 2564 on token 51 shift to state 1939
                Parser.shiftAndGoToState(1939);
                break;
            case 52:
//  state 2564 on token 52 shift to state 2298
                Parser.shiftAndGoToState(2298);
                break;
            case 53:
//  state 2564 on token 53 shift to state 2256
                Parser.shiftAndGoToState(2256);
                break;
            case 55:
//  state 2564 on token 55 shift to state 2448
                Parser.shiftAndGoToState(2448);
                break;
            case 57:
//  state 2564 on token 57 shift to state 2010
                Parser.shiftAndGoToState(2010);
                break;
            case 60:
//  state 2564 on token 60 shift to state 174
                Parser.shiftAndGoToState(174);
                break;
            case 66:
//  state 2564 on token 66 shift to state 2260
                Parser.shiftAndGoToState(2260);
                break;
            case 67:
//  state 2564 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 68:
//  state 2564 on token 68 shift to state 1894
                Parser.shiftAndGoToState(1894);
                break;
            case 76:
//  state 2564 on token 76 shift to state 2170
                Parser.shiftAndGoToState(2170);
                break;
            case 78:
//  state 2564 on token 78 shift to state 2225
                Parser.shiftAndGoToState(2225);
                break;
            case 89:
//  state 2564 on token 89 shift to state 1688
                Parser.shiftAndGoToState(1688);
                break;
            case 93:
//  state 2564 on token 93 shift to state 2430
                Parser.shiftAndGoToState(2430);
                break;
            case 106:
//  state 2564 on token 106 shift to state 2357
                Parser.shiftAndGoToState(2357);
                break;
            case 122:
//  state 2564 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 135:
//  state 2564 on token 135 shift to state 2115
                Parser.shiftAndGoToState(2115);
                break;
            case 136:
//  state 2564 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 161:
//  state 2564 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2564 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2564 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 169:
//  state 2564 on token 169 shift to state 2168
                Parser.shiftAndGoToState(2168);
                break;
            case 183:
//  state 2564 on token 183 shift to state 1707
                Parser.shiftAndGoToState(1707);
                break;
            // Even with thirty-one ids listed, common ids such as 13, 19, 28 and 179 end here.
            default:
//  state 2564 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same cases as state 2564, except that it accepts 39 to 2079 and 51 to 1940 in place of 46 to
     * 2075 and 51 to 1939. Lookahead 46 therefore reaches syntaxError here.
     */
    public static void state2565Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2565
            case 0:
//  state 2565 on token 0 shift to state 2388
                Parser.shiftAndGoToState(2388);
                break;
            case 4:
//  state 2565 on token 4 shift to state 1998
                Parser.shiftAndGoToState(1998);
                break;
            case 16:
//  state 2565 on token 16 shift to state 2145
                Parser.shiftAndGoToState(2145);
                break;
            case 18:
//  state 2565 on token 18 shift to state 2176
                Parser.shiftAndGoToState(2176);
                break;
            case 22:
//  state 2565 on token 22 shift to state 2294
                Parser.shiftAndGoToState(2294);
                break;
            case 26:
//  state 2565 on token 26 shift to state 486
                Parser.shiftAndGoToState(486);
                break;
            // Id 39 replaces the 46 of state 2564, with the same target that state 2518 uses.
            case 39:
//  state 2565 on token 39 shift to state 2079
                Parser.shiftAndGoToState(2079);
                break;
            case 49:
//  state 2565 on token 49 shift to state 2296
                Parser.shiftAndGoToState(2296);
                break;
            case 50:
//  state 2565 on token 50 shift to state 175
                Parser.shiftAndGoToState(175);
                break;
            // Here 51 moves to 1940, the same as state 2518, while state 2564 sends it to 1939.
            case 51:
//  state 2565 on token 51 shift to state 1940
                Parser.shiftAndGoToState(1940);
                break;
            case 52:
//  state 2565 on token 52 shift to state 2298
                Parser.shiftAndGoToState(2298);
                break;
            case 53:
//  state 2565 on token 53 shift to state 2256
                Parser.shiftAndGoToState(2256);
                break;
            case 55:
//  state 2565 on token 55 shift to state 2448
                Parser.shiftAndGoToState(2448);
                break;
            case 57:
//  state 2565 on token 57 shift to state 2010
                Parser.shiftAndGoToState(2010);
                break;
            case 60:
//  state 2565 on token 60 shift to state 174
                Parser.shiftAndGoToState(174);
                break;
            case 66:
//  state 2565 on token 66 shift to state 2260
                Parser.shiftAndGoToState(2260);
                break;
            case 67:
//  state 2565 on token 67 shift to state 154
                Parser.shiftAndGoToState(154);
                break;
            case 68:
//  state 2565 on token 68 shift to state 1894
                Parser.shiftAndGoToState(1894);
                break;
            case 76:
//  state 2565 on token 76 shift to state 2170
                Parser.shiftAndGoToState(2170);
                break;
            case 78:
//  state 2565 on token 78 shift to state 2225
                Parser.shiftAndGoToState(2225);
                break;
            case 89:
//  state 2565 on token 89 shift to state 1688
                Parser.shiftAndGoToState(1688);
                break;
            case 93:
//  state 2565 on token 93 shift to state 2430
                Parser.shiftAndGoToState(2430);
                break;
            case 106:
//  state 2565 on token 106 shift to state 2357
                Parser.shiftAndGoToState(2357);
                break;
            case 122:
//  state 2565 on token 122 shift to state 2342
                Parser.shiftAndGoToState(2342);
                break;
            case 135:
//  state 2565 on token 135 shift to state 2115
                Parser.shiftAndGoToState(2115);
                break;
            case 136:
//  state 2565 on token 136 shift to state 1997
                Parser.shiftAndGoToState(1997);
                break;
            case 161:
//  state 2565 on token 161 shift to state 2000
                Parser.shiftAndGoToState(2000);
                break;
            case 164:
//  state 2565 on token 164 shift to state 155
                Parser.shiftAndGoToState(155);
                break;
            case 168:
//  state 2565 on token 168 shift to state 1999
                Parser.shiftAndGoToState(1999);
                break;
            case 169:
//  state 2565 on token 169 shift to state 2168
                Parser.shiftAndGoToState(2168);
                break;
            case 183:
//  state 2565 on token 183 shift to state 1707
                Parser.shiftAndGoToState(1707);
                break;
            default:
//  state 2565 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. States 2513 and 2519 move here on id 131. Lookahead 13 moves to 90,
     * not to the 1545 that those two states use.
     */
    public static void state2566Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2566
            case 13:
//  state 2566 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2566 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2566 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2566 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2566 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2566 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2566 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2566 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2566 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2566 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2566 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2566 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2566 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2566 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 99 moves to 2718 and lookahead 125 to 133.
     */
    public static void state2567Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2567
            case 13:
//  state 2567 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2567 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2567 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2567 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2567 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2567 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2567 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2567 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2567 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2567 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2567 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2567 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2567 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2567 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 162 moves to 1548, and lookahead 88 reaches syntaxError.
     */
    public static void state2568Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2568
            case 13:
//  state 2568 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2568 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2568 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2568 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2568 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2568 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2568 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2568 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2568 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2568 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2568 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2568 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2568 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2568 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. States 2537, 2542 to 2545, 2550 and 2551 move here on id 131. From
     * this state, lookahead 131 moves on to 2645.
     */
    public static void state2569Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2569
            case 13:
//  state 2569 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2569 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2569 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2569 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2569 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2569 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2569 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2569 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2569 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2569 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2569 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2569 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2569 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2569 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 171 moves to 1547 and lookahead 58 to 1550.
     */
    public static void state2570Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2570
            case 13:
//  state 2570 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2570 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2570 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2570 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2570 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2570 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2570 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2570 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2570 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2570 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2570 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2570 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2570 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2570 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 157 moves to 104, and lookahead 34 reaches syntaxError.
     */
    public static void state2571Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2571
            case 13:
//  state 2571 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2571 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2571 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2571 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2571 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2571 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2571 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2571 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2571 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2571 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2571 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2571 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2571 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2571 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. States 2531 and 2532 move here on id 156. Here, lookahead 156 itself
     * reaches syntaxError.
     */
    public static void state2572Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2572
            case 13:
//  state 2572 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2572 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2572 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2572 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2572 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2572 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2572 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2572 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2572 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2572 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2572 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2572 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2572 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2572 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. States 2507, 2508 and 2533 to 2535 move here on id 86, which this
     * state does not accept.
     */
    public static void state2573Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2573
            case 13:
//  state 2573 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2573 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2573 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2573 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2573 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2573 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2573 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2573 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2573 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2573 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2573 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2573 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2573 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2573 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. States 2553 and 2554 move here on id 156. Lookahead 74 moves to 103.
     */
    public static void state2574Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2574
            case 13:
//  state 2574 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2574 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2574 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2574 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2574 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2574 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2574 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2574 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2574 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2574 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2574 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2574 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2574 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2574 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 28 moves to 236 and lookahead 42 to 1549.
     */
    public static void state2575Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2575
            case 13:
//  state 2575 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2575 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2575 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2575 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2575 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2575 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2575 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2575 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2575 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2575 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2575 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2575 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2575 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2575 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 102 moves to 118, and lookahead 163 reaches syntaxError.
     */
    public static void state2576Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2576
            case 13:
//  state 2576 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2576 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2576 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2576 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2576 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2576 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2576 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2576 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2576 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2576 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2576 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2576 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2576 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2576 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 131 moves to 2645 and lookahead 179 to 1546.
     */
    public static void state2577Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2577
            case 13:
//  state 2577 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2577 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2577 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2577 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2577 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2577 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2577 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2577 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2577 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2577 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2577 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2577 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2577 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2577 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 58 moves to 1550, and lookahead 51 reaches syntaxError.
     */
    public static void state2578Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2578
            case 13:
//  state 2578 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2578 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2578 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2578 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2578 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2578 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2578 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2578 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2578 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2578 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2578 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2578 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2578 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2578 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 125 moves to 133, not to the 123 used by state 2514.
     */
    public static void state2579Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2579
            case 13:
//  state 2579 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2579 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2579 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2579 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2579 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2579 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2579 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2579 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2579 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2579 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2579 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2579 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2579 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2579 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 13 moves to 90 and lookahead 99 to 2718.
     */
    public static void state2580Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2580
            case 13:
//  state 2580 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2580 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2580 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2580 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2580 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2580 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2580 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2580 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2580 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2580 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2580 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2580 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2580 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2580 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 162 moves to 1548 and lookahead 171 to 1547.
     */
    public static void state2581Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2581
            case 13:
//  state 2581 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2581 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2581 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2581 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2581 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2581 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2581 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2581 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2581 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2581 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2581 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2581 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2581 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2581 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 74 moves to 103, and lookahead 62 reaches syntaxError.
     */
    public static void state2582Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2582
            case 13:
//  state 2582 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2582 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2582 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2582 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2582 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2582 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2582 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2582 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2582 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2582 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2582 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2582 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2582 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2582 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 157 moves to 104 and lookahead 102 to 118.
     */
    public static void state2583Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2583
            case 13:
//  state 2583 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2583 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2583 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2583 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2583 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2583 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2583 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2583 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2583 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2583 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2583 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2583 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2583 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2583 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 28 moves to 236, and lookahead 5 reaches syntaxError.
     */
    public static void state2584Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2584
            case 13:
//  state 2584 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2584 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2584 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2584 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2584 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2584 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2584 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2584 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2584 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2584 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2584 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2584 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2584 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2584 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 42 moves to 1549 and lookahead 131 to 2645.
     */
    public static void state2585Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2585
            case 13:
//  state 2585 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2585 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2585 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2585 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2585 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2585 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2585 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2585 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2585 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2585 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2585 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2585 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2585 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2585 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 179 moves to 1546, and lookahead 180 reaches syntaxError.
     */
    public static void state2586Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2586
            case 13:
//  state 2586 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2586 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2586 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2586 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2586 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2586 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2586 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2586 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2586 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2586 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2586 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2586 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2586 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2586 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 99 moves to 2718 and lookahead 58 to 1550.
     */
    public static void state2587Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2587
            case 13:
//  state 2587 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2587 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2587 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2587 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2587 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2587 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2587 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2587 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2587 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2587 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2587 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2587 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2587 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2587 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 125 moves to 133, and lookahead 128 reaches syntaxError.
     */
    public static void state2588Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2588
            case 13:
//  state 2588 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2588 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2588 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2588 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2588 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2588 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2588 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2588 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2588 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2588 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2588 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2588 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2588 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2588 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 13 moves to 90 and lookahead 162 to 1548.
     */
    public static void state2589Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2589
            case 13:
//  state 2589 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2589 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2589 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2589 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2589 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2589 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2589 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2589 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2589 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2589 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2589 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2589 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2589 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2589 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 171 moves to 1547, and lookahead 4 reaches syntaxError.
     */
    public static void state2590Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2590
            case 13:
//  state 2590 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2590 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2590 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2590 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2590 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2590 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2590 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2590 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2590 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2590 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2590 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2590 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2590 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2590 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 74 moves to 103 and lookahead 157 to 104.
     */
    public static void state2591Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2591
            case 13:
//  state 2591 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2591 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2591 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2591 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2591 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2591 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2591 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2591 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2591 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2591 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2591 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2591 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2591 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2591 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 102 moves to 118, and lookahead 65 reaches syntaxError.
     */
    public static void state2592Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2592
            case 13:
//  state 2592 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2592 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2592 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2592 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2592 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2592 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2592 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2592 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2592 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2592 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2592 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2592 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2592 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2592 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 28 moves to 236 and lookahead 42 to 1549.
     */
    public static void state2593Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2593
            case 13:
//  state 2593 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2593 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2593 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2593 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2593 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2593 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2593 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2593 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2593 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2593 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2593 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2593 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2593 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2593 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 131 moves to 2645, and lookahead 48 reaches syntaxError.
     */
    public static void state2594Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2594
            case 13:
//  state 2594 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2594 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2594 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2594 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2594 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2594 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2594 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2594 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2594 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2594 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2594 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2594 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2594 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2594 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 58 moves to 1550 and lookahead 99 to 2718.
     */
    public static void state2595Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2595
            case 13:
//  state 2595 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2595 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2595 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2595 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2595 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2595 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2595 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2595 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2595 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2595 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2595 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2595 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2595 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2595 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 179 moves to 1546, and lookahead 0 reaches syntaxError.
     */
    public static void state2596Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2596
            case 13:
//  state 2596 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2596 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2596 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2596 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2596 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2596 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2596 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2596 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2596 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2596 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2596 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2596 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2596 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2596 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 125 moves to 133 and lookahead 13 to 90.
     */
    public static void state2597Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2597
            case 13:
//  state 2597 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2597 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2597 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2597 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2597 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2597 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2597 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2597 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2597 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2597 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2597 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2597 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2597 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2597 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Same row as state 2556. Lookahead 162 moves to 1548, and lookahead 59 reaches syntaxError.
     */
    public static void state2598Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2598
            case 13:
//  state 2598 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2598 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2598 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2598 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2598 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2598 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2598 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2598 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2598 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2598 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2598 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2598 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2598 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2598 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
    /**
     * Last state in this class, with the same row as state 2556. Lookahead 171 moves to 1547 and
     * lookahead 102 to 118.
     */
    public static void state2599Action() throws Exception 
    {
        switch (Parser.lookaheadToken.id)
        {
//  state 2599
            case 13:
//  state 2599 on token 13 shift to state 90
                Parser.shiftAndGoToState(90);
                break;
            case 28:
//  state 2599 on token 28 shift to state 236
                Parser.shiftAndGoToState(236);
                break;
            case 42:
//  state 2599 on token 42 shift to state 1549
                Parser.shiftAndGoToState(1549);
                break;
            case 58:
//  state 2599 on token 58 shift to state 1550
                Parser.shiftAndGoToState(1550);
                break;
            case 74:
//  state 2599 on token 74 shift to state 103
                Parser.shiftAndGoToState(103);
                break;
            case 99:
//  state 2599 on token 99 shift to state 2718
                Parser.shiftAndGoToState(2718);
                break;
            case 102:
//  state 2599 on token 102 shift to state 118
                Parser.shiftAndGoToState(118);
                break;
            case 125:
//  state 2599 on token 125 shift to state 133
                Parser.shiftAndGoToState(133);
                break;
            case 131:
//  state 2599 on token 131 shift to state 2645
                Parser.shiftAndGoToState(2645);
                break;
            case 157:
//  state 2599 on token 157 shift to state 104
                Parser.shiftAndGoToState(104);
                break;
            case 162:
//  state 2599 on token 162 shift to state 1548
                Parser.shiftAndGoToState(1548);
                break;
            case 171:
//  state 2599 on token 171 shift to state 1547
                Parser.shiftAndGoToState(1547);
                break;
            case 179:
//  state 2599 on token 179 shift to state 1546
                Parser.shiftAndGoToState(1546);
                break;
            default:
//  state 2599 on any other token syntax error
                Parser.syntaxError();
        }
    }
    
}
