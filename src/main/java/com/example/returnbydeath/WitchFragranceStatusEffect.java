/*
 * Status effect of category class_4081.field_18272, shared with the lure effect, with its own
 * fixed color.
 */
package com.example.returnbydeath;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class WitchFragranceStatusEffect extends class_1291 {
    public WitchFragranceStatusEffect() {
        super(class_4081.field_18272, 0x5B2A86);
    }
}
