/*
 * Status effect of category class_4081.field_18271, the category the attribute effects also use,
 * with its own fixed color.
 */
package com.example.returnbydeath;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class WitchFragranceResistanceStatusEffect extends class_1291 {
    public WitchFragranceResistanceStatusEffect() {
        super(class_4081.field_18271, 0x4A6FA5);
    }
}
