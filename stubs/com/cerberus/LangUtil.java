package com.cerberus;

/**
 * Stand-in for the Cerberus X Java runtime's LangUtil: the language's string to int, which gives 0
 * where the text is no number.
 */
public class LangUtil{
    
    public static int parseInt(String text){
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e){
            return 0;
        }
    }
    
}
