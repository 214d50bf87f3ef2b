package com.RalleZo.ComixEscapeXIV;

/**
 * Stand-in for the Cerberus X language runtime: errors, and the language's string slicing.
 */
class bb_std_lang{
    
    public static void error(String message){
        throw new RuntimeException(message);
    }
    
    // A negative index counts from the end, indexes are clamped, and the slice is empty when the
    // end is not past the start.
    public static String slice(String str,int from,int term){
        int length = str.length();
        
        from = Math.max(0,Math.min(length,from<0 ? from + length : from));
        term = Math.max(0,Math.min(length,term<0 ? term + length : term));
        
        return term>from ? str.substring(from,term) : "";
    }
    
}
