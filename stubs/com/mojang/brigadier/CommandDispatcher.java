// Stand-in for Brigadier (com.mojang.brigadier), not the real library: keeps the registered command trees and runs a command line against them.
package com.mojang.brigadier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final List<LiteralArgumentBuilder<S>> roots = new ArrayList<>();

    /**
     * Unlike Brigadier, which merges a literal into a same-named root and returns the built node,
     * this appends and returns nothing.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Walks the words down the tree (literals first, then arguments) and runs the command of the
     * node the last word reaches.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<? extends ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : input.trim().split("\\s+")) {
            node = match(candidates, word, arguments);
            if (node == null) {
                throw new CommandSyntaxException("No command matches \"" + input + "\"");
            }
            candidates = node.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("No command matches \"" + input + "\"");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> match(List<? extends ArgumentBuilder<S, ?>> candidates, String word, Map<String, Object> arguments) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> candidate : candidates) {
            if (candidate instanceof LiteralArgumentBuilder && candidate.parse(word) != null) {
                return candidate;
            }
        }
        // Only the first argument child is tried, and its parse error propagates, whereas
        // Brigadier tries each one.
        for (ArgumentBuilder<S, ?> candidate : candidates) {
            if (candidate instanceof RequiredArgumentBuilder) {
                arguments.put(candidate.getName(), candidate.parse(word));
                return candidate;
            }
        }
        return null;
    }
}
