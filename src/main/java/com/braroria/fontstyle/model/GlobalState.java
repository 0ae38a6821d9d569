/*
 * Holds process-wide static values that any class can read or assign, plus a table of emoticon
 * category resources. isReady starts false and every String field starts null until other code
 * assigns it.
 */
package com.braroria.fontstyle.model;

import com.braroria.fontstyle.R;

public final class GlobalState {
    public static boolean isReady;
    public static String currentStyle;
    public static String currentText;
    // string-array resources of the emoticon pages, indexed by page position
    public static final int[] emoticonCategories;
    static {
        // Holds 24 resource IDs: position 0 is emoticon_happy and position 23 is emoticon_other.
        // EmoticonPageFragment picks its array by this index, so reordering the entries changes
        // which category each page shows, and page positions must stay below 24.
        emoticonCategories = new int[] {R.array.emoticon_happy,         R.array.emoticon_love,
                                                    R.array.emoticon_sing_music,   R.array.emoticon_animals,
                                                    R.array.emoticon_flag,          R.array.emoticon_newyear,
                                                    R.array.emoticon_weapon,        R.array.emoticon_sad,
                                                    R.array.emoticon_dance,         R.array.emoticon_scared,
                                                    R.array.emoticon_surprised,     R.array.emoticon_failure,
                                                    R.array.emoticon_evil,          R.array.emoticon_smug,
                                                    R.array.emoticon_number,        R.array.emoticon_sorry,
                                                    R.array.emoticon_confused,      R.array.emoticon_shy,
                                                    R.array.emoticon_angry,         R.array.emoticon_wink,
                                                    R.array.emoticon_tired,         R.array.emoticon_kiss,
                                                    R.array.emoticon_bye,           R.array.emoticon_other};
    }
    
    public static String   shareText= null;
    public static String copyText = null;
    
    public static String  lastEmoticon = null;
    public static String lastUrl = null;
    
    public static String draftText = null;
    public static String draftStyle = null;
    
    public static String  pendingText  = null;
    public static String pendingStyle = null;
    
}
