// Stand-in for the host (Minecraft / Forge).
package net.minecraftforge.bootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Forge's part of loading: set as the JVM's system class loader, it defines the mod's and the
 * host's classes itself, passing their bytes through the Mixin transformer, and leaves every
 * other class to its parent.
 */
public final class HostClassLoader extends ClassLoader {
    private static final List<String> DEFINED = List.of("br.com.cs16.", "net.minecraft.", "net.minecraftforge.", "com.mojang.");
    private IMixinTransformer transformer;

    static {
        registerAsParallelCapable();
    }

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    /** Every value of the key in the mods.toml files on the class path. */
    public static List<String> modsToml(String key) {
        List<String> values = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/mods.toml"))) {
                try (InputStream in = url.openStream()) {
                    Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"")
                            .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    while (m.find()) values.add(m.group(1));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read mods.toml", e);
        }
        return values;
    }

    static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("net.minecraftforge.bootstrap.") || DEFINED.stream().noneMatch(name::startsWith)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] code = transformer().transformClassBytes(name, name, bytes(name));
                type = defineClass(name, code, 0, code.length);
            }
            if (resolve) resolveClass(type);
            return type;
        }
    }

    private synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            // The side is always client here, whatever FMLEnvironment.dist says, whereas Forge's
            // Mixin service takes the side from the running dist.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            modsToml("config").forEach(Mixins::addConfiguration);
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot start Mixin", e);
            }
            transformer = ((HostMixinService) MixinService.getService()).factory.createTransformer();
        }
        return transformer;
    }
}
