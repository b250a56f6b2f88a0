// Stand-in for Brigadier's CommandDispatcher: holds the registered command trees and runs a typed line against a source.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> options = roots;
        Command<S> command = null;
        // Splits on whitespace, so no argument can be quoted or span words, unlike Brigadier's
        // character-by-character reading.
        for (String word : input.trim().split("\\s+")) {
            ArgumentBuilder<S, ?> match = null;
            CommandSyntaxException failure = null;
            for (ArgumentBuilder<S, ?> node : visible(options, source)) {
                try {
                    if (node.parse(word, context)) {
                        match = node;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    failure = failure == null ? e : failure;
                }
            }
            if (match == null) {
                throw failure != null ? failure
                        : new CommandSyntaxException("Unknown or incomplete command at '" + word + "'" + expected(options, context));
            }
            options = match.getArguments();
            command = match.getCommand();
        }
        if (command == null) {
            // This message and its expected list are this stub's own; Brigadier reports an
            // incomplete line as an unknown command.
            throw new CommandSyntaxException("Incomplete command" + expected(options, context));
        }
        return command.run(context);
    }

    /** The nodes the source may use, literals before arguments. */
    private List<ArgumentBuilder<S, ?>> visible(List<ArgumentBuilder<S, ?>> nodes, S source) {
        return nodes.stream().filter(node -> node.getRequirement().test(source))
                .sorted(Comparator.comparing(node -> node instanceof RequiredArgumentBuilder)).collect(Collectors.toList());
    }

    private String expected(List<ArgumentBuilder<S, ?>> nodes, CommandContext<S> context) {
        String next = visible(nodes, context.getSource()).stream().flatMap(node -> node.describe(context).stream())
                .collect(Collectors.joining(", "));
        return next.isEmpty() ? "" : ", expected: " + next;
    }
}
