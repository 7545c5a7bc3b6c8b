/*
 * Status effect of category class_4081.field_18272 with one fixed color; the constructor takes no
 * arguments.
 */
package com.example.returnbydeath;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class WitchFragranceLureStatusEffect extends class_1291 {
    public WitchFragranceLureStatusEffect() {
        super(class_4081.field_18272, 0xB04A9C);
    }
}
