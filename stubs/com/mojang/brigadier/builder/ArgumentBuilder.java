// Stand-in for Brigadier (com.mojang.brigadier), not the real library: a node of a command tree with its children and what it runs.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Unlike Brigadier, this stub has no requires, redirect or build, so every node is open to every
 * source.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public List<ArgumentBuilder<S, ?>> getChildren() {
        return children;
    }

    public Command<S> getCommand() {
        return command;
    }

    /**
     * The name of the node and, for an argument, the parsed value of the word; null when the word
     * does not match a literal.
     */
    public abstract Object parse(String word) throws CommandSyntaxException;

    public abstract String getName();
}
