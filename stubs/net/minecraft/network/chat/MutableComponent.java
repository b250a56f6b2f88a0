// Stand-in for Minecraft's MutableComponent: a literal text, or a translation key with its arguments.
package net.minecraft.network.chat;

import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** The console shows no colours, so the style is not kept. */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        return args == null ? text : String.format(Locale.ROOT, Language.getOrDefault(text), args);
    }
}
