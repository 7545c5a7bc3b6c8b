/*
 * Creates status effects of category class_4081.field_18271 that differ only in color; with the
 * constructor private, the two factory methods are the only source, and each call returns a new
 * instance.
 */
package com.example.returnbydeath;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class WitchFragranceAttributeStatusEffect extends class_1291 {
    private WitchFragranceAttributeStatusEffect(int color) {
        super(class_4081.field_18271, color);
    }

    public static class_1291 attackDamage() {
        return new WitchFragranceAttributeStatusEffect(0xB02E26);
    }

    public static class_1291 movementSpeed() {
        return new WitchFragranceAttributeStatusEffect(0x7CAFC6);
    }
}
