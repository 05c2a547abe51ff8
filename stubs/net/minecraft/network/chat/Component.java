// Stand-in for the game's chat Component; styles are not kept.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
    public final String key;
    public final String text;
    public final List<Component> siblings = new ArrayList<>();

    private Component(String key, String text) { this.key = key; this.text = text; }
    public static Component m_237115_(String key) { return new Component(key, null); }
    public static Component m_237113_(String text) { return new Component(null, text); }
    public Component m_7220_(Component sibling) { siblings.add(sibling); return this; }
    public Component m_130940_(ChatFormatting style) { return this; }
    public Component m_130944_(ChatFormatting... styles) { return this; }

    /** A key without an entry in the language shows as itself. */
    public String getString(Map<String, String> language) {
        // Takes the language as an argument; the game's getString takes none and uses the loaded
        // language.
        StringBuilder shown = new StringBuilder(key == null ? text : language.getOrDefault(key, key));
        siblings.forEach(sibling -> shown.append(sibling.getString(language)));
        return shown.toString();
    }
}
