// Stand-in for Brigadier's RequiredArgumentBuilder: a node parsing a named argument, with optional suggestions.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.List;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestionsProvider;

    private RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    public static <S, T> RequiredArgumentBuilder<S, T> argument(String name, ArgumentType<T> type) {
        return new RequiredArgumentBuilder<>(name, type);
    }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) {
        this.suggestionsProvider = provider;
        return this;
    }

    @Override
    protected RequiredArgumentBuilder<S, T> getThis() {
        return this;
    }

    @Override
    public boolean parse(String word, CommandContext<S> context) throws CommandSyntaxException {
        context.putArgument(name, type.parse(word));
        return true;
    }

    @Override
    public List<String> describe(CommandContext<S> context) {
        if (suggestionsProvider != null) {
            try {
                // Suggestions only feed this stub's error text; in Brigadier they serve tab
                // completion and don't appear in syntax errors.
                return suggestionsProvider.getSuggestions(context, new SuggestionsBuilder()).join().getList();
            } catch (CommandSyntaxException e) {
                // fall back to the argument's name
            }
        }
        return List.of("<" + name + ">");
    }
}
