// Stand-in for Minecraft (net.minecraft), not the real library: a literal or translated text.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;

import com.google.gson.JsonParser;

/**
 * Holds a single literal text or bare key, with no style, siblings or translation arguments,
 * unlike Minecraft's.
 */
public final class MutableComponent implements Component {
    private static Map<String, String> language;

    private final String text;
    private final String key;

    MutableComponent(String text, String key) {
        this.text = text;
        this.key = key;
    }

    @Override
    public String getString() {
        // Keys resolve only through en_us here; Minecraft resolves them through the currently
        // selected language.
        return key == null ? text : language().getOrDefault(key, key);
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * Reads every assets/<namespace>/lang/en_us.json on the classpath once.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                Enumeration<URL> roots = MutableComponent.class.getClassLoader().getResources("assets");
                while (roots.hasMoreElements()) {
                    URL root = roots.nextElement();
                    if (root.getProtocol().equals("jar")) {
                        JarURLConnection connection = (JarURLConnection) root.openConnection();
                        for (JarEntry entry : java.util.Collections.list(connection.getJarFile().entries())) {
                            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                read(MutableComponent.class.getClassLoader().getResource(entry.getName()));
                            }
                        }
                    } else {
                        try (DirectoryStream<Path> namespaces = Files.newDirectoryStream(Path.of(root.toURI()))) {
                            for (Path namespace : namespaces) {
                                Path lang = namespace.resolve("lang/en_us.json");
                                if (Files.exists(lang)) {
                                    read(lang.toUri().toURL());
                                }
                            }
                        }
                    }
                }
            } catch (IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException("Cannot read lang files", e);
            }
        }
        return language;
    }

    private static void read(URL url) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }
}
