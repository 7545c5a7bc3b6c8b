// Minecraft stand-in: the intermediary-named types and members that the mod and the example server use
package net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.function.ToIntFunction;

public interface minecraft {
    record class_2960(String namespace, String path) { }

    record class_3414(class_2960 id) {
        public static class_3414 method_47908(class_2960 id) {
            return new class_3414(id);
        }
    }

    enum class_3419 { field_15250 }

    enum class_4081 { field_18271, field_18272 }

    enum class_1268 { field_5808 }

    enum class_1269 { field_5811 }

    class class_1291 {
        /**
         * Ignores the category and the color, which Minecraft's class keeps on the effect.
         */
        protected class_1291(class_4081 category, int color) { }
    }

    record class_1293(class_1291 effect, int duration, int amplifier) { }

    class class_2378<T> extends HashMap<class_2960, T> {
        public static <T> T method_10230(class_2378<? super T> registry, class_2960 id, T entry) {
            registry.put(id, entry);
            return entry;
        }
    }

    class class_7923 {
        public static final class_2378<class_3414> field_41172 = new class_2378<>();
        public static final class_2378<class_1291> field_41174 = new class_2378<>();
    }

    class class_2170 extends HashMap<String, ToIntFunction<class_2170.Context>> {
        public static Literal method_9247(String name) {
            return new Literal(name, null);
        }

        public void register(Literal literal) {
            put(literal.name(), literal.command());
        }

        public int execute(String name, class_2168 source) {
            return get(name).applyAsInt(new Context(source));
        }

        public record Literal(String name, ToIntFunction<Context> command) {
            public Literal executes(ToIntFunction<Context> command) {
                return new Literal(name, command);
            }
        }

        public record Context(class_2168 getSource) { }
    }

    record class_2168(class_3222 method_9207) { }

    class class_2540 extends ArrayList<Integer> {
        public class_2540 method_10804(int value) {
            add(value);
            return this;
        }
    }

    record class_2770(class_2960 id, class_3419 category) { }

    record class_2338(int x, int y, int z) { }

    record class_3965(class_2338 method_17777) { }

    class class_3481 {
        public static final String field_16443 = "beds";
    }

    record class_2680(String tag) {
        public boolean method_26164(String tag) {
            return tag.equals(this.tag);
        }
    }

    class class_1937 extends HashMap<class_2338, class_2680> {
        public class_2680 method_8320(class_2338 pos) {
            return getOrDefault(pos, new class_2680("air"));
        }
    }

    class class_2487 extends HashMap<String, Object> { }

    class class_3244 extends ArrayList<Object> {
        public final class_3222 field_14140;

        public class_3244(class_3222 player) {
            field_14140 = player;
        }

        /**
         * Stores the packet in this list instead of sending it to a client, as Minecraft does.
         */
        public void method_14364(Object packet) {
            add(packet);
        }
    }

    class class_1309 {
        public final class_2487 nbt = new class_2487();
        public final HashMap<class_1291, class_1293> effects = new HashMap<>();

        /**
         * Replaces any held effect of the same type outright, where Minecraft may instead keep the
         * stronger or longer one.
         */
        public void method_6092(class_1293 effect) {
            effects.put(effect.effect(), effect);
        }

        public boolean method_6016(class_1291 effect) {
            return effects.remove(effect) != null;
        }

        public class_2487 method_5647(class_2487 nbt) {
            nbt.putAll(this.nbt);
            return nbt;
        }

        public void method_5651(class_2487 nbt) {
            this.nbt.clear();
            this.nbt.putAll(nbt);
        }
    }

    class class_3222 extends class_1309 {
        public final class_3244 field_13987 = new class_3244(this);
        private final UUID uuid = UUID.randomUUID();

        public UUID method_5667() {
            return uuid;
        }

        public boolean method_7325() {
            return false;
        }

        public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
            // Ignores category, volume and pitch and queues the bare sound object, where Minecraft
            // sends a sound packet built from all of them.
            field_13987.method_14364(sound);
        }
    }

    interface server {
        class MinecraftServer { }
    }
}
