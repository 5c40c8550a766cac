// Stand-in for the host (Minecraft / Forge).
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraftforge.bootstrap.HostClassLoader;

/** Text that resolves translation keys through assets/<namespace>/lang/en_us.json, falling back to the key. */
public class Component {
    private static Map<String, String> lang;
    private final String text;
    private final Object[] args;
    private final boolean translated;
    private final List<Component> siblings = new ArrayList<>();
    public ChatFormatting style;

    private Component(String text, Object[] args, boolean translated) {
        this.text = text;
        this.args = args;
        this.translated = translated;
    }

    public static Component translatable(String key, Object... args) { return new Component(key, args, true); }
    public static Component literal(String text) { return new Component(text, new Object[0], false); }
    public static Component empty() { return literal(""); }

    /**
     * Only the last formatting is kept; vanilla merges each call into the existing style.
     */
    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        // String.format accepts any Java specifier and throws on a bad one; vanilla handles only
        // %s forms and shows the raw text instead.
        StringBuilder out = new StringBuilder(translated
                ? String.format(Locale.ROOT, lang().getOrDefault(text, text),
                        Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray())
                : text);
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private static synchronized Map<String, String> lang() {
        if (lang == null) {
            lang = new HashMap<>();
            List<String> namespaces = new ArrayList<>(HostClassLoader.modsToml("modId"));
            namespaces.add("minecraft");
            for (String namespace : namespaces) {
                var input = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json");
                if (input != null) {
                    JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject()
                            .entrySet().forEach(e -> lang.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        }
        return lang;
    }
}
