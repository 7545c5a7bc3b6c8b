/*
 * Checks the registered effect count and that dying rolls the player back to the bed save.
 */
package com.example.returnbydeath;

import example.ExampleServer;
import net.minecraft.class_7923;

public class ReturnByDeathModTest {
    public void testEffectsAreRegistered() {
        new ExampleServer();
        assert class_7923.field_41174.size() == 5;
    }

    public void testDeathReturnsToTheBed() {
        ExampleServer server = new ExampleServer();
        for (String action : "tick bed tick tick".split(" ")) {
            server.play(action);
        }
        // Age reaches 1, then 2 on the tick after bed, which saves it, then 3; the death is
        // refused and Age is back to 2.
        assert server.play("die").equals(false);
        assert server.player.nbt.get("Age").equals(2);
        assert server.play("clear_majo").equals(1);
        assert server.play("clear_majo").equals(0);
    }
}
