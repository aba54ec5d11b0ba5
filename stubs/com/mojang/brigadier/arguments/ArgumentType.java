// Stand-in for Brigadier (com.mojang.brigadier), not the real library: parses one argument word.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /**
     * Brigadier's parse reads from a StringReader; here it gets one whole word.
     */
    T parse(String word) throws CommandSyntaxException;
}
