/*
 * Lists three purchase-kind strings accepted where this annotation applies; each value spells its
 * own constant name exactly, checked only by lint.
 */
package com.solvivex.pornblocker.annotation;

import androidx.annotation.StringDef;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(
    value = {InAppType.ONE_TIME, InAppType.CONSUMABLE, InAppType.SUBSCRIPTION}
)
public @interface InAppType {
  String ONE_TIME = "ONE_TIME";
  String CONSUMABLE = "CONSUMABLE";
  String SUBSCRIPTION = "SUBSCRIPTION";
}
